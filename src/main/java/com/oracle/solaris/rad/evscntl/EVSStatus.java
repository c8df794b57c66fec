package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * Enum of possible states of EVS
 */
@FeatureStability(Stability.PRIVATE)
public enum EVSStatus {
	/**
	 * The order of the constants fixes their ordinal values; add new states at the end.
	 */
	IDLE,
	BUSY;
}
