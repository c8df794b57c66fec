package com.oracle.solaris.rad.transports;

import java.io.IOException;
import java.util.List;

/**
 * rad on another host through the system's ssh client: the command of system property rad.ssh
 * (default "ssh") logs in as the user and runs the daemon command (rad.daemon) there, serving
 * this connection on its standard input and output.
 */
public class SSHTransport extends ProcessTransport {

	public SSHTransport(String host, String user) throws IOException {
		super(command(host, user));
	}

	/**
	 * With both properties unset, host h and user u give: ssh -l u h rad --stdio. Everything after
	 * the host runs on the remote side.
	 */
	private static List<String> command(String host, String user) {
		List<String> command = words("rad.ssh", "ssh");
		command.addAll(List.of("-l", user, host));
		command.addAll(words(DAEMON_PROPERTY, "rad"));
		command.add(STDIO_OPTION);
		return command;
	}
}
