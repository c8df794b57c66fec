package com.oracle.solaris.rad.transports;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Set;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * A Transport over a TCP socket, plain or TLS.
 */
public class SocketTransport implements Transport {

	private final Socket sock_;

	/**
	 * The transport takes over sock: close closes it.
	 */
	public SocketTransport(Socket sock) {
		sock_ = sock;
	}

	public static SocketTransport newSocketTransport(InetAddress host, int port)
	    throws IOException {
		return new SocketTransport(new Socket(host, port));
	}

	/**
	 * TLS to host and port; the peer is trusted through trustManager when one is given, else
	 * through the certificates of keyStore. A serviceName is sent as the server name.
	 */
	public static SocketTransport newSSLSocketTransport(InetAddress host, int port,
	    String serviceName, KeyStore keyStore, RadTrustManager trustManager)
	    throws IOException {
		try {
			TrustManager[] trust;
			// A supplied trust manager replaces keyStore entirely, and keyStore is then ignored.
			if (trustManager != null) {
				trust = new TrustManager[] { trustManager };
			} else {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(
				    TrustManagerFactory.getDefaultAlgorithm());
				// A null keyStore makes the factory use the JVM's default trust material.
				tmf.init(keyStore);
				trust = tmf.getTrustManagers();
			}
			SSLContext ctx = SSLContext.getInstance("TLS");
			// With null key managers no client certificate is offered. A null random source
			// selects the default.
			ctx.init(null, trust, null);
			SSLSocket sock = (SSLSocket)ctx.getSocketFactory().createSocket(host, port);
			if (serviceName != null) {
				SSLParameters params = sock.getSSLParameters();
				// SNIHostName throws IllegalArgumentException for a name that is not a valid host
				// name.
				params.setServerNames(Collections.singletonList(new SNIHostName(serviceName)));
				sock.setSSLParameters(params);
			}
			// Handshaking here makes trust and certificate failures surface from this call as
			// IOException, not on the first read.
			sock.startHandshake();
			return new SocketTransport(sock);
		} catch (GeneralSecurityException e) {
			// Wrapping the exception lets callers handle a single checked exception type.
			throw new IOException(e);
		}
	}

	/**
	 * TLS to host and port, trusting the peer as the JVM does by default; the authentication
	 * protocols are offered as the connection's application protocols.
	 */
	public static SocketTransport newSSLSocketTransport(String host, int port,
	    Set<String> authProtos) throws IOException {
		SSLSocket sock = (SSLSocket)SSLSocketFactory.getDefault().createSocket(host, port);
		// A null or empty set leaves the application protocols unset.
		if (authProtos != null && !authProtos.isEmpty()) {
			SSLParameters params = sock.getSSLParameters();
			// The order in the offer follows the set's iteration order, and it decides preference.
			params.setApplicationProtocols(authProtos.toArray(new String[0]));
			sock.setSSLParameters(params);
		}
		sock.startHandshake();
		return new SocketTransport(sock);
	}

	public InputStream getInputStream() throws IOException {
		return sock_.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return sock_.getOutputStream();
	}

	public void close() throws IOException {
		sock_.close();
	}
}
