/*
 * Client-side proxy for a remote Network interface. Each call method packs its arguments into a
 * parallel type array and value array, passes them with the remote method name to the inherited
 * invoke, and casts the returned object to the declared type. The attribute getter instead reads a
 * named attribute through getattr. The static name and version constants identify which remote
 * interface this class speaks for.
 */
package com.oracle.solaris.vp.panel.common.api.network;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Network extends com.oracle.solaris.rad.client.Interface{

    public static final String	TYPE	= "Network";
    public static final String	DOMAIN	= "com.oracle.solaris.vp.panel.common.api.network";
    public static final int	MAJOR	= 1;
    public static final int	MINOR	= 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Name key-value pairs, filled once in the static block with type=Network; the map is public
     * and mutable, and the no-argument constructor passes this same map.
     */
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        KVS.put("type", TYPE);
    }

    public Network() {
        // Null connection and id -1: this instance carries only the name DOMAIN with type=Network
        // and version 1.0, with no connection.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Network(Connection conn, long id, ADRName adrname,
        Version iface_version) {
        super(conn, id, adrname, iface_version);
    }

    @AttributeError (clazz = java.lang.Void.class, cclazz = {java.lang.Void.class,
    java.lang.Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public String getHostNameForIP(String ip)
        throws RadException {
        // argSig and args must keep the same length and order, giving the remote signature (one
        // String) and its value ip.
        Class<?>[] argSig = { String.class, };
        Object[] args = new Object[]{ip};
            return (java.lang.String)
            invoke("getHostNameForIP", argSig, args);
    }

    /**
     * Unlike the other calls, this one is marked nullable, so the returned list may be null.
     */
    @IsNullable
    @AttributeError (clazz = java.lang.Void.class, cclazz = {java.lang.Void.class,
    java.lang.Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public java.util.List<String > hostGetIPs(String host)
        throws RadException {
        Class<?>[] argSig = { String.class, };
        Object[] args = new Object[]{host};
            return (java.util.List<String >)
            invoke("hostGetIPs", argSig, args);
    }

    @AttributeError (clazz = java.lang.Void.class, cclazz = {java.lang.Void.class,
    java.lang.Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public java.lang.Boolean isLocalAddress(String address)
        throws RadException {
        Class<?>[] argSig = { String.class, };
        Object[] args = new Object[]{address};
            return (java.lang.Boolean)
            invoke("isLocalAddress", argSig, args);
    }

    @AttributeError (clazz = java.lang.Void.class, cclazz = {java.lang.Void.class,
    java.lang.Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public java.util.List<String > getnetworkInterfaces()
        throws RadException {
        // Reads the networkInterfaces attribute rather than invoking a method; the cast to List of
        // String is unchecked.
        return (java.util.List<String >) getattr("networkInterfaces");
    }

}
