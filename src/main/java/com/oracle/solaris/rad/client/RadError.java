/*
 * Error kinds, each with a numeric code and a text; toString gives the text, so NOTFOUND prints
 * "object not found".
 */
package com.oracle.solaris.rad.client;

public enum RadError {

	OK         (0, "no error"),
	OBJECT     (1, "object-specific error"),
	NOMEM      (2, "out of resources"),
	NOTFOUND   (3, "object not found"),
	PRIV       (4, "insufficient privileges"),
	SYSTEM     (5, "system error"),
	EXISTS     (6, "object already exists"),
	MISMATCH   (7, "type mismatch"),
	ILLEGAL    (8, "illegal access");
	
	private String text_;
	private int code_;
	
	RadError(int code, String text) {
		code_ = code;
		text_ = text;
	}
	
	@Override
	public String toString() {
		return text_;
	}
	
	public int toCode() {
		return code_;
	}
	
	/**
	 * Scans the values linearly for the code; an unknown code such as 9 returns null.
	 */
	public static RadError fromCode(int code) {
		RadError ret = null;
		for (RadError re : RadError.values()) {
			if (re.code_ == code) {
				ret = re;
				break;
			}
		}
		return ret;
	}
}
