/*
 * Callback taking an event and its payload object.
 */
package com.oracle.solaris.rad.client;

public interface RadEventInterface {
	
	void handleEvent(RadEvent event, Object payload);
}
