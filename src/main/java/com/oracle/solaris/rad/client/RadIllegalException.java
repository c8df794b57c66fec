/*
 * Marker subtype of RadException whose two constructors forward unchanged; callers tell it apart
 * only by catching this type.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadIllegalException extends RadException {

	public RadIllegalException(IOException cause) {
		super(cause);
	}
	
	public RadIllegalException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
