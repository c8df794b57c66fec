/*
 * Client binding for the rad control object: each method forwards to the inherited invoke, getattr
 * or setattr under a fixed remote method or attribute name and casts any reply to its Java type.
 * The no-argument constructor builds only a name from DOMAIN and the shared type=Control keys,
 * while the four-argument one wraps a connection, id, name and version given by the caller.
 */
package com.oracle.solaris.rad.control;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface to the rad control provider.
 */
@FeatureStability(Stability.PRIVATE)
public class Control extends com.oracle.solaris.rad.client.Interface {
    public static final String TYPE = "Control";
    public static final String DOMAIN = "com.oracle.solaris.rad.control";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Shared by all instances and filled once by the static block below, so the unbound
     * constructor always names the same object.
     */
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        KVS.put("type", TYPE);
    }

    public Control() {
        // No connection and an id of -1 are passed, so this instance holds just the name and
        // VERSION.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Control(Connection conn, long ID, ADRName name, Version ver) {
        super(conn, ID, name, ver);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz =
        { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    public void shutdown() {
        invoke("shutdown");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz =
        { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    public java.lang.Boolean refresh() {
        // The reply is cast directly; a non-Boolean reply throws ClassCastException.
        return (java.lang.Boolean) invoke("refresh");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.String.class, cclazz =
        { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    public com.oracle.solaris.rad.control.LogLevel getloglevel()
        throws RadException {
        return (com.oracle.solaris.rad.control.LogLevel) getattr("loglevel");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.String.class, cclazz =
        { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    public void
        setloglevel(com.oracle.solaris.rad.control.LogLevel loglevel)
            throws RadException {
        // The enum class is passed with the value so the setter knows the attribute's declared
        // type.
        setattr("loglevel", com.oracle.solaris.rad.control.LogLevel.class, loglevel);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = java.lang.Void.class, cclazz =
        { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    public java.lang.Boolean isproxy() {
        // The remote attribute is named "proxy", not "isproxy".
        return (java.lang.Boolean) getattr("proxy");
    }
}
