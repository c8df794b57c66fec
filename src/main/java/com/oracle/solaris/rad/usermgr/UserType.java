/*
 * Separates ordinary accounts from roles; getUserType returns it and setFilter takes it.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public enum UserType {
    /**
     * Normal user
     */
    NORMAL,

    /**
     * Role
     */
    ROLE;
}
