package com.oracle.solaris.rad.transports;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * A Transport over a Unix-domain socket. The streams read and write the channel directly:
 * the Channels streams of one channel lock each other, and the reader thread reads while
 * requests are written.
 */
public class UnixTransport implements Transport {

	private final SocketChannel channel_;

	private final InputStream in_ = new InputStream() {
		@Override
		public int read() throws IOException {
			byte[] b = new byte[1];
			// The 0xff mask maps the byte to 0..255, so a byte of 0xFF is not mistaken for -1, end
			// of stream.
			return read(b, 0, 1) < 0 ? -1 : (b[0] & 0xff);
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			// A zero length returns 0 without touching the channel, as InputStream requires. At
			// end of stream the channel gives -1.
			return (len == 0) ? 0 : channel_.read(ByteBuffer.wrap(b, off, len));
		}
	};

	private final OutputStream out_ = new OutputStream() {
		@Override
		public void write(int b) throws IOException {
			write(new byte[] { (byte)b }, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			ByteBuffer buf = ByteBuffer.wrap(b, off, len);
			// One channel write may take only part of the buffer, so the loop repeats until all of
			// it is sent.
			while (buf.hasRemaining())
				channel_.write(buf);
		}
	};

	public UnixTransport(File path) throws IOException {
		this(SocketChannel.open(UnixDomainSocketAddress.of(path.toPath())));
	}

	/**
	 * A transport over a connected Unix-domain channel.
	 */
	public UnixTransport(SocketChannel channel) {
		channel_ = channel;
	}

	public InputStream getInputStream() {
		return in_;
	}

	public OutputStream getOutputStream() {
		return out_;
	}

	public void close() throws IOException {
		channel_.close();
	}
}
