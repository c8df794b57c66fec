/*
 * Client-side proxy for a remote object whose name carries type "Kstat", built on the Interface
 * base class. getinfo, isstale and getsnapshot read remote attributes by name through getattr.
 * fresh_snapshot instead invokes a remote method. Each result comes back as an Object and is cast
 * to the local type, Kstatinfo, Boolean or Snapshot.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Kstat extends Interface {
    public static final String TYPE = "Kstat";
    public static final String DOMAIN = "com.oracle.solaris.rad.kstat";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Supplies only a name and version, with no connection and an object id of -1.
     */
    public Kstat() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }
    public Kstat(Connection conn, long objID, ADRName name, Version inVersion) {
        super(conn, objID, name, inVersion);
    }

    // Non-attribute methods
    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz = {java.lang.Void.class, java.lang.Void.class}, is_nullable = false)
    public Snapshot fresh_snapshot() throws RadException {
        // Invokes the remote method "fresh_snapshot"; a result that is not a Snapshot makes the
        // cast throw ClassCastException.
        return (Snapshot)invoke("fresh_snapshot");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz = {java.lang.Void.class, java.lang.Void.class}, is_nullable = false)
    public Kstatinfo getinfo() {
        // Reads the "info" attribute and casts it to Kstatinfo.
        return (Kstatinfo)getattr("info");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz = {java.lang.Void.class, java.lang.Void.class}, is_nullable = false)
    public Boolean isstale() {
        // Reads the "stale" attribute; it returns the Boolean wrapper, so a caller unboxing it
        // into a boolean would throw NullPointerException if it were null.
        return (Boolean)getattr("stale");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz = {java.lang.Void.class, java.lang.Void.class}, is_nullable = false)
    public Snapshot getsnapshot() throws RadException {
        // Reads the "snapshot" attribute through getattr, unlike fresh_snapshot, which invokes a
        // method.
        return (Snapshot)getattr("snapshot");
    }
}
