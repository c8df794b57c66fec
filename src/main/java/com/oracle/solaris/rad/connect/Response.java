package com.oracle.solaris.rad.connect;

import com.oracle.solaris.rad.client.RadError;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.RadExistsException;
import com.oracle.solaris.rad.client.RadIllegalException;
import com.oracle.solaris.rad.client.RadMismatchException;
import com.oracle.solaris.rad.client.RadNoMemoryException;
import com.oracle.solaris.rad.client.RadNotFoundException;
import com.oracle.solaris.rad.client.RadObjectException;
import com.oracle.solaris.rad.client.RadPrivilegeException;
import com.oracle.solaris.rad.client.RadSystemException;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * A reply to a request: its serial, the RadError code, and the payload bytes (the value, or an
 * error's payload).
 */
public class Response {

	private final long serial_;
	private final int status_;
	private final byte[] payload_;

	public Response(long serial, XDRInputStream in) throws IOException {
		serial_ = serial;
		// The code is read before the payload bytes, so this order must match the wire order.
		status_ = in.getInteger();
		payload_ = in.getOpaque();
	}

	public long getSerial() {
		return serial_;
	}

	public boolean isSuccess() {
		return status_ == RadError.OK.toCode();
	}

	/**
	 * A fresh stream over the payload on each call.
	 */
	public XDRInputStream getPayload() {
		// Each call builds a new stream, so one reader's position never moves another's.
		return new XDRInputStream(new ByteArrayInputStream(payload_));
	}

	@Override
	public String toString() {
		RadError error = RadError.fromCode(status_);
		// A code that RadError does not know prints as, for example, "unknown error 99".
		return (error == null) ? "unknown error " + status_ : error.toString();
	}

	public void throwException(String msg) throws IOException {
		// No connection or classes are passed, so an OBJECT error thrown this way has none to
		// decode its payload with.
		throwException(null, msg, null, null, false);
	}

	/**
	 * Raise the exception of this reply's error code; an OBJECT error carries its payload,
	 * decoded as the class and component classes given.
	 */
	public void throwException(Connection conn, String msg, Class<?> ecl,
	    Class<?>[] vcls, boolean nullable) throws IOException {
		RadError error = RadError.fromCode(status_);
		// An unknown code still throws, as a plain RadException with a null error.
		if (error == null)
			throw new RadException(msg, this, null);
		switch (error) {
		case OBJECT:
			throw new RadObjectException(conn, msg, this, ecl, vcls, nullable);
		case NOMEM:
			throw new RadNoMemoryException(msg, this, error);
		case NOTFOUND:
			throw new RadNotFoundException(msg, this, error);
		case PRIV:
			throw new RadPrivilegeException(msg, this, error);
		case SYSTEM:
			throw new RadSystemException(msg, this, error);
		case EXISTS:
			throw new RadExistsException(msg, this, error);
		case MISMATCH:
			throw new RadMismatchException(msg, this, error);
		case ILLEGAL:
			throw new RadIllegalException(msg, this, error);
		// Known codes with no subclass of their own land here, including OK if this is called on a
		// success.
		default:
			throw new RadException(msg, this, error);
		}
	}
}
