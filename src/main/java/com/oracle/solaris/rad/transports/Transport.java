package com.oracle.solaris.rad.transports;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The media under a Connection: one input and one output stream, the same on every call.
 */
public interface Transport {

	public InputStream getInputStream() throws IOException;

	public OutputStream getOutputStream() throws IOException;

	/**
	 * close ends the underlying medium, after which neither stream can be used.
	 */
	public void close() throws IOException;
}
