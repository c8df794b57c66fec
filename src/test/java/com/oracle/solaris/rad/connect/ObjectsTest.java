/*
 * Exercises object lookup, attributes, methods and events against a fresh test daemon for each
 * test, supplied by the StandIn rule. Objects are found by template, by full name and by glob or
 * regex pattern on their key-value pairs. Sessions made with _rad_create add names that listing
 * and event subscribers can observe.
 */
package com.oracle.solaris.rad.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.authentication.Session;
import com.oracle.solaris.rad.client.ADRGlobPattern;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.ADRRegexPattern;
import com.oracle.solaris.rad.client.RadEvent;
import com.oracle.solaris.rad.client.RadEventInterface;
import com.oracle.solaris.rad.client.RadNotFoundException;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.container.Container;
import com.oracle.solaris.rad.container.NSChange;
import com.oracle.solaris.rad.container.Update;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.control.LogLevel;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;

public class ObjectsTest {

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void findObjectsByTemplateNameAndPattern() throws Exception {
		Control control = standIn.conn.getObject(new Control());
		Control byName = standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.control:type=Control"));
		// Lookups by template and by name give the identical proxy, so the connection hands out
		// one instance per name.
		assertSame(control, byName);

		Session factory = standIn.conn.getObject(new Session());
		factory._rad_create("alice", "login", "secret", false, 0L);
		factory._rad_create("alice", "login", "secret", false, 0L);
		assertEquals(1, standIn.conn.listObjects(new Control()).size());
		// There are three Session names: the factory itself plus the two just created, while the
		// glob id=* matches only the two created ones, which carry an id key.
		assertEquals(3, standIn.conn.listObjects(new Session()).size());
		List<ADRName> glob = standIn.conn.listObjects(new Session(), new ADRGlobPattern("id=*"));
		assertEquals(2, glob.size());
		assertTrue(glob.get(0).getKVPairs().get("id").matches("[0-9]+"));
		assertEquals(2, standIn.conn.listObjects(new Session(), new ADRRegexPattern("id=[0-9]+")).size());
		assertEquals(2, standIn.conn.listObjects(new Session(), new ADRRegexPattern("id=[^=]+")).size());
		// Patterns with the same pairs in a different order have equal hash codes, so pair order
		// does not matter.
		assertEquals(new ADRGlobPattern("id=1,type=Session").hashCode(),
		    new ADRGlobPattern("type=Session,id=1").hashCode());
		// The ids are numeric, so none can match x followed by one character, and the list is
		// empty.
		assertEquals(0, standIn.conn.listObjects(new Session(), new ADRGlobPattern("id=x?")).size());
		// Asking for version 2.0 of Control finds nothing, so listing also filters by interface
		// version.
		assertEquals(0, standIn.conn.listObjects(new Control(), null, new Version(2, 0)).size());
	}

	@Test
	public void attributesAndMethods() throws Exception {
		Control control = standIn.conn.getObject(new Control());
		LogLevel was = control.getloglevel();
		control.setloglevel(LogLevel.DEBUG);
		assertEquals(LogLevel.DEBUG, control.getloglevel());
		control.setloglevel(was);
		assertEquals(Boolean.TRUE, control.refresh());
		assertEquals(Boolean.TRUE, control.is_rad_exists());

		Session factory = standIn.conn.getObject(new Session());
		Session session = factory._rad_create("alice", "login", "secret", false, 0L);
		assertEquals("alice", session.getuser());
		// A new session has no token until settoken sets one.
		assertNull(session.gettoken());
		session.settoken("t1");
		assertEquals("t1", session.gettoken());
	}

	@Test
	public void unservedNameIsNotFound() throws Exception {
		try {
			standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.control:type=Control,name=none"));
			fail("found an unserved name");
		} catch (RadNotFoundException expected) {
		}
	}

	@Test
	public void eventsReachSubscribersUntilUnsubscribed() throws Exception {
		BlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
		// The handler only queues the payload, so the test thread can wait on it with a timeout
		// instead of sharing state with whichever thread delivers the event.
		RadEventInterface handler = (RadEvent event, Object payload) -> got.add(payload);
		Container container = standIn.conn.getObject(new Container());
		Session factory = standIn.conn.getObject(new Session());
		standIn.conn.subscribe(container, "updates", handler);
		Session session = factory._rad_create("alice", "login", "secret", false, 0L);
		// poll waits up to ten seconds for the event and gives null on timeout, which then fails
		// on the cast result.
		Update update = (Update)got.poll(10, TimeUnit.SECONDS);
		assertEquals(NSChange.ADD, update.getType());
		assertEquals(session.getName().getKVPairs().get("type"), "Session");
		assertTrue(update.getName().getKVPairs().containsKey("id"));
		session._rad_delete();
		assertEquals(NSChange.REMOVE, ((Update)got.poll(10, TimeUnit.SECONDS)).getType());

		standIn.conn.unsubscribe(container, "updates", handler);
		factory._rad_create("alice", "login", "secret", false, 0L);
		// After unsubscribing, a new session must raise no event within half a second; a short
		// wait is enough since nothing is expected.
		assertNull(got.poll(500, TimeUnit.MILLISECONDS));
	}
}
