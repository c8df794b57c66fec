/*
 * Pairs a server string with an enabled flag as a mutable value object, built empty or from both
 * values at once.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class ServerInfo {

    public ServerInfo() {}

    public ServerInfo(String server, Boolean enabled) {
        server_ = server;
        enabled_ = enabled;
    }

    public String getServer() {
        return server_;
    }

    /**
     * Returns the boxed flag, which is null when it was never set; unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled_;
    }
    
    public void setServer(String server) {
        server_ = server;
    }

    public void setEnabled(Boolean enabled) {
        enabled_ = enabled;
    }

    private String server_;
    private Boolean enabled_;
}
