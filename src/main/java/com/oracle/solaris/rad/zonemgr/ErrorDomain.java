package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * This enumeration describes the domain (e.g. libzonecfg, system
 * call, general IO) of the error number we get back from the underlying
 * api's.
 */

@FeatureStability(Stability.PRIVATE)
public enum ErrorDomain {
    /** System call or other general API */
    SYSTEM(0),
    /** libzonecfg.so.1 API */
    ZONECFG(1);

    /**
     * Number carried for each domain: SYSTEM is 0 and ZONECFG is 1.
     */
    private final long value;


    private ErrorDomain(long value) {
        // Each constant sets its value once; it cannot change later.
        this.value = value;
    }

    /**
     * Gets the integer value of this <code>ErrorDomain</code>.
     * @return integer value
     */
    public long getValue() {
        // Returns the stable number for this domain, not ordinal().
        return value;
    }
}
