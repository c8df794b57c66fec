package com.oracle.solaris.rad;

import com.oracle.solaris.rad.connect.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;

import radstub.Rad;

/**
 * Starts the stand-in daemon in this JVM on a free loopback port, with two accounts:
 * alice (password "secret") and guest (no password). As a rule, it starts one for each test
 * with the options given (or that options() answers), and connects to it over TCP.
 */
public class StandIn extends ExternalResource {

	private final String[] options_;
	public Rad rad;
	public Connection conn;

	public StandIn(String... options) {
		options_ = options;
	}

	protected String[] options() throws IOException {
		return options_;
	}

	@Override
	protected void before() throws Throwable {
		rad = start(options());
		conn = connect(rad);
	}

	@Override
	protected void after() {
		try {
			conn.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// The connection is closed before the daemon it talks to is stopped.
		rad.stop();
	}

	public static Rad start(String... options) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(
		    "--tcp", "0", "--users", "alice:secret,guest:"));
		args.addAll(Arrays.asList(options));
		return Rad.start(args.toArray(new String[0]));
	}

	public static Connection connect(Rad rad) throws IOException {
		return Connection.connectTCP("localhost", rad.tcpPort());
	}

	/** The launcher of the stand-in as a process. */
	public static String launcher() {
		// The path is built from the working directory, so the stub launcher is found only when
		// tests run from the project root.
		return System.getProperty("user.dir") + "/stubs/rad";
	}
}
