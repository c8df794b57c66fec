/*
 * RadException subtype without extra state; each constructor passes its arguments straight to the
 * parent.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadSystemException extends RadException {

	public RadSystemException(IOException cause) {
		super(cause);
	}
	
	public RadSystemException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
