/*
 * Values a ZonesBridgeError carries in its errorCode_ field; declaration order fixes each
 * constant's ordinal.
 */
package com.oracle.solaris.rad.zonesbridge;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum ZonesBridgeErrorCode {
    NONE,
    INVALID_TOKEN,
    INVALID_ZONE,
    INVALID_ZONE_PLATFORM,
    INVALID_ZONE_STATE,
    COMMAND_FAILED,
}
