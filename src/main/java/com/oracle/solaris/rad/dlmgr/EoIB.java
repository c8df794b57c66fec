/*
 * Proxy for one EoIB link, such as the object DatalinkManager.createEoIB returns, whose methods
 * forward to the remote object through the base class invoke, with the operation name, parameter
 * types and arguments. Read calls return maps or lists of DLValue and DLDict values under casts
 * that check no element types. addFlow hands back a Flow proxy, and removeFlow later takes the
 * same flow name, not that object. setProperties and removeFlow return nothing.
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
// This class represents the com.oracle.solaris.rad.dlmgr EoIB
// interface.
//
@FeatureStability(Stability.PRIVATE)
public class EoIB extends Interface {

    /**
     * Stored under "type" in KVS, giving this proxy a name distinct from DatalinkManager within
     * the same DOMAIN.
     */
    public static final String TYPE = "EoIB";
    public static final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 1;

    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * One static map shared by every EoIB instance; a change to it affects each later default
     * construction.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();

    static {
        KVS.put("type", TYPE);
    }

    public EoIB() {
        // Builds an instance with no connection and a snapshot of -1 and the fixed name and
        // version.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public EoIB(Connection conn, long snapshot, ADRName adrName,
        Version actualVers) {
        super(conn, snapshot, adrName, actualVers);
    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws RadException {
        // The cast is unchecked because generics are erased, so a map holding other value types
        // would fail only where a value is later read. keys is marked nullable, so null is an
        // allowed argument.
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
        // Same shape as getInfo; only the operation name sent differs.
        return (Map<String, DLValue>)invoke(
            "getStatistics",
            new Class[]{List.class},
            new Object[]{keys});

    }

    /**
     * The filters list must be non-null, while the properties list and the options map may be
     * null; the four Class entries fix the order the server expects.
     */
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Flow addFlow(String name,
        List<DLDict> filters,
        @IsNullable List<DLDict> properties,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // The name passed here is the one removeFlow takes later to remove the flow.
        return (Flow)invoke(
            "addFlow",
            new Class[]{String.class, List.class, List.class, Map.class},
            new Object[]{name, filters, properties, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void removeFlow(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // Identifies the flow by name alone; the Flow object from addFlow is not passed.
        invoke(
            "removeFlow",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getFlowInfo(@IsNullable List<String> flows,
        @IsNullable List<String> keys)
        throws RadException {
        // flows comes before keys in both arrays; both are nullable, and the list cast checks no
        // element types.
        return (List<DLDict>)invoke(
            "getFlowInfo",
            new Class[]{List.class, List.class},
            new Object[]{flows, keys});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws RadException {
        // properties has no nullable mark, unlike the list arguments of the read calls.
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
        // names has no nullable mark while fields does, so only fields may be null.
        return (List<DLDict>)invoke(
            "getProperties",
            new Class[]{List.class, List.class},
            new Object[]{names, fields});

    }

}
