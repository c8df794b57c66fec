package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * The type of migration that can be performed.
 * - Live Immediate non-disruptive migration of a running zone
 */

@FeatureStability(Stability.PRIVATE)
public enum MigrationType {
    /** Live migration of storage and running state */
    LIVE(0);

    /**
     * LIVE is 0 and is the only type.
     */
    private final long value;


    private MigrationType(long value) {
        // Set once per constant.
        this.value = value;
    }

    /**
     * Gets the integer value of this <code>MigrationType</code>.
     * @return int value
     */
    public long getValue() {
        // Returns the wire number, currently always 0.
        return value;
    }
}
