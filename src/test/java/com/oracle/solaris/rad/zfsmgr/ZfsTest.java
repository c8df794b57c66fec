/*
 * Tests the ZFS manager against a pool rpool that the StandIn rule builds from a two-disk mirror.
 * Helpers look up objects by ADR name, read one property, collect send and receive status events
 * into queues, and act as a receive socket's client. The tests cover property inheritance,
 * snapshots and clones, a send stream read from a Unix socket and fed back through TCP receive
 * sockets, renames, and name checks.
 */
package com.oracle.solaris.rad.zfsmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadEvent;
import com.oracle.solaris.rad.client.RadObjectException;

import java.io.OutputStream;
import java.net.Socket;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

public class ZfsTest {

	/**
	 * The --vdevs option makes rpool a mirror of /dev/a and /dev/b, which the first test reads
	 * back from get_vdevs.
	 */
	@Rule
	public StandIn standIn = new StandIn("--vdevs", "mirror:/dev/a,/dev/b");

	private static ZfsPropDetail prop(ZfsDataset ds, String name) {
		// Requests one property by name with the other request fields null and returns the single
		// detail; an unknown name still yields a detail, with its error set.
		return ds.get_props(List.of(new ZfsPropRequest(name, null, null, null))).get(0);
	}

	/**
	 * The result type is inferred from the caller's target, so asking for the wrong type only
	 * fails with a ClassCastException at the assignment.
	 */
	private <T> T named(String type, String name) throws Exception {
		return standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.zfsmgr:type=" + type
		    + ",name=" + name));
	}

	private ZfsDataset root() throws Exception {
		Zpool pool = named("Zpool", "rpool");
		return pool.get_dataset_ref();
	}

	private BlockingQueue<ZfsSendRecvStatus> statuses(ZfsDataset ds, String event) throws Exception {
		BlockingQueue<ZfsSendRecvStatus> q = new LinkedBlockingQueue<ZfsSendRecvStatus>();
		// Each event payload is cast to ZfsSendRecvStatus and queued; subscribing before the
		// operation starts lets its status wait in the queue for the later poll.
		standIn.conn.subscribe(ds, event, (RadEvent e, Object payload) -> q.add((ZfsSendRecvStatus)payload));
		return q;
	}

	/* A receive socket's client: the token, then the stream; answers the receive's status. */
	private static ZfsSendRecvStatus receive(RecvSocketInfo recv, String token, byte[] stream,
	    BlockingQueue<ZfsSendRecvStatus> status) throws Exception {
		int colon = recv.getSocket().lastIndexOf(':');
		try (Socket s = new Socket(recv.getSocket().substring(0, colon),
		    Integer.parseInt(recv.getSocket().substring(colon + 1)))) {
			OutputStream out = s.getOutputStream();
			// The token goes first, followed directly by the stream bytes with no separator;
			// closing the socket ends the stream.
			out.write(token.getBytes());
			out.write(stream);
		}
		// Returns null if no status arrives within ten seconds, which makes the caller's
		// getReturn_code throw.
		return status.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void datasetsInheritSnapshotCloneAndRefuseDestroyWithChildren() throws Exception {
		Zpool pool = standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.zfsmgr:type=Zpool,name=rpool"));
		assertEquals(List.of("/dev/a", "/dev/b"), pool.get_vdevs().get(0).getDevices());
		ZfsDataset root = pool.get_dataset_ref();
		// The root dataset takes the full path rpool/export, while export takes home relative to
		// itself, giving rpool/export/home.
		ZfsDataset export = root.create_filesystem("rpool/export", null, null);
		ZfsDataset home = export.create_filesystem("home", null, null);
		export.set_props(List.of(new ZfsProp("compression", "lz4")));
		assertEquals(PropSrc.src_local, prop(export, "compression").getSource());
		ZfsPropDetail inherited = prop(home, "compression");
		assertEquals("lz4", inherited.getValue());
		// home has no compression of its own, so it reports export's lz4 as inherited; atime, set
		// on neither, comes from the default.
		assertEquals(PropSrc.src_inherited, inherited.getSource());
		assertEquals(PropSrc.src_default, prop(home, "atime").getSource());
		assertNotNull(prop(home, "nonsense").getError());
		assertNull(prop(home, "compression").getError());
		// true lists all descendants, false only the direct children.
		assertEquals(List.of("rpool/export", "rpool/export/home"), root.get_filesystems(true));
		assertEquals(List.of("rpool/export"), root.get_filesystems(false));

		ZfsSnapshot snap = home.create_snapshot("monday", null, null);
		assertEquals(List.of("rpool/export/home@monday"), home.get_snapshots(false));
		ZfsDataset copy = snap.clone("rpool/copy", null, null);
		// A clone's origin property names the snapshot it was made from.
		assertEquals("rpool/export/home@monday", prop(copy, "origin").getValue());
		assertEquals(List.of("rpool/copy"), snap.get_clones());

		try {
			export.destroy(null);
			fail("destroyed a dataset with children");
		} catch (RadObjectException e) {
			// A dataset with children is refused with operation_err, while a taken name below is
			// refused with zfsrad_err.
			assertEquals(ZfsRADErrType.operation_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
		try {
			// Relative to root this names rpool/export, which already exists.
			root.create_filesystem("export", null, null);
			fail("created a taken name");
		} catch (RadObjectException e) {
			assertEquals(ZfsRADErrType.zfsrad_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
	}

	@Test
	public void aSnapshotIsSentAndReceivedThroughSockets() throws Exception {
		ZfsDataset root = root();
		// create_parent also makes rpool/export, which this test has not created.
		ZfsDataset home = root.create_filesystem("rpool/export/home", List.of(
		    new ZfsProp("compression", "lz4")), List.of(ZfsOpOption.create_parent));
		home.create_snapshot("monday", null, null);
		root.create_filesystem("rpool/backup", null, null);
		ZfsDataset monday = named("ZfsDataset", "rpool/export/home@monday");
		BlockingQueue<ZfsSendRecvStatus> sent = statuses(monday, "zfs_send_status");
		BlockingQueue<ZfsSendRecvStatus> received = statuses(root, "zfs_recv_status");

		// On the AF_UNIX send socket the client writes the token and then reads the stream until
		// the server closes it.
		SendSocketInfo send = monday.get_send_socket("", SocketType.AF_UNIX, null, null);
		assertEquals(List.of("rpool/export/home@monday"), send.getStream_info().getSnapshot_info());
		byte[] stream;
		try (SocketChannel c = SocketChannel.open(UnixDomainSocketAddress.of(send.getSocket()))) {
			Channels.newOutputStream(c).write(send.getToken().getBytes());
			stream = Channels.newInputStream(c).readAllBytes();
		}
		// The stream size is reported as a decimal string and must equal the number of bytes read.
		assertEquals(send.getStream_info().getSize(), Integer.toString(stream.length));
		// A return code of 0 marks a finished send or receive; the failed receives below report 1.
		assertEquals(Integer.valueOf(0), sent.poll(10, TimeUnit.SECONDS).getReturn_code());

		RecvSocketInfo recv = root.get_receive_socket("rpool/backup", SocketType.AF_INET,
		    ZfsRecvNameOptions.use_tail_only, null, null, List.of(new ZfsProp("readonly", "on")));
		assertEquals(Integer.valueOf(0), receive(recv, recv.getToken(), stream, received).getReturn_code());
		ZfsDataset copy = named("ZfsDataset", "rpool/backup/home");
		assertEquals(List.of("rpool/backup/home@monday"), copy.get_snapshots(false));
		assertEquals("lz4", prop(copy, "compression").getValue());
		assertEquals("on", prop(copy, "readonly").getValue());

		recv = root.get_receive_socket("rpool/backup", SocketType.AF_INET,
		    ZfsRecvNameOptions.use_tail_only, null, null, null);
		// Receiving the same stream into the same place a second time reports 1.
		assertEquals(Integer.valueOf(1), receive(recv, recv.getToken(), stream, received).getReturn_code());
		recv = root.get_receive_socket("rpool/other", SocketType.AF_INET,
		    ZfsRecvNameOptions.use_provided_name, null, null, null);
		// A wrong token also reports 1.
		assertEquals(Integer.valueOf(1), receive(recv, "bad", stream, received).getReturn_code());
		try {
			// An increment from sunday, a snapshot that does not exist, is refused with
			// operation_err.
			monday.get_send_stream_info("sunday", null);
			fail("sent the increment from a snapshot that does not exist");
		} catch (RadObjectException e) {
			assertEquals(ZfsRADErrType.operation_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
	}

	@Test
	public void renamesKeepSnapshotsAndCarryClonesAlong() throws Exception {
		ZfsDataset data = root().create_filesystem("rpool/data", null, null);
		ZfsSnapshot a = data.create_snapshot("a", null, null);
		data.create_snapshot("b", null, null);
		try {
			data.rename_snapshot("a", "b", null);
			fail("renamed a snapshot onto another");
		} catch (RadObjectException e) {
			// The failed rename leaves both snapshots as they were.
			assertEquals(List.of("rpool/data@a", "rpool/data@b"), data.get_snapshots(false));
		}
		a.clone("rpool/copy", null, null);
		data.rename_snapshot("a", "first", null);
		ZfsSnapshot first = named("ZfsSnapshot", "rpool/data@first");
		// The clone stays tied to its origin through the snapshot rename and then through the
		// rename of the dataset itself.
		assertEquals(List.of("rpool/copy"), first.get_clones());
		data.rename("rpool/moved", null);
		ZfsSnapshot moved = named("ZfsSnapshot", "rpool/moved@first");
		assertEquals(List.of("rpool/copy"), moved.get_clones());
		ZfsDataset renamed = named("ZfsDataset", "rpool/moved");
		try {
			// A snapshot that has clones cannot be destroyed.
			renamed.destroy_snapshot("first", null);
			fail("destroyed a snapshot that has clones");
		} catch (RadObjectException e) {
			assertEquals(ZfsRADErrType.operation_err, ((ZfsRADError)e.getPayload()).getErr_type());
		}
	}

	@Test
	public void validNames() throws Exception {
		ZfsUtil util = standIn.conn.getObject(new ZfsUtil());
		// The second argument decides whether @ is allowed: with true, a@b is refused; with false,
		// it is accepted.
		assertTrue(util.valid_zfs_name("rpool/a_b", true));
		assertFalse(util.valid_zfs_name("rpool//x", false));
		assertFalse(util.valid_zfs_name("rpool/a@b", true));
		assertTrue(util.valid_zfs_name("rpool/a@b", false));
		assertTrue(util.is_rad_exists());
	}
}
