package com.oracle.solaris.rad.encodings.xdr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * ONC record marking (RFC 5531, section 11): what is written is kept until endOfRecord sends it
 * as the last fragment of a record, behind a 4-byte header.
 */
public class RecordMarkingOutputStream extends OutputStream {

	private static final int LAST_FRAGMENT = 0x80000000;

	private final OutputStream out_;
	private final ByteArrayOutputStream buffer_ = new ByteArrayOutputStream();

	public RecordMarkingOutputStream(OutputStream out) {
		out_ = out;
	}

	@Override
	public void write(int b) {
		buffer_.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		buffer_.write(b, off, len);
	}

	public void endOfRecord(boolean flush) throws IOException {
		int length = buffer_.size();
		byte[] record = new byte[4 + length];
		// The whole record goes out as one last fragment: 10 buffered bytes give the header
		// 0x8000000A.
		int header = LAST_FRAGMENT | length;
		// Most significant byte first, with i = 0 taking bits 31 to 24.
		for (int i = 0; i < 4; i++)
			record[i] = (byte)(header >>> (24 - 8 * i));
		System.arraycopy(buffer_.toByteArray(), 0, record, 4, length);
		// Emptied so the next record starts with no leftover bytes.
		buffer_.reset();
		out_.write(record);
		if (flush)
			out_.flush();
	}

	@Override
	public void flush() throws IOException {
		out_.flush();
	}

	@Override
	public void close() throws IOException {
		out_.close();
	}
}
