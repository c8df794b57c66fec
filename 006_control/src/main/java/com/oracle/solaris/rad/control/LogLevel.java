package com.oracle.solaris.rad.control;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Enum to describe for the log level of a rad server.
 */
@FeatureStability(Stability.PRIVATE)
public enum LogLevel {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    ALL, DEBUG, NOTE, WARN, ERROR, CONFIG, FATAL, PANIC;

}
