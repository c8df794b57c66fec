/*
 * Reads kstats through the StandIn rule's connection and checks them against the JVM's view of the
 * host. One named kstat is looked up by its full ADR name. The other is a disk kstat found by glob
 * after a call on the Control object. Two fresh snapshots of it are then compared.
 */
package com.oracle.solaris.rad.kstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRGlobPattern;
import com.oracle.solaris.rad.client.ADRName;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class KstatTest {

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void namedKstatCountsTheProcessors() throws Exception {
		Kstat misc = standIn.conn.getObject(new ADRName(
		    "com.oracle.solaris.rad.kstat:type=Kstat,module=unix,instance=0,name=system_misc"));
		assertEquals(Kstype.NAMED, misc.getinfo().getType());
		Snapshot snap = misc.getsnapshot();
		Ksvalue ncpus = null;
		for (Kstat_named n : snap.getData().getNAMED())
			ncpus = n.getName().equals("ncpus") ? n.getValue() : ncpus;
		assertEquals(Ksdtype.UINT32, ncpus.getDiscriminant());
		// The processor count must match the processors the JVM sees.
		assertEquals(java.lang.Runtime.getRuntime().availableProcessors(), ncpus.getUINT32().longValue());
	}

	@Test
	public void ioCountersNeverDrop() throws Exception {
		// The explicit type argument is needed because the result is used directly as the receiver
		// of update, so there is no target type to infer T from.
		standIn.conn.<Control>getObject(new Control()).update();
		List<ADRName> disks = standIn.conn.listObjects(new Kstat(), new ADRGlobPattern("module=disk"));
		assertFalse(disks.isEmpty());
		Kstat disk = standIn.conn.getObject(disks.get(0));
		assertFalse(disk.isstale());
		Snapshot first = disk.fresh_snapshot();
		Snapshot second = disk.fresh_snapshot();
		assertEquals(Kstype.IO, second.getData().getDiscriminant());
		// Two snapshots taken back to back must have strictly increasing snaptime, while the read
		// count may stay equal but never fall.
		assertTrue(second.getSnaptime().compareTo(first.getSnaptime()) > 0);
		assertTrue(second.getData().getIO().getReads().longValue()
		    >= first.getData().getIO().getReads().longValue());
	}
}
