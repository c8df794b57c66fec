package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Describes a zone configuration change.
 */

@FeatureStability(Stability.PRIVATE)
public class ConfigChange {
    /**
     * Stays null after the no-argument constructor until setZone is called.
     */
    private String zone_;

    /**
     * Default constructor.
     */
    public ConfigChange() {
    }

    /**
     * Constructor.
     * @param zone name of zone
     */
    public ConfigChange(String zone) {
        // Stored as given, with no check for null or an empty name.
        zone_ = zone;
    }


    /**
     * Gets the name of the zone.
     * @return name of zone
     */
    public String getZone() {
        return zone_;
    }

    /**
     * Sets the name of the zone.
     * @param zone name of zone
     */
    public void setZone(String zone) {
        zone_ = zone;
    }
}
