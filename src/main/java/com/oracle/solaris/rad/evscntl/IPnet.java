package com.oracle.solaris.rad.evscntl;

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
 *
 *
 * Object representing IP subnet with VPort for an EVS
 */
@FeatureStability(Stability.PRIVATE)
public class IPnet extends Interface {
    /**
     * IPnet shares the domain and version with EVS and EVSController and is told apart only by
     * TYPE.
     */
    public static final String TYPE = "IPnet";
    public static final String DOMAIN = "com.oracle.solaris.rad.evscntl";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;

    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * KVS is a static mutable map, so changing it alters the name used by every new IPnet() built
     * afterward.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    public IPnet() {
        // A null connection and handle -1 mean this instance only describes a name and cannot make
        // calls.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public IPnet(final Connection conn, 
                 final long handle, 
                 final ADRName adrName,
                 final Version version) {
        super(conn, handle, adrName, version);
    }

    /**
     * Set Ipnet property
     * 
     * @param property name
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void setProperty(final String property) throws RadException {

        // Unlike the EVSController version, this takes no host argument, so the Class array has a
        // single entry.
        invoke(
            "setProperty", 
            new Class<?>[] {String.class},
            new Object[] {property}
        );

        // Errors arrive as RadException from invoke and carry EVSError as their payload.
        return;
    }

    /**
     * Get properties of an IPnet
     * 
     * @param name name of the ipnet
     * @return List of Property
     * @throws RadException passes through any exceptions caught
     * @see Property
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<Property> getProperty(
        @IsNullable final String name) throws RadException {

        // The cast is unchecked and element types are verified only when the list is used; name
        // may be null.
        return (List<Property>) invoke(
            "getProperty", 
            new Class<?>[] {String.class},
            new Object[] {name}
        );
    
    }
}
