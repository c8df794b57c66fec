// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. There is no ZFS
// here: the pool's datasets and snapshots are kept in memory.
package radstub;

import com.oracle.solaris.rad.zfsmgr.PropSrc;
import com.oracle.solaris.rad.zfsmgr.RecvSocketInfo;
import com.oracle.solaris.rad.zfsmgr.SendSocketInfo;
import com.oracle.solaris.rad.zfsmgr.SendStreamInfo;
import com.oracle.solaris.rad.zfsmgr.SocketType;
import com.oracle.solaris.rad.zfsmgr.ZfsOpOption;
import com.oracle.solaris.rad.zfsmgr.ZfsProp;
import com.oracle.solaris.rad.zfsmgr.ZfsPropDetail;
import com.oracle.solaris.rad.zfsmgr.ZfsPropRequest;
import com.oracle.solaris.rad.zfsmgr.ZfsRADErrType;
import com.oracle.solaris.rad.zfsmgr.ZfsRADError;
import com.oracle.solaris.rad.zfsmgr.ZfsRecvNameOptions;
import com.oracle.solaris.rad.zfsmgr.ZfsSendRecvStatus;
import com.oracle.solaris.rad.zfsmgr.ZpoolVdev;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * zfsmgr: ZfsUtil, one pool (Zpool rpool) and its ZfsDataset and ZfsSnapshot objects; a
 * snapshot is also a ZfsDataset, whose get_send_* send it. Setting --vdevs TYPE:DEV,DEV;TYPE:DEV,...
 * gives the pool's vdevs.
 */
class Zfs {

	private static final String DOMAIN = "com.oracle.solaris.rad.zfsmgr:";
	/* The native properties and their defaults; others must be user properties (with ':'). */
	private static final Map<String, String> DEFAULTS = Map.of("compression", "off",
	    "atime", "on", "readonly", "off", "quota", "none", "recordsize", "128K",
	    "mountpoint", "", "mounted", "no", "origin", "-", "type", "filesystem", "name", "");
	private static final List<String> NOT_INHERITED = List.of("quota", "mounted", "origin",
	    "type", "name", "mountpoint");
	/* What a send stream leaves out: the state of the sending dataset, not its data. */
	private static final List<String> NOT_SENT = List.of("mounted", "origin");

	static void install(Rad rad) {
		Pool pool = new Pool(rad, "rpool", vdevs(rad.option("--vdevs", "")));
		rad.namespace().add(DOMAIN + "type=ZfsUtil", new Util());
		rad.namespace().add(DOMAIN + "type=Zpool,name=rpool", pool);
		pool.add(new Dataset(pool, "rpool"));
	}

	private static List<ZpoolVdev> vdevs(String setting) {
		List<ZpoolVdev> vdevs = new ArrayList<ZpoolVdev>();
		for (String v : setting.split(";")) {
			String[] td = v.split(":", 2);
			if (td.length == 2)
				vdevs.add(new ZpoolVdev(td[0], Arrays.asList(td[1].split(","))));
		}
		return vdevs;
	}

	static Fault error(ZfsRADErrType type, String text) {
		return Fault.object(text, new ZfsRADError(type, 0, null, text, null));
	}

	static boolean has(List<ZfsOpOption> opts, ZfsOpOption o) {
		return opts != null && opts.contains(o);
	}

	/* Every '/'-separated part non-empty, of letters, digits and _ - . :, with one @snapshot
	 * part allowed unless strict. */
	static boolean valid(String name, boolean strict) {
		String[] ds = name.split("@", -1);
		if (ds.length > 2 || (ds.length == 2 && (strict || !ds[1].matches("[A-Za-z0-9_.:-]+"))))
			return false;
		for (String part : ds[0].split("/", -1))
			if (!part.matches("[A-Za-z0-9_.:-]+"))
				return false;
		return true;
	}

	/* What runs on a send or receive socket's client, once it has sent the token. */
	interface Transfer {
		String run(InputStream in, OutputStream out) throws IOException;
	}

	/*
	 * A socket of that type on this machine (AF_UNIX: a socket file in the temp folder; AF_INET: a
	 * loopback port), and its one use: the first client that connects and sends the token's bytes
	 * gets the transfer. When it ends, on's event carries its status. Answers the token and the
	 * socket's address.
	 */
	static String[] socket(Pool pool, SocketType type, Props on, String event, String operation,
	    Transfer transfer) throws IOException {
		String token = UUID.randomUUID().toString();
		ServerSocketChannel server;
		String address;
		if (type == SocketType.AF_UNIX) {
			address = Path.of(System.getProperty("java.io.tmpdir"), "radstub-zfs-" + token).toString();
			server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
			server.bind(UnixDomainSocketAddress.of(address));
		} else {
			InetAddress loopback = InetAddress.getLoopbackAddress();
			server = ServerSocketChannel.open();
			server.bind(new InetSocketAddress(loopback, 0));
			address = loopback.getHostAddress() + ":" + server.socket().getLocalPort();
		}
		Thread t = new Thread(() -> {
			ZfsSendRecvStatus status;
			try (server; SocketChannel client = server.accept()) {
				InputStream in = Channels.newInputStream(client);
				if (!Arrays.equals(in.readNBytes(token.length()), token.getBytes(StandardCharsets.UTF_8)))
					throw new IOException("bad token");
				String info = transfer.run(in, Channels.newOutputStream(client));
				status = new ZfsSendRecvStatus(operation, 0, 0, null, info);
			} catch (IOException | RuntimeException e) {
				status = new ZfsSendRecvStatus(operation, 1, 0, e.getMessage(), null);
			}
			if (type == SocketType.AF_UNIX)
				Path.of(address).toFile().delete();
			pool.rad_.namespace().emit(on, event, status);
		}, "radstub zfs " + operation);
		t.setDaemon(true);
		t.start();
		return new String[] { token, address };
	}

	public static class Util {
		public Boolean valid_zfs_name(String name, Boolean isStrict) {
			return valid(name, Boolean.TRUE.equals(isStrict));
		}

		public Boolean get_rad_exists() {
			return true;
		}
	}

	/** Properties as ZfsPropDetail: local, inherited from an ancestor, or default. */
	abstract static class Props {
		final Map<String, String> local_ = new TreeMap<String, String>();

		abstract Props parent();

		abstract String name();

		String computed(String prop) {
			return prop.equals("name") ? name() : null;
		}

		synchronized ZfsPropDetail detail(String prop) {
			String v = computed(prop);
			if (v != null)
				return new ZfsPropDetail(prop, v, PropSrc.src_none, null);
			if (local_.containsKey(prop))
				return new ZfsPropDetail(prop, local_.get(prop), PropSrc.src_local, null);
			if (!NOT_INHERITED.contains(prop))
				for (Props p = parent(); p != null; p = p.parent())
					synchronized (p) {
						if (p.local_.containsKey(prop))
							return new ZfsPropDetail(prop, p.local_.get(prop), PropSrc.src_inherited, null);
					}
			if (DEFAULTS.containsKey(prop))
				return new ZfsPropDetail(prop, DEFAULTS.get(prop), PropSrc.src_default, null);
			if (prop.contains(":"))
				return new ZfsPropDetail(prop, null, PropSrc.src_none, null);
			return new ZfsPropDetail(prop, null, PropSrc.src_none,
			    new ZfsRADError(ZfsRADErrType.zfsrad_err, 0, null, "unknown property " + prop, null));
		}

		public List<ZfsPropDetail> get_props(List<ZfsPropRequest> requests) {
			List<ZfsPropDetail> details = new ArrayList<ZfsPropDetail>();
			for (ZfsPropRequest r : requests)
				details.add(detail(r.getName()));
			return details;
		}

		/**
		 * Any name in DEFAULTS can be set here, including type, name, mounted and origin, and no
		 * value is checked. ZFS itself refuses to set read-only properties and rejects bad values
		 * for properties such as compression or recordsize.
		 */
		public synchronized void set_props(List<ZfsProp> props) {
			for (ZfsProp p : props) {
				if (!DEFAULTS.containsKey(p.getName()) && !p.getName().contains(":"))
					throw error(ZfsRADErrType.zfsrad_err, "unknown property " + p.getName());
				local_.put(p.getName(), p.getValue());
			}
		}

		public synchronized void inherit(List<ZfsProp> props) {
			for (ZfsProp p : props)
				local_.remove(p.getName());
		}

		public void inherit(List<ZfsProp> props, List<ZfsOpOption> opts) {
			inherit(props);
		}

		public Boolean get_rad_exists() {
			return true;
		}
	}

	public static class Pool extends Props {
		final Rad rad_;
		final String name_;
		private final List<ZpoolVdev> vdevs_;
		/* every dataset and snapshot of the pool, by full name */
		final Map<String, Props> all_ = new TreeMap<String, Props>();

		Pool(Rad rad, String name, List<ZpoolVdev> vdevs) {
			rad_ = rad;
			name_ = name;
			vdevs_ = vdevs;
		}

		Props parent() { return null; }
		String name() { return name_; }

		void add(Props p) {
			synchronized (all_) {
				if (all_.containsKey(p.name()))
					throw error(ZfsRADErrType.zfsrad_err, p.name() + " exists");
				all_.put(p.name(), p);
			}
			if (p instanceof Snapshot)
				rad_.namespace().add(DOMAIN + "type=ZfsSnapshot,name=" + p.name(), p);
			rad_.namespace().add(DOMAIN + "type=ZfsDataset,name=" + p.name(), p);
		}

		void remove(Props p) {
			synchronized (all_) {
				all_.remove(p.name());
			}
			rad_.namespace().remove(p);
		}

		/* Serve p under a new name; the clones of a renamed snapshot keep it as their origin. */
		void move(Props p, String name) {
			String old = p.name();
			remove(p);
			if (p instanceof Snapshot)
				((Snapshot)p).name_ = name;
			else
				((Dataset)p).name_ = name;
			add(p);
			List<Props> clones = new ArrayList<Props>();
			synchronized (all_) {
				for (Props q : all_.values())
					if (old.equals(q.local_.get("origin")))
						clones.add(q);
			}
			for (Props q : clones)
				synchronized (q) {
					q.local_.put("origin", name);
				}
		}

		Props get(String name) {
			synchronized (all_) {
				return all_.get(name);
			}
		}

		/* The names under prefix: datasets ("/") or snapshots ("@"), direct or all. */
		List<String> under(String name, String sep, boolean recursive) {
			List<String> found = new ArrayList<String>();
			synchronized (all_) {
				for (String n : all_.keySet()) {
					boolean isSnap = n.contains("@");
					if (sep.equals("@") ? isSnap && (n.startsWith(name + "@")
					    || recursive && n.startsWith(name + "/"))
					    : !isSnap && n.startsWith(name + "/")
					    && (recursive || !n.substring(name.length() + 1).contains("/")))
						found.add(n);
				}
			}
			return found;
		}

		/* What the datasets hold: the bytes of their names and property values. */
		long allocated() {
			long bytes = 0;
			synchronized (all_) {
				for (Props p : all_.values()) {
					bytes += p.name().length();
					for (Map.Entry<String, String> e : p.local_.entrySet())
						bytes += e.getKey().length() + e.getValue().length();
				}
			}
			return bytes;
		}

		@Override
		String computed(String prop) {
			// The pool's size here is the Java heap's maximum, health is always ONLINE, and
			// allocated counts only the characters of dataset names and local property values. A
			// real pool takes its size, allocated and free space, and health from its devices.
			long size = java.lang.Runtime.getRuntime().maxMemory();
			switch (prop) {
			case "size": return Long.toString(size);
			case "allocated": return Long.toString(allocated());
			case "free": return Long.toString(size - allocated());
			case "health": return "ONLINE";
			default: return super.computed(prop);
			}
		}

		public List<ZpoolVdev> get_vdevs() {
			return vdevs_;
		}

		public Dataset get_dataset_ref() {
			return (Dataset)get(name_);
		}
	}

	public static class Dataset extends Props {
		private final Pool pool_;
		private volatile String name_;

		Dataset(Pool pool, String name) {
			pool_ = pool;
			name_ = name;
		}

		String name() { return name_; }

		Props parent() {
			int slash = name_.lastIndexOf('/');
			return slash < 0 ? null : pool_.get(name_.substring(0, slash));
		}

		@Override
		String computed(String prop) {
			return prop.equals("mountpoint") && !local_.containsKey(prop) ? "/" + name_
			    : super.computed(prop);
		}

		private String child(String name, String sep) {
			String full = name.startsWith(name_ + sep) ? name : name_ + sep + name;
			if (!valid(full, false))
				throw error(ZfsRADErrType.zfsrad_err, "bad name " + full);
			return full;
		}

		public Dataset create_filesystem(String name, List<ZfsProp> props, List<ZfsOpOption> opts) {
			String full = child(name, "/");
			String parent = full.substring(0, full.lastIndexOf('/'));
			if (pool_.get(parent) == null) {
				if (!has(opts, ZfsOpOption.create_parent))
					throw error(ZfsRADErrType.operation_err, "no parent " + parent);
				create_filesystem(parent, null, opts);
			}
			Dataset d = new Dataset(pool_, full);
			if (props != null)
				d.set_props(props);
			pool_.add(d);
			return d;
		}

		public Snapshot create_snapshot(String name, List<ZfsProp> props, List<ZfsOpOption> opts) {
			String full = child(name, "@");
			Snapshot s = new Snapshot(pool_, full, this);
			if (props != null)
				s.set_props(props);
			pool_.add(s);
			if (has(opts, ZfsOpOption.recurse_filesystems))
				for (String fs : get_filesystems(true))
					((Dataset)pool_.get(fs)).create_snapshot(full.substring(full.indexOf('@') + 1), props, null);
			return s;
		}

		private Snapshot snapshot(String name) {
			Props p = pool_.get(name.contains("@") ? name : name_ + "@" + name);
			if (!(p instanceof Snapshot))
				throw error(ZfsRADErrType.operation_err, "no snapshot " + name);
			return (Snapshot)p;
		}

		public void destroy_snapshot(String name, List<ZfsOpOption> opts) {
			Snapshot s = snapshot(name);
			if (!s.get_clones().isEmpty())
				throw error(ZfsRADErrType.operation_err, s.name() + " has clones");
			pool_.remove(s);
		}

		public void rename_snapshot(String oldName, String newName, List<ZfsOpOption> opts) {
			Snapshot s = snapshot(oldName);
			String full = child(newName, "@");
			if (pool_.get(full) != null)
				throw error(ZfsRADErrType.zfsrad_err, full + " exists");
			pool_.move(s, full);
		}

		public List<String> get_filesystems(Boolean recursive) {
			return pool_.under(name_, "/", Boolean.TRUE.equals(recursive));
		}

		public List<String> get_snapshots(Boolean recursive) {
			return pool_.under(name_, "@", Boolean.TRUE.equals(recursive));
		}

		public void destroy(List<ZfsOpOption> opts) {
			if (name_.equals(pool_.name_))
				throw error(ZfsRADErrType.operation_err, "cannot destroy the pool's root");
			List<String> children = get_filesystems(true);
			if (!children.isEmpty() && !has(opts, ZfsOpOption.recurse_filesystems))
				throw error(ZfsRADErrType.operation_err, name_ + " has children: " + children);
			List<String> snapshots = get_snapshots(true);
			if (!snapshots.isEmpty() && !has(opts, ZfsOpOption.allow_destroy_snapshots)
			    && !has(opts, ZfsOpOption.recurse_filesystems))
				throw error(ZfsRADErrType.operation_err, name_ + " has snapshots");
			// Clones of the snapshots removed here are not checked, and they keep the removed name
			// as their origin. ZFS refuses to destroy a snapshot that still has clones unless
			// those dependents are destroyed too.
			for (String n : snapshots)
				pool_.remove(pool_.get(n));
			List<String> all = new ArrayList<String>(children);
			java.util.Collections.reverse(all);
			for (String n : all)
				pool_.remove(pool_.get(n));
			pool_.remove(this);
		}

		public void rename(String newName, List<ZfsOpOption> opts) {
			if (!valid(newName, true) || pool_.get(newName) != null)
				throw error(ZfsRADErrType.zfsrad_err, "bad or taken name " + newName);
			String old = name_;
			List<String> moving = new ArrayList<String>(get_filesystems(true));
			moving.addAll(get_snapshots(true));
			moving.add(0, old);
			for (String n : moving)
				pool_.move(pool_.get(n), newName + n.substring(old.length()));
		}

		/**
		 * Mounting and unmounting only set the mounted property here. Nothing is mounted and the
		 * mountpoint is not checked, unlike ZFS, which mounts the filesystem at its mountpoint.
		 */
		public void mount(List<String> args, List<ZfsOpOption> opts) {
			synchronized (this) {
				local_.put("mounted", "yes");
			}
		}

		public synchronized void unmount(List<ZfsOpOption> opts) {
			local_.put("mounted", "no");
		}

		/**
		 * Rollback here only replaces the dataset's local properties with those the snapshot kept,
		 * and it leaves later snapshots alone. ZFS restores the dataset's data, and by default it
		 * refuses to roll back past a more recent snapshot.
		 */
		public void rollback(String snapshot, List<ZfsOpOption> opts) {
			Snapshot s = snapshot(snapshot);
			synchronized (this) {
				local_.clear();
				local_.putAll(s.taken_);
			}
		}

		/**
		 * Promotion here only drops the origin property. ZFS also moves the cloned snapshot and
		 * the earlier ones to the promoted clone, so that the former origin becomes its dependent.
		 */
		public synchronized void promote() {
			if (!local_.containsKey("origin"))
				throw error(ZfsRADErrType.operation_err, name_ + " is not a clone");
			local_.remove("origin");
		}

		public RecvSocketInfo get_receive_socket(String snapName, SocketType type,
		    ZfsRecvNameOptions options, Boolean insecure, List<ZfsOpOption> opts,
		    List<ZfsProp> properties) throws IOException {
			if (!valid(snapName, false))
				throw error(ZfsRADErrType.zfsrad_err, "bad name " + snapName);
			String[] socket = socket(pool_, type, this, "zfs_recv_status", "receive", (in, out) ->
			    "received " + receive(new String(in.readAllBytes(), StandardCharsets.UTF_8),
			    snapName, options, properties));
			return new RecvSocketInfo(socket[0], socket[1]);
		}

		/*
		 * Make what a stream (Snapshot.stream) holds. The filesystem of its first snapshot is
		 * received as target (use_provided_name, where target may also name the snapshot), as
		 * target/ its name less the pool (use_all_but_pool_name) or as target/ its last part
		 * (use_tail_only); the others under it as they were under it. A full stream makes new
		 * filesystems; an increment needs its base snapshot on the filesystem. Each filesystem
		 * takes the properties sent, its snapshot is taken, then properties are set on it.
		 */
		private List<String> receive(String stream, String target, ZfsRecvNameOptions options,
		    List<ZfsProp> properties) {
			List<String[]> snapshots = new ArrayList<String[]>();
			List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
			for (String line : stream.split("\n")) {
				if (line.startsWith("snapshot ")) {
					snapshots.add(line.substring(9).split(" from ", 2));
					sent.add(new LinkedHashMap<String, String>());
				} else if (line.startsWith("set ") && !sent.isEmpty()) {
					String[] kv = line.substring(4).split("=", 2);
					sent.get(sent.size() - 1).put(kv[0], kv[1]);
				} else if (!line.isEmpty() || sent.isEmpty()) {
					throw error(ZfsRADErrType.operation_err, "not a send stream");
				}
			}
			int at = target.indexOf('@');
			String base = at < 0 ? target : target.substring(0, at);
			String top = snapshots.get(0)[0].substring(0, snapshots.get(0)[0].indexOf('@'));
			if (options == ZfsRecvNameOptions.use_all_but_pool_name && top.contains("/"))
				base += top.substring(top.indexOf('/'));
			else if (options == ZfsRecvNameOptions.use_tail_only)
				base += "/" + top.substring(top.lastIndexOf('/') + 1);
			List<String> names = new ArrayList<String>();
			for (String[] snap : snapshots) {
				String fs = base + snap[0].substring(top.length(), snap[0].indexOf('@'));
				String tag = at < 0 ? snap[0].substring(snap[0].indexOf('@')) : target.substring(at);
				if (snap.length == 1 && pool_.get(fs) != null)
					throw error(ZfsRADErrType.operation_err, fs + " exists");
				if (snap.length == 2 && pool_.get(fs + snap[1].substring(snap[1].indexOf('@'))) == null)
					throw error(ZfsRADErrType.operation_err, fs + " has no " + snap[1]);
				if (pool_.get(fs + tag) != null)
					throw error(ZfsRADErrType.operation_err, fs + tag + " exists");
				names.add(fs + tag);
			}
			Dataset root = (Dataset)pool_.get(pool_.name_);
			for (int i = 0; i < names.size(); i++) {
				String name = names.get(i);
				String fs = name.substring(0, name.indexOf('@'));
				Dataset d = pool_.get(fs) == null ? root.create_filesystem(fs, null, null)
				    : (Dataset)pool_.get(fs);
				synchronized (d) {
					d.local_.putAll(sent.get(i));
				}
				d.create_snapshot(name, null, null);
				if (properties != null)
					d.set_props(properties);
			}
			return names;
		}
	}

	public static class Snapshot extends Props {
		private final Pool pool_;
		private volatile String name_;
		/* the dataset's own properties when the snapshot was taken */
		final Map<String, String> taken_;

		Snapshot(Pool pool, String name, Dataset of) {
			pool_ = pool;
			name_ = name;
			synchronized (of) {
				taken_ = new LinkedHashMap<String, String>(of.local_);
			}
		}

		String name() { return name_; }

		Props parent() {
			return pool_.get(name_.substring(0, name_.indexOf('@')));
		}

		@Override
		String computed(String prop) {
			return prop.equals("type") ? "snapshot" : taken_.containsKey(prop) ? taken_.get(prop)
			    : super.computed(prop);
		}

		public List<String> get_clones() {
			List<String> clones = new ArrayList<String>();
			synchronized (pool_.all_) {
				for (Props p : pool_.all_.values())
					if (name_.equals(p.local_.get("origin")))
						clones.add(p.name());
			}
			return clones;
		}

		/*
		 * The stand-in's send stream of this snapshot, with the same snapshot of every filesystem
		 * under its own when recursive: per snapshot a line "snapshot NAME", or "snapshot NAME from
		 * BASE" for the increment from the snapshot incr (a name after '@', or "" for a full
		 * stream), then its properties as "set NAME=VALUE" lines.
		 */
		String stream(String incr, List<ZfsOpOption> opts) {
			String fs = name_.substring(0, name_.indexOf('@'));
			String tag = name_.substring(name_.indexOf('@'));
			List<String> filesystems = new ArrayList<String>(List.of(fs));
			if (has(opts, ZfsOpOption.recurse_filesystems))
				filesystems.addAll(pool_.under(fs, "/", true));
			StringBuilder sb = new StringBuilder();
			for (String f : filesystems) {
				Props s = pool_.get(f + tag);
				if (!(s instanceof Snapshot))
					continue;
				// The stream holds only snapshot names and properties, with no file contents. A
				// ZFS send stream is binary and carries the dataset's data.
				sb.append("snapshot ").append(s.name());
				if (!incr.isEmpty()) {
					String from = f + "@" + incr.substring(incr.indexOf('@') + 1);
					if (!(pool_.get(from) instanceof Snapshot) || from.equals(s.name()))
						throw error(ZfsRADErrType.operation_err, "no incremental source " + from);
					sb.append(" from ").append(from);
				}
				sb.append('\n');
				for (Map.Entry<String, String> e : ((Snapshot)s).taken_.entrySet())
					if (!NOT_SENT.contains(e.getKey()))
						sb.append("set ").append(e.getKey()).append('=').append(e.getValue()).append('\n');
			}
			return sb.toString();
		}

		private SendStreamInfo info(String stream) {
			List<String> names = new ArrayList<String>();
			for (String line : stream.split("\n"))
				if (line.startsWith("snapshot "))
					names.add(line.substring(9).split(" ")[0]);
			return new SendStreamInfo(Integer.toString(stream.getBytes(StandardCharsets.UTF_8).length),
			    names);
		}

		public SendStreamInfo get_send_stream_info(String incr, List<ZfsOpOption> opts) {
			return info(stream(incr, opts));
		}

		public SendSocketInfo get_send_socket(String incr, SocketType type, Boolean insecure,
		    List<ZfsOpOption> opts) throws IOException {
			String stream = stream(incr, opts);
			byte[] bytes = stream.getBytes(StandardCharsets.UTF_8);
			String[] socket = socket(pool_, type, this, "zfs_send_status", "send", (in, out) -> {
				out.write(bytes);
				return "sent " + bytes.length + " bytes";
			});
			return new SendSocketInfo(socket[0], socket[1], info(stream));
		}

		public Dataset clone(String name, List<ZfsProp> props, List<ZfsOpOption> opts) {
			if (!valid(name, true))
				throw error(ZfsRADErrType.zfsrad_err, "bad name " + name);
			// The clone's parent dataset is neither checked nor created here. ZFS fails a clone
			// whose parent dataset does not exist.
			Dataset d = new Dataset(pool_, name);
			d.local_.putAll(taken_);
			d.local_.put("origin", name_);
			if (props != null)
				d.set_props(props);
			pool_.add(d);
			return d;
		}
	}
}
