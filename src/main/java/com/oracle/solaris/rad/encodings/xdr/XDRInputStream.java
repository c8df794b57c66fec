/*
 * Decodes XDR items from the wrapped stream through a DataInputStream, whose big-endian reads
 * match XDR; a stream that ends inside an item surfaces as EOFException from readInt, readLong or
 * readFully.
 */
package com.oracle.solaris.rad.encodings.xdr;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads XDR (RFC 4506) values; the end of data inside a value is an EOFException.
 */
public class XDRInputStream extends FilterInputStream {

	private final DataInputStream data_;

	public XDRInputStream(InputStream in) {
		super(in);
		data_ = new DataInputStream(in);
	}

	public int getInteger() throws IOException {
		return data_.readInt();
	}

	public long getHyper() throws IOException {
		return data_.readLong();
	}

	public boolean getBoolean() throws IOException {
		// Any nonzero integer counts as true.
		return getInteger() != 0;
	}

	public float getFloat() throws IOException {
		return data_.readFloat();
	}

	public double getDouble() throws IOException {
		return data_.readDouble();
	}

	public String getString() throws IOException {
		return new String(getOpaque(), StandardCharsets.UTF_8);
	}

	public byte[] getOpaque() throws IOException {
		int length = getInteger();
		// A negative length is rejected before any array is allocated.
		if (length < 0)
			throw new IOException("bad opaque length " + length);
		byte[] value = new byte[length];
		data_.readFully(value);
		// Skips the padding to the next multiple of four, so a length of 5 reads 3 pad bytes and a
		// length of 8 reads none.
		data_.readFully(new byte[(4 - length % 4) % 4]);
		return value;
	}
}
