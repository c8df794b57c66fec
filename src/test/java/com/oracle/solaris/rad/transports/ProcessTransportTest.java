/*
 * Tests private-daemon and SSH connections that run against child processes. settings runs once
 * before all tests. It points rad.daemon at the StandIn launcher, makes host and client keys, and
 * writes sshd and ssh configs for a free loopback port. It then points rad.ssh at that config and
 * starts sshd, which stopSshd ends after the last test. Each test checks a connection with works;
 * the private-daemon tests also count matching child processes with daemons.
 */
package com.oracle.solaris.rad.transports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.control.LogLevel;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Private daemon and SSH connections, each running the stand-in as a process.
 */
public class ProcessTransportTest {

	/**
	 * Holds the keys, configs, pid file and log for the whole class; as a ClassRule it is removed
	 * after the last test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Process sshd;

	@BeforeClass
	public static void settings() throws Exception {
		System.setProperty("rad.daemon", StandIn.launcher());
		File dir = tmp.getRoot();
		// -N with an empty argument gives a key without a passphrase, so ssh in BatchMode can use
		// it without prompting.
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir + "/host_key");
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir + "/id");
		// The client's public key becomes the only authorized key, so the test user logs in to
		// this sshd by key alone.
		Files.copy(Path.of(dir + "/id.pub"), Path.of(dir + "/authorized_keys"));
		int port;
		// Binding port 0 picks a free port; the socket is closed again so sshd can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// StrictModes no lets sshd accept key files in the temporary folder whatever their
		// permissions and ownership.
		Files.writeString(Path.of(dir + "/sshd_config"), String.join("\n",
		    "ListenAddress 127.0.0.1", "Port " + port, "HostKey " + dir + "/host_key",
		    "AuthorizedKeysFile " + dir + "/authorized_keys", "PidFile " + dir + "/sshd.pid",
		    "PasswordAuthentication no", "KbdInteractiveAuthentication no",
		    "PubkeyAuthentication yes", "PermitRootLogin prohibit-password", "StrictModes no",
		    "UsePAM no", ""));
		// StrictHostKeyChecking no, with known hosts at /dev/null, accepts the fresh host key on
		// every run; BatchMode yes makes a refused login fail instead of prompting.
		Files.writeString(Path.of(dir + "/ssh_config"), String.join("\n",
		    "Host *", "HostName 127.0.0.1", "Port " + port, "IdentityFile " + dir + "/id",
		    "StrictHostKeyChecking no", "UserKnownHostsFile /dev/null", "BatchMode yes",
		    "LogLevel ERROR", ""));
		System.setProperty("rad.ssh", "ssh -F " + dir + "/ssh_config");
		Files.createDirectories(Path.of("/run/sshd"));
		// -D keeps sshd in the foreground, so this Process is the daemon itself and destroy stops
		// it; -e sends its log to stderr, which is merged into sshd.log.
		sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", dir + "/sshd_config")
		    .redirectErrorStream(true).redirectOutput(new File(dir, "sshd.log")).start();
		// Waits up to about ten seconds (100 tries of 100 ms) for the pid file as a sign that sshd
		// is up; it does not fail if the file never appears.
		for (int i = 0; i < 100 && !new File(dir, "sshd.pid").exists(); i++)
			Thread.sleep(100);
	}

	private static void run(String... command) throws Exception {
		// Any nonzero exit fails the class setup; inheritIO shows the command's output in the test
		// log.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	@AfterClass
	public static void stopSshd() {
		// sshd is still null when settings failed before starting it.
		if (sshd != null)
			sshd.destroy();
	}

	private static void works(Connection conn) throws IOException {
		// One Control object and a readable log level show that requests and replies both pass
		// through the connection.
		assertEquals(1, conn.listObjects(new Control()).size());
		Control control = conn.getObject(new Control());
		assertTrue(control.getloglevel() instanceof LogLevel);
	}

	private static long daemons() {
		// Counts live direct children whose command line contains radstub.Rad; an unknown command
		// line is treated as empty and so never matches.
		return ProcessHandle.current().children().filter(p -> p.isAlive()
		    && p.info().commandLine().orElse("").contains("radstub.Rad")).count();
	}

	@Test
	public void privateDaemonServesUntilClosed() throws IOException {
		Connection conn = Connection.connectPrivate();
		works(conn);
		// One daemon child while open and none after close show that close ends the process.
		assertEquals(1, daemons());
		conn.close();
		assertEquals(0, daemons());
	}

	@Test
	public void privateDaemonIsHandedItsParameters() throws Exception {
		File args = tmp.newFile("args");
		File wrapper = tmp.newFile("daemon.sh");
		// The wrapper writes each argument on its own line to the args file, then execs the
		// launcher with the same arguments, so the connection still works.
		Files.writeString(wrapper.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$@\" > " + args
		    + "\nexec " + StandIn.launcher() + " \"$@\"\n");
		wrapper.setExecutable(true);
		System.setProperty("rad.daemon", wrapper.getPath());
		try (Connection conn = Connection.connectPrivate("/etc/rad/instance",
		    List.of("pam", "gss"), List.of("XDR"))) {
			works(conn);
		} finally {
			// Restored in finally so that a failure here does not leave later tests using the
			// wrapper.
			System.setProperty("rad.daemon", StandIn.launcher());
		}
		// The daemon gets --stdio first, then the instance, the auth list joined with commas, and
		// the encodings.
		assertEquals(List.of("--stdio", "--instance", "/etc/rad/instance", "--auth", "pam,gss",
		    "--encodings", "XDR"), Files.readAllLines(args.toPath()));
	}

	@Test
	public void sshRunsTheDaemonOnTheHost() throws IOException {
		String user = System.getProperty("user.name");
		try (Connection conn = Connection.connectSSH("localhost", user)) {
			works(conn);
		}
		// A connection given the extra argument fr must work as well.
		try (Connection conn = Connection.connectSSH("localhost", user, "fr")) {
			works(conn);
		}
	}

	/**
	 * The timeout stops the test if ssh waits instead of failing; an IOException is the only
	 * accepted outcome.
	 */
	@Test(timeout = 60000)
	public void sshUserTheServerRefusesFails() {
		try {
			Connection.connectSSH("localhost", "no-such-user").close();
			fail("connected as an unknown user");
		} catch (IOException expected) {
		}
	}
}
