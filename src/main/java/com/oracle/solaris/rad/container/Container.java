/*
 * Defines the client-side proxy type for container objects reached over a connection, whose
 * "updates" event carries Update payloads. Its ADR name is built from DOMAIN plus the KVS
 * key-values, so "type" maps to "Container". The no-argument constructor yields an unconnected
 * instance; the four-argument one binds to a given connection, id, name and version.
 */
package com.oracle.solaris.rad.container;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.EventMapping;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@EventMapping(names = "updates", clazzes = Update.class, sclazzes = Void.class, vclazzes = Void.class)
@FeatureStability(Stability.PRIVATE)
public class Container extends Interface {
    public static final String TYPE = "Container";
    public static final String DOMAIN = "com.oracle.solaris.rad.container";

    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);

    /* Known key-values pairs for this interface's ADR name */
    public static final Map<String, String> KVS;
    static {
        KVS = new HashMap<>();
        KVS.put("type", TYPE);
    }

    public Container() {
        // Passes a null connection and id -1, so the only data carried are the ADR name and
        // VERSION 1.0.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Container(Connection conn, long id, ADRName name, Version version) {
        super(conn, id, name, version);
    }
}
