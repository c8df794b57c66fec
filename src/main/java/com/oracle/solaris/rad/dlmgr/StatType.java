/*
 * Lists the statistic kinds, each tied to a long value. LINK, with value 0, is the only kind.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum StatType
{
    LINK(0),
    ;
    private final long value;

    StatType(long value)
    {
        this.value = value;
    }

    public long getValue()
    {
        return value;
    }

    
}
