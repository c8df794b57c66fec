/*
 * Adds no fields to RadException; both constructors delegate unchanged, so the type alone
 * distinguishes it.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadNoMemoryException extends RadException {

	public RadNoMemoryException(IOException cause) {
		super(cause);
	}
	
	public RadNoMemoryException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
