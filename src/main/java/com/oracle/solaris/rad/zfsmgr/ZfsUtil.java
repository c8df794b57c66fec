package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

/**
 * RAD client interface for ZFS utility functions.
 */
@FeatureStability(Stability.PRIVATE)
public class ZfsUtil extends Interface {

    /**
     * The type component of ZfsUtil ADRNames.
     */
    public static final String TYPE = "ZfsUtil";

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
        // The type key is the only entry, so every ZfsUtil shares the same ADR name built from
        // DOMAIN and this map.
        KVS.put("type", TYPE); // This is the type of ZfsUtil
    }

    /**
     * Creates an unconnected ZfsUtil interface.
     */
    public ZfsUtil() {
	// -1 marks no remote object; calls need an instance made through the connected constructor.
	super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Needed by a factory to construct for transmission.
     */
    public ZfsUtil(Connection con, long objectId, ADRName adrName, Version v) {
	// Called with values supplied by the connection when the object is looked up or returned.
	super(con, objectId, adrName, v);
    }

    /**
     * Validate a zfs name's syntax.
     *
     * @param name, the name to check
     * @param isStrict, @IsNullable
     *
     * @return true if it's a valid zfs name
     */
    @AttributeError(clazz = Void.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean valid_zfs_name(String name, @IsNullable Boolean isStrict) {
	// isStrict may be null, which the server receives as an unset flag; the Boolean result is cast
	// without a check.
	return((Boolean)invoke("valid_zfs_name", new Class[]{String.class, Boolean.class}, 
          new Object[]{name, isStrict}));
    }

    /**
     * Get the value of an attribute indicating whether RAD is still running.
     * @return the attribute value, an {@link Boolean}.
     */
    @AttributeError(clazz = Void.class, cclazz = { Void.class, Void.class }, is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean is_rad_exists() {
        // The annotation here has clazz Void, so no ZfsRADError payload is declared for this read.
        return((Boolean)getattr("_rad_exists"));
    }

}
