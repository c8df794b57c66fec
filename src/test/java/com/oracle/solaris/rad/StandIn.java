package com.oracle.solaris.rad;

import com.oracle.solaris.rad.connect.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import radstub.Rad;

/**
 * Starts the stand-in daemon in this JVM on a free loopback port, with two accounts:
 * alice (password "secret") and guest (no password).
 */
public class StandIn {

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
		return System.getProperty("user.dir") + "/stubs/rad";
	}
}
