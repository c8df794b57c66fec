/*
 * Client proxy for the zonesbridge IO interface over a RAD connection: each method passes its own
 * name, an array of parameter classes and its arguments to the inherited invoke, then casts the
 * reply. openConsole and openRad return a Long, and available, read, write and close each take a
 * Long handle. Errors are declared through AttributeError with ZonesBridgeError as the payload
 * class, and every call can throw RadException.
 */
package com.oracle.solaris.rad.zonesbridge;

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
public class IO extends Interface {

    public static final String TYPE = "IO";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonesbridge";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Shared static map; the static block adds the type key before any constructor builds an
     * ADRName from DOMAIN and KVS.
     */
    public static final Map<String, String> KVS = new HashMap<>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Builds an instance that carries only the interface name and version, with a null connection
     * and object id -1.
     */
    public IO() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public IO(Connection connection, long objectId, ADRName name,
            Version version) {
        super(connection, objectId, name, version);
    }

    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Integer available(Long handle) throws RadException {
            // The Class array must match the server-side signature; the reply is cast to Integer,
            // so a reply of another type raises ClassCastException.
            return (Integer) invoke("available",
                new Class[]{Long.class}, handle);
    }

    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void close(Long handle) throws RadException {
            invoke("close",
                new Class[]{Long.class}, handle);
    }

    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Long openConsole(String name) throws RadException {
            return (Long) invoke("openConsole",
                new Class[]{String.class}, name);
    }

    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Long openRad(String host, @IsNullable String token) throws RadException {
            return (Long) invoke("openRad",
                new Class[]{String.class, String.class}, host, token);
    }

    @IsNullable
    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public byte[] read(Long handle, Integer length) throws RadException {
            // The reply is marked IsNullable, so callers must check for a null array before using
            // the bytes.
            return (byte[]) invoke("read",
                new Class[]{Long.class, Integer.class}, handle, length);
    }

    @AttributeError(clazz=ZonesBridgeError.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void write(Long handle, byte[] data) throws RadException {
            invoke("write",
                new Class[]{Long.class, byte[].class}, handle, data);
    }
}
