/*
 * Client proxy for the zonesbridge Util interface with one call, getZones, which sends a ZoneState
 * to the server through the inherited invoke and returns the reply as a list of strings. Its name
 * map, version and constructors follow the same pattern as IO.
 */
package com.oracle.solaris.rad.zonesbridge;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Util extends Interface {

    public static final String TYPE = "Util";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonesbridge";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS = new HashMap<>();
    static {
        KVS.put("type", TYPE);
    }

    public Util() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Util(Connection connection, long objectId, ADRName name,
            Version version) {
        super(connection, objectId, name, version);
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class,
            Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<String> getZones(ZoneState zoneState) throws RadException {
            // Unchecked cast: element types are not checked here, so a non-String element fails
            // only where the list is read. The Void error class means no error payload type is
            // declared.
            return (List<String>) invoke("getZones",
                new Class[]{ZoneState.class}, zoneState);
    }
}
