package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Status of the Virtual port, USED state indicates that a vnic has been created,
 * FREE state indicates that the Virtual Port is pending attachment to a vnic
 */
@FeatureStability(Stability.PRIVATE)
public enum VPortStatus {
    /**
     * FREE: the Virtual Port is waiting to be attached to a vnic.
     */
    FREE,
    /**
     * USED: a vnic has been created for this port.
     */
    USED
}
