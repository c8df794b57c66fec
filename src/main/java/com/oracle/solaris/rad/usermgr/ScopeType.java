package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

/**
 * Name service that selectScope makes later calls work against.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public enum ScopeType {
    /**
     * Local files
     */
    FILES,

    /**
     * LDAP directory
     */
    LDAP;
}
