package com.oracle.solaris.rad.connect;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.ADRPattern;
import com.oracle.solaris.rad.client.ADRPatternScheme;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.ProxyInterface;
import com.oracle.solaris.rad.client.RadEvent;
import com.oracle.solaris.rad.client.RadEventInterface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.encodings.xdr.RecordMarkingInputStream;
import com.oracle.solaris.rad.encodings.xdr.RecordMarkingOutputStream;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;
import com.oracle.solaris.rad.transports.PrivateTransport;
import com.oracle.solaris.rad.transports.RadTrustManager;
import com.oracle.solaris.rad.transports.SSHTransport;
import com.oracle.solaris.rad.transports.SocketTransport;
import com.oracle.solaris.rad.transports.Transport;
import com.oracle.solaris.rad.transports.UnixTransport;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Representation of a connection to a remote Resource Access Daemon.
 * A RAD connection encapsulates an underlying socket connection as well
 * as other data like the most recent response received.  The connection
 * is created to represent the state of a given connection which is closed
 * once an error is encountered.
 */
public class Connection implements Closeable, Runnable {
	/* Logger */
	private static final Logger log =
	    Logger.getLogger(Connection.class.getName());

	/* Presently, the only supported protocol version. */
	private static final int PROTO_VERSION = 3;

	/*
	 * Constants used on the wire to describe the operation (method) being
	 * performed in a message.
	 */
	private static final int INVOKE = 0;
	private static final int GETATTR = 1;
	private static final int SETATTR = 2;
	private static final int LOOKUP = 3;
	private static final int LIST = 4;
	private static final int SUB = 5;
	private static final int UNSUB = 6;

	/* TLS TCP port */
	public static final int PORT_TLS = 12302;

	/* authenticated AF_UNIX path */
	public static final String PATH_AFUNIX_AUTH = "/system/volatile/rad/radsocket";

	/* unauthenticated AF_UNIX path */
	public static final String PATH_AFUNIX_UNAUTH = "/system/volatile/rad/radsocket-unauth";

	/* protocol encodings */
	public static final int PROTO_ENCODE_XDR = 0;

	/* string representations of encodings */
	public static final String[] PROTO_ENCODE_STRS = {
	    "XDR",
	};

	/* Error codes */
	public enum Errors {
		PROTO_HANDSHAKE_SUCCESS,
		PROTO_HANDSHAKE_ERR_OLDPROTO,
		PROTO_HANDSHAKE_ERR_NEWPROTO,
		PROTO_HANDSHAKE_ERR_ENCODE
		}

	/*
	 * Fields describing the Connection state.  The open_ is set to true when
	 * the connection is ready for use and is set to false when it is no
	 * longer.  The xport_ is the underlying Transport used to access the
	 * service.  The locale_ represents the locale requested by the caller
	 * for presenting localized strings on the wire.
	 */
	private boolean open_ = false;
	private Transport xport_ = null;
	private String locale_ = null;

	/* input and output streams used for RPC operations */
	private RecordMarkingInputStream rmistream_ = null;
	private RecordMarkingOutputStream rmostream_ = null;
	private XDRInputStream xdristream_ = null;
	private XDROutputStream xdrostream_ = null;

	/* helper thread for handling asynchronous events */
	private Thread reader_ = null;
	private EventReader evreader_ = null;

	/* serial number used for next RPC method */
	private long serial_ = 0;

	/*
	 * Maps for receiving replies and events from the asynchronous reader to
	 * a synchronous reqestor making a request.
	 */
	private final Map<Long, Response> replies_ = new HashMap<Long, Response>();
	private final List<RadEvent> events_ = new LinkedList<RadEvent>();

	/* true if and only if the connection was explicitly closed */
	private boolean clean_ = false;

	/* event subscribers of each Interface */
	private Map<Interface, List<RadEventInterface>> subscribers_ = new HashMap<Interface, List<RadEventInterface>>();

	/* map RAD object instance IDs to local instances */
	private Map<Long, Interface> instances_ = new HashMap<Long, Interface>();

	/**
	 * Create a connection object using the supplied Transport implementation
	 * and connect with no locale.
	 *
	 * @param transport the media for the connection
	 */
	public Connection(Transport transport) throws IOException {
		this(transport, null);
	}

	/**
	 * Create a connection object using the supplied Transport implementation
	 * and connect.
	 *
	 * @param transport the media for the connection
	 * @param locale the locale used for returned strings
	 */
	public Connection(Transport transport, String locale) throws IOException {
		xport_ = transport;
		locale_ = locale;

		// Without an explicit locale, the JVM default language is sent; an empty language becomes
		// "C".
		if (locale_ == null) {
			locale_ = Locale.getDefault().getLanguage();

			if (locale_.equals(""))
				locale_ = "C";
		}

		connect();
	}

	/**
	 * Connect a RAD object using a UNIX socket. This binds to the
	 * default authenticated Unix path.
	 *
	 * @return new Connection
	 */
	public static Connection connectUnix() throws IOException {
		return connectUnix(new File(Connection.PATH_AFUNIX_AUTH), null);
	}

	/**
	 * Creates a Connection value from an existing Unix socket.
	 *
	 * @return new Connection
	 */
	public static Connection connectUnix(File address)
	    throws IOException {
		return connectUnix(address, null);
	}

	/**
	 * Creates a Connection value from an existing Unix socket and locale.
	 *
	 * @return new Connection
	 */
	public static Connection connectUnix(File address, String locale)
	    throws IOException {
		UnixTransport sock = new UnixTransport(address);

		return (new Connection(sock, locale));
	}

	/**
	 * Connect to a host and port. This uses the Java <code>Socket</code>
	 * class for IO and TCP support. Manual serialization of the protocol
	 * strings is performed for use by the IO read and write threads.
	 *
	 * @param host Remote host string
	 * @param port TCP port of the remote RAD service
	 * @return new Connection
	 */
	public static Connection connectTCP(String host, int port)
	    throws IOException {
		return connectTCP(InetAddress.getByName(host), port);
	}

	/**
	 * Connect to a host and port. This uses the Java <code>Socket</code>
	 * class for IO and TCP support. Manual serialization of the protocol
	 * strings is performed for use by the IO read and write threads.
	 *
	 * @param host Remote host address
	 * @param port TCP port of the remote RAD service
	 * @return new Connection
	 */
	public static Connection connectTCP(InetAddress host, int port)
	    throws IOException {
		SocketTransport sock = SocketTransport.newSocketTransport(host,
		    port);

		return (new Connection(sock));
	}

	/**
	 * Creates a Connection value from an existing Java Socket. Manual
	 * serialization of the protocol strings is performed for use by
	 * the IO read and write threads.
	 *
	 * @return new Connection
	 */
	public static Connection connectTCP(Socket sock)
	    throws IOException {
		return (new Connection(new SocketTransport(sock)));
	}

	/**
	 * Connect to a host using TLS on the default TLS port. This method
	 * uses the specified KeyStore containing the client's certificates
	 * and an application-specific trust manager to perform peer
	 * authentication.
	 *
	 * @param host Remote host address
	 * @param serviceName service name of the remote peer
	 * @param keyStore keyStore of client certificates
	 * @param trustManager custom trust manager for peer authentication
	 * @return new Connection
	 */
	public static Connection connectTLS(InetAddress host,
						String serviceName,
						KeyStore keyStore,
						RadTrustManager trustManager)
	    throws IOException {

		return (connectTLS(host, serviceName, PORT_TLS, keyStore,
		    trustManager));
	}

	/**
	 * Connect to a host and port using TLS.  This method uses the
	 * specified KeyStore containing the client's certificates and an
	 * application-specific trust manager to perform peer authentication.
	 *
	 * @param host Remote host address
	 * @param serviceName service name of the remote peer
	 * @param port TLS TCP/IP port
	 * @param keyStore keyStore of client certificates
	 * @param trustManager custom trust manager for peer authentication
	 * @return new Connection
	 */
	public static Connection connectTLS(InetAddress host,
						String serviceName,
						int port,
						KeyStore keyStore,
						RadTrustManager trustManager)
	    throws IOException {

		SocketTransport sock = SocketTransport.newSSLSocketTransport(host,
		    port, serviceName, keyStore, trustManager);

		return (new Connection(sock));
	}

	/**
	 * Connect to a host using TLS on the default TLS port.
	 *
	 * @param host Remote host string
	 * @param authProtos set of authentication protocols supported by the local
	 * client
	 * @return new Connection
	 */
	public static Connection connectTLS(String host,
						Set<String> authProtos)
	    throws IOException {

		return (connectTLS(host, PORT_TLS, authProtos, null));
	}

	/**
	 * Connect to a host and port using TLS.
	 *
	 * @param host Remote host string
	 * @param port TLS TCP/IP port
	 * @param authProtos set of authentication protocols supported by the local
	 * client.
	 * @return new Connection
	 */
	public static Connection connectTLS(String host,
						int port,
						Set<String> authProtos) throws
						IOException {

		return (connectTLS(host, port, authProtos, null));
	}

	/**
	 * Connect to a host and port using TLS.  This method also accepts a
	 * locale which is sent to the server in the handshake.
	 *
	 * @param host Remote host string
	 * @param port TLS TCP/IP port
	 * @param authProtos set of authentication protocols supported by the local
	 * client
	 * @param locale the locale used for returned strings
	 * @return new Connection
	 */
	public static Connection connectTLS(String host,
						int port,
						Set<String> authProtos,
						String locale) throws IOException {

		SocketTransport sock;

		sock = SocketTransport.newSSLSocketTransport(host, port,
		    authProtos);

		return (new Connection(sock, locale));
	}

	/**
	 * Connect a RAD object using SSH.  This uses the SSH protocol over
	 * TCP to tunnel a connection to rad based on the remote host system
	 * and the remote user name.
	 *
	 * @param host Remote host string
	 * @param user Remote user name
	 * @return new Connection
	 */
	public static Connection connectSSH(String host, String user)
	    throws IOException {
		return (connectSSH(host, user, null));
	}

	/**
	 * Similar to <code>connectSSH(String host, String user)</code> this
	 * method also accepts a locale which is sent to the server in the
	 * handshake.
	 *
	 * @param host Remote host string
	 * @param user Remote user name
	 * @param locale the locale used for returned strings
	 * @return new Connection
	 */
	public static Connection connectSSH(String host, String user,
	    String locale) throws IOException {
		SSHTransport sock;

		sock = new SSHTransport(host, user);

		return (new Connection(sock, locale));
	}

	/**
	 * Connect a RAD object using localhost private RAD service
	 *
	 * @return new Connection
	 */
	public static Connection connectPrivate() throws IOException {
		return (connectPrivate("/", new LinkedList<String>(),
		    new LinkedList<String>()));
	}

	/**
	 * Connect a RAD object using per-instance private RAD service
	 *
	 * @param pathAddr path for instance configuration
	 * @param authProtos supported authentication protocols
	 * @param encodings supported protocol encodings
	 * @return new Connection
	 */
	public static Connection connectPrivate(String pathAddr,
	    List<String> authProtos, List<String> encodings) throws IOException {

		PrivateTransport sock;

		sock = new PrivateTransport(pathAddr, authProtos, encodings);

		return (new Connection(sock));
	}

	/**
	 * Connect to a zone through the zones bridge of an existing
	 * connection.
	 *
	 * @param parent the connection providing the zones bridge
	 * @param path the zone to connect to
	 * @param authProtos authentication protocols
	 * @param locale the locale used for returned strings
	 * @return new Connection
	 */
	public static Connection connectZone(Connection parent,
	    String path, String authProtos, String locale) throws IOException {
		try {
			// The bridge proxy class is loaded by name, and any reflection failure is reported as
			// an IOException.
			ProxyInterface io = parent.getObject(
			    (ProxyInterface) Class.forName(
			    "com.oracle.solaris.rad.zonesbridge.IO").newInstance());
			ZoneSocket sock = new ZoneSocket(io, path, authProtos);

			return (new Connection(sock, locale));
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		} catch (InstantiationException e) {
			throw new IOException(e);
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Read messages from a connection to a RAD instance. Messages are
	 * continuously read and processed until an error occurs.
	 */
	public void run() {
		try {
			while (true) {

				// Each incoming message begins with a 64-bit serial number. Zero marks an event;
				// any other value is the serial of the request this reply answers.
				long serial = xdristream_.getHyper();
				if (serial != 0) {
					/* it's a reply, queue it */
					Response resp = new Response(serial,
					    xdristream_);
					log.finer(String.format("received "
					    + "reply %d; queuing", serial));
					synchronized (replies_) {
						// The reply is stored under its serial, and every waiter wakes and checks
						// whether its own serial has arrived.
						replies_.put(serial, resp);
						replies_.notifyAll();
					}
				} else {
					/* it's not a reply, queue as event */
					RadEvent ev = new RadEvent(xdristream_);
					log.finer("received event; queuing");
					synchronized (events_) {
						events_.add(ev);
						events_.notifyAll();
					}
				}

				/* Skip rest of data, if any. */
				rmistream_.skipRecord();
			}
		} catch (IOException ioe) {
			// Holding replies_ makes the clean_ check and the shutdown atomic with respect to
			// sendRequest's own shutdown path.
			synchronized (replies_) {
				/* not a clean close, or already closed? */
				if (!clean_) {
					log.warning("error reading message; "
					    + "exiting read loop");
					/* try to shut it down */
					try { shutdown(false); }
					catch (IOException ioe2) { }
				}
				/* return w/o doing anything else */
			}
		}
	}

	public synchronized Interface getCachedInstance(Class<?> iface,
	    Long instanceId) throws Exception {
		Interface inst, robj = null;

		// Instances are cached per server instance ID, so repeated lookups of the same object
		// return the same local proxy.
		if ((robj = instances_.get(instanceId)) == null) {
			robj = (Interface) iface.newInstance();
			inst = robj.instanceOf(this, instanceId,
			    robj.getName(), robj.getVersion());
			instances_.put(instanceId, inst);
			robj = inst;
		}

		return (robj);
	}

	public synchronized Interface getCachedInstance(ProxyInterface iface,
	    long instanceId) {
		Interface inst = null, robj = null;

		// This overload takes the interface and version from the proxy rather than creating a new
		// instance by reflection.
		if ((robj = instances_.get(instanceId)) == null) {
			inst = iface.getInterface().instanceOf(this,
			    instanceId, iface.getName(), iface.getVersion());
			instances_.put(instanceId, inst);
			robj = inst;
		}

		return (robj);
	}

	/**
	 * List objects having the designated interface
	 */
	public List<ADRName> listObjects(ProxyInterface iface)
	    throws IOException, RadException {
		return listObjects(iface, null, null);
	}

	/**
	 * List objects having the designated interface
	 */
	public List<ADRName> listObjects(ProxyInterface iface, ADRPattern pat)
	    throws IOException, RadException {
		return listObjects(iface, pat, null);
	}

	/**
	 * List objects having the designated interface and matching version
	 */
	public List<ADRName> listObjects(ProxyInterface iface, ADRPattern pat,
	    Version version) throws IOException, RadException {
		ADRPatternScheme scheme = ADRPatternScheme.SC_GLOB;
		// Without a pattern, names are matched with the glob scheme.
		scheme = ((pat != null) ? pat.getScheme() : scheme);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);
		ADRName name = iface.getName();
		// The count sent covers the interface name's pairs plus the pattern's pairs, because both
		// sets are written as a single list.
		int length = name.getKVPairs().size();

		if (pat != null) {
			length += pat.getKVPairs().size();
		}

		out.putString(name.getDomain());
		out.putInteger(length);
		for (Map.Entry<String, String> e :
		    name.getKVPairs().entrySet()) {
			out.putString(e.getKey());
			out.putString(e.getValue());
		}

		if (pat != null) {
			for (Map.Entry<String, String> e :
			    pat.getKVPairs().entrySet()) {
				out.putString(e.getKey());
				out.putString(e.getValue());
			}
		}

		if (version == null) {
			// A minor version of -1 is sent when no version is given; only the major version comes
			// from the interface.
			version = new Version(iface.getVersion().major_, -1);
		}

		out.putInteger(version.major_);
		out.putInteger(version.minor_);
		out.putInteger(scheme.ordinal());

		Response reply = syncRequest(LIST, bytes);

		if (reply.isSuccess()) {
			XDRInputStream resp = reply.getPayload();
			int count = resp.getInteger();
			List<ADRName> resultId = new LinkedList<ADRName>();

			for (int i = 0; i < count; i++) {
				String domain;
				Map<String, String> newPairs;

				domain = resp.getString();
				length = resp.getInteger();
				newPairs = new HashMap<String, String>();
				for (int j = 0; j < length; j++) {
					String key = resp.getString();
					String value = resp.getString();
					newPairs.put(key, value);
				}
				resultId.add(new ADRName(domain, newPairs, iface,
				    version));
			}
			return (resultId);
		} else {
			reply.throwException(String.format("Error listing %s: %s",
			    iface.toString(), reply.toString()));
		}

		return (null);
	}

	/**
	 * Get a remote RAD object with optional kv nickname and version
	 * information. The <code>iface</code> must be specified on the
	 * remote side for successful lookup.
	 *
	 * @param iface Interface type
	 * @return a <code>RadObject</code>
	 * @throws IOException on remote lookup failure
	 */
	public <T> T getObject(ProxyInterface iface)
	    throws IOException, RadException
	{
		// These defaults, version 1.0, are used when the interface has no version.
		int vmajor = 1;
		int vminor = 0;

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);

		ADRName name = iface.getName();
		Map<String, String> nmap = name.getKVPairs();

		out.putString(name.getDomain());

		/* write the KV pairs */
		out.putInteger(nmap.size());
		for (Map.Entry<String, String> e : nmap.entrySet()) {
			out.putString(e.getKey());
			out.putString(e.getValue());
		}

		/* write the version numbers */
		if (iface.getVersion() != null) {
			vmajor = iface.getVersion().major_;
			vminor = iface.getVersion().minor_;
		}
		out.putInteger(vmajor);
		out.putInteger(vminor);

		/* wait for the reply then parse the return object reference */
		Response reply = syncRequest(LOOKUP, bytes);
		if (reply.isSuccess()) {
			XDRInputStream resp = reply.getPayload();
			long instanceId = resp.getHyper();
			return (T) getCachedInstance(iface, instanceId);
		} else
			reply.throwException(String.format(
			   "Error getting %s: %s", iface.toString(),
			   reply.toString()));

		return (null);
	}

	/*
	 * Return the two component classes of an error, with Void mapped
	 * to null.
	 */
	private static Class<?>[] getErrorSubTypes(AttributeError attr)
	{
		if (attr == null)
			return (null);
		Class<?>[] subtypes = new Class<?>[2];
		// Void in the annotation means that component is absent, and it is reported as null.
		if (attr.cclazz()[0] == Void.class) {
			subtypes[0] = null;
		} else {
			subtypes[0] = attr.cclazz()[0];
		}

		if (attr.cclazz()[1] == Void.class) {
			subtypes[1] = null;
		} else {
			subtypes[1] = attr.cclazz()[1];
		}
		return (subtypes);
	}

	/**
	 * Get a remote attribute from a remote RAD object. This method is
	 * used by the static generation tools.  The return type of the
	 * exception is generic here but effectively specific when the remote
	 * exception is read.
	 *
	 * @param iface reference to a remote object instance
	 * @param attr name of the attribute to get
	 * @return the value of the <code>attr</code> field
	 * @throws IOException on remote read failure
	 */
	public Object getter(Interface iface, String attr)
	    throws IOException, RadException {
		Object result = null;
		Class<?> attrRepr = null;
		Class<?>[] attrSubtypes = null;

		Class<?> errorRepr = null;
		boolean errorIsNullable = false;
		Class<?>[] errorSubtypes = null;
		boolean isNullable = false;

		try {
			Method mthd = com.oracle.solaris.rad.client.Runtime.
			    findAccessor(iface, attr);

			attrRepr = mthd.getReturnType();
			attrSubtypes = com.oracle.solaris.rad.client.
			    Runtime.findComponentType(mthd.
			    getGenericReturnType());

			/* determine is the the wire type is nullable */
			isNullable = (mthd.getAnnotation(IsNullable.class) !=
			    null);

			AttributeError attrerror = mthd.getAnnotation(
			    AttributeError.class);
			if (attrerror != null) {
				errorSubtypes = getErrorSubTypes(attrerror);
				errorRepr = attrerror.clazz();
				errorIsNullable = attrerror.is_nullable();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		/* marshall to an XDR data */
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);

		out.putHyper(iface.getID());
		out.putString(attr);

		Response reply = syncRequest(GETATTR, bytes);

		if (reply.isSuccess()) {
			/* parse reply and return the value */
			XDRInputStream resp = reply.getPayload();
			try {
				result = com.oracle.solaris.rad
				    .client.Runtime.readData(this, resp,
				    attrRepr, attrSubtypes, isNullable);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			reply.throwException(this, String.format(
			    "Error getting %s on %s", attr, iface.toString()),
			    errorRepr, errorSubtypes, errorIsNullable);
		}

		return (result);
	}

	/**
	 * Set a remote attribute of a remote RAD object. This method is
	 * used by the static generation tools.  The return type of the
	 * exception is generic here but effectively specific when the remote
	 * exception is read.
	 *
	 * @param iface reference to a remote object instance
	 * @param attr name of the attribute to set
	 * @param oc type of the value
	 * @param arg value of the <code>attr</code> field
	 * @throws IOException on remote write failure
	 */
	public void setter(Interface iface, String attr, Class<?> oc, Object arg)
	    throws IOException, RadException {
		Class<?> attrRepr = null;
		Class<?>[] attrSubtypes = null;
		Class<?> errorRepr = null;
		boolean errorIsNullable = false;
		Class<?>[] errorSubtypes = null;
		boolean isNullable = false;

		String mname = "set" + attr;

		try {
			Method mthd = com.oracle.solaris.rad.client.Runtime.
			    findMutator(iface, mname, oc);

			/* determine the mutator parameter type */
			attrRepr = mthd.getParameterTypes()[0];
			attrSubtypes = com.oracle.solaris.rad.client.
			    Runtime.findComponentType(mthd.
			    getGenericParameterTypes()[0]);

			/* determine is the the wire type is nullable */
			isNullable = (mthd.getAnnotation(IsNullable.class) !=
			    null);

			AttributeError attrerror = mthd.getAnnotation(
			    AttributeError.class);
			if (attrerror != null) {
				errorSubtypes = getErrorSubTypes(attrerror);
				errorRepr = attrerror.clazz();
				errorIsNullable = attrerror.is_nullable();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		/* marshall data to an OpaqueArray for the value */
		ByteArrayOutputStream valueBytes = new ByteArrayOutputStream();
		XDROutputStream valueOut = new XDROutputStream(valueBytes);

		/* marshall the formatted data to an XDR stream */
		try {
			com.oracle.solaris.rad.client.Runtime.writeData(valueOut,
			    attrRepr, attrSubtypes, arg, isNullable);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);
		out.putHyper(iface.getID());
		out.putString(attr);
		out.putOpaque(valueBytes);

		Response reply = syncRequest(SETATTR, bytes);

		if (!reply.isSuccess()) {
			log.finer("Error setting attr: " + attr);
			reply.throwException(this, String.format("Error setting"
			   + " %s on %s", attr, iface.toString()), errorRepr,
			   errorSubtypes, errorIsNullable);
		}
	}

	/**
	 * Invoke a remote RAD method.
	 *
	 * @param iface reference to a remote object instance
	 * @param method name of the remote method to invoke
	 * @param oc parameter types of the method
	 * @param arg arguments of the method
	 * @return the value of the remote method
	 * @throws IOException on remote read failure
	 */
	public Object invoke(Interface iface, String method, Class<?>[] oc,
	    Object[] arg) throws IOException, RadException {
		/* method return type */
		Class<?>[] methodArgTypes = null;
		Type[] paramGenericTypes = null;
		Class<?> methodRetType = null;
		Class<?>[] methodSubtypes = null;

		/* exception type  */
		Class<?> errorRepr = null;
		boolean errorIsNullable = false;
		Class<?>[] errorSubtypes = null;
		boolean methodRetNullable = false;
		Annotation[][] allParamAnnotations = null;

		try {
			Method mthd = com.oracle.solaris.rad.client.Runtime.
			    findInvoker(iface, method, oc);

			methodArgTypes = mthd.getParameterTypes();
			paramGenericTypes = mthd.
			    getGenericParameterTypes();
			methodRetType = mthd.getReturnType();

			allParamAnnotations = mthd.getParameterAnnotations();

			/* determine the methods return type */
			methodSubtypes = com.oracle.solaris.rad.
			    client.Runtime.findComponentType(mthd.
			    getGenericReturnType());

			/* determine is the the wire type is nullable */
			methodRetNullable = (mthd.getAnnotation(IsNullable.
			    class) != null);

			AttributeError attrerror = mthd.getAnnotation(
			    AttributeError.class);
			if (attrerror != null) {
				errorSubtypes = getErrorSubTypes(attrerror);
				errorRepr = attrerror.clazz();
				errorIsNullable = attrerror.is_nullable();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// A null argument array is sent as zero arguments.
		int numberOfArgs = (arg == null) ? 0 : arg.length;

		/* marshall to an XDR data stream */
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);

		/* output the object ID and the method name */
		out.putHyper(iface.getID());
		out.putString(method);

		out.putInteger(numberOfArgs);
		// Each argument is wrapped in its own opaque field, with nullability taken from the
		// IsNullable annotation on that parameter.
		for (int argnum = 0; argnum < numberOfArgs; argnum++) {
			/* marshall to an XDR data stream */
			ByteArrayOutputStream argBytes =
			    new ByteArrayOutputStream();
			XDROutputStream argout = new XDROutputStream(argBytes);

			/* determine if the the wire type is nullable */
			boolean isNullable = false;

			Annotation[] paramAnnotations =
			    allParamAnnotations[argnum];

			for (Annotation annotation : paramAnnotations)
				if (annotation.annotationType() ==
				    IsNullable.class) {
					isNullable = true;
				}

			/* determine the method's parameter type */
			Class<?> attrRepr = methodArgTypes[argnum];
			Class<?>[] attrSubtypes = com.oracle.solaris.rad.client
			    .Runtime.findComponentType(paramGenericTypes[argnum]);

			/* marshall the formatted data to an XDR stream */
			try {
				com.oracle.solaris.rad.client.Runtime.writeData(
				    argout, attrRepr, attrSubtypes, arg[argnum],
				    isNullable);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			out.putOpaque(argBytes);
		}

		/* wait for the reply then parse the return object reference */
		Response reply = syncRequest(INVOKE, bytes);
		if (reply.isSuccess()) {
			XDRInputStream resp = reply.getPayload();
			try {
				return (com.oracle.solaris.rad.client.Runtime.
				    readData(this, resp, methodRetType,
				    methodSubtypes, methodRetNullable));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			log.finer("Error invoking method: " + method);
			reply.throwException(this, String.format("Error invoking "
			    + "%s on %s", method, iface.toString()), errorRepr,
			    errorSubtypes, errorIsNullable);
		}

		return (null);
	}

	/**
	 * Close a Connection.  Once a connection is closed, it is not used
	 * again for an RMI.
	 */
	public void close() throws IOException {
		shutdown(true);
	}

	/**
	 * Return the open state of the Connection.
	 * @return true if the Connection is open; false otherwise
	 */
	public boolean isOpen() {
		return (open_);
	}

	/**
	 * Read an event from this connection.  This method does not return
	 * until the event is available.
	 */
	public RadEvent readEvent() throws IOException {
		try {
			RadEvent ev;
			synchronized (events_) {
				/* wait until there is something to check */
				while (events_.size() == 0) {
					if (!open_)
						throw new IOException(
						    "Connection closed");
					events_.wait();
				}

				/* pull out the event */
				log.finer("dequeuing event");
				ev = events_.remove(0);
			}
			return (ev);
		} catch (InterruptedException ie) {
			throw new IOException("Event wait interrupted");
		}
	}

	/**
	 * Subscribe a RadEventHandler to Events generated by a Interface.
	 * The Interface is checked for a registered event of the supplied
	 * name and a server-side subscriber registered for it.  Calls to
	 * readEvent will fetch the next Event generated.
	 *
	 * @param iface RadObject to subscribe to
	 * @param name name of the event to subscribe to
	 * @param rer the subscriber
	 * @throws IOException
	 */
	public void subscribe(Interface iface, String name, RadEventInterface rer)
	    throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);

		/* output the object ID and the event name the name */
		out.putHyper(iface.getID());
		out.putString(name);

		Response reply = syncRequest(SUB, bytes);

		// The local subscriber is recorded only after the server accepts the subscription.
		if (!reply.isSuccess()) {
			log.finer("Error subscribing to: " + name);
			reply.throwException(String.format("Error subscribing "
			    + "to %s on %s", name, iface.toString()));
		}

		putSubscriber(iface, rer);
	}

	/**
	 * Unsubscribe a RadEventHandler from Events generated by a Interface.
	 * The Interface is checked for a registered event of the supplied
	 * name and a server-side subscriber unregistered for it.  Calls to
	 * readEvent will no longer fetch Events generated.
	 *
	 * @param iface RadObject to unsubscribe from
	 * @param name name of the event to unsubscribe from
	 * @param rer the subscriber
	 * @throws IOException
	 */
	public void unsubscribe(Interface iface, String name, RadEventInterface rer)
	    throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(bytes);

		/* output the object ID and the event name the name */
		out.putHyper(iface.getID());
		out.putString(name);

		Response reply = syncRequest(UNSUB, bytes);

		if (!reply.isSuccess()) {
			log.finer("Error unsubscribing from: " + name);
			reply.throwException(String.format("Error unsubscribing "
			    + "from %s on %s", name, iface.toString()));
		}

		rmSubscriber(iface, rer);
	}

	/** Fetch a list of subscribers for the events generated by a
	 * particular RadObject.
	 *
	 * @param remref ID of the RadObject that generates this event
	 */
	synchronized List<RadEventInterface> getSubscribers(long remref) {
		Interface robj = getSubscriberInterface(remref);
		return (robj == null) ? null : subscribers_.get(robj);
	}

	synchronized Interface getSubscriberInterface(long remref) {
		Set<Interface> robjs = subscribers_.keySet();
		// This is a linear scan by ID; the first subscribed interface with a matching ID is
		// returned.
		for (Interface robj : robjs) {
			if (robj.getID() == remref)
				return (robj);
		}
		return (null);
	}

	/**
	 * Add a subscriber to the subscribers list for this connection.  This
	 * routine does not perform a subscribe, either locally or remotely.
	 * It does however allow any received events to be sent to the newly
	 * registered subscriber.
	 *
	 * @param iface RadObject to subscribe to
	 * @param rer the subscriber
	 */
	synchronized void putSubscriber(Interface iface, RadEventInterface rer) {
		List<RadEventInterface> lst = subscribers_.get(iface);
		if (lst == null) {
			lst = new LinkedList<RadEventInterface>();
			subscribers_.put(iface, lst);
		}
		lst.add(rer);
	}

	/**
	 * Unregister a subscriber from the subscribers list for this connection.
	 * This routine does not perform an unsubscribe, either locally or
	 * remotely.
	 *
	 * @param iface RadObject to unsubscribe from
	 * @param rer the subscriber
	 */
	synchronized void rmSubscriber(Interface iface, RadEventInterface rer) {
		List<RadEventInterface> lst = subscribers_.get(iface);
		// Removing a subscriber that was never registered does nothing.
		if (lst == null) {
			return;
		}
		lst.remove(rer);
	}

	/**
	 * Send an RPC message to a RAD instance using the specified request
	 * type and XDR data encoding of the content.
	 *
	 * @param type the message request type
	 * @param xdr the XDR encoded data
	 * @return the serial number of the request message
	 */
	private synchronized long sendRequest(int type, ByteArrayOutputStream xdr)
	    throws IOException {
		/* increment the serial number of the next request */
		serial_++;

		/* marshall the request to the I/O buffers */
		try {
			// A request is framed as serial, operation type, then the operation payload as one
			// opaque field, ending one record.
			xdrostream_.putHyper(serial_).putInteger(type);
			xdrostream_.putOpaque(xdr);

			/* Write the data for the complete record. */
			rmostream_.endOfRecord(true);
		} catch (IOException ioe) {
			// After a write failure the stream may hold a partial record, so the connection is
			// shut down rather than reused.
			synchronized (replies_) {
				try {shutdown(false); }
				catch (IOException ioe2) {
					log.finer("Shutdown IO Exception: " +
					    ioe2.toString());
				}
			}
			throw ioe;

		}

		return (serial_);
	}

	/**
	 * Wait for the reply with the given serial number.  This method
	 * blocks until the reply is available.
	 *
	 * @return the reply
	 */
	private Response readResponse(long serial) throws IOException {
		try {
			Response resp;

			synchronized (replies_) {
				/* wait until there is something to check */
				while ((resp = replies_.remove(serial)) == null) {
					// A closed connection fails every waiter rather than blocking forever on a
					// reply that can no longer arrive.
					if (!open_)
						throw new IOException(
						    "Connection closed");
					replies_.wait();
				}

				/* pull out the reply */
				log.finer(String.format(
				    "dequeuing reply %d\n",
				    resp.getSerial()));
			}

			return (resp);
		} catch (InterruptedException ie) {
			throw new IOException("Reply wait interrupted");
		}
	}

	/**
	 * Wait for a synchronous reply to an outstanding request.
	 *
	 * @return the reply
	 */
	private Response syncRequest(int type, ByteArrayOutputStream xdr)
	    throws IOException {
		/* send the request and wait for the response */
		return (readResponse(sendRequest(type, xdr)));
	}

	/**
	 * Performs the protocol handshake over the transport's streams
	 * and starts the asynchronous readers.
	 */
	private void connect() throws IOException {
		ReadableByteChannel in = Channels.newChannel(
		    xport_.getInputStream());
		WritableByteChannel out = Channels.newChannel(
		    xport_.getOutputStream());

		/*
		 * The handshake is initiated by the server which sends a
		 * list of protocol versions supported.
		 */
		ByteBuffer buf = ByteBuffer.allocate(16 + 4 + 4);
		// The handshake header is 16 opaque bytes followed by the minimum and maximum protocol
		// versions as big-endian 32-bit integers, 24 bytes in all.
		buf.order(ByteOrder.BIG_ENDIAN);

		/* read in the supported versions */
		log.finer("reading supported versions");
		readFully(in, buf);
		buf.flip();
		byte[]spare = new byte[16];
		// The 16 leading bytes are not interpreted here; they are echoed back unchanged at the
		// start of the client's reply.
		buf.get(spare);
		int minVersion = buf.getInt();
		int maxVersion = buf.getInt();

		/* check supported versions to see what can be used */
		if ((minVersion > PROTO_VERSION) || (PROTO_VERSION >
		    (maxVersion))) {
			throw new IOException(String.format(
			    "No common version available (client = %d, "
			    + " server = [%d, %d])", PROTO_VERSION, minVersion,
			    maxVersion));
		}

		/* initiate the exchange using the selected version */
		log.finer("replying with selected version");
		// The reply is the 16 echoed bytes, the chosen version, the chosen encoding and a 128-byte
		// locale field, 152 bytes in all.
		buf = ByteBuffer.allocate(16 + 4 + 4 + 128);
		buf.order(ByteOrder.BIG_ENDIAN);
		buf.put(spare);

		buf.putInt(PROTO_VERSION);

		/* the selected encoding */
		buf.putInt(PROTO_ENCODE_XDR);

		/* and the locale code as a fixed-size char array  */
		byte[]larray = Arrays.copyOf(locale_.getBytes(), 128);
		buf.put(larray);

		buf.flip();
		out.write(buf);
		// The channel wraps the transport's stream, so the flush pushes out anything the transport
		// buffers before the status is read.
		xport_.getOutputStream().flush();

		/* flip the buffer for reading */
		buf.flip();

		/* read and validate the status */
		buf = ByteBuffer.allocate(4);
		buf.order(ByteOrder.BIG_ENDIAN);

		// The server answers with one 32-bit status whose value is compared against the ordinal of
		// Errors; any value other than PROTO_HANDSHAKE_SUCCESS ends the connection attempt.
		readFully(in, buf);
		buf.flip();
		if (buf.getInt() != Errors.PROTO_HANDSHAKE_SUCCESS.
		    ordinal()) {
			throw new IOException(String.format(
			    "Protocol handshake error (client = %d, "
			    + "server = [%d, %d])", PROTO_VERSION, minVersion,
			    maxVersion));
		}
		log.finer("protocol handshake complete");

		/* create record-marking and XDR streams for RPC */
		rmistream_ =
		    new RecordMarkingInputStream(xport_.getInputStream());
		rmostream_ =
		    new RecordMarkingOutputStream(xport_.getOutputStream());

		xdristream_ = new XDRInputStream(rmistream_);
		xdrostream_ = new XDROutputStream(rmostream_);

		/* start an asynchronous reader from the connection */
		log.finer("starting async reader thread");
		/* mark the Connection as open */
		// open_ is set before the readers start: the event reader ends once it finds the
		// connection closed, and a read error must find it open to shut it down.
		open_ = true;

		reader_ = new Thread(this, "RAD asynchronous response reader");
		// Both helper threads are daemons, so they do not keep the JVM alive after the application
		// exits.
		reader_.setDaemon(true);
		reader_.start();

		/* start an asynchronous reader for events */
		evreader_ = new EventReader(this,
		    "RAD asynchronous event reader");
		evreader_.setDaemon(true);
		evreader_.start();
	}

	/**
	 * Fill the buffer from the channel; the end of the stream before it is full is an error.
	 */
	private static void readFully(ReadableByteChannel in, ByteBuffer buf)
	    throws IOException {
		while (buf.hasRemaining()) {
			if (in.read(buf) < 0)
				throw new EOFException("connection closed during handshake");
		}
	}

	/**
	 * Shutdown the Connection and the socket which underlies it.
	 */
	private void shutdown(boolean isClean) throws IOException {
		// Locks are always taken in the order replies_ then events_, the same order used by run's
		// error path and sendRequest, which avoids deadlock.
		synchronized (replies_) {
			if (open_) {
				synchronized (events_) {
					/*
					 * Mark the connection as closed.
					 * If the variable is not accessed
					 * in an synchronized block then
					 * methods waiting on conditions may
					 * not see the variable change.
					 */

					open_ = false;
					// clean_ is written under replies_, where run reads it to tell a requested
					// close from a failure.
					clean_ = isClean;
					// Waking both queues makes blocked readers re-check open_ and throw
					// "Connection closed".
					replies_.notifyAll();
					events_.notifyAll();
				}

				/* close the socket */
				xport_.close();
				open_ = false;
			}
		}
	}

	/**
	 * Return a string describing the open state of the Connection.
	 * @return a string describing the open state of the Connection
	 */
	public String toString() {
		String state = (isOpen()) ? "open" : "closed";
		return (String.format("<%s Connection >", state));
	}
}
