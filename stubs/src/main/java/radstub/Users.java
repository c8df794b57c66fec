// Stand-in rad daemon (stubs/): not the real daemon, which can't run here. It reads this
// machine's account files (or those of the folder --etc names) once and keeps its own copy in
// memory: it never writes them.
package radstub;

import com.oracle.solaris.rad.usermgr.Group;
import com.oracle.solaris.rad.usermgr.ScopeType;
import com.oracle.solaris.rad.usermgr.User;
import com.oracle.solaris.rad.usermgr.UserChangeFields;
import com.oracle.solaris.rad.usermgr.UserMgrError;
import com.oracle.solaris.rad.usermgr.UserMgrErrorType;
import com.oracle.solaris.rad.usermgr.UserType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * usermgr: UserMgr over a copy of passwd, group and shells of /etc, or of the folder that the
 * setting --etc DIR names; the roles are the entries of its user_attr with type=role.
 */
class Users {

	static void install(Rad rad) throws IOException {
		rad.namespace().add("com.oracle.solaris.rad.usermgr:type=UserMgr",
		    new Manager(rad.option("--etc", "/etc")));
	}

	/* The lines of a file that are not comments; none when it is missing. */
	static List<String> lines(String path) throws IOException {
		List<String> lines = new ArrayList<String>();
		if (!new File(path).isFile())
			return lines;
		for (String l : Files.readAllLines(Path.of(path)))
			if (!l.isBlank() && !l.startsWith("#"))
				lines.add(l.trim());
		return lines;
	}

	/* Field i of each ':'-separated line. */
	static List<String> field(String path, int i) throws IOException {
		List<String> values = new ArrayList<String>();
		for (String l : lines(path)) {
			String[] f = l.split(":", -1);
			if (f.length > i)
				values.add(f[i]);
		}
		return values;
	}

	static Fault error(UserMgrErrorType type, String text) {
		return Fault.object(text, new UserMgrError(type));
	}

	public static class Manager {
		private final String etc_;
		private final Map<String, User> users_ = new LinkedHashMap<String, User>();
		private final List<Group> groups_ = new ArrayList<Group>();
		private final List<String> shells_;
		private String filter_ = "*";
		private UserType type_;

		Manager(String etc) throws IOException {
			etc_ = etc;
			for (String l : lines(etc + "/passwd")) {
				String[] f = l.split(":", -1);
				if (f.length >= 7)
					users_.put(f[0], new User(f[0], Long.valueOf(f[2]), Long.valueOf(f[3]), f[4], f[5], f[6]));
			}
			for (String l : lines(etc + "/group")) {
				String[] f = l.split(":", -1);
				if (f.length >= 4)
					groups_.add(new Group(f[0], Long.valueOf(f[2]), f[3].isEmpty() ? List.of()
					    : Arrays.asList(f[3].split(","))));
			}
			shells_ = lines(etc + "/shells");
		}

		private User user(String login) {
			User u = users_.get(login);
			if (u == null)
				throw error(UserMgrErrorType.INVALIDDATA, "no user " + login);
			return u;
		}

		public synchronized User getUser(String login) {
			return user(login);
		}

		public synchronized List<User> getusers() throws IOException {
			String re = Namespace.glob(filter_);
			List<String> roles = getroles();
			List<User> found = new ArrayList<User>();
			for (User u : users_.values())
				if (u.getUsername().matches(re) && (type_ == null
				    || roles.contains(u.getUsername()) == (type_ == UserType.ROLE)))
					found.add(u);
			return found;
		}

		public synchronized void setFilter(UserType type, String filter) {
			type_ = type;
			filter_ = (filter == null || filter.isEmpty()) ? "*" : filter;
		}

		public synchronized List<Group> getgroups() {
			return groups_;
		}

		public List<String> getshells() {
			return shells_;
		}

		/* A template: the next free userID, the group "users" (or the first), /bin/sh. */
		public synchronized User getdefaultUser() {
			long uid = 100;
			for (User u : users_.values())
				if (u.getUserID() < 60000)
					uid = Math.max(uid, u.getUserID() + 1);
			long gid = groups_.isEmpty() ? 0 : groups_.get(0).getGroupID();
			for (Group g : groups_)
				gid = g.getGroupName().equals("users") ? g.getGroupID() : gid;
			return new User("", uid, gid, "", "/home", "/bin/sh");
		}

		public UserType getUserType(String login) throws IOException {
			getUser(login);
			return getroles().contains(login) ? UserType.ROLE : UserType.NORMAL;
		}

		/**
		 * A fixed false in this stub, whatever the machine, where the real daemon reports on the
		 * machine it runs on.
		 */
		public Boolean isSystemLabeled() {
			return false;
		}

		/**
		 * Only the files scope is offered here; selectScope answers any other scope with a
		 * READERROR fault.
		 */
		public List<String> getscopes() {
			return List.of("files");
		}

		public void selectScope(ScopeType scope) {
			if (scope != ScopeType.FILES)
				throw error(UserMgrErrorType.READERROR, "scope " + scope + " can't be read");
		}

		public synchronized List<String> getsupplGroups() {
			List<String> names = new ArrayList<String>();
			for (Group g : groups_)
				names.add(g.getGroupName());
			return names;
		}

		public List<String> getroles() throws IOException {
			List<String> roles = new ArrayList<String>();
			for (String l : lines(etc_ + "/user_attr"))
				if (l.contains("type=role"))
					roles.add(l.substring(0, l.indexOf(':')));
			return roles;
		}

		public List<String> getprofiles() throws IOException {
			return field(etc_ + "/security/prof_attr", 0);
		}

		public List<String> getauths() throws IOException {
			return field(etc_ + "/security/auth_attr", 0);
		}

		private List<String> privs(String key) throws IOException {
			for (String l : lines(etc_ + "/security/policy.conf"))
				if (l.startsWith(key + "="))
					return Arrays.asList(l.substring(key.length() + 1).split(","));
			return List.of();
		}

		public List<String> getdefaultPrivs() throws IOException {
			return privs("PRIV_DEFAULT");
		}

		public List<String> getlimitPrivs() throws IOException {
			return privs("PRIV_LIMIT");
		}

		public List<String> getauditClasses() throws IOException {
			return field(etc_ + "/security/audit_class", 1);
		}

		public List<String> getpamUserConfFiles() {
			String[] files = new File(etc_ + "/security/pam_policy").list();
			return files == null ? List.of() : Arrays.asList(files);
		}

		/**
		 * The label argument is ignored in this stub, and the new user lives only in this
		 * Manager's map, so no account file changes.
		 */
		public synchronized User addUser(User u, String label) {
			if (u.getUsername() == null || u.getUsername().isEmpty() || u.getUserID() == null)
				throw error(UserMgrErrorType.INVALIDDATA, "a user needs a name and an id");
			if (users_.containsKey(u.getUsername()))
				throw error(UserMgrErrorType.USEREXISTS, u.getUsername() + " exists");
			users_.put(u.getUsername(), u);
			return u;
		}

		/* Only the fields that changes marks; the user is found by name, or by id when renamed. */
		public synchronized User modifyUser(User u, UserChangeFields changes, String label) {
			User old = null;
			for (User o : users_.values())
				if (Boolean.TRUE.equals(changes.getUsername()) ? o.getUserID().equals(u.getUserID())
				    : o.getUsername().equals(u.getUsername()))
					old = o;
			if (old == null)
				throw error(UserMgrErrorType.INVALIDDATA, "no user " + u.getUsername());
			User m = new User(
			    Boolean.TRUE.equals(changes.getUsername()) ? u.getUsername() : old.getUsername(),
			    Boolean.TRUE.equals(changes.getUserID()) ? u.getUserID() : old.getUserID(),
			    Boolean.TRUE.equals(changes.getGroupID()) ? u.getGroupID() : old.getGroupID(),
			    Boolean.TRUE.equals(changes.getDescription()) ? u.getDescription() : old.getDescription(),
			    Boolean.TRUE.equals(changes.getHomeDirectory()) ? u.getHomeDirectory() : old.getHomeDirectory(),
			    Boolean.TRUE.equals(changes.getDefaultShell()) ? u.getDefaultShell() : old.getDefaultShell());
			if (!m.getUsername().equals(old.getUsername()) && users_.containsKey(m.getUsername()))
				throw error(UserMgrErrorType.USEREXISTS, m.getUsername() + " exists");
			users_.remove(old.getUsername());
			users_.put(m.getUsername(), m);
			return m;
		}

		/**
		 * Only the in-memory entry goes; a user with ID 0 is refused with ROOTADMIN, and an
		 * unknown login gives INVALIDDATA.
		 */
		public synchronized void deleteUser(String login) {
			if (user(login).getUserID() == 0)
				throw error(UserMgrErrorType.ROOTADMIN, "cannot delete " + login);
			users_.remove(login);
		}
	}
}
