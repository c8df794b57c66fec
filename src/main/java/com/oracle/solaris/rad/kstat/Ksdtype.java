/*
 * Kinds of value a Ksvalue can hold; each constant, used as its discriminant, names the Ksvalue
 * field that carries the value.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum Ksdtype {
    CHAR,
    INT32,
    UINT32,
    INT64,
    UINT64,
    FLOAT,
    DOUBLE,
    STRING
}
