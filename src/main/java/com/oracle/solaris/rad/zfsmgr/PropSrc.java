/*
 * Enumerates the possible sources of a property value; each constant carries a fixed long code
 * that getValue returns.
 */
package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum PropSrc {
    src_local(0),
    src_default(1),
    src_temporary(2),
    src_received(3),
    src_inherited(4),
    src_none(5);

    private final long value;

    PropSrc(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
