/*
 * Client-side proxy for a remote Session object in the authentication domain. Each method forwards
 * by name to the inherited invoke, getattr or setattr, passing argument types beside the values
 * and casting the untyped result back. The static fields build the name and version that the
 * no-argument constructor hands to the base class, while the other constructor takes a connection,
 * object id, name and version directly.
 */
package com.oracle.solaris.rad.authentication;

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
import java.util.List;
import java.util.Map;

/**
 * User verification session manager
 */
@FeatureStability(Stability.PRIVATE)
@SuppressWarnings("unchecked")
public class Session extends Interface {
    /**
     * Shared and mutable, this is filled by the static block before any constructor runs, because
     * class initialization comes before instance creation.
     */
    public static final Map<String, String> KVS = new HashMap<>();
    public static final String TYPE = "Session";
    public static final String DOMAIN = "com.oracle.solaris.rad.authentication";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    /**
     * Built from MAJOR and MINOR, so here 1.0.
     */
    public static final Version VERSION = new Version(MAJOR, MINOR);

    static {
        KVS.put("type", TYPE);
    }

    public Session() {
        // Passes a null connection and an object id of -1, so the proxy carries only the domain,
        // the type key and the version.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Session(Connection root, long oid, ADRName name, Version version) {
        super(root, oid, name, version);
    }

    /**
     * Verify a users credentials.
     *
     * @param user string
     * @param service string
     * @param pam string
     * @param change boolean
     * @param expires long
     * @return Session
     */
    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Session _rad_create(String user, String service, String pam, Boolean change, Long expires) throws RadException {
        // The Class array must line up with the values array, one entry per parameter in the same
        // order; a non-null reply of another type makes the Session cast throw ClassCastException.
        return (Session)invoke("_rad_create", new Class<?>[]{String.class, String.class, String.class, Boolean.class, Long.class}, new Object[]{user, service, pam, change, expires});
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void _rad_delete() throws RadException {
        invoke("_rad_delete");
    }

    /**
     * Username
     *
     * @return String
     */
    @IsNullable
    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public String getuser() {
        return (String)getattr("user");
    }

    /**
     * The roles granted to the authenticated user.
     *
     * @return List<String>
     */
    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<String> getroles() {
        // This cast is unchecked, which the class-level SuppressWarnings covers, so a wrong
        // element type fails only when an element is read.
        return (List<String>)getattr("roles");
    }

    /**
     * Optional session token.
     *
     * @return String
     */
    @IsNullable
    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public String gettoken() {
        return (String)getattr("token");
    }

    @IsNullable
    @AttributeError(clazz=Void.class, cclazz={Void.class,Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void settoken(String val) {
        // Passes the declared type String.class along with the value, which may be null as the
        // IsNullable marker allows.
        setattr("token", String.class, val);
    }
}
