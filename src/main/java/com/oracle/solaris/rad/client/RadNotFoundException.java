/*
 * RadException subtype adding nothing; both constructors forward unchanged, so only the class
 * tells callers apart.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadNotFoundException extends RadException {

	public RadNotFoundException(IOException cause) {
		super(cause);
	}
	
	public RadNotFoundException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
