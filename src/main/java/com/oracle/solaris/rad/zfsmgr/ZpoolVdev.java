package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;
import java.util.List;

/**
 * This provides Virtual Devices
 */
@FeatureStability(Stability.PRIVATE)
public class ZpoolVdev {

    private String type_;        // Is it a mirror, cache, disk, file, etc.
    private List<String> devices_;    // List of devices

    /**
     * Default Constructor
     */
    public ZpoolVdev() {
    }

    /**
     * Pass an argument to inisialize each field.
     *
     * @param type,
     * @param devs, the list of devices
     *
     * @throws IllegalArgumentException if some of the arguments are null and
     * not annotated @IsNullable
     */
    public ZpoolVdev( String type, List<String> devs) {
        // setType runs first, so a null type throws before devices are checked.
        setType(type);
        setDevices(devs);
    }

    /**
     * Get the type_ field value.
     * @return the type_ field value.
     */
    public String getType() {
        return type_;
    }

    /**
     * Get the devices_ field value.
     * @return the devices field value.
     */
    public List<String> getDevices() {
        return devices_;
    }

    /**
     * Set the Type_ field value.
     *
     * @param type, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setType(String type) {
        Field field = null;

    	try {
            // The name string must match the field; otherwise field stays null and a null type
            // throws NullPointerException.
            field = getClass().getDeclaredField("type_");
        } catch (NoSuchFieldException e) {
        }
    	if (type == null && !field.isAnnotationPresent(IsNullable.class)) {
    	    throw new IllegalArgumentException();
    	}
        this.type_ = type;
    }
    /**
     * Set the devices_ field value.
     *
     * @param devs, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setDevices(List<String> devs) {
        Field field = null;

	try {
            field = getClass().getDeclaredField("devices_");
        } catch (NoSuchFieldException e) {
        }
	// An empty list passes; only null is refused, and the list is kept by reference, not copied.
	if (devs == null && !field.isAnnotationPresent(IsNullable.class)) {
	    throw new IllegalArgumentException();
	}
        this.devices_ = devs;
    }

}
