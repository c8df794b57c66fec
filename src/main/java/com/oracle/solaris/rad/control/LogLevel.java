/*
 * Defines eight log levels numbered 0 through 7 in declaration order, so each value equals its
 * ordinal; for example WARN.getValue() returns 3.
 */
package com.oracle.solaris.rad.control;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum LogLevel {
    ALL(0),
    DEBUG(1),
    NOTE(2),
    WARN(3),
    ERROR(4),
    CONFIG(5),
    FATAL(6),
    PANIC(7);

    private final long value;

    private LogLevel(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
};
