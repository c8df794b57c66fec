package com.oracle.solaris.rad.transports;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Transport over the standard input and output of a child process; its standard error goes to
 * ours, and close ends it.
 */
abstract class ProcessTransport implements Transport {

	/* The rad daemon command: system property rad.daemon, default "rad". */
	static final String DAEMON_PROPERTY = "rad.daemon";
	/* The option that makes the daemon serve one connection on its standard input and output. */
	static final String STDIO_OPTION = "--stdio";

	private final Process process_;

	ProcessTransport(List<String> command) throws IOException {
		// The daemon's error output reaches our own, and no unread error pipe is left to fill and
		// stall the child.
		process_ = new ProcessBuilder(command)
		    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}

	/* The words of a command held by a system property. */
	static List<String> words(String property, String fallback) {
		// The words are copied into an ArrayList because Arrays.asList is fixed-size and callers
		// addAll to the result. For example, " ssh -p 22 " gives [ssh, -p, 22].
		return new ArrayList<String>(Arrays.asList(
		    System.getProperty(property, fallback).trim().split("\\s+")));
	}

	public InputStream getInputStream() {
		return process_.getInputStream();
	}

	public OutputStream getOutputStream() {
		return process_.getOutputStream();
	}

	public void close() throws IOException {
		// Closing our end of the child's input first gives the child end of input before it is
		// destroyed.
		process_.getOutputStream().close();
		process_.destroy();
		try {
			process_.waitFor();
		} catch (InterruptedException e) {
			// An interrupted wait becomes IOException, the only checked type close declares.
			throw new IOException(e);
		}
	}
}
