/*
 * Client-side proxy for a remote object whose name carries type "Control" in the kstat domain,
 * built on the shared Interface base class. The no-argument constructor supplies only a name and
 * version, while the four-argument one binds a Connection and object id. update() forwards a call
 * by method name through the base class.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Control extends Interface {
    public static final String TYPE = "Control";
    public static final String DOMAIN = "com.oracle.solaris.rad.kstat";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Key-value part of the object name; the static block puts "type" in before any constructor
     * reads it, and all instances share this one map.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Passes no connection and an object id of -1, together with the domain name built from KVS
     * and version 1.0.
     */
    public Control() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }
    public Control(Connection conn, long objID, ADRName name, Version inVersion) {
        super(conn, objID, name, inVersion);
    }

    // Non-attribute methods
    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz = {java.lang.Void.class, java.lang.Void.class}, is_nullable = false)
    public void update() {
        // Any result of the remote call is discarded, since update() returns nothing.
        invoke("update");
    }
}
