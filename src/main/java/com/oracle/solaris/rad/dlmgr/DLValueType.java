/*
 * Type tags for DLValue. The values 0 to 9 run in declaration order, so each value equals its
 * ordinal. Even values name a single item and odd values name the matching list, in the same order
 * as the field pairs in DLValue.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Defines the datalink data types.
 *
 */
@FeatureStability(Stability.PRIVATE)
public enum DLValueType {
    BOOLEAN(0),
    BOOLEANS(1),
    LONG(2),
    LONGS(3),
    ULONG(4),
    ULONGS(5),
    STRING(6),
    STRINGS(7),
    DICTIONARY(8),
    DICTIONARYS(9);
    ;
    private final long value;
    DLValueType(long value) {
        this.value = value;
    }

    /**
     *  return enum value
     *
     * @return number
     */
    public long getValue() {
        return value;
    }
}
