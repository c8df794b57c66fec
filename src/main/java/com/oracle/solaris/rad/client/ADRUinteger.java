package com.oracle.solaris.rad.client;

/**
 * An unsigned 32-bit value, held in a long so the whole range 0 to 2^32-1 fits.
 */
public class ADRUinteger {

	private final long value_;

	public ADRUinteger(long value) {
		// The mask keeps the low 32 bits, so -1 becomes 4294967295 and 2^32 becomes 0.
		value_ = value & 0xffffffffL;
	}

	public long longValue() {
		return value_;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof ADRUinteger) && ((ADRUinteger)obj).value_ == value_;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value_);
	}

	@Override
	public String toString() {
		return Long.toString(value_);
	}
}
