// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. Nothing here runs
// zones: they are kept in memory, and their states change by the rules below.
package radstub;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.zonemgr.ConfigChange;
import com.oracle.solaris.rad.zonemgr.ErrorCode;
import com.oracle.solaris.rad.zonemgr.MigrationConnection;
import com.oracle.solaris.rad.zonemgr.MigrationError;
import com.oracle.solaris.rad.zonemgr.MigrationOperation;
import com.oracle.solaris.rad.zonemgr.MigrationProgress;
import com.oracle.solaris.rad.zonemgr.MigrationState;
import com.oracle.solaris.rad.zonemgr.MigrationType;
import com.oracle.solaris.rad.zonemgr.Property;
import com.oracle.solaris.rad.zonemgr.PropertyValueType;
import com.oracle.solaris.rad.zonemgr.Resource;
import com.oracle.solaris.rad.zonemgr.Result;
import com.oracle.solaris.rad.zonemgr.StateChange;
import com.oracle.solaris.rad.zonemgr.SupportedCiphers;
import com.oracle.solaris.rad.zonesbridge.ZoneState;
import com.oracle.solaris.rad.zonesbridge.ZonesBridgeError;
import com.oracle.solaris.rad.zonesbridge.ZonesBridgeErrorCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * zonemgr (ZoneManager, ZoneInfo, Zone, MigrationConnection, ZoneMigration) and zonesbridge
 * (Util, IO).
 */
class Zones {

	private static final String ZONEMGR = "com.oracle.solaris.rad.zonemgr:";
	private static final String BRIDGE = "com.oracle.solaris.rad.zonesbridge:";
	private static final AtomicLong IDS = new AtomicLong();

	static void install(Rad rad) {
		Manager manager = new Manager(rad);
		Info info = new Info();
		rad.namespace().add(ZONEMGR + "type=ZoneManager", manager);
		rad.namespace().add(ZONEMGR + "type=ZoneInfo", info);
		rad.namespace().add(BRIDGE + "type=Util", new Util(manager));
		rad.namespace().add(BRIDGE + "type=IO", new IO(rad, manager, info));
	}

	static Result ok(String text) {
		return new Result(ErrorCode.NONE, text, null, null);
	}

	static Fault failure(ErrorCode code, String text) {
		return Fault.object(text, new Result(code, text, null, null));
	}

	static Property property(String name, String value) {
		return new Property(name, value, PropertyValueType.PROP_SIMPLE, null, null);
	}

	/** The zone of the connection: the one IO.openRad opened it in, or the stand-in's own. */
	public static class Info {
		private final String uuid_ = UUID.randomUUID().toString();

		private Zone zone() {
			return Peer.current().state(this, () -> null);
		}

		public String getname() { return zone() == null ? "global" : zone().name_; }
		public Integer getid() { return zone() == null ? 0 : zone().getid(); }
		public Boolean isisGlobal() { return zone() == null; }
		public String getbrand() { return zone() == null ? "solaris" : zone().getbrand(); }
		public String getuuid() { return zone() == null ? uuid_ : zone().uuid_; }
	}

	public static class Manager {
		private final Rad rad_;
		final Map<String, Zone> zones_ = new LinkedHashMap<String, Zone>();

		Manager(Rad rad) {
			rad_ = rad;
		}

		synchronized Zone zone(String name) {
			return zones_.get(name);
		}

		/* The template SYSdefault gives the brand solaris; any other SYS<brand> names its brand. */
		public Result create(String name, String template, String zonepath) {
			if (name.isEmpty())
				throw failure(ErrorCode.INVALID_ARGUMENT, "no zone name");
			String brand = (template == null || template.equals("SYSdefault")) ? "solaris"
			    : template.replaceFirst("^SYS", "");
			List<Resource> config = new ArrayList<Resource>();
			config.add(new Resource("global", new ArrayList<Property>(List.of(
			    property("zonename", name), property("brand", brand),
			    property("zonepath", zonepath == null ? "/system/zones/" + name : zonepath))), null));
			add(name, config);
			return ok("created " + name);
		}

		private synchronized void add(String name, List<Resource> config) {
			if (zones_.containsKey(name))
				throw failure(ErrorCode.RESOURCE_ALREADY_EXISTS, "zone " + name + " exists");
			Zone z = new Zone(this, name, config);
			zones_.put(name, z);
			rad_.namespace().add(ZONEMGR + "type=Zone,name=" + name, z);
		}

		public synchronized Result delete(String name) {
			Zone z = zones_.get(name);
			if (z == null)
				throw failure(ErrorCode.RESOURCE_NOT_FOUND, "no zone " + name);
			if (!z.state_.equals("configured"))
				throw failure(ErrorCode.INVALID_ZONE_STATE, "zone " + name + " is " + z.state_);
			zones_.remove(name);
			rad_.namespace().remove(z);
			return ok("deleted " + name);
		}

		/** A zone from a file that exportConfig wrote; mapping "property=value" overrides. */
		public Result importConfig(Boolean stdin, String filename, List<String> mapping)
		    throws IOException {
			List<Resource> config = parse(Files.readAllLines(Path.of(filename)));
			List<Property> global = config.get(0).getProperties();
			for (String m : mapping == null ? List.<String>of() : mapping) {
				String[] kv = m.split("=", 2);
				global.removeIf(p -> p.getName().equals(kv[0]));
				global.add(property(kv[0], kv[1]));
			}
			String name = null;
			for (Property p : global)
				name = p.getName().equals("zonename") ? p.getValue() : name;
			if (name == null)
				throw failure(ErrorCode.INVALID_ARGUMENT, "no zonename in " + filename);
			add(name, config);
			return ok("imported " + name);
		}

		public Remote connectRemote(String host, String fingerprint) {
			// No host is contacted and the fingerprint is ignored, so any host name gives a
			// connection. A real migration connection has to reach the remote host.
			Remote r = new Remote(host);
			rad_.namespace().add(ZONEMGR + "type=MigrationConnection,id=" + IDS.incrementAndGet(), r);
			return r;
		}

		/* Serve z under a new name. */
		synchronized void rename(Zone z, String name) {
			if (zones_.containsKey(name))
				throw failure(ErrorCode.RESOURCE_ALREADY_EXISTS, "zone " + name + " exists");
			zones_.remove(z.name_);
			rad_.namespace().remove(z);
			z.name_ = name;
			zones_.put(name, z);
			rad_.namespace().add(ZONEMGR + "type=Zone,name=" + name, z);
		}

		void stateChange(Zone z, String from, String to) {
			rad_.namespace().emit(this, "stateChange", new StateChange(z.name_, from, to));
		}
	}

	/* Export form: "create -b", then "set name=value" per global property, and per other
	 * resource "add TYPE", its "set" lines, its sub-resources in the same form, and "end".
	 * A list value is written [a,b]. A sub-resource follows its parent in the list. */
	static String export(List<Resource> config) {
		StringBuilder sb = new StringBuilder("create -b\n");
		boolean open = false;
		for (Resource r : config) {
			boolean global = r.getType().equals("global");
			boolean sub = r.getParent() != null;
			if (open && !sub)
				sb.append("end\n");
			if (!global)
				sb.append("add ").append(r.getType()).append('\n');
			for (Property p : r.getProperties() == null ? List.<Property>of() : r.getProperties()) {
				String v = p.getListvalue() != null ? "[" + String.join(",", p.getListvalue()) + "]"
				    : p.getValue();
				sb.append("set ").append(p.getName()).append('=').append(v).append('\n');
			}
			if (sub)
				sb.append("end\n");
			else
				open = !global;
		}
		return open ? sb.append("end\n").toString() : sb.toString();
	}

	static List<Resource> parse(List<String> lines) {
		List<Resource> config = new ArrayList<Resource>();
		Resource global = new Resource("global", new ArrayList<Property>(), null);
		config.add(global);
		Resource current = global;
		Resource parent = global;
		for (String line : lines) {
			line = line.trim();
			if (line.startsWith("add ")) {
				current = new Resource(line.substring(4).trim(), new ArrayList<Property>(),
				    current == global ? null : current.getType());
				config.add(current);
				parent = current.getParent() == null ? current : parent;
			} else if (line.equals("end")) {
				current = current.getParent() == null ? global : parent;
			} else if (line.startsWith("set ")) {
				String[] kv = line.substring(4).split("=", 2);
				String v = kv.length > 1 ? kv[1] : "";
				current.getProperties().add(v.startsWith("[") && v.endsWith("]")
				    ? new Property(kv[0], null, PropertyValueType.PROP_LIST,
				    new ArrayList<String>(List.of(v.substring(1, v.length() - 1).split(","))), null)
				    : property(kv[0], v));
			}
		}
		return config;
	}

	static List<Resource> copy(List<Resource> config) {
		List<Resource> c = new ArrayList<Resource>();
		for (Resource r : config)
			c.add(new Resource(r.getType(), r.getProperties() == null ? null
			    : new ArrayList<Property>(r.getProperties()), r.getParent()));
		return c;
	}

	/* A resource matches a filter of the same type whose every property it has, equal. */
	static boolean matches(Resource r, Resource filter) {
		if (filter == null)
			return true;
		if (!r.getType().equals(filter.getType()))
			return false;
		for (Property f : filter.getProperties() == null ? List.<Property>of() : filter.getProperties()) {
			boolean found = false;
			for (Property p : r.getProperties())
				found |= p.getName().equals(f.getName()) && java.util.Objects.equals(p.getValue(), f.getValue());
			if (!found)
				return false;
		}
		return true;
	}

	public static class Zone {
		/**
		 * Each action changes the state at once, and nothing is actually installed, booted or
		 * halted. On Solaris these actions do real work and can pass through transitional states
		 * such as shutting_down and down.
		 */
		private static final Map<String, List<String>> MOVES = Map.ofEntries(
		    Map.entry("install", List.of("configured", "installed")),
		    Map.entry("uninstall", List.of("installed", "configured")),
		    Map.entry("ready", List.of("installed", "ready")),
		    Map.entry("boot", List.of("installed ready", "running")),
		    Map.entry("halt", List.of("running ready", "installed")),
		    Map.entry("shutdown", List.of("running ready", "installed")),
		    Map.entry("reboot", List.of("running", "running")),
		    Map.entry("attach", List.of("configured", "installed")),
		    Map.entry("detach", List.of("installed", "configured")),
		    Map.entry("clone", List.of("configured", "installed")),
		    Map.entry("mark", List.of("configured installed", "incomplete")),
		    Map.entry("suspend", List.of("running", "installed")));

		private final Manager manager_;
		volatile String name_;
		private final String uuid_ = UUID.randomUUID().toString();
		volatile String state_ = "configured";
		private int id_ = -1;
		private List<Resource> config_;
		/* the configuration the running zone has */
		private List<Resource> live_;
		private List<Resource> edit_;
		private int version_;
		private int editVersion_;

		Zone(Manager manager, String name, List<Resource> config) {
			manager_ = manager;
			name_ = name;
			config_ = config;
		}

		public String getname() { return name_; }
		public synchronized Integer getid() { return id_; }
		public String getuuid() { return uuid_; }
		public String getstate() { return state_; }
		public List<String> getauxstate() { return List.of(); }

		public synchronized String getbrand() {
			for (Property p : config_.get(0).getProperties())
				if (p.getName().equals("brand"))
					return p.getValue();
			return "solaris";
		}

		/* Refused unless the zone is in one of the states (separated by spaces). */
		private void require(String action, String states) {
			if (!List.of(states.split(" ")).contains(state_))
				throw failure(ErrorCode.INVALID_ZONE_STATE, "cannot " + action + " zone "
				    + name_ + ": it is " + state_);
		}

		/* The first option, which names what the action needs. */
		private static String first(List<String> options, String what) {
			if (options == null || options.isEmpty() || options.get(0).isEmpty())
				throw failure(ErrorCode.INVALID_ARGUMENT, "no " + what + " given");
			return options.get(0);
		}

		private Result transition(String action) {
			List<String> rule = MOVES.get(action);
			String from;
			synchronized (this) {
				from = state_;
				require(action, rule.get(0));
				state_ = rule.get(1);
				id_ = state_.equals("running") || state_.equals("ready")
				    ? (id_ > 0 ? id_ : (int)IDS.incrementAndGet()) : -1;
				live_ = state_.equals("running") ? config_ : null;
			}
			if (!from.equals(state_))
				manager_.stateChange(this, from, state_);
			return ok(action + " " + name_ + ": " + state_);
		}

		void setState(String state) {
			String from;
			synchronized (this) {
				from = state_;
				state_ = state;
				id_ = -1;
			}
			manager_.stateChange(this, from, state);
		}

		public Result install(List<String> options) { return transition("install"); }
		public Result uninstall(List<String> options) { return transition("uninstall"); }
		public Result ready(List<String> options) { return transition("ready"); }
		public Result boot(List<String> options) { return transition("boot"); }
		public Result halt(List<String> options) { return transition("halt"); }
		public Result shutdown(List<String> options) { return transition("shutdown"); }
		public Result reboot(List<String> options) { return transition("reboot"); }
		public Result attach(List<String> options) { return transition("attach"); }
		public Result detach(List<String> options) { return transition("detach"); }
		public Result suspend(List<String> options) { return transition("suspend"); }
		/**
		 * Verify always succeeds, whatever the zone's state or configuration. zoneadm verify
		 * checks the configuration and can fail.
		 */
		public Result verify(List<String> options) { return ok("verified " + name_); }

		/* The first option names an installed zone to clone. */
		public Result clone(List<String> options) {
			Zone source = manager_.zone(first(options, "source zone"));
			if (source == null)
				throw failure(ErrorCode.RESOURCE_NOT_FOUND, "no zone " + options.get(0));
			source.require("clone", "installed");
			return transition("clone");
		}

		public Result mark(List<String> options) {
			if (!first(options, "mark").equals("incomplete"))
				throw failure(ErrorCode.INVALID_ARGUMENT, "cannot mark " + options.get(0));
			return transition("mark");
		}

		public synchronized Result savecore(List<String> options) {
			require("savecore", "running");
			return ok("saved the core of " + name_);
		}

		public synchronized Result update(Boolean resolve, List<String> options) {
			require("update", "installed");
			return ok("updated " + name_);
		}

		public synchronized Result apply(List<String> options) {
			require("apply", "running");
			live_ = config_;
			return ok("applied the configuration of " + name_);
		}

		/* Set a global property in the committed configuration and in an open edit. */
		private void setGlobal(String name, String value) {
			for (List<Resource> config : edit_ == null ? List.of(config_) : List.of(config_, edit_)) {
				List<Property> global = config.get(0).getProperties();
				global.removeIf(p -> p.getName().equals(name));
				global.add(property(name, value));
			}
		}

		/* The first option is the new zonepath. */
		public synchronized Result move(List<String> options) {
			String path = first(options, "zonepath");
			require("move", "configured installed");
			setGlobal("zonepath", path);
			return ok("moved " + name_ + " to " + path);
		}

		/* The first option is the new name. */
		public Result rename(List<String> options) {
			String name = first(options, "zone name");
			String old = name_;
			synchronized (manager_) {
				synchronized (this) {
					require("rename", "configured installed");
					manager_.rename(this, name);
					setGlobal("zonename", name);
				}
			}
			return ok("renamed " + old + " to " + name);
		}

		/* The first option names the remote host, where the zone goes as a migration takes it. */
		public Result migrate(List<String> options) {
			String host = first(options, "remote host");
			require("migrate", "running installed");
			new Migration(this, manager_.connectRemote(host, null)).migrate(state_.equals("running"));
			return ok("migrated " + name_ + " to " + host);
		}

		public synchronized void prepareForMigration() {
			if (!state_.equals("running") && !state_.equals("installed"))
				throw Fault.object("zone " + name_ + " is " + state_, new MigrationError(
				    MigrationOperation.FRAMEWORK, null, "zone " + name_ + " is " + state_));
		}

		private List<Resource> editing() {
			if (edit_ == null)
				throw failure(ErrorCode.NOT_EDITING, "zone " + name_ + " is not being edited");
			return edit_;
		}

		private Resource find(List<Resource> config, Resource filter) {
			for (Resource r : config)
				if (matches(r, filter))
					return r;
			throw failure(ErrorCode.RESOURCE_NOT_FOUND, "no resource " + filter.getType());
		}

		public synchronized void editConfig(Boolean internal) {
			if (edit_ != null)
				throw failure(ErrorCode.ALREADY_EDITING, "zone " + name_ + " is being edited");
			edit_ = copy(config_);
			editVersion_ = version_;
		}

		public synchronized void cancelConfig() {
			editing();
			edit_ = null;
		}

		public void commitConfig() {
			synchronized (this) {
				config_ = editing();
				edit_ = null;
				version_++;
			}
			manager_.rad_.namespace().emit(this, "configChange", new ConfigChange(name_));
		}

		public synchronized void reloadConfig(Boolean force) {
			edit_ = copy(config_);
			editVersion_ = version_;
		}

		public synchronized Boolean configIsLive() {
			return state_.equals("running") && edit_ == null && live_ == config_;
		}

		public synchronized Boolean configIsStale() {
			return edit_ != null && editVersion_ != version_;
		}

		public synchronized void addResource(Resource resource, Resource sub) {
			List<Resource> config = editing();
			if (sub == null) {
				config.add(new Resource(resource.getType(), new ArrayList<Property>(
				    resource.getProperties() == null ? List.of() : resource.getProperties()), null));
			} else {
				int i = config.indexOf(find(config, resource)) + 1;
				while (i < config.size() && config.get(i).getParent() != null)
					i++;
				config.add(i, new Resource(sub.getType(), new ArrayList<Property>(
				    sub.getProperties() == null ? List.of() : sub.getProperties()), resource.getType()));
			}
		}

		public synchronized void removeResources(Resource resource, Resource sub) {
			Resource filter = (sub == null) ? resource : sub;
			if (!editing().removeIf(r -> matches(r, filter)))
				throw failure(ErrorCode.RESOURCE_NOT_FOUND, "no resource " + filter.getType());
		}

		public synchronized List<Resource> getResources(Resource resource, Resource sub) {
			Resource filter = (sub == null) ? resource : sub;
			List<Resource> found = new ArrayList<Resource>();
			for (Resource r : edit_ != null ? edit_ : config_)
				if (matches(r, filter))
					found.add(r);
			return found;
		}

		public synchronized List<Property> getResourceProperties(Resource resource,
		    List<String> names) {
			Resource r = find(edit_ != null ? edit_ : config_, resource);
			if (names == null)
				return r.getProperties();
			List<Property> found = new ArrayList<Property>();
			for (String n : names)
				found.add(named(r, n));
			return found;
		}

		private static Property named(Resource r, String name) {
			for (Property p : r.getProperties())
				if (p.getName().equals(name))
					return p;
			throw failure(ErrorCode.PROPERTY_UNKNOWN, "no property " + name);
		}

		public synchronized void setResourceProperties(Resource resource, List<Property> properties) {
			Resource r = find(editing(), resource);
			for (Property p : properties) {
				r.getProperties().removeIf(q -> q.getName().equals(p.getName()));
				r.getProperties().add(p);
			}
		}

		public synchronized void clearResourceProperties(Resource resource, List<String> names) {
			Resource r = find(editing(), resource);
			for (String n : names)
				r.getProperties().remove(named(r, n));
		}

		public synchronized String exportConfig(Boolean force, Boolean allZones) {
			return export(config_);
		}

		public Migration initMigration(MigrationType type, Object remote, String cipher) {
			Migration m = new Migration(this, (Remote)remote);
			manager_.rad_.namespace().add(ZONEMGR + "type=ZoneMigration,id=" + IDS.incrementAndGet(), m);
			return m;
		}
	}

	/** A migration target host, as connectRemote reached it. */
	public static class Remote {
		private final String host_;

		Remote(String host) {
			host_ = host;
		}

		public String gethostname() { return host_; }
		public Boolean issupportsMultipleZones() { return true; }

		/* The ciphers this machine's Java runtime has. */
		public SupportedCiphers getSupportedCiphers() {
			List<String> ciphers = new ArrayList<String>();
			for (String c : Security.getAlgorithms("Cipher"))
				if (c.startsWith("AES"))
					ciphers.add(c.toLowerCase());
			return new SupportedCiphers(ciphers, ciphers, ciphers.isEmpty() ? null : ciphers.get(0));
		}
	}

	public static class Migration {
		private final Zone zone_;
		private final Remote remote_;
		private volatile MigrationState state_ = MigrationState.INITIALIZED;

		Migration(Zone zone, Remote remote) {
			zone_ = zone;
			remote_ = remote;
		}

		public MigrationState getstate() { return state_; }

		/**
		 * Nothing is transferred and the live flag is ignored. All six progress events are emitted
		 * in one go, then the local zone is set to configured, and no zone appears on the remote
		 * host. A real migration moves the zone to the other machine, live or cold.
		 */
		public void migrate(Boolean live) {
			if (state_ != MigrationState.INITIALIZED)
				throw Fault.object("migration is " + state_, new MigrationError(
				    MigrationOperation.FRAMEWORK, null, "migration is " + state_));
			state_ = MigrationState.MIGRATING;
			Namespace ns = zone_.manager_.rad_.namespace();
			MigrationConnection to = (MigrationConnection)ns.ref(remote_, MigrationConnection.class);
			MigrationOperation[] steps = { MigrationOperation.CONNECT,
			    MigrationOperation.CONFIG_CHECK, MigrationOperation.MIGRATE,
			    MigrationOperation.HALT, MigrationOperation.DETACH, MigrationOperation.COMPLETE };
			for (int i = 0; i < steps.length; i++)
				ns.emit(zone_, "migrationProgress", new MigrationProgress(zone_.name_, to, steps[i],
				    steps[i] + " to " + remote_.host_, new ADRUinteger(100L * (i + 1) / steps.length)));
			zone_.setState("configured");
			state_ = MigrationState.COMPLETED;
		}

		public void cancel() {
			state_ = MigrationState.NONE;
		}
	}

	/** zonesbridge Util. */
	public static class Util {
		private final Manager manager_;

		Util(Manager manager) {
			manager_ = manager;
		}

		public List<String> getZones(ZoneState state) {
			List<String> names = new ArrayList<String>();
			synchronized (manager_) {
				for (Zone z : manager_.zones_.values())
					if (z.state_.replace('-', '_').equalsIgnoreCase(state.name()))
						names.add(z.name_);
			}
			return names;
		}
	}

	/** zonesbridge IO: byte channels to a zone's rad session or console, by handle. */
	public static class IO {
		private final Rad rad_;
		private final Manager manager_;
		private final Info info_;
		/* per handle: what the client reads [0] and what it writes [1] */
		private final Map<Long, Pipe[]> handles_ = new HashMap<Long, Pipe[]>();

		IO(Rad rad, Manager manager, Info info) {
			rad_ = rad;
			manager_ = manager;
			info_ = info;
		}

		private static Fault error(ZonesBridgeErrorCode code, String text) {
			return Fault.object(text, new ZonesBridgeError(code));
		}

		private Zone running(String zone) {
			Zone z = manager_.zone(zone);
			if (z == null)
				throw error(ZonesBridgeErrorCode.INVALID_ZONE, "no zone " + zone);
			if (!z.state_.equals("running"))
				throw error(ZonesBridgeErrorCode.INVALID_ZONE_STATE, "zone " + zone + " is " + z.state_);
			return z;
		}

		private synchronized Long handle(Pipe[] pipes) {
			long h = IDS.incrementAndGet();
			handles_.put(h, pipes);
			return h;
		}

		private synchronized Pipe[] pipes(Long handle) {
			Pipe[] p = handles_.get(handle);
			if (p == null)
				throw error(ZonesBridgeErrorCode.NONE, "no handle " + handle);
			return p;
		}

		/* A new session of the stand-in in the zone, over the handle's pipes. */
		public Long openRad(String zone, String token) {
			Zone z = running(zone);
			Pipe[] p = { new Pipe(), new Pipe() };
			Peer peer = new Peer(rad_, p[1].input(), p[0].output(), () -> {
				p[0].close();
				p[1].close();
			});
			peer.state(info_, () -> z);
			Thread t = new Thread(peer, "radstub zone " + zone);
			t.setDaemon(true);
			t.start();
			return handle(p);
		}

		/* The zone's console: each line written comes back. */
		public Long openConsole(String zone) {
			running(zone);
			Pipe[] p = { new Pipe(), new Pipe() };
			// No zone console is attached, and there is no login prompt or output from a zone. A
			// real zone console connects to the zone's own console device.
			Thread t = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(p[1].input()))) {
					for (String line; (line = in.readLine()) != null; ) {
						byte[] b = (line + "\n").getBytes();
						p[0].write(b, 0, b.length);
					}
				} catch (IOException e) {
					// the console was closed
				}
				p[0].close();
			}, "radstub console " + zone);
			t.setDaemon(true);
			t.start();
			return handle(p);
		}

		public byte[] read(Long handle, Integer length) throws InterruptedException {
			return pipes(handle)[0].read(length);
		}

		public void write(Long handle, byte[] bytes) throws IOException {
			pipes(handle)[1].write(bytes, 0, bytes.length);
		}

		public Integer available(Long handle) {
			return pipes(handle)[0].available();
		}

		public void close(Long handle) {
			Pipe[] p;
			synchronized (this) {
				p = handles_.remove(handle);
			}
			if (p != null) {
				p[0].close();
				p[1].close();
			}
		}
	}
}
