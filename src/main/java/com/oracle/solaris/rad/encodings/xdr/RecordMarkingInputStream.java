package com.oracle.solaris.rad.encodings.xdr;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * ONC record marking (RFC 5531, section 11): reads one record across its fragments and reports
 * the end of data at its end; skipRecord moves on to the next record.
 */
public class RecordMarkingInputStream extends InputStream {

	private final InputStream in_;
	/* bytes left in the current fragment */
	private int remaining_ = 0;
	/* true once the current fragment is the record's last */
	private boolean last_ = false;

	public RecordMarkingInputStream(InputStream in) {
		in_ = in;
	}

	/* Read fragment headers until there is data, or the record has ended. */
	private boolean fill() throws IOException {
		// Loops so zero-length fragments are skipped; a zero-length last fragment ends the record.
		while (remaining_ == 0) {
			if (last_)
				return false;
			int header = 0;
			for (int i = 0; i < 4; i++) {
				int b = in_.read();
				if (b < 0)
					throw new EOFException("end of stream in record header");
				// Big-endian: the first byte read lands in the top eight bits.
				header = (header << 8) | b;
			}
			// The top bit flags the last fragment and the low 31 bits are the length, so
			// 0x80000010 is a last fragment of 16 bytes.
			last_ = (header & 0x80000000) != 0;
			remaining_ = header & 0x7fffffff;
		}
		return true;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) < 0 ? -1 : (b[0] & 0xff);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		if (!fill())
			return -1;
		// Never asks for more than the fragment holds, so the next header is not read as data.
		int n = in_.read(b, off, Math.min(len, remaining_));
		if (n < 0)
			throw new EOFException("end of stream in record");
		remaining_ -= n;
		return n;
	}

	/**
	 * Drop what is left of the current record, so the next read starts the next record.
	 */
	public void skipRecord() throws IOException {
		byte[] junk = new byte[4096];
		while (read(junk, 0, junk.length) >= 0)
			;
		// Cleared so the next fill reads a fresh header instead of reporting the end of the record
		// again.
		last_ = false;
	}

	@Override
	public void close() throws IOException {
		in_.close();
	}
}
