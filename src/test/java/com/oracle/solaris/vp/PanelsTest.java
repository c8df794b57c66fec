/*
 * Tests the file browser, network, panels and time objects through standIn.conn, each test
 * fetching its object with getObject. The rule chain makes tmp the outer rule, so the temporary
 * folder exists before StandIn runs and is removed after it. StandIn's options() needs that
 * folder: it writes a "users" panel tree into it and passes the tree's path as --panels. All tests
 * share that one panel, which has default files and a French strings.txt.
 */
package com.oracle.solaris.vp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.RadNotFoundException;
import com.oracle.solaris.vp.panel.common.api.files.FileBrowser;
import com.oracle.solaris.vp.panel.common.api.files.FileSnapshot;
import com.oracle.solaris.vp.panel.common.api.network.Network;
import com.oracle.solaris.vp.panel.common.api.panels.CustomPanel;
import com.oracle.solaris.vp.panel.common.api.panels.Panel;
import com.oracle.solaris.vp.panel.common.api.panels.ResourceDescriptor;
import com.oracle.solaris.vp.panels.time.Time;
import com.oracle.solaris.vp.panels.time.TimeZoneInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

/**
 * The files, network, panels and time modules.
 */
public class PanelsTest {

	public TemporaryFolder tmp = new TemporaryFolder();

	public StandIn standIn = new StandIn() {
		// Builds panels/users with a descriptor naming the panel class, an icon, default strings
		// and fr/strings.txt, then hands the panels folder to the daemon as its arguments.
		@Override
		protected String[] options() throws IOException {
			File panels = tmp.newFolder("panels");
			File users = new File(panels, "users");
			// mkdirs creates users and users/fr in one call; the writes below need both, since
			// Files.writeString does not create parent folders.
			new File(users, "fr").mkdirs();
			Files.writeString(new File(users, "descriptor").toPath(), "com.example.UsersPanel\n");
			Files.writeString(new File(users, "icon.txt").toPath(), "icon");
			Files.writeString(new File(users, "strings.txt").toPath(), "hello");
			Files.writeString(new File(users, "fr/strings.txt").toPath(), "bonjour");
			return new String[] { "--panels", panels.getPath() };
		}
	};

	@Rule
	public RuleChain rules = RuleChain.outerRule(tmp).around(standIn);

	@Test
	public void filesAreSnapshotsOfTheFileSystem() throws Exception {
		File dir = tmp.newFolder("browse");
		Files.writeString(new File(dir, "a.txt").toPath(), "12345");
		new File(dir, "sub").mkdir();
		FileBrowser browser = standIn.conn.getObject(new FileBrowser());
		List<FileSnapshot> files = browser.getFiles(dir.getPath());
		// The two entries are a.txt and sub; the indexes below assume a.txt is listed first.
		assertEquals(2, files.size());
		assertEquals("a.txt", files.get(0).getBaseName());
		assertTrue(files.get(0).isFile());
		// 5 is the byte length of "12345"; it is boxed because getLength returns a Long object.
		assertEquals(Long.valueOf(5), files.get(0).getLength());
		assertTrue(files.get(1).isDirectory());
		assertFalse(files.get(1).isFile());
		// A missing path still yields a snapshot, with isExists false, rather than an error.
		assertFalse(browser.getFile(new File(dir, "missing").getPath()).isExists());
	}

	@Test
	public void networkAnswersFromTheResolver() throws Exception {
		Network network = standIn.conn.getObject(new Network());
		assertTrue(network.isLocalAddress("127.0.0.1"));
		// The resolver may give the IPv4 or the IPv6 loopback for localhost, so either passes; the
		// IPv6 one is compared in the uncompressed form that getHostAddress produces.
		assertTrue(network.hostGetIPs("localhost").stream().anyMatch(
		    ip -> ip.equals("127.0.0.1") || ip.equals("0:0:0:0:0:0:0:1")));
		// Names under .invalid are reserved and never resolve; an unknown host gives null, not an
		// empty list.
		assertNull(network.hostGetIPs("no-such-host.invalid"));
	}

	@Test
	public void panelsServeTheirFilesByLocale() throws Exception {
		Panel panels = standIn.conn.getObject(new Panel());
		assertEquals(List.of("users"), panels.getpanelNames());
		CustomPanel plain = panels.getPanel("users", null);
		assertNull(plain.getLocale());
		assertEquals("com.example.UsersPanel", plain.getPanelDescriptorClassName());
		// The users folder also holds the descriptor file and the fr folder, but only two
		// resources are expected.
		assertEquals(2, plain.getResourceDescriptors().size());
		for (ResourceDescriptor r : plain.getResourceDescriptors()) {
			// Each resource is fetched by its token, and the bytes are hashed with the algorithm
			// the descriptor names, so a mismatch shows either wrong bytes or a wrong advertised
			// hash.
			byte[] bytes = panels.getResource(r.getToken());
			assertArrayEquals(MessageDigest.getInstance(r.getHashAlgorithm()).digest(bytes), r.getHash());
		}
		CustomPanel french = panels.getPanel("users", "fr");
		assertEquals("fr", french.getLocale());
		// With locale "fr", the strings.txt entry must serve the content of fr/strings.txt, which
		// is checked next.
		ResourceDescriptor strings = french.getResourceDescriptors().stream()
		    .filter(r -> r.getFile().equals("strings.txt")).findFirst().get();
		assertEquals("bonjour", new String(panels.getResource(strings.getToken())));
		try {
			// A token that no descriptor handed out must raise RadNotFoundException; any other
			// exception ends the test as a failure.
			panels.getResource(new byte[] { 1, 2, 3 });
			fail("served an unknown token");
		} catch (RadNotFoundException expected) {
		}
	}

	@Test
	public void timeKeepsItsOffsetAndZone() throws Exception {
		Time time = standIn.conn.getObject(new Time());
		// One hour in milliseconds: 3,600,000.
		long hour = 3600 * 1000;
		time.settime(new Date(System.currentTimeMillis() + hour));
		long ahead = time.gettime().getTime() - System.currentTimeMillis();
		// Allows one minute of drift for the time spent between calls; for example, a reading
		// 3,600,250 ms ahead passes.
		assertTrue("ahead by " + ahead, Math.abs(ahead - hour) < 60 * 1000);
		time.setdefaultTimeZone("Europe/Paris");
		assertEquals("Europe/Paris", time.getdefaultTimeZone());
		TimeZoneInfo paris = time.gettimeZones().stream()
		    .filter(z -> z.getName().equals("Europe/Paris")).findFirst().get();
		assertEquals("FR", paris.getCountryCode());
		// Paris lies at about 48.85 degrees north, so the whole degrees are 48.
		assertEquals(Integer.valueOf(48), paris.getCoordinates().getDegreesN());
		try {
			// An unknown zone name must be refused with a RadException rather than stored.
			time.setdefaultTimeZone("Mars/Olympus");
			fail("set an unknown zone");
		} catch (RadException expected) {
		}
	}
}
