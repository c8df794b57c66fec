package com.oracle.solaris.rad.zfsmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadObjectException;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class ZfsTest {

	@Rule
	public StandIn standIn = new StandIn("--vdevs", "mirror:/dev/a,/dev/b");

	private static ZfsPropDetail prop(ZfsDataset ds, String name) {
		return ds.get_props(List.of(new ZfsPropRequest(name, null, null, null))).get(0);
	}

	@Test
	public void datasetsInheritSnapshotCloneAndRefuseDestroyWithChildren() throws Exception {
		Zpool pool = standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.zfsmgr:type=Zpool,name=rpool"));
		assertEquals(List.of("/dev/a", "/dev/b"), pool.get_vdevs().get(0).getDevices());
		ZfsDataset root = pool.get_dataset_ref();
		ZfsDataset export = root.create_filesystem("rpool/export", null, null);
		ZfsDataset home = export.create_filesystem("home", null, null);
		export.set_props(List.of(new ZfsProp("compression", "lz4")));
		assertEquals(PropSrc.src_local, prop(export, "compression").getSource());
		ZfsPropDetail inherited = prop(home, "compression");
		assertEquals("lz4", inherited.getValue());
		assertEquals(PropSrc.src_inherited, inherited.getSource());
		assertEquals(PropSrc.src_default, prop(home, "atime").getSource());
		assertNotNull(prop(home, "nonsense").getError());
		assertNull(prop(home, "compression").getError());
		assertEquals(List.of("rpool/export", "rpool/export/home"), root.get_filesystems(true));
		assertEquals(List.of("rpool/export"), root.get_filesystems(false));

		ZfsSnapshot snap = home.create_snapshot("monday", null, null);
		assertEquals(List.of("rpool/export/home@monday"), home.get_snapshots(false));
		ZfsDataset copy = snap.clone("rpool/copy", null, null);
		assertEquals("rpool/export/home@monday", prop(copy, "origin").getValue());
		assertEquals(List.of("rpool/copy"), snap.get_clones());

		try {
			export.destroy(null);
			fail("destroyed a dataset with children");
		} catch (RadObjectException e) {
			assertEquals(ZfsRADErrType.operation_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
		try {
			root.create_filesystem("export", null, null);
			fail("created a taken name");
		} catch (RadObjectException e) {
			assertEquals(ZfsRADErrType.zfsrad_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
	}

	@Test
	public void validNames() throws Exception {
		ZfsUtil util = standIn.conn.getObject(new ZfsUtil());
		assertTrue(util.valid_zfs_name("rpool/a_b", true));
		assertFalse(util.valid_zfs_name("rpool//x", false));
		assertFalse(util.valid_zfs_name("rpool/a@b", true));
		assertTrue(util.valid_zfs_name("rpool/a@b", false));
		assertTrue(util.is_rad_exists());
	}
}
