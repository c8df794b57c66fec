// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A byte pipe between threads: reads block until there is data or the pipe is closed.
 */
class Pipe {

	private final ByteArrayOutputStream data_ = new ByteArrayOutputStream();
	private boolean closed_;

	synchronized void write(byte[] b, int off, int len) throws IOException {
		if (closed_)
			throw new IOException("pipe closed");
		data_.write(b, off, len);
		notifyAll();
	}

	/** At least one byte and at most max, or null once closed and drained. */
	synchronized byte[] read(int max) throws InterruptedException {
		while (data_.size() == 0 && !closed_)
			wait();
		if (data_.size() == 0)
			return null;
		byte[] all = data_.toByteArray();
		int n = Math.min(max, all.length);
		data_.reset();
		data_.write(all, n, all.length - n);
		return Arrays.copyOf(all, n);
	}

	synchronized int available() {
		return data_.size();
	}

	synchronized void close() {
		closed_ = true;
		notifyAll();
	}

	InputStream input() {
		return new InputStream() {
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				try {
					byte[] got = Pipe.this.read(len);
					if (got == null)
						return -1;
					System.arraycopy(got, 0, b, off, got.length);
					return got.length;
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			}
		};
	}

	OutputStream output() {
		return new OutputStream() {
			public void write(int b) throws IOException {
				write(new byte[] { (byte)b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				Pipe.this.write(b, off, len);
			}

			public void close() {
				Pipe.this.close();
			}
		};
	}
}
