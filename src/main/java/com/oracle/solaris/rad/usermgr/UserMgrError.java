/*
 * Holds the error code for UserMgr calls whose AttributeError annotation names this class; the
 * no-argument constructor leaves the code null until set.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public class UserMgrError {
    private UserMgrErrorType errorCode_;

    public UserMgrError() {}
    public UserMgrError(UserMgrErrorType errorCode) { this.errorCode_ = errorCode; }

	public UserMgrErrorType getErrorCode() { return errorCode_; }
	public void setErrorCode(UserMgrErrorType errorCode) { this.errorCode_ = errorCode; }
}
