package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Operations dispatched by the zoneadmd handling the zone.
 * @see MigrationProgress
 */

@FeatureStability(Stability.PRIVATE)
public enum MigrationOperation {
    /** Unknown operation. */
    FRAMEWORK(0),
    /** Connecting to destination system */
    CONNECT(1),
    /** Initializing destination crypto */
    INIT_CRYPTO(2),
    /** Configuration checks for migration */
    CONFIG_CHECK(3),
    /** Configuring zone container */
    CONFIGURE(4),
    /** Attaching the zone */
    ATTACH(5),
    /** Booting the zone in order to hand off filesystems */
    BOOT(6),
    /**
     * Migrating initial filesystem and configuration
     * data to the destination system.
     */
    MIGRATE_INITIAL(7),
    /**
     * Migrating the actual zone over to the destination, this
     * should only start after the <code>MIGRATE_INITIAL</code> transfer
     * has completed.
     */
    MIGRATE(8),
    /** Suspending the zone on the source system */
    SUSPEND(9),
    /** Restarting the zone on the destination system */
    RESTART(10),
    /** Halting the zone on source system */
    HALT(11),
    /** Detaching the zone on the source system */
    DETACH(12),
    /** Unconfiguring the zone on the source system */
    UNCONFIGURE(13),
    /** Unconfiguring/detaching the local system */
    COMPLETE(14),
    /** Clean-up after canceling */
    CANCEL(15);

    private final long value;


    private MigrationOperation(long value) {
        this.value = value;
    }

    /**
     * Gets the integer value of this <code>MigrationOperation</code>.
     * @return integer value
     */
    public long getValue() {
        return value;
    }
}
