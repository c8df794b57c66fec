/*
 * Three error categories, each paired with a long code from 0 to 2 that getValue returns.
 */
package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum ZfsRADErrType {
    libzfs_err(0),
    zfsrad_err(1),
    operation_err(2);

    private final long value;

    ZfsRADErrType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
