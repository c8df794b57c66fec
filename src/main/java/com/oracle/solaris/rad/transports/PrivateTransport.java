package com.oracle.solaris.rad.transports;

import java.io.IOException;
import java.util.List;

/**
 * A private rad daemon, started as a child process for this connection: the command of system
 * property rad.daemon, given the instance path and the authentication protocols and encodings
 * the client supports.
 */
public class PrivateTransport extends ProcessTransport {

	public PrivateTransport(String path, List<String> authProtos, List<String> encodings)
	    throws IOException {
		super(command(path, authProtos, encodings));
	}

	/**
	 * With rad.daemon unset, path p, protocols [a, b] and encodings [e] give: rad --stdio
	 * --instance p --auth a,b --encodings e.
	 */
	private static List<String> command(String path, List<String> authProtos,
	    List<String> encodings) {
		List<String> command = words(DAEMON_PROPERTY, "rad");
		command.addAll(List.of(STDIO_OPTION, "--instance", path,
		    "--auth", String.join(",", authProtos),
		    "--encodings", String.join(",", encodings)));
		return command;
	}
}
