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
 * This is the object representing an EVS
 */
@FeatureStability(Stability.PRIVATE)
public class EVS extends Interface {
    /**
     * TYPE, DOMAIN and the version together form the name this proxy is bound to; changing any of
     * them changes which remote object it addresses.
     */
    public static final String TYPE = "EVS";
    public static final String DOMAIN = "com.oracle.solaris.rad.evscntl";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;

    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * KVS is a static, mutable map shared by every EVS built with the no-argument constructor, so
     * editing it affects all of them.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    public EVS() {
        // The no-argument form has no connection and uses handle -1, so it carries only a name and
        // version; any invoke needs an instance built with the four-argument constructor.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public EVS(final Connection conn, final long handle, final ADRName adrName,
               final Version version) {
        super(conn, handle, adrName, version);
    }

    /**
     * Set a specific property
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

        // The method name string and the Class array must match the remote method's name and
        // parameter types exactly, in order and in count.
        invoke(
            "setProperty", 
            new Class<?>[] {String.class},
            new Object[] {property}
        );

        // The remote call returns nothing, so any failure reaches the caller only as the
        // RadException thrown by invoke.
        return;
    }

    /**
     * Get properties of an EVS
     * 
     * @param name name of the evs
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

        // The result of invoke is cast without a check, so a wrong element type only fails later,
        // when an element is read as a Property.
        return (List<Property>) invoke(
            "getProperty", 
            new Class<?>[] {String.class},
            new Object[] {name}
        );
    
    }

    /**
     * Add a new Ipnet to an EVS
     * 
     * @param name name of the ipnet or "" for auto generated
     * @param evs name of the EVS to create ipnet on
     * @return IPnetInfo information about an ipnet
     * @throws RadException passes through any exceptions caught
     * @see IPnetInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public IPnetInfo addIPnet(
        final String name, 
        @IsNullable final String evs) throws RadException {

        // The argument order is name, then evs, and it must match the Class array; evs may be
        // null, but name may not.
        return (IPnetInfo) invoke(
            "addIPnet", 
            new Class<?>[] {String.class, String.class},
            new Object[] {name, evs}
        );
    
    }

    /**
     * Remove existing Ipnet from EVS
     * 
     * @param ipnet name of the ipnet to remove
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void removeIPnet(final String ipnet) throws RadException {
        invoke(
            "removeIPnet", 
            new Class<?>[] {String.class},
            new Object[] {ipnet}
        );
    
    }

    /**
     * Add VPort on EVS
     * 
     * @param evs name of the EVS to add port
     * @param vport name of the new vport or "" for auto generated
     * @return VPortInfo information about a specificVPort
     * @throws RadException passes through any exceptions caught
     * @see VPortInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public VPortInfo addVPort(
        @IsNullable final String evs, 
        @IsNullable final String vport) throws RadException {

        // Here the argument order is evs, then vport, which is the reverse of addIPnet; both may
        // be null.
        return (VPortInfo) invoke(
            "addVPort", 
            new Class<?>[] {String.class, String.class},
            new Object[] {evs, vport}
        );
    
    }

    /**
     * Remove a VPort for a EVS
     * 
     * @param evs name of the EVS to remove port from
     * @param vport name of the vport to remove
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void removeVPort(
        final String evs, 
        @IsNullable final String vport) throws RadException {

        // Only vport may be null; evs is required.
        invoke(
            "removeVPort", 
            new Class<?>[] {String.class, String.class},
            new Object[] {evs, vport}
        );
    
    }

    /**
     * Reset the VPort for a EVS
     * 
     * @param evs name of the EVS to reset VPort on
     * @param vport name of the VPort to reset
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void resetVPort(
        final String evs, 
        @IsNullable final String vport) throws RadException {

        invoke(
            "resetVPort", 
            new Class<?>[] {String.class, String.class},
            new Object[] {evs, vport}
        );
    
    }

    /**
     * Assign a VPort to a zone
     * 
     * @param evs name of the EVS to add port
     * @param vport name of the VPort to assign
     * @param zone name of the zone to assign vport to
     * @return EVSImplInfo implementation information about the EVS
     * @throws RadException passes through any exceptions caught
     * @see EVSImplInfo
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public EVSImplInfo assignVPort(
        final String evs, 
        final String vport, 
        @IsNullable final String zone,
        @IsNullable final String dummy) throws RadException {

        // All four strings go over the wire in this order; zone and dummy may be null.
        return (EVSImplInfo) invoke(
            "assignVPort", 
            new Class<?>[] {String.class, String.class, String.class, 
                            String.class},
            new Object[] {evs, vport, zone, dummy}
        );
    
    }

    /**
     * UnAssign a VPort from a zone
     * 
     * @param evs name of the EVS to add port
     * @param vport name of the VPort to unassign
     * @param zone name of the zone to unassign vport
     * @return void
     * @throws RadException passes through any exceptions caught
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {Void.class, Void.class},
        is_nullable = false
    )
    @FeatureStability(Stability.PRIVATE)
    public void unAssignVPort(
        final String evs, 
        final String vport, 
        @IsNullable final String zone) throws RadException {

        // The three arguments are sent in the order evs, vport, zone, and only zone may be null.
        invoke(
            "unAssignVPort", 
            new Class<?>[] {String.class, String.class, String.class},
            new Object[] {evs, vport, zone}
        );
    
    }

}
