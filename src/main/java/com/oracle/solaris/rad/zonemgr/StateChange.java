/*
 * Payload for the stateChanged signal: the zone's name plus its state before and after the change.
 * The states are plain strings rather than an enum, so comparisons are by text, and nothing here
 * checks that the old and new states differ.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * State change information for the %stateChanged signal.
 */

@FeatureStability(Stability.PRIVATE)
public class StateChange {
    private String zone_;
    private String oldstate_;
    private String newstate_;

    public StateChange() {
    }

    public StateChange(String zone, String oldstate, String newstate) {
        zone_ = zone;
        oldstate_ = oldstate;
        newstate_ = newstate;
    }


    public String getZone() {
        return zone_;
    }

    public String getOldstate() {
        return oldstate_;
    }

    public String getNewstate() {
        return newstate_;
    }

    public void setZone(String zone) {
        zone_ = zone;
    }

    public void setOldstate(String oldstate) {
        oldstate_ = oldstate;
    }

    public void setNewstate(String newstate) {
        newstate_ = newstate;
    }
}
