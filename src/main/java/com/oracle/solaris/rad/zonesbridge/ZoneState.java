/*
 * Zone states; Util.getZones sends one of these as its only argument to the server.
 */
package com.oracle.solaris.rad.zonesbridge;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum ZoneState {
    CONFIGURED,
    INCOMPLETE,
    INSTALLED,
    READY,
    RUNNING,
    SHUTTING_DOWN,
    DOWN,
    MOUNTED,
}
