package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

/**
 * Error codes that UserMgr methods can report through UserMgrError.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public enum UserMgrErrorType {
    /**
     * Data is invalid or incomplete
     */
    INVALIDDATA,

    /**
     * User already exists
     */
    USEREXISTS,

    /**
     * Operation denied due to insufficient permissions
     */
    PERMDENIED,

    /**
     * Data cannot be read
     */
    READERROR,

    /**
     * Cannot delete last administrator
     */
    LASTADMIN,

    /**
     * Cannot delete root administrator
     */
    ROOTADMIN,

    /**
     * Password error
     */
    PASSERROR;
}
