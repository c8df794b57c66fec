/*
 * Proxy for one Etherstub link, such as the object DatalinkManager.createEtherstub returns,
 * offering info and statistics reads plus property reads and writes. Each method forwards through
 * the base class invoke with the operation name, parameter types and arguments. It has no flow
 * calls, unlike EoIB and IPtunnel.
 */
package com.oracle.solaris.rad.dlmgr;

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

//
// This class represents the com.oracle.solaris.rad.dlmgr Etherstub
// interface.
//
@FeatureStability(Stability.PRIVATE)
public class Etherstub extends Interface {

    public static final String TYPE = "Etherstub";
    public static final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 1;

    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * A separate static map from the other proxies' KVS, holding type=Etherstub once the static
     * block has run.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();

    static {
        KVS.put("type", TYPE);
    }

    public Etherstub() {
        // Builds an instance with no connection and a snapshot of -1, using DOMAIN, KVS and
        // VERSION for its name and version.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Etherstub(Connection conn, long snapshot, ADRName adrName,
        Version actualVers) {
        super(conn, snapshot, adrName, actualVers);
    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws RadException {
        // keys may be null; the map cast is unchecked, so value types are not verified here.
        return (Map<String, DLValue>)invoke(
            "getInfo",
            new Class[]{List.class},
            new Object[]{keys});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws RadException {
        return (Map<String, DLValue>)invoke(
            "getStatistics",
            new Class[]{List.class},
            new Object[]{keys});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws RadException {
        // properties carries no nullable mark; the call returns nothing.
        invoke(
            "setProperties",
            new Class[]{Map.class},
            new Object[]{properties});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names,
        @IsNullable List<String> fields)
        throws RadException {
        // names must be given while fields may be null; the two are sent in that order.
        return (List<DLDict>)invoke(
            "getProperties",
            new Class[]{List.class, List.class},
            new Object[]{names, fields});

    }

}
