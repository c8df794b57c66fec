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

	private Zone running(String name) throws Exception {
		manager.create(name, null, null);
		Zone z = zone(name);
		z.install(null);
		z.boot(null);
		return z;
	}

	private static <T> T next(BlockingQueue<Object> q, Class<T> type) throws InterruptedException {
		return type.cast(q.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void zoneLifeFollowsTheStateRules() throws Exception {
		BlockingQueue<Object> changes = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(manager, "stateChange", (RadEvent e, Object payload) -> changes.add(payload));
		manager.create("web1", null, "/zones/web1");
		manager.create("web2", null, null);
		List<ADRName> names = standIn.conn.listObjects(new Zone(), new ADRGlobPattern("name=web*"));
		assertEquals(2, names.size());

		Zone web1 = zone("web1");
		web1.install(null);
		web1.boot(null);
		assertEquals("running", web1.getstate());
		StateChange first = next(changes, StateChange.class);
		assertEquals("configured", first.getOldstate());
		StateChange booted = next(changes, StateChange.class);
		assertEquals("installed", booted.getOldstate());
		assertEquals("running", booted.getNewstate());
		assertEquals("web1", booted.getZone());

		try {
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
	public void configurationIsEditedCommittedExportedAndImported() throws Exception {
		manager.create("db", null, null);
		Zone db = zone("db");
		BlockingQueue<Object> changes = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(db, "configChange", (RadEvent e, Object payload) -> changes.add(payload));
		Resource net = new Resource("net", List.of(new Property("physical", "net0",
		    PropertyValueType.PROP_SIMPLE, null, null)), null);
		try {
			db.addResource(net, null);
			fail("added without an edit");
		} catch (RadObjectException e) {
			assertEquals(ErrorCode.NOT_EDITING, ((Result)e.getPayload()).getCode());
		}
		db.editConfig(null);
		db.addResource(net, null);
		db.commitConfig();
		assertEquals("db", next(changes, ConfigChange.class).getZone());

		String text = db.exportConfig(null, null);
		assertTrue(text, text.contains("add net\nset physical=net0\nend\n"));
		File file = tmp.newFile("db.cfg");
		Files.writeString(file.toPath(), text);
		manager.importConfig(false, file.getPath(), List.of("zonename=db2"));
		List<Resource> nets = zone("db2").getResources(new Resource("net", null, null), null);
		assertEquals(1, nets.size());
		assertEquals("net0", nets.get(0).getProperties().get(0).getValue());
	}

	@Test
	public void migrationCompletesWithProgress() throws Exception {
		Zone app = running("app");
		BlockingQueue<Object> progress = new LinkedBlockingQueue<Object>();
		standIn.conn.subscribe(app, "migrationProgress", (RadEvent e, Object payload) -> progress.add(payload));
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
		assertEquals(List.of("web"), util.getZones(ZoneState.RUNNING));

		try (Connection inZone = Connection.connectZone(standIn.conn, "web", null, "C")) {
			assertEquals(1, inZone.listObjects(new Control()).size());
		}
		try {
			Connection.connectZone(standIn.conn, "idle", null, null);
			fail("connected to a zone that is not running");
		} catch (RadObjectException e) {
			assertEquals(ZonesBridgeErrorCode.INVALID_ZONE_STATE,
			    ((ZonesBridgeError)e.getPayload()).getErrorCode());
		}

		IO io = standIn.conn.getObject(new IO());
		Long console = io.openConsole("web");
		io.write(console, "hello\n".getBytes());
		assertEquals("hello\n", new String(io.read(console, 100)));
		io.close(console);
	}
}
