/*
 * Default handler that prints the event and payload to standard output, showing "<null>" for a
 * null payload.
 */
package com.oracle.solaris.rad.client;

public abstract class RadEventHandler implements RadEventInterface {
	
	@Override
	public void handleEvent(RadEvent event, Object payload) {
		System.out.println(String.format("event: %s,  payload: %s",
				event.toString(), payload == null ? "<null>" : payload.toString()));
	}
}
