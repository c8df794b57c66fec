import com.oracle.solaris.rad.authentication.Session;
import com.oracle.solaris.rad.client.ADRGlobPattern;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadPamHandler;
import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.control.LogLevel;
import com.oracle.solaris.rad.modules.Module;
import com.oracle.solaris.rad.modules.Modules;

/**
 * Connects to rad over TCP, signs in when a user is given, lists objects by pattern, reads and
 * sets an attribute and invokes a method.
 *
 *   java -cp target/classes example/Example.java HOST PORT [USER PASSWORD]
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Two arguments are required, and any exit, including an exception, closes the connection
		// through try-with-resources.
		try (Connection conn = Connection.connectTCP(args[0], Integer.parseInt(args[1]))) {
			// Sign-in runs only when both user and password are given; with three arguments it is
			// skipped.
			if (args.length > 3) {
				RadPamHandler pam = new RadPamHandler(conn);
				pam.login(args[2], args[3]);
				System.out.println("signed in as " + pam.getAuth().getuser());
			}
			// The new Session only supplies the interface name and version that the listing is
			// filtered by.
			for (ADRName name : conn.listObjects(new Session(), new ADRGlobPattern("type=Sess*")))
				System.out.println("found " + name);

			// new Control() only names the object to look up; calls go to the proxy that getObject
			// returns.
			Control control = conn.getObject(new Control());
			System.out.println("loglevel " + control.getloglevel());
			control.setloglevel(LogLevel.DEBUG);
			System.out.println("loglevel now " + control.getloglevel());
			System.out.println("refresh answered " + control.refresh());

			Modules modules = conn.getObject(new Modules());
			for (Module m : modules.getmodules())
				System.out.println("module " + m.getName() + " " + m.getVersion() + ": "
				    + m.getDescription());
		}
	}
}
