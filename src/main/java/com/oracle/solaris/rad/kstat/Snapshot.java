/*
 * One reading of a kstat, pairing a BigInteger snapshot time with the Ksdata taken at that time;
 * Kstat.fresh_snapshot() and Kstat.getsnapshot() return it.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Snapshot {
    /**
     * Stored as given, never compared or computed here; any ordering of two snapshots by time is
     * left to the caller.
     */
    private java.math.BigInteger snaptime_;
    private Ksdata data_;

    public Snapshot() {
    }

    public Snapshot(java.math.BigInteger snaptime_, Ksdata data_) {
        this.snaptime_ = snaptime_;
        this.data_ = data_;
    }

    public java.math.BigInteger getSnaptime() {
        return snaptime_;
    }

    public Ksdata getData() {
        return data_;
    }

    public void setSnaptime(java.math.BigInteger snaptime_) {
        this.snaptime_ = snaptime_;
    }

    public void setData(Ksdata data_) {
        this.data_ = data_;
    }

}
