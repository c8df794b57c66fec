package com.oracle.solaris.rad.modules;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Modules is used as an interface to the modules registered with a RAD
 * server.
 */
@FeatureStability(Stability.PRIVATE)
public class Modules extends Interface {
    public static final String TYPE = "Modules";
    public static final String DOMAIN = "com.oracle.solaris.rad.modules";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS;

    static {
        // KVS holds the single key "type" mapped to "Modules". The no-argument constructor builds
        // its ADR name from this map and DOMAIN.
        KVS = new HashMap<String, String>();
        KVS.put("type", TYPE);
    }

    /**
     * Create an instance of modules.
     */
    public Modules() {
        // This form passes no connection and an objid of -1, so only the name and VERSION 1.0 are
        // set here.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Create an instance of modules.
     *
     * @param client the RAD <code>Connection</code>
     * @param objid the objid
     * @param adr the ADR
     * @param version the version
     */
    public Modules(Connection client, long objid, ADRName adr,
            Version version) {
        super(client, objid, adr, version);
    }

    /**
     * Gets the registered modules.
     * @return The List of modules that are currently registered.
     */
    @AttributeError(
        clazz = Void.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<Module> getmodules() {
        // The cast is to the raw List type, so element types are not checked here. A non-Module
        // element fails with ClassCastException only when it is read as a Module.
        return (List)getattr("modules");
    }
}
