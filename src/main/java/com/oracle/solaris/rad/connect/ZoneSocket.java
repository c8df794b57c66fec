/*
 * Carries a rad connection through another connection's zones IO proxy. openRad returns a Long
 * handle, and the streams and close call the proxy's read, write and close with that handle, each
 * method found by name and parameter classes through reflection. The input stream keeps each chunk
 * that read returns and hands it out across later reads, and a null chunk means end of stream.
 */
package com.oracle.solaris.rad.connect;

import com.oracle.solaris.rad.client.ProxyInterface;
import com.oracle.solaris.rad.transports.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A Transport through the zones bridge IO object of another connection: openRad gives a handle,
 * and reads, writes and close go through IO by that handle. IO is called by reflection, as
 * Connection.connectZone loads it by name.
 */
class ZoneSocket implements Transport {

	private final ProxyInterface io_;
	private final Long handle_;

	private final InputStream in_ = new InputStream() {
		private byte[] buf_ = new byte[0];
		private int pos_ = 0;

		@Override
		public int read() throws IOException {
			byte[] b = new byte[1];
			// Delegates to the block read, and the mask turns the signed byte into 0 to 255.
			return read(b, 0, 1) < 0 ? -1 : (b[0] & 0xff);
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (len == 0)
				return 0;
			// A new chunk is fetched only once the buffer is used up, asking for at least 4096
			// bytes; the reply may be shorter.
			if (pos_ == buf_.length) {
				byte[] data = (byte[])streamCall("read", new Class<?>[] {
				    Long.class, Integer.class }, handle_, Math.max(len, 4096));
				if (data == null)
					return -1;
				buf_ = data;
				pos_ = 0;
			}
			int n = Math.min(len, buf_.length - pos_);
			System.arraycopy(buf_, pos_, b, off, n);
			pos_ += n;
			return n;
		}
	};

	private final OutputStream out_ = new OutputStream() {
		@Override
		public void write(int b) throws IOException {
			write(new byte[] { (byte)b }, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// copyOfRange passes exactly the len bytes starting at off, since the proxy's write
			// takes a whole array.
			streamCall("write", new Class<?>[] { Long.class, byte[].class }, handle_,
			    Arrays.copyOfRange(b, off, off + len));
		}
	};

	ZoneSocket(ProxyInterface io, String path, String token) throws IOException {
		io_ = io;
		// The handle comes from openRad with the path and token and is used for every later call.
		handle_ = (Long)call("openRad", new Class<?>[] { String.class, String.class },
		    path, token);
	}

	private Object call(String method, Class<?>[] types, Object... args)
	    throws IOException {
		try {
			Method m = io_.getClass().getMethod(method, types);
			return m.invoke(io_, args);
		} catch (InvocationTargetException e) {
			// Runtime exceptions from the proxy method pass through unwrapped, and any other cause
			// becomes an IOException.
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException)e.getCause();
			throw new IOException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	/* Within the streams and close, a failed call is an IOException, as the reader thread
	 * expects. */
	private Object streamCall(String method, Class<?>[] types, Object... args)
	    throws IOException {
		try {
			return call(method, types, args);
		} catch (RuntimeException e) {
			throw new IOException(e);
		}
	}

	public InputStream getInputStream() {
		return in_;
	}

	public OutputStream getOutputStream() {
		return out_;
	}

	public void close() throws IOException {
		streamCall("close", new Class<?>[] { Long.class }, handle_);
	}
}
