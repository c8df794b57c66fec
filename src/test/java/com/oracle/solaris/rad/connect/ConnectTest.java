/*
 * Connects to one test daemon in each way shown: TCP by host name, by address and by open socket,
 * a Unix-domain socket, and TLS with an explicit trust store or the JVM default one. Class setup
 * makes a key pair with keytool, exports its certificate into a separate trust store, and starts
 * the daemon on a Unix socket plus TCP and TLS ports. Each test checks that a connection works by
 * reading an attribute, and some also check the locale the daemon saw.
 */
package com.oracle.solaris.rad.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.control.LogLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import radstub.Rad;

public class ConnectTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Rad rad;
	private static File socket;
	private static File keys;
	private static File trust;

	@BeforeClass
	public static void start() throws Exception {
		keys = new File(tmp.getRoot(), "keys.p12");
		trust = new File(tmp.getRoot(), "trust.p12");
		File cert = new File(tmp.getRoot(), "rad.crt");
		// The certificate names localhost as its subject and as both DNS and IP alternative names,
		// so host name checks pass whether TLS connects by name or by 127.0.0.1.
		keytool("-genkeypair", "-alias", "rad", "-keyalg", "RSA", "-keysize", "2048",
		    "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
		    "-keystore", keys.getPath(), "-storepass", "secret1", "-validity", "2");
		keytool("-exportcert", "-alias", "rad", "-keystore", keys.getPath(),
		    "-storepass", "secret1", "-file", cert.getPath());
		// The trust store holds only the exported certificate, under a different password from the
		// key store, so the client trusts the daemon without holding its private key.
		keytool("-importcert", "-noprompt", "-alias", "rad", "-file", cert.getPath(),
		    "-keystore", trust.getPath(), "-storepass", "secret2");
		socket = new File(tmp.getRoot(), "rad.sock");
		rad = StandIn.start("--unix", socket.getPath(), "--tls", "0", keys.getPath(), "secret1");
	}

	private static void keytool(String... args) throws Exception {
		List<String> command = new java.util.ArrayList<String>(List.of(
		    System.getProperty("java.home") + "/bin/keytool"));
		command.addAll(List.of(args));
		// Output is read fully before waitFor so a full pipe cannot block keytool, and it becomes
		// the failure message if the exit code is not 0.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
	}

	@AfterClass
	public static void stop() {
		rad.stop();
	}

	/* The connection works: an attribute reads back. */
	private static void works(Connection conn) throws IOException {
		assertTrue(conn.isOpen());
		Control control = conn.getObject(new Control());
		assertTrue(control.getloglevel() instanceof LogLevel);
	}

	private static String lastLocale() {
		List<radstub.Peer> peers = rad.peers();
		// The last peer in the daemon's list is taken to be the connection just opened.
		return peers.get(peers.size() - 1).locale();
	}

	@Test
	public void tcpByHostAddressAndSocket() throws IOException {
		try (Connection byName = Connection.connectTCP("localhost", rad.tcpPort())) {
			works(byName);
			// With no locale given, the daemon must see the language of the JVM default locale.
			assertEquals(Locale.getDefault().getLanguage(), lastLocale());
		}
		try (Connection byAddress = Connection.connectTCP(InetAddress.getLoopbackAddress(),
		    rad.tcpPort())) {
			works(byAddress);
		}
		try (Connection bySocket = Connection.connectTCP(new Socket("localhost", rad.tcpPort()))) {
			works(bySocket);
		}
	}

	@Test
	public void closedConnectionRefusesLaterCalls() throws IOException {
		Connection conn = StandIn.connect(rad);
		conn.close();
		assertFalse(conn.isOpen());
		try {
			conn.listObjects(new Control());
			fail("call on a closed connection");
		} catch (IOException expected) {
		}
	}

	@Test
	public void unixSocketWithAndWithoutLocale() throws IOException {
		try (Connection conn = Connection.connectUnix(socket)) {
			works(conn);
		}
		try (Connection conn = Connection.connectUnix(socket, "fr_FR")) {
			assertEquals("fr_FR", lastLocale());
			works(conn);
		}
	}

	@Test
	public void tlsByKeyStoreAndByDefaultTrust() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(trust)) {
			ks.load(in, "secret2".toCharArray());
		}
		try (Connection conn = Connection.connectTLS(InetAddress.getLoopbackAddress(),
		    "localhost", rad.tlsPort(), ks, null)) {
			works(conn);
		}
		// These system properties change the default trust for the whole JVM for the rest of the
		// run.
		System.setProperty("javax.net.ssl.trustStore", trust.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret2");
		try (Connection conn = Connection.connectTLS("localhost", rad.tlsPort(), Set.of("pam"),
		    "de")) {
			assertEquals("de", lastLocale());
			works(conn);
		}
	}
}
