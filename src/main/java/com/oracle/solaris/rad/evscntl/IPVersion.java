package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * IPv4 or IPv6 enum
 */
@FeatureStability(Stability.PRIVATE)
public enum IPVersion {
	/** IPv4 */
	IPV4,
	/** IPv6 */
	IPV6;
}
