/*
 * Encodes XDR items onto the wrapped stream through a DataOutputStream, whose big-endian writes
 * match XDR, and each put returns this so that calls can be chained.
 */
package com.oracle.solaris.rad.encodings.xdr;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes XDR (RFC 4506) values: big-endian, every item padded to a multiple of four bytes.
 */
public class XDROutputStream extends FilterOutputStream {

	private final DataOutputStream data_;

	public XDROutputStream(OutputStream out) {
		super(out);
		// Nothing is buffered here, so the bytes of each item reach the wrapped stream as it is
		// written.
		data_ = new DataOutputStream(out);
	}

	public XDROutputStream putInteger(int value) throws IOException {
		data_.writeInt(value);
		return this;
	}

	public XDROutputStream putHyper(long value) throws IOException {
		data_.writeLong(value);
		return this;
	}

	public XDROutputStream putBoolean(boolean value) throws IOException {
		// Booleans go out as the integers 1 and 0.
		return putInteger(value ? 1 : 0);
	}

	public XDROutputStream putFloat(float value) throws IOException {
		data_.writeFloat(value);
		return this;
	}

	public XDROutputStream putDouble(double value) throws IOException {
		data_.writeDouble(value);
		return this;
	}

	public XDROutputStream putString(String value) throws IOException {
		// A string is its UTF-8 bytes in opaque form, so its length counts bytes, not characters.
		return putOpaque(value.getBytes(StandardCharsets.UTF_8));
	}

	public XDROutputStream putOpaque(byte[] value) throws IOException {
		putInteger(value.length);
		data_.write(value);
		// Pads with zero bytes to a multiple of four, so a 5-byte value gets 3 and a 4-byte value
		// gets none.
		data_.write(new byte[(4 - value.length % 4) % 4]);
		return this;
	}

	public XDROutputStream putOpaque(ByteArrayOutputStream value) throws IOException {
		return putOpaque(value.toByteArray());
	}
}
