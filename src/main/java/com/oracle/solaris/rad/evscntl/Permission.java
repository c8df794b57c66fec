/*
 * Lists the access levels that a Property or ControllerProperty records in its permission field.
 */
package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * Enum for permission of property
 */
@FeatureStability(Stability.PRIVATE)
public enum Permission {
	READ,
	WRITE,
	READWRITE;
}
