package com.oracle.solaris.rad.container;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Enumeration of changes to an ADR namespace.
 */
@FeatureStability(Stability.PRIVATE)
public enum NSChange {
    /**
     * ADD reports a name entering the namespace, REMOVE one leaving it.
     */
    ADD,
    REMOVE;
}
