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
 * This is the object representing an EVS Controller
 */
@FeatureStability(Stability.PRIVATE)
public class EVSController extends Interface {
    /**
     * This shares DOMAIN and version 1.3 with EVS and IPnet and differs only by TYPE, so TYPE
     * alone picks out the controller object.
     */
    public static final String TYPE = "EVSController";
    public static final String DOMAIN = "com.oracle.solaris.rad.evscntl";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;

    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    public EVSController() {
        // This builds a name-only proxy with no connection and handle -1, so it cannot invoke
        // anything.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public EVSController(final Connection conn, final long handle, final ADRName adrName,
               final Version version) {
        super(conn, handle, adrName, version);
    }

    /**
     * Create a new EVS on available NIC(s)
     * 
     * @param evs name of the new EVS or "" for auto generated
     * @param nic_etherstub empty string for auto generated 
     * @param tenant NIC name with datalink class etherstub or optional
     * @return EVSInfo information about a specific EVS instance
     * @throws RadException passes through any exceptions caught
     * @see EVSInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public EVSInfo createEVS(
        @IsNullable final String evs, 
        @IsNullable final String nic_etherstub, 
        @IsNullable final String tenant) throws RadException {

        // All three arguments may be null; per the javadoc, an empty evs or nic_etherstub asks for
        // a generated value.
        return (EVSInfo) invoke(
            "createEVS", 
            new Class<?>[] {String.class, String.class, String.class},
            new Object[] {evs, nic_etherstub, tenant}
        );
    
    }

    /**
     * Remove an EVS
     * 
     * @param evs name of the evs to be deleted
     * @param forced Forcefully delete
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void deleteEVS(
        final String evs, 
        @IsNullable final String forced) throws RadException {

        // forced is a String, not a boolean, and it may be null.
        invoke(
            "deleteEVS", 
            new Class<?>[] {String.class, String.class},
            new Object[] {evs, forced}
        );
    
    }

    /**
     * Get list of EVS(s)
     * 
     * @param evs name of the specific EVS or "" for all EVS
     * @return List of EVSInfo
     * @throws RadException passes through any exceptions caught
     * @see EVSInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<EVSInfo> getEVSInfo(
        @IsNullable final String evs) throws RadException {

        // Per the javadoc, an empty evs selects every EVS, so the list can have any length.
        return (List<EVSInfo>) invoke(
            "getEVSInfo", 
            new Class<?>[] {String.class},
            new Object[] {evs}
        );
    
    }

    /**
     * Get list of VPort(s)
     * 
     * @param evs name of the EVS whose vport's are needed or "" wildcard
     * @return List of VPortInfo
     * @throws RadException passes through any exceptions caught
     * @see VPortInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<VPortInfo> getVPortInfo(
        @IsNullable final String evs) throws RadException {

        // An empty evs acts as a wildcard over every EVS's VPorts.
        return (List<VPortInfo>) invoke(
            "getVPortInfo", 
            new Class<?>[] {String.class},
            new Object[] {evs}
        );
    
    }

    /**
     * Get list of existing Ipnet(s)
     * 
     * @param evs name of specific EVS or "" for all EVS
     * @return List of IPnetInfo
     * @throws RadException passes through any exceptions caught
     * @see IPnetInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<IPnetInfo> getIPnetInfo(
        @IsNullable final String evs) throws RadException {

        // An empty evs returns the IPnets of every EVS.
        return (List<IPnetInfo>) invoke(
            "getIPnetInfo", 
            new Class<?>[] {String.class},
            new Object[] {evs}
        );

    }

    /**
     * Get statistics for Vport(s)
     * 
     * @param interval Interval of checking stats
     * @param count total number of intervals
     * @param vport name of vport(s) to get stats for
     * @return List of VPortStat
     * @throws RadException passes through any exceptions caught
     * @see VPortStat
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<VPortStat> getVPortStat(
        final Integer interval, 
        final Integer count, 
        @IsNullable final String vport) throws RadException {

        // interval and count are boxed Integers and are not marked nullable, so both are expected
        // to be non-null; only vport may be null.
        return (List<VPortStat>) invoke(
            "getVPortStat", 
            new Class<?>[] {Integer.class, Integer.class, String.class},
            new Object[] {interval, count, vport}
        );
    
    }

    /**
     * Set controller properties
     * 
     * @param property name
     * @param host name where property to be set 
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void setProperty(
        final String property,
        @IsNullable final String host) throws RadException {

        // property is required and host may be null; the order property, host must match the Class
        // array.
        invoke(
            "setProperty", 
            new Class<?>[] {String.class, String.class},
            new Object[] {property, host}
        );

        return;
    }

    /**
     * Get controller properties
     * 
     * @param name of property
     * @param host name to get property 
     * @return List of ControllerProperty
     * @throws RadException passes through any exceptions caught
     * @see ControllerProperty 
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<ControllerProperty> getProperty(
        @IsNullable final String property,
        @IsNullable final String host) throws RadException {

        // Both filters may be null.
        return (List<ControllerProperty>) invoke(
            "getProperty", 
            new Class<?>[] {String.class, String.class},
            new Object[] {property, host}
        );

    }

    /**
     * Get L2 type and Id ranges
     * 
     * @param host name in cluster 
     * @return List of L2TypeIdRange
     * @throws RadException passes through any exceptions caught
     * @see L2TypeIdRange
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public List<L2TypeIdRange> getL2TypeIdRange(
        @IsNullable final String host) throws RadException {

        // A null host is allowed here.
        return (List<L2TypeIdRange>) invoke(
            "getL2TypeIdRange", 
            new Class<?>[] {String.class},
            new Object[] {host}
        );

    }
}
