/*
 * Kinds of kstat data; each constant names the Ksdata field that carries the payload when it is
 * the discriminant.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum Kstype {
    RAW,
    NAMED,
    INTR,
    IO,
    TIMER,
    UNKNOWN
}
