/*
 * RadException subtype without extra state; each constructor passes its arguments straight to the
 * parent.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadMismatchException extends RadException {

	public RadMismatchException(IOException cause) {
		super(cause);
	}
	
	public RadMismatchException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
