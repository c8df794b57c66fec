/*
 * RadException with error OBJECT that also carries a payload object, built by Runtime.readData
 * from the response payload; the IOException form leaves payload and error null.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadObjectException extends RadException {

	private Object payload_;

	public RadObjectException(IOException cause) {
		super(cause);
	}

	public RadObjectException(Connection conn, String msg, Response response,
			Class<?> ecl, Class<?>[] vcls, boolean is_xdr) throws IOException {
		// The parent constructor formats the message from the response and msg.
		super(msg, response, RadError.OBJECT);
        // An IOException here escapes the constructor instead.
        payload_ = Runtime.readData(conn, response.getPayload(), ecl, vcls, is_xdr);
	}
	
	public Object getPayload() {
		return payload_;
	}
}
