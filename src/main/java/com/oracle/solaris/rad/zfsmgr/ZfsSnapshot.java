package com.oracle.solaris.rad.zfsmgr;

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
 * RAD client interface for a ZFS snapshot.
 */
@FeatureStability(Stability.PRIVATE)
public class ZfsSnapshot extends Interface {
    /**
     * The type component of ZfsSnapshot ADRNames.
     */
    public static final String TYPE = "ZfsSnapshot";

    /**
     * Domain name for ZFS service interfaces.
     */
    public static final String DOMAIN = "com.oracle.solaris.rad.zfsmgr";

    /**
     * Major version number.
     */
    public static final int MAJOR = 1;

    /**
     * Minor version number.
     */
    public static final int MINOR = 0;

    /**
     * Interface specification version.
     */
    public static final Version VERSION = new Version(MAJOR, MINOR );

    /**
     * Key-value pairs for this interface's ADR name.
     */
    public static final Map<String, String> KVS =
	new HashMap<String, String>();

    static {
        // KVS is a public mutable static map; this block fills it once when the class loads, and
        // every unconnected instance's ADRName is built from it.
        KVS.put("type", TYPE); // This is the type of ZfsSnapshot
    }

    /**
     * Creates an unconnected ZfsSnapshot interface.
     */
    public ZfsSnapshot() {
	// Unconnected instance: no connection and object id -1, carrying only the name and version for
	// use as a lookup template.
	super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Needed by a factory to construct for transmission.
     */
    public ZfsSnapshot(Connection con, long objectId, ADRName adrName, Version v) {
	// Used when the RAD client builds a proxy for an object it received; the connection and id
	// come from the server.
	super(con, objectId, adrName, v);
    }


    /**
     * Creates a clone from a snapshot.
     *
     * @param cloneName
     * clonename, a string, the name of the clone to create
     * in the form poolname/filesystem
     *
     * @param props a list of {@link ZfsProp}, @IsNullable
     *
     * @param options a list of {@link ZfsOpOption}, @IsNullable
     *
     * @return a new ZfsDataset
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public ZfsDataset clone(String cloneName, @IsNullable List<ZfsProp> props, 
                            @IsNullable List<ZfsOpOption> options)
	throws RadException {
	// The Class array gives the server-side signature; its order and length must match the
	// argument array and the server's clone method, with nulls passed through for props and
	// options.
	return((ZfsDataset)invoke("clone", new Class[]{String.class,
	  List.class, List.class}, new Object[]{cloneName, props, options}));
    }

    /**
     * Get an array of Strings that are the names of all clones.
     *
     * @return list, a List of Strings
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<String> get_clones()
	throws RadException {
	// The result is cast unchecked; a wrong element type would only surface when elements are
	// read.
	return((List<String>)invoke("get_clones"));
    }

    /**
     * Get a list of ZFS properties for an Object.
     *
     * @param ZfsReqs, a List of ZfsPropRequest
     *
     * @return a List of ZfsPropDetail
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<ZfsPropDetail> get_props (List<ZfsPropRequest> ZfsReqs)
	throws RadException {
	// ZfsReqs is sent as is; the server decides which properties come back.
	return((List<ZfsPropDetail>)invoke("get_props", new Class[]{List.class}, 
            new Object[]{ZfsReqs}));
    }

    /**
     * Set a list of ZFS properties for an Object.
     *
     * @param props, a list of ZfsProps
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void set_props(List<ZfsProp> props)
	throws RadException {
	invoke("set_props", new Class[]{List.class}, new Object[]{props});
    }

    /**
     * Inherits dataset properties.
     *
     * @param props, a list of ZfsProps to inherit
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void inherit(List<ZfsProp> props)
	throws RadException {
	invoke("inherit", new Class[]{List.class}, new Object[]{props});
    }
    
    /**
     * Get the value of an attribute indicating whether RAD is still running.
     * @return the attribute value, an {@link Boolean}.
     */
    @AttributeError(clazz = Void.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean is_rad_exists() {
        // Reads the special _rad_exists attribute rather than invoking a method; the annotation
        // declares no error type for it.
        return((Boolean)getattr("_rad_exists"));
    }

}
