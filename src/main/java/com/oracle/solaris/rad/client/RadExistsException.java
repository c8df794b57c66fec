/*
 * RadException subtype adding nothing; both constructors forward unchanged, so only the class
 * tells callers apart.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadExistsException extends RadException {

	public RadExistsException(IOException cause) {
		super(cause);
	}
	
	public RadExistsException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
