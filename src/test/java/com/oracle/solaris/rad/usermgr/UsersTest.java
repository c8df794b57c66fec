/*
 * Tests the user manager against a private copy of this machine's account files. The StandIn
 * subclass writes passwd, group and user_attr into a temporary etc folder and passes its path with
 * --etc. find fetches the UserMgr before each test. The tests cover lookups, adding, modifying and
 * deleting users, the refusals with their error codes, and the user-type filter.
 */
package com.oracle.solaris.rad.usermgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.RadObjectException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

public class UsersTest {

	public TemporaryFolder tmp = new TemporaryFolder();

	/* This machine's account files, with the role "ops" added. */
	public StandIn standIn = new StandIn() {
		@Override
		protected String[] options() throws IOException {
			File etc = tmp.newFolder("etc");
			// The added line gives ops uid and gid 4242 and home /var/ops; user_attr marks it
			// type=role, which getUserType reports as ROLE.
			Files.writeString(etc.toPath().resolve("passwd"), Files.readString(Path.of("/etc/passwd"))
			    + "ops:x:4242:4242:Operator:/var/ops:/bin/sh\n");
			Files.copy(Path.of("/etc/group"), etc.toPath().resolve("group"));
			Files.writeString(etc.toPath().resolve("user_attr"), "ops::::type=role;profiles=All\n");
			return new String[] { "--etc", etc.getPath() };
		}
	};

	@Rule
	public RuleChain rules = RuleChain.outerRule(tmp).around(standIn);

	private UserMgr users;

	@Before
	public void find() throws Exception {
		users = standIn.conn.getObject(new UserMgr());
	}

	/**
	 * Assumes the payload is a UserMgrError; any other payload throws ClassCastException instead
	 * of failing an assertion.
	 */
	private static UserMgrErrorType code(RadObjectException e) {
		return ((UserMgrError)e.getPayload()).getErrorCode();
	}

	@Test
	public void rootComesFromThePasswordFile() throws Exception {
		// Fields 5 and 6 of the colon-split line are the home directory and the shell.
		String[] root = Files.readAllLines(Path.of("/etc/passwd")).stream()
		    .filter(l -> l.startsWith("root:")).findFirst().get().split(":");
		User u = users.getUser("root");
		assertEquals(Long.valueOf(0), u.getUserID());
		assertEquals(root[5], u.getHomeDirectory());
		assertEquals(root[6], u.getDefaultShell());
		assertTrue(users.getgroups().stream().anyMatch(g -> g.getGroupName().equals("root")));
	}

	@Test
	public void addModifyDeleteChangeOnlyWhatIsMarked() throws Exception {
		User template = users.getdefaultUser();
		// The uid and gid come from the template that getdefaultUser returns.
		User jo = new User("jo", template.getUserID(), template.getGroupID(), "Jo", "/home/jo", "/bin/bash");
		users.addUser(jo, "");
		try {
			users.addUser(jo, "");
			fail("added a user twice");
		} catch (RadObjectException e) {
			assertEquals(UserMgrErrorType.USEREXISTS, code(e));
		}
		User change = new User("jo", 0L, 0L, "Jo Smith", "/", "/bin/false");
		// Only the fourth flag is set, so only the description changes; the shell stays /bin/bash
		// though change carries /bin/false.
		users.modifyUser(change, new UserChangeFields(false, false, false, true, false, false), null);
		User after = users.getUser("jo");
		assertEquals("Jo Smith", after.getDescription());
		assertEquals("/bin/bash", after.getDefaultShell());
		int count = users.getusers().size();
		try {
			// With the first flag set, this tries to rename jo to root; the count checked
			// afterwards shows nothing was added.
			users.modifyUser(new User("root", after.getUserID(), 0L, "", "/", "/bin/sh"),
			    new UserChangeFields(true, false, false, false, false, false), null);
			fail("renamed a user onto another's login");
		} catch (RadObjectException e) {
			assertEquals(UserMgrErrorType.USEREXISTS, code(e));
		}
		assertEquals(count, users.getusers().size());
		users.deleteUser("jo");
		assertFalse(users.getusers().stream().anyMatch(u -> u.getUsername().equals("jo")));
		try {
			// root cannot be deleted, and the refusal has its own ROOTADMIN code.
			users.deleteUser("root");
			fail("deleted root");
		} catch (RadObjectException e) {
			assertEquals(UserMgrErrorType.ROOTADMIN, code(e));
		}
	}

	@Test
	public void filterNarrowsUsers() throws Exception {
		// The filter narrows getusers only; getUserType still reports ops even though it does not
		// match NORMAL and r*.
		users.setFilter(UserType.NORMAL, "r*");
		assertFalse(users.getusers().isEmpty());
		assertTrue(users.getusers().stream().allMatch(u -> u.getUsername().startsWith("r")));
		assertEquals(UserType.ROLE, users.getUserType("ops"));
		assertEquals(UserType.NORMAL, users.getUserType("root"));
		users.setFilter(UserType.ROLE, "*");
		assertEquals(List.of("ops"), users.getusers().stream().map(User::getUsername)
		    .collect(Collectors.toList()));
		users.setFilter(UserType.NORMAL, "o*");
		// ops starts with o but is a role, so the NORMAL filter leaves it out.
		assertFalse(users.getusers().stream().anyMatch(u -> u.getUsername().equals("ops")));
	}
}
