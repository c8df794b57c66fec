package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum ZfsRecvNameOptions {
    /**
     * The numbers are the wire values the server expects; getValue() sends these, not ordinal(),
     * so reordering constants is harmless but changing numbers is not.
     */
    use_provided_name(0),    // Do exactly what was asked for
    use_all_but_pool_name(1), // Strip pool name
    use_tail_only(2);        // Use last component of provided name

    private final long value;
    ZfsRecvNameOptions(long value) {
        this.value = value;
    }

    /**
     * Returns the fixed code, kept separate from the constant's declaration position.
     */
    public long getValue() {
        return value;
    }
}
