/*
 * Lists the four kinds of thing a TargetedError's target can be.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum Target {
    OBJECT,
    FEATURE,
    ARGUMENT,
    CUSTOM
}
