/*
 * Lists the two socket families that the send and receive socket requests accept; each constant
 * carries a long code that getValue returns.
 */
package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum SocketType {

    AF_UNIX(0),
    AF_INET(1);

    private final long value;

    SocketType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
