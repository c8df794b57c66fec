// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. Its elastic virtual
// switches are kept in memory.
package radstub;

import com.oracle.solaris.rad.evscntl.ControllerProperty;
import com.oracle.solaris.rad.evscntl.EVSError;
import com.oracle.solaris.rad.evscntl.EVSImplInfo;
import com.oracle.solaris.rad.evscntl.EVSInfo;
import com.oracle.solaris.rad.evscntl.EVSStatus;
import com.oracle.solaris.rad.evscntl.IPVersion;
import com.oracle.solaris.rad.evscntl.IPnetInfo;
import com.oracle.solaris.rad.evscntl.L2TypeIdRange;
import com.oracle.solaris.rad.evscntl.Permission;
import com.oracle.solaris.rad.evscntl.Property;
import com.oracle.solaris.rad.evscntl.PropertyNV;
import com.oracle.solaris.rad.evscntl.VPortInfo;
import com.oracle.solaris.rad.evscntl.VPortStat;
import com.oracle.solaris.rad.evscntl.VPortStatus;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * evscntl: the EVSController and its EVS, IPnet and VPort objects.
 */
class Evs {

	private static final String DOMAIN = "com.oracle.solaris.rad.evscntl:";
	private static final int ENOENT = 2, EEXIST = 17, EINVAL = 22;
	private static final String OCTET = "(25[0-5]|2[0-4]\\d|1?\\d?\\d)";
	private static final AtomicLong IDS = new AtomicLong();

	static void install(Rad rad) {
		rad.namespace().add(DOMAIN + "type=EVSController", new Controller(rad));
	}

	static Fault error(int code, String text) {
		return Fault.object(text, new EVSError(code, text));
	}

	/* "name=value,..." as pairs; a part without '=' after a pair goes on its value
	 * ("vlan-range=200-300,400"), and a text without '=' is the value of key. */
	static Map<String, String> pairs(String text, String key) {
		Map<String, String> pairs = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty())
			return pairs;
		String last = null;
		for (String p : text.split(",")) {
			String[] kv = p.split("=", 2);
			if (kv.length == 2)
				pairs.put(last = kv[0].trim(), kv[1].trim());
			else if (last != null)
				pairs.put(last, pairs.get(last) + "," + kv[0].trim());
			else
				pairs.put(key, kv[0].trim());
		}
		return pairs;
	}

	static boolean matches(Map<String, String> filter, Map<String, String> values) {
		for (Map.Entry<String, String> f : filter.entrySet())
			if (!f.getValue().equals(values.get(f.getKey())))
				return false;
		return true;
	}

	static List<PropertyNV> nv(Map<String, String> props) {
		List<PropertyNV> list = new ArrayList<PropertyNV>();
		for (Map.Entry<String, String> e : props.entrySet())
			list.add(new PropertyNV(e.getKey(), e.getValue()));
		return list;
	}

	/** Properties set as "name=value"; the read-only ones are given at creation. */
	abstract static class Props {
		final Map<String, String> props_ = new LinkedHashMap<String, String>();
		final Map<String, String> fixed_ = new LinkedHashMap<String, String>();

		public synchronized void setProperty(String property) {
			for (Map.Entry<String, String> e : pairs(property, "").entrySet()) {
				if (e.getKey().isEmpty() || fixed_.containsKey(e.getKey()))
					throw error(EINVAL, "cannot set " + property);
				props_.put(e.getKey(), e.getValue());
			}
		}

		public synchronized List<Property> getProperty(String names) {
			List<String> wanted = new ArrayList<String>(pairs(names, "").values());
			List<Property> found = new ArrayList<Property>();
			for (Map<String, String> m : List.of(fixed_, props_))
				for (Map.Entry<String, String> e : m.entrySet())
					if (wanted.isEmpty() || wanted.contains(e.getKey()))
						found.add(new Property(e.getKey(), m == fixed_ ? Permission.READ
						    : Permission.READWRITE, e.getValue(), e.getValue(), null, null));
			return found;
		}
	}

	public static class Controller {
		final Rad rad_;
		final Map<String, Switch> switches_ = new LinkedHashMap<String, Switch>();
		final Map<String, String> props_ = new LinkedHashMap<String, String>(Map.of(
		    "l2-type", "vlan", "vlan-range", "", "vxlan-range", "", "uplink-port", "",
		    "vxlan-addr", "", "vxlan-ipvers", "v4", "vxlan-mgroup", ""));

		Controller(Rad rad) {
			rad_ = rad;
		}

		public EVSInfo createEVS(String evs, String etherstub, String tenant) {
			String name = (evs == null || evs.isEmpty()) ? "evs" + IDS.incrementAndGet() : evs;
			String t = (tenant == null || tenant.isEmpty()) ? "sys-global" : tenant;
			Switch s = new Switch(this, name, t);
			synchronized (this) {
				if (switches_.containsKey(name))
					throw error(EEXIST, "EVS " + name + " exists");
				switches_.put(name, s);
			}
			rad_.namespace().add(DOMAIN + "type=EVS,name=" + name + ",tenant=" + t, s);
			return s.info();
		}

		public void deleteEVS(String evs, String forced) {
			Switch s;
			synchronized (this) {
				s = switches_.remove(evs);
			}
			if (s == null)
				throw error(ENOENT, "no EVS " + evs);
			for (Object o : s.children())
				rad_.namespace().remove(o);
			rad_.namespace().remove(s);
		}

		private synchronized List<Switch> switches() {
			return new ArrayList<Switch>(switches_.values());
		}

		public List<EVSInfo> getEVSInfo(String filter) {
			List<EVSInfo> found = new ArrayList<EVSInfo>();
			for (Switch s : switches())
				if (matches(pairs(filter, "name"), Map.of("name", s.name_, "tenant", s.tenant_)))
					found.add(s.info());
			return found;
		}

		public List<VPortInfo> getVPortInfo(String filter) {
			List<VPortInfo> found = new ArrayList<VPortInfo>();
			for (Switch s : switches())
				for (Port p : s.ports())
					if (matches(pairs(filter, "evs"), Map.of("evs", s.name_, "name", p.name_,
					    "tenant", s.tenant_)))
						found.add(p.info());
			return found;
		}

		public List<IPnetInfo> getIPnetInfo(String filter) {
			List<IPnetInfo> found = new ArrayList<IPnetInfo>();
			for (Switch s : switches())
				for (Net n : s.nets())
					if (matches(pairs(filter, "evs"), Map.of("evs", s.name_, "name", n.name_,
					    "tenant", s.tenant_)))
						found.add(n.info());
			return found;
		}

		/* Nothing moves through these switches: every counter is zero. */
		public List<VPortStat> getVPortStat(Integer interval, Integer count, String vport) {
			List<VPortStat> stats = new ArrayList<VPortStat>();
			for (Switch s : switches())
				for (Port p : s.ports())
					if (vport == null || vport.isEmpty() || vport.equals(p.name_))
						stats.add(new VPortStat(p.name_, s.name_, s.tenant_, p.vnic_, null,
						    BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO,
						    BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, 0));
			return stats;
		}

		public synchronized void setProperty(String property, String host) {
			for (Map.Entry<String, String> e : pairs(property, "").entrySet()) {
				if (!props_.containsKey(e.getKey()))
					throw error(EINVAL, "no controller property " + e.getKey());
				props_.put(e.getKey(), e.getValue());
			}
		}

		public synchronized List<ControllerProperty> getProperty(String property, String host) {
			List<String> wanted = new ArrayList<String>(pairs(property, "").values());
			List<ControllerProperty> found = new ArrayList<ControllerProperty>();
			for (Map.Entry<String, String> e : props_.entrySet())
				if (wanted.isEmpty() || wanted.contains(e.getKey()))
					found.add(new ControllerProperty(e.getKey(), Permission.READWRITE,
					    e.getValue(), null, host));
			return found;
		}

		/* The vlan and vxlan ranges, "200-300,400" as (200, 300) and (400, 400). */
		public synchronized List<L2TypeIdRange> getL2TypeIdRange(String host) {
			List<L2TypeIdRange> ranges = new ArrayList<L2TypeIdRange>();
			for (String type : List.of("vlan", "vxlan")) {
				String value = props_.get(type + "-range");
				List<PropertyNV> range = new ArrayList<PropertyNV>();
				for (String r : value.isEmpty() ? new String[0] : value.split(",")) {
					String[] se = r.split("-", 2);
					range.add(new PropertyNV(se[0], se.length > 1 ? se[1] : se[0]));
				}
				ranges.add(new L2TypeIdRange(type, value, host, range));
			}
			return ranges;
		}
	}

	public static class Switch extends Props {
		private final Controller controller_;
		final String name_;
		final String tenant_;
		final String uuid_ = UUID.randomUUID().toString();
		private final Map<String, Net> nets_ = new LinkedHashMap<String, Net>();
		private final Map<String, Port> ports_ = new LinkedHashMap<String, Port>();

		Switch(Controller controller, String name, String tenant) {
			controller_ = controller;
			name_ = name;
			tenant_ = tenant;
			fixed_.put("uuid", uuid_);
			fixed_.put("tenant", tenant);
		}

		synchronized List<Net> nets() {
			return new ArrayList<Net>(nets_.values());
		}

		synchronized List<Port> ports() {
			return new ArrayList<Port>(ports_.values());
		}

		synchronized List<Object> children() {
			List<Object> all = new ArrayList<Object>(nets_.values());
			all.addAll(ports_.values());
			return all;
		}

		EVSInfo info() {
			List<VPortInfo> ports = new ArrayList<VPortInfo>();
			for (Port p : ports())
				ports.add(p.info());
			List<IPnetInfo> nets = new ArrayList<IPnetInfo>();
			for (Net n : nets())
				nets.add(n.info());
			synchronized (this) {
				return new EVSInfo(name_, uuid_, tenant_, nv(props_), ports.isEmpty()
				    ? EVSStatus.IDLE : EVSStatus.BUSY, ports, nets);
			}
		}

		private String child(String type, String name) {
			return DOMAIN + "type=" + type + ",name=" + name + ",evs=" + name_ + ",tenant=" + tenant_;
		}

		/* name: the IPnet's name, or "name=N,subnet=A.B.C.D/M,..." */
		public IPnetInfo addIPnet(String name, String evs) {
			Map<String, String> props = pairs(name, "name");
			String n = props.remove("name");
			if (props.containsKey("subnet"))
				Net.range(props.get("subnet"));
			Net net = new Net(this, n == null || n.isEmpty() ? "ipnet" + IDS.incrementAndGet() : n, props);
			synchronized (this) {
				if (nets_.containsKey(net.name_))
					throw error(EEXIST, "IPnet " + net.name_ + " exists");
				nets_.put(net.name_, net);
			}
			controller_.rad_.namespace().add(child("IPnet", net.name_), net);
			return net.info();
		}

		public void removeIPnet(String ipnet) {
			Net n;
			synchronized (this) {
				n = nets_.remove(ipnet);
			}
			if (n == null)
				throw error(ENOENT, "no IPnet " + ipnet);
			controller_.rad_.namespace().remove(n);
		}

		public VPortInfo addVPort(String evs, String vport) {
			String name = (vport == null || vport.isEmpty()) ? "vport" + IDS.incrementAndGet() : vport;
			Port p = new Port(this, name);
			synchronized (this) {
				if (ports_.containsKey(name))
					throw error(EEXIST, "VPort " + name + " exists");
				ports_.put(name, p);
			}
			controller_.rad_.namespace().add(child("VPort", name), p);
			return p.info();
		}

		private synchronized Port port(String vport) {
			Port p = ports_.get(vport);
			if (p == null)
				throw error(ENOENT, "no VPort " + vport);
			return p;
		}

		public void removeVPort(String evs, String vport) {
			Port p = port(vport);
			synchronized (this) {
				ports_.remove(vport);
			}
			controller_.rad_.namespace().remove(p);
		}

		public void resetVPort(String evs, String vport) {
			port(vport).assign(null);
		}

		public EVSImplInfo assignVPort(String evs, String vport, String zone, String dummy) {
			port(vport).assign(zone);
			Map<String, String> c;
			synchronized (controller_) {
				c = new LinkedHashMap<String, String>(controller_.props_);
			}
			return new EVSImplInfo(info(), c.get("uplink-port"), c.get("vxlan-addr"),
			    c.get("vxlan-mgroup"), c.get("vxlan-ipvers"));
		}

		public void unAssignVPort(String evs, String vport, String zone) {
			port(vport).assign(null);
		}
	}

	public static class Net extends Props {
		private final Switch evs_;
		final String name_;
		private final String uuid_ = UUID.randomUUID().toString();

		Net(Switch evs, String name, Map<String, String> props) {
			evs_ = evs;
			name_ = name;
			props_.putAll(props);
			fixed_.put("uuid", uuid_);
		}

		/*
		 * The first and last host address of a subnet A.B.C.D/M, or of an IPv6 one the same way;
		 * refused unless it is one.
		 */
		static String[] range(String subnet) {
			String[] am = subnet.split("/", -1);
			try {
				// only a literal address is parsed: no name is looked up
				if (am.length != 2
				    || !am[0].contains(":") && !am[0].matches("(" + OCTET + "\\.){3}" + OCTET))
					throw new IllegalArgumentException(subnet);
				byte[] a = InetAddress.getByName(am[0]).getAddress();
				int bits = a.length * 8, m = Integer.parseInt(am[1]);
				if (m < 0 || m > bits)
					throw new IllegalArgumentException(subnet);
				BigInteger size = BigInteger.ONE.shiftLeft(bits - m);
				BigInteger net = new BigInteger(1, a).andNot(size.subtract(BigInteger.ONE));
				return new String[] { address(net.add(BigInteger.ONE), a.length),
				    address(net.add(size).subtract(BigInteger.TWO), a.length) };
			} catch (IOException | RuntimeException e) {
				throw error(EINVAL, "bad subnet " + subnet);
			}
		}

		private static String address(BigInteger n, int length) throws IOException {
			byte[] v = n.toByteArray(), a = new byte[length];
			for (int i = 1; i <= Math.min(length, v.length); i++)
				a[length - i] = v[v.length - i];
			return InetAddress.getByAddress(a).getHostAddress();
		}

		synchronized IPnetInfo info() {
			String subnet = props_.getOrDefault("subnet", "");
			String[] range = subnet.isEmpty() ? new String[] { "", "" } : range(subnet);
			return new IPnetInfo(name_, uuid_, evs_.name_, evs_.uuid_, evs_.tenant_, nv(props_),
			    range[0], range[1], subnet, subnet.contains(":") ? IPVersion.IPV6 : IPVersion.IPV4);
		}
	}

	public static class Port extends Props {
		private final Switch evs_;
		final String name_;
		private final String uuid_ = UUID.randomUUID().toString();
		private volatile String vnic_ = "";

		Port(Switch evs, String name) {
			evs_ = evs;
			name_ = name;
			fixed_.put("uuid", uuid_);
		}

		void assign(String zone) {
			vnic_ = (zone == null) ? "" : zone + "/" + name_;
		}

		synchronized VPortInfo info() {
			return new VPortInfo(name_, uuid_, evs_.name_, evs_.uuid_, evs_.tenant_,
			    vnic_.isEmpty() ? VPortStatus.FREE : VPortStatus.USED, vnic_, nv(props_), "");
		}
	}
}
