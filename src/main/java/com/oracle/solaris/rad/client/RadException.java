/*
 * Unchecked base for these errors. Wrapping an IOException leaves msg and error null, while the
 * response form uses the response text as its message, plus ": msg" when msg is given.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Response;

import java.io.IOException;

public class RadException extends RuntimeException {

	protected String msg_;
	protected RadError error_;
	
	public RadException(IOException cause) {
        super(cause);
	}

	public RadException(String msg, Response response, RadError error) {
		super(msg == null ? response.toString() : String.format("%s: %s", response.toString(), msg));
		msg_ = msg;
		error_ = error;
	}
	
	public String getMsg() {
		return msg_;
	}
	
	public RadError getError() {
		return error_;
	}
}
