/*
 * Client-side proxy that turns each datalink create or delete request into a call to the base
 * class invoke, passing the operation name, the parameter types and the arguments in two matching
 * arrays. Create methods cast the result to the proxy type for the new link, such as VNIC,
 * Aggregation, Etherstub or IPtunnel, so the caller gets an object with its own methods, like the
 * flow and property calls of EoIB. Delete methods return nothing and discard the invoke result.
 * The static TYPE, DOMAIN and version fields supply the name and version that the no-argument
 * constructor hands to the base class.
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
import java.util.Map;

//
// This class represents the com.oracle.solaris.rad.dlmgr DatalinkManager
// interface.
//
@FeatureStability(Stability.PRIVATE)
public class DatalinkManager extends Interface {

    /**
     * Stored under the "type" key of KVS, so it becomes part of the name the default constructor
     * builds.
     */
    public static final String TYPE = "DatalinkManager";
    public static final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 1;

    /**
     * Combines MAJOR and MINOR into version 1.1; only the default constructor uses it, while the
     * four-argument constructor takes its version from the caller.
     */
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Public, mutable and static, so one map is shared by every instance; anything put into it
     * later changes the map every later default constructor passes to ADRName.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();

    static {
        // Runs once when the class is initialised, before any constructor can read KVS, leaving
        // the single pair type=DatalinkManager.
        KVS.put("type", TYPE);
    }

    public DatalinkManager() {
        // Builds an instance with no connection and a snapshot of -1, naming it from DOMAIN and
        // KVS and declaring VERSION.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public DatalinkManager(Connection conn, long snapshot, ADRName adrName,
        Version actualVers) {
        // Hands all four values to the base class unchanged; actualVers is a separate argument and
        // need not equal VERSION.
        super(conn, snapshot, adrName, actualVers);
    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public VNIC createVNIC(String name,
        Map<String, DLValue> options)
        throws RadException {
        // The Class array and the Object array must keep the same length and order as the
        // parameters, here name then options. If the result is not a VNIC, the cast throws
        // ClassCastException.
        return (VNIC)invoke(
            "createVNIC",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public VNIC createEVSVNIC(String name,
        Map<String, DLValue> options)
        throws RadException {
        // Same call shape as createVNIC with a different operation name; the result is cast to
        // VNIC as well, and options carries no nullable mark.
        return (VNIC)invoke(
            "createEVSVNIC",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    /**
     * Only the options map may be null here; the name is not marked nullable, unlike the
     * create methods, which all require their map apart from createEtherstub and createIPtunnel.
     */
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteVNIC(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // Unlike the create calls, options is marked nullable here, so null may be passed when
        // there are no options.
        invoke(
            "deleteVNIC",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Aggregation createTrunkAggregation(String name,
        Map<String, DLValue> options)
        throws RadException {
        // The trunk and DLMP create calls differ only in the operation name they send; both cast
        // to Aggregation, and deleteAggregation is the one delete call this class offers for
        // either.
        return (Aggregation)invoke(
            "createTrunkAggregation",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Aggregation createDLMPAggregation(String name,
        Map<String, DLValue> options)
        throws RadException {
        return (Aggregation)invoke(
            "createDLMPAggregation",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteAggregation(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // Takes just name and options whichever create call made the aggregation; nothing about
        // its kind is sent.
        invoke(
            "deleteAggregation",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public VXLAN createVXLAN(String name,
        Map<String, DLValue> options)
        throws RadException {
        // Cast to VXLAN; options has no nullable mark here, although it has one on deleteVXLAN.
        return (VXLAN)invoke(
            "createVXLAN",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteVXLAN(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        invoke(
            "deleteVXLAN",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Etherstub createEtherstub(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // One of the two create calls whose options map is marked nullable, so null is an allowed
        // argument.
        return (Etherstub)invoke(
            "createEtherstub",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteEtherstub(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        invoke(
            "deleteEtherstub",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Bridge createBridge(String name,
        Map<String, DLValue> options)
        throws RadException {
        // Same name-then-options shape as the other create calls, with the result cast to Bridge.
        return (Bridge)invoke(
            "createBridge",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteBridge(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        invoke(
            "deleteBridge",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public IPtunnel createIPtunnel(String name,
        String tunnelType,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // The only call with three arguments: tunnelType sits between name and options in both
        // arrays, and reordering either array would pair the values with the wrong types.
        return (IPtunnel)invoke(
            "createIPtunnel",
            new Class[]{String.class, String.class, Map.class},
            new Object[]{name, tunnelType, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteIPtunnel(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // Takes no tunnelType; only name and options are sent, as for the other deletes.
        invoke(
            "deleteIPtunnel",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public EoIB createEoIB(String name,
        Map<String, DLValue> options)
        throws RadException {
        // Result cast to EoIB, whose own methods then manage that link's flows and properties.
        return (EoIB)invoke(
            "createEoIB",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deleteEoIB(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        invoke(
            "deleteEoIB",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Partition createPartition(String name,
        Map<String, DLValue> options)
        throws RadException {
        // Result cast to Partition; options has no nullable mark.
        return (Partition)invoke(
            "createPartition",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void deletePartition(String name,
        @IsNullable Map<String, DLValue> options)
        throws RadException {
        // Last of the delete calls; like the others it returns nothing and accepts a null options
        // map.
        invoke(
            "deletePartition",
            new Class[]{String.class, Map.class},
            new Object[]{name, options});

    }

}
