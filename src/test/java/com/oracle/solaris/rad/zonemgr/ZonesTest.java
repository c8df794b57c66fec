/*
 * Tests zone management through the StandIn rule's connection: zones are created, looked up by
 * name, moved through their states, configured, migrated and reached through the zones bridge.
 * running builds a booted zone. refused runs a call and requires a RadObjectException whose Result
 * carries the given code. next waits up to ten seconds for a queued event. Subscriptions are made
 * before the actions whose events the tests read.
 */
package com.oracle.solaris.rad.zonemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRGlobPattern;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadEvent;
import com.oracle.solaris.rad.client.RadObjectException;
import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.zonesbridge.IO;
import com.oracle.solaris.rad.zonesbridge.Util;
import com.oracle.solaris.rad.zonesbridge.ZoneState;
import com.oracle.solaris.rad.zonesbridge.ZonesBridgeError;
import com.oracle.solaris.rad.zonesbridge.ZonesBridgeErrorCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZonesTest {

	/**
	 * Only the configuration test uses this folder, for the exported configuration file.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Rule
	public StandIn standIn = new StandIn();

	private ZoneManager manager;

	@Before
	public void find() throws Exception {
		manager = standIn.conn.getObject(new ZoneManager());
	}

	private Zone zone(String name) throws Exception {
		return standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.zonemgr:type=Zone,name=" + name));
	}

	/**
	 * Create, install and boot, in this order, take a new zone from configured to running.
	 */
	private Zone running(String name) throws Exception {
		manager.create(name, null, null);
		Zone z = zone(name);
		z.install(null);
		z.boot(null);
		return z;
	}

	private static <T> T next(BlockingQueue<Object> q, Class<T> type) throws InterruptedException {
		// poll returns null after ten seconds and casting null succeeds, so a missing event shows
		// up as a NullPointerException in the caller.
		return type.cast(q.poll(10, TimeUnit.SECONDS));
	}

	/**
	 * Lets refused take lambdas that throw checked exceptions, which Runnable does not allow.
	 */
	private interface Call {
		void run() throws Exception;
	}

	private static void refused(ErrorCode code, Call call) throws Exception {
		try {
			call.run();
			fail("not refused");
		} catch (RadObjectException e) {
			// A payload other than Result throws ClassCastException instead of failing the
			// assertion.
			assertEquals(code, ((Result)e.getPayload()).getCode());
		}
	}

	@Test
	public void zoneLifeFollowsTheStateRules() throws Exception {
		BlockingQueue<Object> changes = new LinkedBlockingQueue<Object>();
		// Subscribing before any zone changes puts every state change in the queue, in order.
		standIn.conn.subscribe(manager, "stateChange", (RadEvent e, Object payload) -> changes.add(payload));
		manager.create("web1", null, "/zones/web1");
		manager.create("web2", null, null);
		List<ADRName> names = standIn.conn.listObjects(new Zone(), new ADRGlobPattern("name=web*"));
		assertEquals(2, names.size());

		Zone web1 = zone("web1");
		web1.install(null);
		web1.boot(null);
		assertEquals("running", web1.getstate());
		// The first event is install leaving configured; the second is boot taking web1 from
		// installed to running.
		StateChange first = next(changes, StateChange.class);
		assertEquals("configured", first.getOldstate());
		StateChange booted = next(changes, StateChange.class);
		assertEquals("installed", booted.getOldstate());
		assertEquals("running", booted.getNewstate());
		assertEquals("web1", booted.getZone());

		try {
			// web2 is only configured, so halt is refused.
			zone("web2").halt(null);
			fail("halted a configured zone");
		} catch (RadObjectException e) {
			assertEquals(ErrorCode.INVALID_ZONE_STATE, ((Result)e.getPayload()).getCode());
		}
		try {
			manager.create("web2", null, null);
			fail("created a zone twice");
		} catch (RadObjectException e) {
			assertEquals(ErrorCode.RESOURCE_ALREADY_EXISTS, ((Result)e.getPayload()).getCode());
		}
	}

	@Test
	public void createTakesTheBrandFromTheTemplate() throws Exception {
		// The brand follows the template: SYSsolaris-kz gives solaris-kz and SYSdefault gives
		// solaris.
		manager.create("kz", "SYSsolaris-kz", null);
		manager.create("plain", "SYSdefault", null);
		assertEquals("solaris-kz", zone("kz").getbrand());
		assertEquals("solaris", zone("plain").getbrand());
		// An empty zone name is INVALID_ARGUMENT.
		refused(ErrorCode.INVALID_ARGUMENT, () -> manager.create("", null, null));
	}

	@Test
	public void attachAndDetachMoveBetweenConfiguredAndInstalled() throws Exception {
		BlockingQueue<Object> changes = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(manager, "stateChange", (RadEvent e, Object payload) -> changes.add(payload));
		manager.create("a", null, null);
		Zone a = zone("a");
		// attach returns a Result with NONE and moves the zone to installed; detach brings it back
		// to configured, and a second detach is refused.
		assertEquals(ErrorCode.NONE, a.attach(null).getCode());
		assertEquals("installed", next(changes, StateChange.class).getNewstate());
		a.detach(null);
		assertEquals("configured", a.getstate());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> a.detach(null));
	}

	@Test
	public void cloneNeedsAnInstalledSource() throws Exception {
		manager.create("gold", null, null);
		manager.create("copy", null, null);
		Zone copy = zone("copy");
		// gold exists but is not installed, so it is a state error; an unknown source is
		// RESOURCE_NOT_FOUND, and no list at all is INVALID_ARGUMENT.
		refused(ErrorCode.INVALID_ZONE_STATE, () -> copy.clone(List.of("gold")));
		refused(ErrorCode.RESOURCE_NOT_FOUND, () -> copy.clone(List.of("nosuch")));
		refused(ErrorCode.INVALID_ARGUMENT, () -> copy.clone(null));
		zone("gold").install(null);
		copy.clone(List.of("gold"));
		assertEquals("installed", copy.getstate());
	}

	@Test
	public void markOnlyMarksIncomplete() throws Exception {
		manager.create("m", null, null);
		Zone m = zone("m");
		// Only incomplete is accepted as a mark, and a zone that is already incomplete cannot be
		// marked again.
		refused(ErrorCode.INVALID_ARGUMENT, () -> m.mark(List.of("complete")));
		m.mark(List.of("incomplete"));
		assertEquals("incomplete", m.getstate());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> m.mark(List.of("incomplete")));
	}

	@Test
	public void moveAndRenameChangeTheConfiguration() throws Exception {
		manager.create("old", null, "/zones/old");
		manager.create("taken", null, null);
		Zone z = zone("old");
		// Each argument list carries the new path or name as its only element.
		z.move(List.of("/zones/new"));
		z.rename(List.of("new"));
		Zone renamed = zone("new");
		assertEquals("new", renamed.getname());
		assertTrue(renamed.exportConfig(null, null).contains("set zonepath=/zones/new\n"));
		assertEquals(0, standIn.conn.listObjects(new Zone(), new ADRGlobPattern("name=old")).size());
		// A rename onto an existing zone is refused and the name stays new.
		refused(ErrorCode.RESOURCE_ALREADY_EXISTS, () -> renamed.rename(List.of("taken")));
		assertEquals("new", renamed.getname());
		running("up");
		// A running zone cannot be moved.
		refused(ErrorCode.INVALID_ZONE_STATE, () -> zone("up").move(List.of("/zones/elsewhere")));
	}

	@Test
	public void suspendAndSavecoreNeedARunningZone() throws Exception {
		Zone z = running("s");
		// savecore leaves the zone running; suspend takes it to installed, after which both calls
		// are refused.
		z.savecore(null);
		assertEquals("running", z.getstate());
		z.suspend(null);
		assertEquals("installed", z.getstate());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> z.suspend(null));
		refused(ErrorCode.INVALID_ZONE_STATE, () -> z.savecore(null));
	}

	@Test
	public void applyMakesTheCommittedConfigurationLiveAndUpdateNeedsAnInstalledZone() throws Exception {
		Zone z = running("live");
		// After commitConfig the committed configuration is not live until apply. update works
		// only once the zone is halted, and apply is then refused.
		assertTrue(z.configIsLive());
		z.editConfig(null);
		// Adding a resource needs an open edit, so editConfig comes first.
		z.addResource(new Resource("net", List.of(), null), null);
		z.commitConfig();
		assertEquals(false, z.configIsLive());
		z.apply(null);
		assertTrue(z.configIsLive());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> z.update(false, List.of()));
		z.halt(null);
		assertEquals(ErrorCode.NONE, z.update(false, List.of()).getCode());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> z.apply(null));
	}

	@Test
	public void migrateLeavesThisHost() throws Exception {
		Zone z = running("away");
		// migrate needs a target; with one it leaves the zone configured here and reports progress
		// naming the host. A second migrate is refused, and preparing the configured zone fails
		// with a MigrationError payload rather than a Result.
		z.prepareForMigration();
		BlockingQueue<Object> progress = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(z, "migrationProgress", (RadEvent e, Object payload) -> progress.add(payload));
		refused(ErrorCode.INVALID_ARGUMENT, () -> z.migrate(null));
		z.migrate(List.of("target.example"));
		assertEquals("configured", z.getstate());
		assertEquals("target.example", next(progress, MigrationProgress.class).getConnection().gethostname());
		refused(ErrorCode.INVALID_ZONE_STATE, () -> z.migrate(List.of("target.example")));
		try {
			z.prepareForMigration();
			fail("prepared a configured zone");
		} catch (RadObjectException e) {
			assertTrue(e.getPayload() instanceof MigrationError);
		}
	}

	@Test
	public void configurationIsEditedCommittedExportedAndImported() throws Exception {
		manager.create("db", null, null);
		Zone db = zone("db");
		BlockingQueue<Object> changes = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(db, "configChange", (RadEvent e, Object payload) -> changes.add(payload));
		Resource net = new Resource("net", List.of(new Property("physical", "net0",
		    PropertyValueType.PROP_SIMPLE, null, null)), null);
		Resource mac = new Resource("mac", List.of(new Property("address", "2:8:20:0:0:1",
		    PropertyValueType.PROP_SIMPLE, null, null)), null);
		try {
			// Without editConfig the change is refused as NOT_EDITING.
			db.addResource(net, null);
			fail("added without an edit");
		} catch (RadObjectException e) {
			assertEquals(ErrorCode.NOT_EDITING, ((Result)e.getPayload()).getCode());
		}
		db.editConfig(null);
		db.addResource(net, null);
		db.addResource(new Resource("fs", List.of(), null), null);
		// With a second resource, mac is added inside the net given first; the export shows it
		// nested between add net and its end.
		db.addResource(net, mac);
		db.commitConfig();
		// The commit raises a configChange event naming the zone.
		assertEquals("db", next(changes, ConfigChange.class).getZone());

		String text = db.exportConfig(null, null);
		String nested = "add net\nset physical=net0\nadd mac\nset address=2:8:20:0:0:1\nend\nend\n";
		assertTrue(text, text.contains(nested));
		File file = tmp.newFile("db.cfg");
		Files.writeString(file.toPath(), text);
		// zonename=db2 in the extra list makes a new zone db2 from db's exported text.
		manager.importConfig(false, file.getPath(), List.of("zonename=db2"));
		List<Resource> nets = zone("db2").getResources(new Resource("net", null, null), null);
		assertEquals(1, nets.size());
		assertEquals("net0", nets.get(0).getProperties().get(0).getValue());
		assertTrue(zone("db2").exportConfig(null, null).contains(nested));
		// Looks up mac resources inside the matching net; each one reports net as its parent.
		List<Resource> macs = zone("db2").getResources(net, new Resource("mac", null, null));
		assertEquals("net", macs.get(0).getParent());
	}

	@Test
	public void migrationCompletesWithProgress() throws Exception {
		Zone app = running("app");
		BlockingQueue<Object> progress = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(app, "migrationProgress", (RadEvent e, Object payload) -> progress.add(payload));
		// connectRemote names the target host. The migration starts INITIALIZED, migrate(true)
		// reaches COMPLETED and leaves the zone configured here, and the first progress event is
		// CONNECT.
		MigrationConnection remote = manager.connectRemote("target.example", null);
		assertEquals("target.example", remote.gethostname());
		ZoneMigration migration = app.initMigration(MigrationType.LIVE, remote, null);
		assertEquals(MigrationState.INITIALIZED, migration.getstate());
		migration.migrate(true);
		assertEquals(MigrationState.COMPLETED, migration.getstate());
		MigrationProgress step = next(progress, MigrationProgress.class);
		assertEquals(MigrationOperation.CONNECT, step.getOperation());
		assertEquals("target.example", step.getConnection().gethostname());
		assertEquals("configured", app.getstate());
	}

	@Test
	public void zonesBridgeReachesRunningZones() throws Exception {
		running("web");
		manager.create("idle", null, null);
		Util util = standIn.conn.getObject(new Util());
		// Only the running zone is listed; idle is only configured.
		assertEquals(List.of("web"), util.getZones(ZoneState.RUNNING));

		// connectZone opens a connection inside web over the parent connection; its ZoneInfo
		// reports web's name and id and is not global.
		try (Connection inZone = Connection.connectZone(standIn.conn, "web", null, "C")) {
			assertEquals(1, inZone.listObjects(new Control()).size());
			ZoneInfo info = inZone.getObject(new ZoneInfo());
			assertEquals("web", info.getname());
			assertEquals(zone("web").getid(), info.getid());
			assertEquals(false, info.isisGlobal());
		}
		ZoneInfo global = standIn.conn.getObject(new ZoneInfo());
		assertEquals(true, global.isisGlobal());
		// A zone that is not running is refused with the bridge's own error type.
		try {
			Connection.connectZone(standIn.conn, "idle", null, null);
			fail("connected to a zone that is not running");
		} catch (RadObjectException e) {
			assertEquals(ZonesBridgeErrorCode.INVALID_ZONE_STATE,
			    ((ZonesBridgeError)e.getPayload()).getErrorCode());
		}

		// This zone connection is still open when its parent closes.
		Connection inZone = Connection.connectZone(standIn.conn, "web", null, null);
		standIn.conn.close();
		try {
			inZone.close();
		} catch (IOException e) {
			// the parent is gone: an IOException, not an unchecked one
		}
		// standIn.conn is replaced with a new connection to standIn.rad because the old one is
		// closed.
		standIn.conn = StandIn.connect(standIn.rad);
		IO io = standIn.conn.getObject(new IO());
		// openConsole returns a handle that write, read and close take; reading up to 100 bytes
		// gives back what was written.
		Long console = io.openConsole("web");
		io.write(console, "hello\n".getBytes());
		assertEquals("hello\n", new String(io.read(console, 100)));
		io.close(console);
	}
}
