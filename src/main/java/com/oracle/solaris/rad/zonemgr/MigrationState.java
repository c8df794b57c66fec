package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * The migration state of a zone.
 * @see Zone
 */

@FeatureStability(Stability.PRIVATE)
public enum MigrationState {
    /** Zone not yet setup for migration */
    NONE(0),
    /** Source zone is finished setup for migration */
    INITIALIZED(1),
    /** Zone is engaged in migration */
    MIGRATING(2),
    /**
     * Migration complete, zone can finish being detached (source)
     * or finish getting up and running (target)
     */
    COMPLETED(3);

    /**
     * Values run NONE=0 through COMPLETED=3, in the order a migration moves through them.
     */
    private final long value;


    /**
     * Each constant passes its number once; the value never changes.
     */
    private MigrationState(long value) {
        this.value = value;
    }

    /**
     * Gets the integer value of this <code>MigrationState</code>.
     * @return int value
     */
    public long getValue() {
        // Wire value; NONE is 0.
        return value;
    }
}
