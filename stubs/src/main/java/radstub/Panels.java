// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. The files, network,
// panels and time modules answer from this machine's real data.
package radstub;

import com.oracle.solaris.rad.client.RadError;
import com.oracle.solaris.vp.panel.common.api.files.FileSnapshot;
import com.oracle.solaris.vp.panel.common.api.panels.CustomPanel;
import com.oracle.solaris.vp.panel.common.api.panels.ResourceDescriptor;
import com.oracle.solaris.vp.panels.time.Continent;
import com.oracle.solaris.vp.panels.time.Coordinates;
import com.oracle.solaris.vp.panels.time.Country;
import com.oracle.solaris.vp.panels.time.ServerInfo;
import com.oracle.solaris.vp.panels.time.TimeZoneInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * The panel modules: FileBrowser (files), Network, Panel (panels, from the folder of setting
 * --panels) and Time.
 */
class Panels {

	private static final String API = "com.oracle.solaris.vp.panel.common.api.";
	private static final String ZONEINFO = "/usr/share/zoneinfo/";

	static void install(Rad rad) {
		rad.namespace().add(API + "files:type=FileBrowser", new FileBrowser());
		rad.namespace().add(API + "network:type=Network", new Network());
		rad.namespace().add(API + "panels:type=Panel", new Panel(rad.option("--panels", null)));
		rad.namespace().add("com.oracle.solaris.vp.panels.time:type=Time", new Time());
	}

	/** FileBrowser: snapshots of java.io.File. */
	public static class FileBrowser {
		static FileSnapshot snapshot(File f) throws IOException {
			String canonical = f.getCanonicalPath();
			return new FileSnapshot(f.getPath(), f.getAbsolutePath(), f.getName(), canonical,
			    f.isAbsolute(), f.getAbsolutePath().equals(canonical), f.exists(), f.canRead(),
			    f.canWrite(), f.isDirectory(), f.isFile(), f.isHidden(), new Date(f.lastModified()),
			    f.length(), f.getFreeSpace(), f.getTotalSpace(), f.getUsableSpace());
		}

		public FileSnapshot getFile(String path) throws IOException {
			return snapshot(new File(path));
		}

		public List<FileSnapshot> getFiles(String path) throws IOException {
			File[] entries = new File(path).listFiles();
			List<FileSnapshot> found = new ArrayList<FileSnapshot>();
			if (entries != null) {
				Arrays.sort(entries);
				for (File f : entries)
					found.add(snapshot(f));
			}
			return found;
		}

		public List<FileSnapshot> getroots() throws IOException {
			List<FileSnapshot> roots = new ArrayList<FileSnapshot>();
			for (File f : File.listRoots())
				roots.add(snapshot(f));
			return roots;
		}
	}

	/** Network: the resolver and this machine's interfaces. */
	public static class Network {
		public String getHostNameForIP(String ip) throws UnknownHostException {
			return InetAddress.getByName(ip).getHostName();
		}

		public List<String> hostGetIPs(String host) {
			try {
				List<String> ips = new ArrayList<String>();
				for (InetAddress a : InetAddress.getAllByName(host))
					ips.add(a.getHostAddress());
				return ips;
			} catch (UnknownHostException e) {
				return null;
			}
		}

		public Boolean isLocalAddress(String ip) throws IOException {
			InetAddress a = InetAddress.getByName(ip);
			return a.isLoopbackAddress() || a.isAnyLocalAddress()
			    || NetworkInterface.getByInetAddress(a) != null;
		}

		public List<String> getnetworkInterfaces() throws IOException {
			List<String> names = new ArrayList<String>();
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				names.add(n.getName());
			Collections.sort(names);
			return names;
		}
	}

	/**
	 * Panel: one sub-folder per panel, whose file "descriptor" names the descriptor class and
	 * whose other files are its resources; a sub-folder named as a locale holds that locale's
	 * files.
	 */
	public static class Panel {
		private final File dir_;
		private final Map<String, File> tokens_ = new HashMap<String, File>();
		private final Map<File, byte[]> issued_ = new HashMap<File, byte[]>();
		private final SecureRandom random_ = new SecureRandom();

		Panel(String dir) {
			dir_ = dir == null ? null : new File(dir);
		}

		private File panel(String name) {
			File p = (dir_ == null || name.contains("/")) ? null : new File(dir_, name);
			if (p == null || !new File(p, "descriptor").isFile())
				throw new Fault(RadError.NOTFOUND, "no panel " + name);
			return p;
		}

		public List<String> getpanelNames() {
			List<String> names = new ArrayList<String>();
			String[] dirs = dir_ == null ? null : dir_.list();
			for (String n : dirs == null ? new String[0] : dirs)
				if (new File(new File(dir_, n), "descriptor").isFile())
					names.add(n);
			Collections.sort(names);
			return names;
		}

		private synchronized byte[] token(File f) {
			return issued_.computeIfAbsent(f, k -> {
				byte[] t = new byte[16];
				random_.nextBytes(t);
				tokens_.put(Base64.getEncoder().encodeToString(t), f);
				return t;
			});
		}

		public CustomPanel getPanel(String name, String locale)
		    throws IOException, NoSuchAlgorithmException {
			File p = panel(name);
			Map<String, File> files = new LinkedHashMap<String, File>();
			for (File f : sorted(p))
				if (f.isFile() && !f.getName().equals("descriptor"))
					files.put(f.getName(), f);
			File local = locale == null ? null : new File(p, locale);
			boolean localized = local != null && local.isDirectory();
			if (localized)
				for (File f : sorted(local))
					if (f.isFile())
						files.put(f.getName(), f);
			List<ResourceDescriptor> resources = new ArrayList<ResourceDescriptor>();
			for (Map.Entry<String, File> e : files.entrySet())
				resources.add(new ResourceDescriptor(e.getKey(), "SHA-256", MessageDigest
				    .getInstance("SHA-256").digest(Files.readAllBytes(e.getValue().toPath())),
				    token(e.getValue())));
			String descriptor = Files.readString(new File(p, "descriptor").toPath()).trim();
			return new CustomPanel(name, localized ? locale : null, descriptor, resources);
		}

		private static File[] sorted(File dir) {
			File[] files = dir.listFiles();
			Arrays.sort(files);
			return files;
		}

		public byte[] getResource(byte[] token) throws IOException {
			File f;
			synchronized (this) {
				f = tokens_.get(Base64.getEncoder().encodeToString(token));
			}
			if (f == null)
				throw new Fault(RadError.NOTFOUND, "no resource of that token");
			return Files.readAllBytes(f.toPath());
		}
	}

	/** Time: the machine's clock plus an offset, and the zone tables of /usr/share/zoneinfo. */
	public static class Time {
		private volatile long offset_;
		private volatile String zone_ = TimeZone.getDefault().getID();
		private volatile List<ServerInfo> ntp_ = List.of();

		public Date gettime() {
			return new Date(System.currentTimeMillis() + offset_);
		}

		/**
		 * Only an offset is kept in memory. The machine's clock is not changed, unlike the real
		 * Time module, which sets the system time. The offset is lost when this process ends.
		 */
		public void settime(Date time) {
			offset_ = time.getTime() - System.currentTimeMillis();
		}

		public String getdefaultTimeZone() {
			return zone_;
		}

		public void setdefaultTimeZone(String zone) throws IOException {
			boolean known = false;
			for (TimeZoneInfo z : gettimeZones())
				known |= z.getName().equals(zone);
			if (!known && !Arrays.asList(TimeZone.getAvailableIDs()).contains(zone))
				throw new Fault(RadError.NOTFOUND, "unknown time zone " + zone);
			// The zone is only stored in memory. The process default that TimeZone.getDefault gave
			// at construction, and the system's zone, stay as they were.
			zone_ = zone;
		}

		public List<ServerInfo> getntpServers() {
			return ntp_;
		}

		/**
		 * The list is only stored; no NTP configuration is written.
		 */
		public void setntpServers(List<ServerInfo> servers) {
			ntp_ = servers;
		}

		public Boolean issufficientlyPrivileged() {
			// Fixed at true, whatever the caller's privileges.
			return true;
		}

		private static List<String[]> table(String name) throws IOException {
			List<String[]> rows = new ArrayList<String[]>();
			for (String l : Files.readAllLines(Path.of(ZONEINFO + name)))
				if (!l.isBlank() && !l.startsWith("#"))
					rows.add(l.split("\t"));
			return rows;
		}

		public List<Continent> getcontinents() throws IOException {
			TreeSet<String> names = new TreeSet<String>();
			for (String[] r : table("zone.tab"))
				names.add(r[2].substring(0, r[2].indexOf('/')));
			List<Continent> continents = new ArrayList<Continent>();
			for (String n : names)
				continents.add(new Continent(n, n.replace('_', ' ')));
			return continents;
		}

		public List<Country> getcountries() throws IOException {
			List<Country> countries = new ArrayList<Country>();
			for (String[] r : table("iso3166.tab"))
				countries.add(new Country(r[0], r[1]));
			return countries;
		}

		public List<TimeZoneInfo> gettimeZones() throws IOException {
			List<TimeZoneInfo> zones = new ArrayList<TimeZoneInfo>();
			for (String[] r : table("zone.tab"))
				zones.add(new TimeZoneInfo(r[2], null, r[0], r.length > 3 ? r[3] : null,
				    coordinates(r[1])));
			return zones;
		}

		/* ISO 6709: +-DDMM[SS] latitude, then +-DDDMM[SS] longitude. */
		static Coordinates coordinates(String iso) {
			int split = Math.max(iso.lastIndexOf('+'), iso.lastIndexOf('-'));
			int[] n = dms(iso.substring(0, split), 2);
			int[] e = dms(iso.substring(split), 3);
			return new Coordinates(e[0], n[0], e[1], n[1], e[2], n[2]);
		}

		private static int[] dms(String part, int degreeDigits) {
			int sign = part.charAt(0) == '-' ? -1 : 1;
			String d = part.substring(1);
			int degrees = Integer.parseInt(d.substring(0, degreeDigits));
			int minutes = Integer.parseInt(d.substring(degreeDigits, degreeDigits + 2));
			int seconds = d.length() > degreeDigits + 2 ? Integer.parseInt(d.substring(degreeDigits + 2)) : 0;
			return new int[] { sign * degrees, sign * minutes, sign * seconds };
		}
	}
}
