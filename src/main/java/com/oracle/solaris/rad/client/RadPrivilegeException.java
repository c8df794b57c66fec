/*
 * Marker subtype of RadException whose two constructors forward unchanged; callers tell it apart
 * only by catching this type.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadPrivilegeException extends RadException {

	public RadPrivilegeException(IOException cause) {
		super(cause);
	}
	
	public RadPrivilegeException(String msg, Response response, RadError error) {
		super(msg, response, error);
	}
}
