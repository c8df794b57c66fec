/*
 * Read-only proxy for a zone's summary attributes: each getter fetches one named attribute through
 * the inherited getattr and casts it, and no operation is ever invoked. It repeats the brand, id,
 * uuid and name getters of Zone with the same casts and annotations, adds the isGlobal flag, and
 * has no state or auxstate getter.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class ZoneInfo extends Interface {
    public static final String TYPE = "ZoneInfo";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonemgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Shared static map holding the single entry type=ZoneInfo, filled by the static block before
     * any constructor reads it.
     */
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        KVS.put("type", TYPE);
    }

    public ZoneInfo() {
        // Produces an object naming the ZoneInfo type at version 1.3 with a null connection and id
        // -1.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public ZoneInfo(Connection conn, long id, ADRName adrName, Version version) {
        super(conn, id, adrName, version);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getbrand() {
        return (String)getattr("brand");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Integer getid() {
        return (Integer)getattr("id");
    }

    @FeatureStability(Stability.PRIVATE)
    @IsNullable
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getuuid() throws RadException {
        // The only getter here that is marked nullable and declares RadException.
        return (String)getattr("uuid");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getname() {
        return (String)getattr("name");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Boolean isisGlobal() {
        // Reads the attribute isGlobal under the method name as declared; a null reply comes back
        // as a null Boolean, not false.
        return (Boolean)getattr("isGlobal");
    }
}
