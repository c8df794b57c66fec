// Stand-in rad daemon (stubs/): not the real daemon, which commands the machine it runs on and
// can't run here. It serves the bindings' modules from in-memory and this machine's real data.
package radstub;

import com.oracle.solaris.rad.transports.UnixTransport;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in daemon. Options:
 *   --tcp PORT                      listen on the loopback TCP port (0: any free port)
 *   --unix PATH                     listen on a Unix socket
 *   --tls PORT KEYSTORE PASSWORD    listen for TLS on the loopback port
 *   --stdio                         serve one connection on standard input and output
 *   --instance PATH --auth LIST --encodings LIST
 *                                   what a private daemon is given: the instance path and the
 *                                   authentication protocols and encodings the client offers
 *   --users USER:PASSWORD[:PASSWORD],...
 *                                   the accounts of sign-in; a further password is asked in a
 *                                   round of its own
 * and the settings of the modules (see the README).
 */
public class Rad {

	private static final Logger log = Logger.getLogger("radstub");

	private final Map<String, List<String>> options_ = new LinkedHashMap<String, List<String>>();
	private final Namespace namespace_ = new Namespace(this);
	private final List<Peer> peers_ = new ArrayList<Peer>();
	private final List<AutoCloseable> listeners_ = new ArrayList<AutoCloseable>();
	private int tcpPort_ = -1;
	private int tlsPort_ = -1;
	private final CountDownLatch stopped_ = new CountDownLatch(1);

	/* Each option and the number of values it takes. */
	private static final Map<String, Integer> ARITY = Map.ofEntries(Map.entry("--tcp", 1),
	    Map.entry("--unix", 1), Map.entry("--tls", 3), Map.entry("--stdio", 0),
	    Map.entry("--instance", 1), Map.entry("--auth", 1), Map.entry("--encodings", 1),
	    Map.entry("--users", 1), Map.entry("--panels", 1), Map.entry("--vdevs", 1),
	    Map.entry("--timeout", 1), Map.entry("--etc", 1));

	private Rad(String... args) {
		for (int i = 0; i < args.length; ) {
			Integer n = ARITY.get(args[i]);
			if (n == null || i + n >= args.length)
				throw new IllegalArgumentException("bad option " + args[i]);
			options_.put(args[i], Arrays.asList(args).subList(i + 1, i + 1 + n));
			i += 1 + n;
		}
	}

	/** A setting given on the command line, or fallback. */
	public String option(String name, String fallback) {
		List<String> v = options_.get(name);
		return (v == null || v.isEmpty()) ? fallback : v.get(0);
	}

	public Namespace namespace() {
		return namespace_;
	}

	public int tcpPort() {
		return tcpPort_;
	}

	public int tlsPort() {
		return tlsPort_;
	}

	synchronized void join(Peer p) {
		peers_.add(p);
	}

	synchronized void leave(Peer p) {
		peers_.remove(p);
	}

	public synchronized List<Peer> peers() {
		return new ArrayList<Peer>(peers_);
	}

	/** The accounts of sign-in: user to password. */
	public Map<String, String> accounts() {
		Map<String, String> accounts = new HashMap<String, String>();
		for (String pair : option("--users", "").split(",")) {
			int colon = pair.indexOf(':');
			if (colon > 0)
				accounts.put(pair.substring(0, colon), pair.substring(colon + 1));
		}
		return accounts;
	}

	/** Start serving as the options say; --stdio serves until its connection ends. */
	public static Rad start(String... args) throws Exception {
		Rad rad = new Rad(args);
		Providers.install(rad);
		if (rad.options_.containsKey("--tcp")) {
			ServerSocket server = new ServerSocket(Integer.parseInt(rad.option("--tcp", "0")),
			    50, InetAddress.getLoopbackAddress());
			rad.tcpPort_ = server.getLocalPort();
			rad.accept("tcp", server);
		}
		if (rad.options_.containsKey("--tls")) {
			List<String> tls = rad.options_.get("--tls");
			char[] password = tls.get(2).toCharArray();
			KeyStore ks = KeyStore.getInstance(new java.io.File(tls.get(1)), password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(
			    KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			ServerSocket server = ctx.getServerSocketFactory().createServerSocket(
			    Integer.parseInt(tls.get(0)), 50, InetAddress.getLoopbackAddress());
			rad.tlsPort_ = server.getLocalPort();
			rad.accept("tls", server);
		}
		if (rad.options_.containsKey("--unix")) {
			Path path = Path.of(rad.option("--unix", null));
			Files.deleteIfExists(path);
			ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
			server.bind(UnixDomainSocketAddress.of(path));
			rad.listeners_.add(server);
			daemon("radstub unix", () -> {
				while (true) {
					UnixTransport t = new UnixTransport(server.accept());
					rad.serve(t.getInputStream(), t.getOutputStream(), t::close);
				}
			});
		}
		if (rad.options_.containsKey("--instance"))
			log.info("private daemon of instance " + rad.option("--instance", "/")
			    + ", authentication " + rad.option("--auth", "") + ", encodings "
			    + rad.option("--encodings", ""));
		if (rad.options_.containsKey("--stdio")) {
			OutputStream stdout = new FileOutputStream(FileDescriptor.out);
			System.setOut(System.err);
			new Peer(rad, new FileInputStream(FileDescriptor.in), stdout, stdout::close).run();
			rad.stop();
		}
		return rad;
	}

	private void accept(String kind, ServerSocket server) {
		listeners_.add(server);
		log.info("listening " + kind + " " + server.getLocalPort());
		daemon("radstub " + kind, () -> {
			while (true) {
				Socket s = server.accept();
				serve(s.getInputStream(), s.getOutputStream(), s);
			}
		});
	}

	private void serve(InputStream in, OutputStream out, AutoCloseable closer) {
		Thread t = new Thread(new Peer(this, in, out, () -> {
			try {
				closer.close();
			} catch (Exception e) {
				throw new IOException(e);
			}
		}), "radstub connection");
		t.setDaemon(true);
		t.start();
	}

	interface Loop {
		void run() throws IOException;
	}

	private static void daemon(String name, Loop loop) {
		Thread t = new Thread(() -> {
			try {
				loop.run();
			} catch (IOException e) {
				log.fine(name + " ends: " + e);
			}
		}, name);
		t.setDaemon(true);
		t.start();
	}

	/** Stop listening and end every connection. */
	public void stop() {
		for (AutoCloseable l : listeners_) {
			try {
				l.close();
			} catch (Exception e) {
				log.fine("close: " + e);
			}
		}
		for (Peer p : peers())
			p.close();
		stopped_.countDown();
	}

	/** The stand-in logs at the level Control's loglevel sets. */
	static void logLevel(Level level) {
		log.setLevel(level);
	}

	public static void main(String[] args) throws Exception {
		ConsoleHandler handler = new ConsoleHandler();
		handler.setLevel(Level.ALL);
		log.addHandler(handler);
		log.setUseParentHandlers(false);
		Rad rad = start(args);
		if (!rad.options_.containsKey("--stdio"))
			rad.stopped_.await();
	}
}
