package com.oracle.solaris.rad.client;

/**
 * Commitment level of an interface or member, as given by @FeatureStability.
 */
public enum Stability {

	/**
	 * As the only constant, PRIVATE has ordinal 0, and readData rejects any other wire value.
	 */
	PRIVATE;
}
