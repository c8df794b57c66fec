// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. Its kstats are built
// from this machine's real counters (/proc).
package radstub;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.kstat.Ksdata;
import com.oracle.solaris.rad.kstat.Ksdtype;
import com.oracle.solaris.rad.kstat.Kstat_io;
import com.oracle.solaris.rad.kstat.Kstat_named;
import com.oracle.solaris.rad.kstat.Kstatinfo;
import com.oracle.solaris.rad.kstat.Kstype;
import com.oracle.solaris.rad.kstat.Ksvalue;
import com.oracle.solaris.rad.kstat.Snapshot;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * kstat: a NAMED kstat unix:0:system_misc and one IO kstat per block device of
 * /proc/diskstats, and the Control whose update re-reads the device list.
 */
class Kstats {

	private static final String DOMAIN = "com.oracle.solaris.rad.kstat:";
	private static final BigInteger MILLION = BigInteger.valueOf(1000000);

	static void install(Rad rad) throws IOException {
		Control control = new Control(rad);
		rad.namespace().add(DOMAIN + "type=Control", control);
		Kstat misc = new Kstat("unix", 0, "system_misc", "misc", Kstype.NAMED, null);
		rad.namespace().add(DOMAIN + "type=Kstat,module=unix,instance=0,name=system_misc", misc);
		control.update();
	}

	/* The fields of each line of /proc/diskstats, by device name. */
	static Map<String, String[]> diskstats() throws IOException {
		Map<String, String[]> disks = new LinkedHashMap<String, String[]>();
		for (String line : Files.readAllLines(Path.of("/proc/diskstats"))) {
			String[] f = line.trim().split("\\s+");
			if (f.length >= 14)
				disks.put(f[2], f);
		}
		return disks;
	}

	static Ksvalue uint32(long v) {
		return new Ksvalue(Ksdtype.UINT32, null, null, new ADRUinteger(v), null, null, null, null, null);
	}

	static Ksvalue uint64(long v) {
		return new Ksvalue(Ksdtype.UINT64, null, null, null, null, BigInteger.valueOf(v), null, null, null);
	}

	public static class Kstat {
		private final Kstatinfo info_;
		private final String device_;
		private volatile Snapshot snapshot_;
		volatile boolean stale_;

		Kstat(String module, int instance, String name, String klass, Kstype type, String device)
		    throws IOException {
			info_ = new Kstatinfo(module, name, klass, instance, type, BigInteger.valueOf(System.nanoTime()));
			device_ = device;
			fresh_snapshot();
		}

		public Kstatinfo getinfo() {
			return info_;
		}

		public Boolean isstale() {
			return stale_;
		}

		public Snapshot getsnapshot() {
			return snapshot_;
		}

		public Snapshot fresh_snapshot() throws IOException {
			BigInteger now = BigInteger.valueOf(System.nanoTime());
			Ksdata data;
			if (device_ == null) {
				long boot = 0;
				for (String line : Files.readAllLines(Path.of("/proc/stat")))
					if (line.startsWith("btime "))
						boot = Long.parseLong(line.substring(6).trim());
				String[] pids = new File("/proc").list((dir, n) -> n.matches("[0-9]+"));
				// Only ncpus, boot_time and nproc are filled in here, unlike the
				// unix:0:system_misc kstat on Solaris, which carries more named values.
				data = new Ksdata(Kstype.NAMED, null, List.of(
				    new Kstat_named("ncpus", uint32(java.lang.Runtime.getRuntime().availableProcessors())),
				    new Kstat_named("boot_time", uint64(boot)),
				    new Kstat_named("nproc", uint32(pids == null ? 0 : pids.length))),
				    null, null, null, null);
			} else {
				String[] f = diskstats().get(device_);
				if (f == null) {
					stale_ = true;
					return snapshot_;
				}
				BigInteger sector = BigInteger.valueOf(512);
				data = new Ksdata(Kstype.IO, null, null, null, new Kstat_io(
				    new BigInteger(f[5]).multiply(sector), new BigInteger(f[9]).multiply(sector),
				    new ADRUinteger(Long.parseLong(f[3])), new ADRUinteger(Long.parseLong(f[7])),
				    BigInteger.ZERO, BigInteger.ZERO, now,
				    new BigInteger(f[12]).multiply(MILLION), new BigInteger(f[13]).multiply(MILLION), now,
				    new ADRUinteger(0), new ADRUinteger(Long.parseLong(f[11]))), null, null);
			}
			snapshot_ = new Snapshot(now, data);
			return snapshot_;
		}
	}

	/** Re-reads the machine's devices: new ones are served, gone ones go stale. */
	public static class Control {
		private final Rad rad_;
		private final Map<String, Kstat> disks_ = new LinkedHashMap<String, Kstat>();

		Control(Rad rad) {
			rad_ = rad;
		}

		public synchronized void update() throws IOException {
			Map<String, String[]> now = diskstats();
			for (Map.Entry<String, Kstat> e : disks_.entrySet())
				e.getValue().stale_ = !now.containsKey(e.getKey());
			for (String dev : now.keySet()) {
				if (disks_.containsKey(dev))
					continue;
				int instance = disks_.size();
				Kstat k = new Kstat("disk", instance, dev, "disk", Kstype.IO, dev);
				disks_.put(dev, k);
				rad_.namespace().add(DOMAIN + "type=Kstat,module=disk,instance=" + instance
				    + ",name=" + dev, k);
			}
		}
	}
}
