// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

import com.oracle.solaris.rad.client.RadError;
import com.oracle.solaris.rad.control.LogLevel;
import com.oracle.solaris.rad.modules.Module;
import com.oracle.solaris.rad.pam.Block;
import com.oracle.solaris.rad.pam.BlockType;
import com.oracle.solaris.rad.pam.Message;
import com.oracle.solaris.rad.pam.MsgType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

/**
 * The stand-in's own modules: sign-in (pam Authentication, authentication Session), Control,
 * Modules and Container.
 */
class Core {

	static void install(Rad rad) {
		Namespace ns = rad.namespace();
		Object container = new Object();
		ns.add("com.oracle.solaris.rad.container:type=Container", container);
		ns.setContainer(container);
		ns.add("com.oracle.solaris.rad.pam:type=Authentication", new Authentication(rad));
		ns.add("com.oracle.solaris.rad.authentication:type=Session", new Session(rad, null));
		ns.add("com.oracle.solaris.rad.control:type=Control", new Control(rad));
		ns.add("com.oracle.solaris.rad.modules:type=Modules", new Modules(rad));
	}

	/** PAM sign-in against the stand-in's accounts; each connection signs in on its own. */
	public static class Authentication {
		private final Rad rad_;
		private final Map<String, String> tokens_ = new HashMap<String, String>();
		private final SecureRandom random_ = new SecureRandom();

		Authentication(Rad rad) {
			rad_ = rad;
		}

		/*
		 * A connection's sign-in: the user being checked, how many of the account's passwords
		 * were answered, and whether the check passed.
		 */
		static class State {
			String pending_;
			int answered_;
			boolean passed_;
		}

		private State state() {
			return Peer.current().state(this, State::new);
		}

		private static Block block(BlockType type, MsgType style, String text) {
			return new Block(type, List.of(new Message(style, text)));
		}

		public Block login(String username, String service) {
			State s = state();
			s.pending_ = username;
			s.answered_ = 0;
			s.passed_ = "".equals(rad_.accounts().get(username));
			return s.passed_ ? new Block(BlockType.SUCCESS, List.of())
			    : block(BlockType.CONV, MsgType.PROMPT_ECHO_OFF, "Password:");
		}

		public Block assume(String username, String service) {
			return login(username, service);
		}

		/* One reply to the one prompt: the account's passwords are asked one a round. */
		public Block submit(List<String> args) {
			State s = state();
			String account = rad_.accounts().get(s.pending_);
			String[] passwords = account == null ? new String[0] : account.split(":");
			s.passed_ = false;
			if (s.answered_ >= passwords.length
			    || !args.equals(List.of(passwords[s.answered_])))
				return block(BlockType.ERROR, MsgType.ERROR_MSG, "Authentication failed");
			s.passed_ = ++s.answered_ == passwords.length;
			return s.passed_ ? new Block(BlockType.SUCCESS, List.of())
			    : block(BlockType.CONV, MsgType.PROMPT_ECHO_OFF, "Password:");
		}

		public void complete() {
			State s = state();
			if (!s.passed_)
				throw new Fault(RadError.PRIV, "not authenticated");
			Peer.current().setUser(s.pending_);
		}

		public String getuser() {
			return Peer.current().user();
		}

		public List<String> getroles() {
			return List.of();
		}

		public Integer getconnectionTimeout() {
			return Integer.valueOf(rad_.option("--timeout", "900"));
		}

		public byte[] createToken() {
			String user = Peer.current().user();
			if (user == null)
				throw new Fault(RadError.PRIV, "not signed in");
			byte[] token = new byte[32];
			random_.nextBytes(token);
			synchronized (tokens_) {
				tokens_.put(Base64.getEncoder().encodeToString(token), user);
			}
			return token;
		}

		public void redeemToken(String username, byte[] token) {
			String user;
			synchronized (tokens_) {
				user = tokens_.remove(Base64.getEncoder().encodeToString(token));
			}
			if (user == null || !user.equals(username))
				throw new Fault(RadError.PRIV, "token refused");
			Peer.current().setUser(username);
		}
	}

	/** A verified user's session; the one named type=Session alone makes the others. */
	public static class Session {
		private static final AtomicLong IDS = new AtomicLong();
		private final Rad rad_;
		private final String user_;
		private volatile String token_;

		Session(Rad rad, String user) {
			rad_ = rad;
			user_ = user;
		}

		public Session _rad_create(String user, String service, String pam, Boolean change,
		    Long expires) {
			String password = rad_.accounts().get(user);
			if (password == null || !password.equals(pam))
				throw new Fault(RadError.PRIV, "credentials refused");
			Session s = new Session(rad_, user);
			rad_.namespace().add("com.oracle.solaris.rad.authentication:type=Session,id="
			    + IDS.incrementAndGet(), s);
			return s;
		}

		public void _rad_delete() {
			rad_.namespace().remove(this);
		}

		public String getuser() {
			return user_;
		}

		public List<String> getroles() {
			return List.of();
		}

		public String gettoken() {
			return token_;
		}

		public void settoken(String token) {
			token_ = token;
		}
	}

	/** The stand-in's own control: its log level, and shutdown. */
	public static class Control {
		private static final Level[] LEVELS = { Level.ALL, Level.FINE, Level.INFO,
		    Level.WARNING, Level.SEVERE, Level.CONFIG, Level.SEVERE, Level.SEVERE };
		private final Rad rad_;
		private volatile LogLevel level_ = LogLevel.NOTE;

		Control(Rad rad) {
			rad_ = rad;
			Rad.logLevel(LEVELS[level_.ordinal()]);
		}

		public LogLevel getloglevel() {
			return level_;
		}

		public void setloglevel(LogLevel level) {
			level_ = level;
			Rad.logLevel(LEVELS[level.ordinal()]);
		}

		public Boolean refresh() {
			return true;
		}

		public Boolean isproxy() {
			return false;
		}

		public Boolean is_rad_exists() {
			return true;
		}

		public Peer.AfterReply shutdown() {
			return new Peer.AfterReply(rad_::stop);
		}
	}

	/** One Module per domain served, from the namespace. */
	public static class Modules {
		private final Rad rad_;

		Modules(Rad rad) {
			rad_ = rad;
		}

		public List<Module> getmodules() {
			Map<String, List<String>> types = new TreeMap<String, List<String>>();
			Map<String, String> versions = new HashMap<String, String>();
			for (Namespace.Entry e : rad_.namespace().entries()) {
				String domain = e.name_.getDomain();
				String type = e.name_.getKVPairs().get("type");
				List<String> t = types.computeIfAbsent(domain, k -> new ArrayList<String>());
				if (!t.contains(type))
					t.add(type);
				versions.putIfAbsent(domain, e.version().toString());
			}
			List<Module> modules = new ArrayList<Module>();
			for (Map.Entry<String, List<String>> d : types.entrySet()) {
				String domain = d.getKey();
				modules.add(new Module(domain.substring(domain.lastIndexOf('.') + 1),
				    versions.get(domain), domain, "serves " + String.join(", ", d.getValue())));
			}
			return modules;
		}
	}
}
