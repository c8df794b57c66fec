/*
 * Error payload class named by the AttributeError annotations on IO's methods; it holds one
 * ZonesBridgeErrorCode, which stays null after the no-argument constructor until setErrorCode is
 * called.
 */
package com.oracle.solaris.rad.zonesbridge;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class ZonesBridgeError {

    private ZonesBridgeErrorCode errorCode_;

    public ZonesBridgeError() {
    }

    public ZonesBridgeError(ZonesBridgeErrorCode errorCode_) {
        this.errorCode_ = errorCode_;
    }

    public ZonesBridgeErrorCode getErrorCode() {
        return errorCode_;
    }

    public void setErrorCode(ZonesBridgeErrorCode errorCode_) {
        this.errorCode_ = errorCode_;
    }
}
