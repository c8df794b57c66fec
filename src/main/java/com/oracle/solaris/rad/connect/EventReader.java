/*
 * A thread that loops over the events a Connection yields. For each event it looks up the source's
 * subscribers and Interface, decodes the payload with Runtime.readData using the classes the
 * Interface gives for that event, and calls handleEvent on a copy of the subscriber list.
 */
package com.oracle.solaris.rad.connect;

import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadEvent;
import com.oracle.solaris.rad.client.RadEventInterface;
import com.oracle.solaris.rad.client.Runtime;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Takes the events a Connection queues, decodes each payload as the subscribed Interface maps
 * its event, and hands both to every subscriber; it ends when the connection closes.
 */
class EventReader extends Thread {

	private static final Logger log =
	    Logger.getLogger(EventReader.class.getName());

	private final Connection conn_;

	EventReader(Connection conn, String name) {
		super(name);
		conn_ = conn;
	}

	@Override
	public void run() {
		while (true) {
			RadEvent ev;
			try {
				ev = conn_.readEvent();
			} catch (IOException e) {
				// A failing readEvent, as when the connection is closed, ends the thread.
				return;
			}
			List<RadEventInterface> subscribers = conn_.getSubscribers(ev.getSource());
			Interface iface = conn_.getSubscriberInterface(ev.getSource());
			if (subscribers == null || iface == null)
				continue;
			Object payload = null;
			Class<?>[] classes = iface.getEventPayloadClass(ev.getEvent());
			if (classes != null) {
				// classes[0] is the payload class and the next two are its component classes, with
				// Void marking an unused slot, which is passed as null.
				Class<?>[] subtypes = { nonVoid(classes[1]), nonVoid(classes[2]) };
				try {
					payload = Runtime.readData(conn_, new XDRInputStream(
					    new ByteArrayInputStream(ev.getPayload())), classes[0],
					    subtypes, false);
				} catch (IOException | RuntimeException e) {
					// A payload that fails to decode is logged and delivered as null, so
					// subscribers still see the event.
					log.warning("undecodable payload of " + ev + ": " + e);
				}
			}
			// The list is copied while holding the connection's monitor, and the handlers run on
			// that copy outside it.
			synchronized (conn_) {
				subscribers = new ArrayList<RadEventInterface>(subscribers);
			}
			for (RadEventInterface rer : subscribers)
				rer.handleEvent(ev, payload);
		}
	}

	private static Class<?> nonVoid(Class<?> c) {
		return (c == Void.class) ? null : c;
	}
}
