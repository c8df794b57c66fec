package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Error values for ZoneMgr.
 */

@FeatureStability(Stability.PRIVATE)
public enum ErrorCode {
    /** No error */
    NONE(0),
    /**
     * ZoneMgr error (e.g. couldn't open underlying zonecfg(4) handle).  Most
     * clients should report this as a generic internal error.
     */
    FRAMEWORK_ERROR(1),
    /**
     * Error taking, restoring, or managing snapshots.
     */
    SNAPSHOT_ERROR(2),
    /**
     * Error executing one of the utilities.
     */
    COMMAND_ERROR(3),
    /**
     * Specified resource already exists in the configuration.
     */
    RESOURCE_ALREADY_EXISTS(4),
    /**
     * Specified resource does not exist in the configuration.
     */
    RESOURCE_NOT_FOUND(5),
    /**
     * Too many instances of resource of given type.
     */
    RESOURCE_TOO_MANY(6),
    /**
     * Unknown resource type specified.
     */
    RESOURCE_UNKNOWN(7),
    /**
     * Some other client is editing the configuration of this zonename.
     */
    ALREADY_EDITING(8),
    /**
     * Zone property is unknown.
     */
    PROPERTY_UNKNOWN(9),
    /**
     * Configuration editing session isn't active.
     */
    NOT_EDITING(10),
    /**
     * A (ZoneMgr) programming error or system error occurred
     */
    SYSTEM_ERROR(11),
    /**
     * Illegal data type, value, or size given to method
     */
    INVALID_ARGUMENT(12),
    /**
     * The zone is in the wrong state to perform operation
     */
    INVALID_ZONE_STATE(13);

    /**
     * Wire value of each constant; values run 0 through 13 in declaration order and must not be
     * renumbered.
     */
    private final long value;

    /**
     * Called once per constant; each constant passes its own number here.
     */
    private ErrorCode(long value) {
        this.value = value;
    }

    /**
     * Gets the integer value of this <code>ZoneMgr</code> "error".
     * @return integer value
     */
    public long getValue() {
        // NONE maps to 0, so a zero value means no error, not a failure.
        return value;
    }
}
