package com.oracle.solaris.rad.zonemgr;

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

/**
 * com::oracle::solaris::rad::zonemgr::MigrationConnection is the per-migration connection for
 * live migrations.
 */

@FeatureStability(Stability.PRIVATE)
public class MigrationConnection extends Interface
{
    /**
     * TYPE, DOMAIN and the version numbers together name the remote object, so changing any of
     * them changes which object this binds to.
     */
    public static final String TYPE = "MigrationConnection";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonemgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;
    /**
     * Version 1.3, built from MAJOR and MINOR.
     */
    public final static Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Shared static mutable map; every instance built by the no-argument constructor uses these
     * keys in its name.
     */
    public static final Map<String,String> KVS =
        new HashMap<String,String>();
    static {
        // Only key in the name, so the no-argument constructor names an object by type alone.
        KVS.put("type", TYPE);
    }
    
    public MigrationConnection() {
        // No connection and an object id of -1, so remote calls on an instance built this way have
        // nothing to reach.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }
    
    public MigrationConnection(Connection conn, long objectID, ADRName aname, Version version) {
        // Used when binding to a live object whose id and name are already known.
        super(conn, objectID, aname, version);
    }
    
    /**
     * Gets the cipher algorithms supported by the source and the
     * destination, along with the default cipher.
     * @return A Supported cipher containing the supported source and destination algo's
     * @throws RadException
     */
    @AttributeError(clazz=MigrationError.class,
    cclazz={Void.class, Void.class},
    is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public SupportedCiphers getSupportedCiphers() throws RadException {
        // Remote call; a failure surfaces as RadException with MigrationError as the error
        // payload, per the annotation.
        return (SupportedCiphers) invoke("getSupportedCiphers");
    }
    
    /**
     * Gets whether the target supports migrating multiple zones.
     * @return supports boolean True if destination supports multiple migrations
     */
    @AttributeError(clazz=Void.class,
    cclazz={Void.class, Void.class},
    is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean issupportsMultipleZones() {
        // Unlike getSupportedCiphers this throws no checked exception; the cast assumes the
        // attribute is a Boolean.
        return (Boolean) getattr("supportsMultipleZones");
    }
    
    /**
     * Gets the host name of the source system's reverse address.
     * @return servername String containing host name
     */
    @AttributeError(clazz=Void.class,
    cclazz={Void.class, Void.class},
    is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public String gethostname() {
        // Attribute read; the annotation marks it as not nullable.
        return (String) getattr("hostname");
    }
}
