package com.oracle.solaris.rad.zfsmgr;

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

/**
 * RAD client interface for a ZFS pool.
 */
@FeatureStability(Stability.PRIVATE)
public class Zpool extends Interface {

    /**
     * The type component of Zpool ADRNames.
     */
    public static final String TYPE = "Zpool";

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
        // The map is shared and mutable; the type entry must stay, since the default constructor
        // names the object from it.
        KVS.put("type", TYPE); // This is the type of Zpool
    }

    /**
     * Creates an unconnected Zpool interface.
     */
    public Zpool() {
	// Builds an unconnected Zpool whose name holds only the type key; invoke needs a connected
	// instance.
	super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Needed by a factory to construct for transmission.
     */
    public Zpool(Connection con, long objectId, ADRName adrName, Version v) {
	// Connection, id and name come from the RAD client when it hands back a Zpool.
	super(con, objectId, adrName, v);
    }

    /**
     * Get a list of Vdevs for an Object, each row of
     * the list has a type and a list of Strings, devices.
     *
     * @return vdevList, a List of ZpoolVdev
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<ZpoolVdev> get_vdevs()
	throws RadException {
	// Each ZpoolVdev in the result has a type string and a device list, as the server returns
	// them.
	return((List<ZpoolVdev>)invoke("get_vdevs"));
    }

    /**
     * set a list of ZFS properties for an Object
     *
     * @param props, a List of ZfsProp
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void set_props (List<ZfsProp> props)
	throws RadException {
	invoke("set_props", new Class[]{List.class}, new Object[]{props});
    }

    /**
     * Get a List of property details (@ZfsPropDetail) for an Object.
     *
     * @param list, a List of ZfsPropRequest
     *
     * @return a List of ZfsPropDetail
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<ZfsPropDetail> get_props(List<ZfsPropRequest> prop_requests)
	throws RadException {
	// The Class array must line up with the argument array for the server to resolve get_props.
	return((List<ZfsPropDetail>)invoke("get_props", new Class[]{List.class}, 
            new Object[]{prop_requests}));
    }

    /**
     * Get a ZfsDataset reference.
     *
     * @return dataset, a reference to ZfsDataset
     *
     * @throws RadException if an errors occurs
     */
    @AttributeError(clazz = ZfsRADError.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public ZfsDataset get_dataset_ref()
	throws RadException {
	// Returns a ZfsDataset proxy produced by the connection; the cast fails if the server returns
	// another type.
	return((ZfsDataset)invoke("get_dataset_ref"));
    }

    /**
     * Get the value of an attribute indicating whether RAD is still running.
     * @return the attribute value, an {@link Boolean}.
     */
    @AttributeError(clazz = Void.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean is_rad_exists() {
        return((Boolean)getattr("_rad_exists"));
    }
}
