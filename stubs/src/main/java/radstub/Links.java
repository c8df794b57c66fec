// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. Physical links are
// this machine's real interfaces (/sys/class/net); links the client creates are kept in memory.
package radstub;

import com.oracle.solaris.rad.dlmgr.DLDict;
import com.oracle.solaris.rad.dlmgr.DLSTATUS;
import com.oracle.solaris.rad.dlmgr.DLValue;
import com.oracle.solaris.rad.dlmgr.DLValueType;
import com.oracle.solaris.rad.dlmgr.DatalinkError;
import com.oracle.solaris.rad.dlmgr.LinkStat;
import com.oracle.solaris.rad.dlmgr.Property;
import com.oracle.solaris.rad.dlmgr.StatType;
import com.oracle.solaris.rad.dlmgr.StatValue;
import com.oracle.solaris.rad.evscntl.Permission;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * dlmgr: the DatalinkManager, and every link served under its class's type and as Datalink.
 */
class Links {

	private static final String DOMAIN = "com.oracle.solaris.rad.dlmgr:";
	private static final File NET = new File("/sys/class/net");
	private static final List<String> MADE_STATISTICS = List.of("rx_bytes", "rx_packets",
	    "rx_dropped", "tx_bytes", "tx_packets", "tx_dropped");

	static void install(Rad rad) {
		Manager manager = new Manager(rad);
		rad.namespace().add(DOMAIN + "type=DatalinkManager", manager);
		String[] ifs = NET.list();
		if (ifs != null) {
			Arrays.sort(ifs);
			for (String name : ifs)
				manager.add(new Link(manager, name, "Physical", "phys", null, null));
		}
	}

	static Fault error(DLSTATUS status, String text) {
		return Fault.object(text, new DatalinkError((int)status.getValue(), text));
	}

	static DLValue string(String s) {
		return new DLValue(DLValueType.STRING, null, null, null, null, null, null, s, null, null, null);
	}

	static DLValue ulong(long v) {
		return new DLValue(DLValueType.ULONG, null, null, null, null, BigInteger.valueOf(v), null,
		    null, null, null, null);
	}

	/* A value as text: the one field its type sets. */
	static String text(DLValue v) {
		switch (v.getType()) {
		case BOOLEAN: return String.valueOf(v.isBval());
		case LONG: return String.valueOf(v.getLval());
		case ULONG: return String.valueOf(v.getUlval());
		case STRING: return v.getSval();
		case STRINGS: return String.join(",", v.getSlist());
		default: return String.valueOf(v.getDval() != null ? v.getDval() : v.getDlist());
		}
	}

	/* Only the keys asked for, when a list is given. */
	static Map<String, DLValue> only(Map<String, DLValue> all, List<String> keys) {
		if (keys == null || keys.isEmpty())
			return all;
		Map<String, DLValue> some = new LinkedHashMap<String, DLValue>();
		for (String k : keys)
			if (all.containsKey(k))
				some.put(k, all.get(k));
		return some;
	}

	static String read(File f, String fallback) {
		try {
			return Files.readString(f.toPath()).trim();
		} catch (IOException e) {
			return fallback;
		}
	}

	public static class Manager {
		final Rad rad_;
		final Map<String, Link> links_ = new TreeMap<String, Link>();

		Manager(Rad rad) {
			rad_ = rad;
		}

		synchronized Link link(String name) {
			Link l = links_.get(name);
			if (l == null)
				throw error(DLSTATUS.NOT_FOUND, "no link " + name);
			return l;
		}

		Link add(Link l) {
			synchronized (this) {
				if (links_.containsKey(l.name_))
					throw error(DLSTATUS.EXISTS, "link " + l.name_ + " exists");
				links_.put(l.name_, l);
			}
			rad_.namespace().add(DOMAIN + "type=" + l.type_ + ",name=" + l.name_, l);
			rad_.namespace().add(DOMAIN + "type=Datalink,name=" + l.name_, l);
			return l;
		}

		private Link create(String name, String type, String klass, Map<String, DLValue> props) {
			String over = null;
			for (String key : List.of("over", "link")) {
				if (props != null && props.containsKey(key)) {
					over = text(props.get(key));
					link(over);
				}
			}
			if (name == null || name.isEmpty())
				throw error(DLSTATUS.INVALID_ARGUMENT, "no link name");
			return add(new Link(this, name, type, klass, over, props));
		}

		private void delete(String name, String type) {
			Link l;
			synchronized (this) {
				l = link(name);
				if (!l.type_.equals(type))
					throw error(DLSTATUS.NOT_FOUND, "no " + type + " " + name);
				if (!l.flows_.isEmpty())
					throw error(DLSTATUS.DATALINK_HAS_FLOWS, name + " has flows");
				for (Link o : links_.values())
					if (name.equals(o.over_))
						throw error(DLSTATUS.DATALINK_BUSY, o.name_ + " is over " + name);
				links_.remove(name);
			}
			rad_.namespace().remove(l);
		}

		/**
		 * Each create only records the link in memory and serves it under two names. The props are
		 * kept as given and are not checked, except that an over or link name must already exist.
		 * Nothing is configured on the machine, unlike the real dlmgr, which creates the datalink.
		 */
		public Link createVNIC(String n, Map<String, DLValue> p) { return create(n, "VNIC", "vnic", p); }
		public Link createEVSVNIC(String n, Map<String, DLValue> p) { return create(n, "VNIC", "vnic", p); }
		public void deleteVNIC(String n, Map<String, DLValue> p) { delete(n, "VNIC"); }
		public Link createTrunkAggregation(String n, Map<String, DLValue> p) { return create(n, "Aggregation", "aggr", p); }
		public Link createDLMPAggregation(String n, Map<String, DLValue> p) { return create(n, "Aggregation", "aggr", p); }
		public void deleteAggregation(String n, Map<String, DLValue> p) { delete(n, "Aggregation"); }
		public Link createVXLAN(String n, Map<String, DLValue> p) { return create(n, "VXLAN", "vxlan", p); }
		public void deleteVXLAN(String n, Map<String, DLValue> p) { delete(n, "VXLAN"); }
		public Link createEtherstub(String n, Map<String, DLValue> p) { return create(n, "Etherstub", "etherstub", p); }
		public void deleteEtherstub(String n, Map<String, DLValue> p) { delete(n, "Etherstub"); }
		public Link createBridge(String n, Map<String, DLValue> p) { return create(n, "Bridge", "bridge", p); }
		public void deleteBridge(String n, Map<String, DLValue> p) { delete(n, "Bridge"); }
		public void deleteIPtunnel(String n, Map<String, DLValue> p) { delete(n, "IPtunnel"); }
		public Link createEoIB(String n, Map<String, DLValue> p) { return create(n, "EoIB", "eoib", p); }
		public void deleteEoIB(String n, Map<String, DLValue> p) { delete(n, "EoIB"); }
		public Link createPartition(String n, Map<String, DLValue> p) { return create(n, "Partition", "part", p); }
		public void deletePartition(String n, Map<String, DLValue> p) { delete(n, "Partition"); }

		public Link createIPtunnel(String n, String tunnelType, Map<String, DLValue> p) {
			Map<String, DLValue> props = new LinkedHashMap<String, DLValue>(p == null ? Map.of() : p);
			props.put("tunneltype", string(tunnelType));
			return create(n, "IPtunnel", "iptun", props);
		}
	}

	/** A flow on a link. */
	public static class Flow {
		final String name_;
		final Link link_;
		final List<DLDict> filters_;
		final Map<String, DLValue> props_ = new LinkedHashMap<String, DLValue>();

		Flow(String name, Link link, List<DLDict> filters) {
			name_ = name;
			link_ = link;
			filters_ = filters;
		}

		public Map<String, DLValue> getInfo(List<String> keys) {
			Map<String, DLValue> info = new LinkedHashMap<String, DLValue>();
			info.put("name", string(name_));
			info.put("link", string(link_.name_));
			for (DLDict f : filters_)
				info.putAll(f.getMap());
			return only(info, keys);
		}

		public Map<String, DLValue> getStatistics(List<String> keys) {
			Map<String, DLValue> stats = new LinkedHashMap<String, DLValue>();
			// Flow statistics are always zero here; no traffic is measured.
			for (String k : MADE_STATISTICS)
				stats.put(k, ulong(0));
			return only(stats, keys);
		}

		public synchronized void setProperties(Map<String, DLValue> props) {
			props_.putAll(props);
		}

		public synchronized List<DLDict> getProperties(List<String> names, List<String> fields) {
			return Link.dicts(props_, names, fields);
		}
	}

	/** One link: a physical interface of this machine, or one the client made. */
	public static class Link {
		private final Manager manager_;
		final String name_;
		final String type_;
		private final String klass_;
		private final String over_;
		private final Map<String, DLValue> props_ = new LinkedHashMap<String, DLValue>();
		private final Map<String, Flow> flows_ = new LinkedHashMap<String, Flow>();
		private final List<String> ports_ = new ArrayList<String>();

		Link(Manager manager, String name, String type, String klass, String over,
		    Map<String, DLValue> props) {
			manager_ = manager;
			name_ = name;
			type_ = type;
			klass_ = klass;
			over_ = over;
			if (props != null)
				props_.putAll(props);
		}

		private boolean physical() {
			return type_.equals("Physical");
		}

		private File sys(String name) {
			return new File(new File(NET, name_), name);
		}

		public Map<String, DLValue> getInfo(List<String> keys) {
			Map<String, DLValue> info = new LinkedHashMap<String, DLValue>();
			info.put("name", string(name_));
			info.put("class", string(klass_));
			// For created links nothing is read from a device. State is always up, the MTU is the
			// mtu property or 1500 without it, and the MAC address is the macaddress property or
			// empty.
			info.put("state", string(physical() ? read(sys("operstate"), "unknown") : "up"));
			DLValue mtu = props_.get("mtu");
			info.put("mtu", physical() ? ulong(Long.parseLong(read(sys("mtu"), "0")))
			    : mtu != null ? mtu : ulong(1500));
			info.put("macaddress", string(physical() ? read(sys("address"), "")
			    : props_.containsKey("macaddress") ? text(props_.get("macaddress")) : ""));
			if (over_ != null)
				info.put("over", string(over_));
			return only(info, keys);
		}

		private long counter(String name) {
			return physical() ? Long.parseLong(read(new File(sys("statistics"), name), "0")) : 0;
		}

		public Map<String, DLValue> getStatistics(List<String> keys) {
			Map<String, DLValue> stats = new LinkedHashMap<String, DLValue>();
			String[] names = physical() ? sys("statistics").list() : null;
			for (String k : names != null ? Arrays.asList(names) : MADE_STATISTICS)
				stats.put(k, ulong(counter(k)));
			return only(stats, keys);
		}

		public StatValue getStat(StatType type) {
			// Physical counters come from the Linux sysfs statistics files. A missing counter
			// file, and every counter of a created link, reads as zero.
			BigInteger[] c = new BigInteger[8];
			String[] names = { "rx_packets", "rx_bytes", "rx_dropped", "rx_missed_errors",
			    "tx_packets", "tx_bytes", "tx_dropped", "tx_aborted_errors" };
			for (int i = 0; i < c.length; i++)
				c[i] = BigInteger.valueOf(counter(names[i]));
			return new StatValue(type, new LinkStat(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
		}

		static List<DLDict> dicts(Map<String, DLValue> props, List<String> names, List<String> fields) {
			List<DLDict> dicts = new ArrayList<DLDict>();
			for (Map.Entry<String, DLValue> e : props.entrySet()) {
				if (names != null && !names.isEmpty() && !names.contains(e.getKey()))
					continue;
				Map<String, DLValue> d = new LinkedHashMap<String, DLValue>();
				d.put("property", string(e.getKey()));
				d.put("value", e.getValue());
				// Every property is reported as read-write, unlike dladm, where some link
				// properties are read-only.
				d.put("perm", string("rw"));
				dicts.add(new DLDict(only(d, fields)));
			}
			return dicts;
		}

		public synchronized void setProperties(Map<String, DLValue> props) {
			props_.putAll(props);
		}

		public synchronized List<DLDict> getProperties(List<String> names, List<String> fields) {
			return dicts(props_, names, fields);
		}

		public synchronized List<Property> getProperty(String name) {
			List<Property> found = new ArrayList<Property>();
			for (Map.Entry<String, DLValue> e : props_.entrySet()) {
				if (name == null || name.isEmpty() || name.equals(e.getKey())) {
					String v = text(e.getValue());
					found.add(new Property(e.getKey(), Permission.READWRITE, v, v, v, "", ""));
				}
			}
			if (found.isEmpty())
				throw error(DLSTATUS.NOT_FOUND, "no property " + name);
			return found;
		}

		public synchronized void setProperty(String name, Integer value) {
			props_.put(name, new DLValue(DLValueType.LONG, null, null, value.longValue(), null, null,
			    null, null, null, null, null));
		}

		public Flow addFlow(String name, List<DLDict> filters, List<DLDict> props,
		    Map<String, DLValue> options) {
			Flow f = new Flow(name, this, filters);
			synchronized (this) {
				if (flows_.containsKey(name))
					throw error(DLSTATUS.EXISTS, "flow " + name + " exists");
				flows_.put(name, f);
			}
			for (DLDict d : props == null ? List.<DLDict>of() : props)
				f.setProperties(d.getMap());
			manager_.rad_.namespace().add(DOMAIN + "type=Flow,name=" + name, f);
			return f;
		}

		public void removeFlow(String name, Map<String, DLValue> options) {
			Flow f;
			synchronized (this) {
				f = flows_.remove(name);
			}
			if (f == null)
				throw error(DLSTATUS.NOT_FOUND, "no flow " + name);
			manager_.rad_.namespace().remove(f);
		}

		public synchronized List<DLDict> getFlowInfo(List<String> names, List<String> fields) {
			List<DLDict> info = new ArrayList<DLDict>();
			for (Flow f : flows_.values())
				if (names == null || names.isEmpty() || names.contains(f.name_))
					info.add(new DLDict(f.getInfo(fields)));
			return info;
		}

		/**
		 * Only the port's name is recorded. The port link must exist, but it is not checked for
		 * being free or suitable, and it is not actually bound to this link.
		 */
		public Link addPort(String port, Map<String, DLValue> options) {
			Link l = manager_.link(port);
			synchronized (this) {
				if (ports_.contains(port))
					throw error(DLSTATUS.EXISTS, port + " is a port already");
				ports_.add(port);
			}
			return l;
		}

		public synchronized void removePort(String port, Map<String, DLValue> options) {
			if (!ports_.remove(port))
				throw error(DLSTATUS.NOT_FOUND, port + " is no port");
		}

		private synchronized List<Link> ports(List<String> names) {
			List<Link> found = new ArrayList<Link>();
			for (String p : ports_)
				if (names == null || names.isEmpty() || names.contains(p))
					found.add(manager_.link(p));
			return found;
		}

		public List<DLDict> getPortsInfo(List<String> names, List<String> fields) {
			List<DLDict> info = new ArrayList<DLDict>();
			for (Link l : ports(names))
				info.add(new DLDict(l.getInfo(fields)));
			return info;
		}

		public List<DLDict> getPortsStatistics(List<String> names, List<String> keys) {
			List<DLDict> stats = new ArrayList<DLDict>();
			for (Link l : ports(names))
				stats.add(new DLDict(l.getStatistics(keys)));
			return stats;
		}
	}
}
