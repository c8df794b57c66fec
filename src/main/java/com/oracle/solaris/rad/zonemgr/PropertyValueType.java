package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Valid values for property value types.
 */

@FeatureStability(Stability.PRIVATE)
public enum PropertyValueType {
    /** Simple property value */
    PROP_SIMPLE(0),
    /**
     * List of property values
     */
    PROP_LIST(1),
    /**
     * Property containing one or more key/value pairs.
     * Not an array of keys, but either a single value for a key,
     * or a mapping.
     */
    PROP_COMPLEX(2);

    /**
     * Simple is 0, list is 1 and complex is 2.
     */
    private final long value;


    /**
     * Set once per constant.
     */
    private PropertyValueType(long value) {
        this.value = value;
    }

    /**
     * Gets the integer number of this <code>PropertyValueType</code>.
     * @return number
     */
    public long getValue() {
        // Wire number, not ordinal().
        return value;
    }
}
