/*
 * Plain holder for one set of I/O counters. The four totals and six time fields use BigInteger,
 * while reads, writes, wcnt and rcnt use the library's ADRUinteger. No field is derived from
 * another. The class stores values as given and does no arithmetic, so any differences between
 * snapshots are left to the caller.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Kstat_io {
    /**
     * BigInteger has no fixed width, so it can hold any unsigned 64-bit count without wrapping;
     * nwritten_ shares this type.
     */
    private java.math.BigInteger nread_;
    private java.math.BigInteger nwritten_;
    /**
     * Operation counts use ADRUinteger rather than BigInteger, so code that combines them with
     * nread_ or nwritten_ must convert between the two types first.
     */
    private ADRUinteger reads_;
    private ADRUinteger writes_;
    /**
     * First of the write-side time fields, all BigInteger: wtime_, wlentime_ and wlastupdate_; the
     * read side mirrors them as rtime_, rlentime_ and rlastupdate_.
     */
    private java.math.BigInteger wtime_;
    private java.math.BigInteger wlentime_;
    private java.math.BigInteger wlastupdate_;
    private java.math.BigInteger rtime_;
    private java.math.BigInteger rlentime_;
    private java.math.BigInteger rlastupdate_;
    /**
     * wcnt_ and rcnt_ are ADRUinteger, matching reads_ and writes_ rather than the time fields.
     */
    private ADRUinteger wcnt_;
    private ADRUinteger rcnt_;

    public Kstat_io() {
    }

    /**
     * Takes twelve positional arguments in field order; runs of the same type, like the six time
     * values, compile even if swapped, so pass them as nread, nwritten, reads, writes, wtime,
     * wlentime, wlastupdate, rtime, rlentime, rlastupdate, wcnt, rcnt.
     */
    public Kstat_io(java.math.BigInteger nread_, java.math.BigInteger nwritten_, ADRUinteger reads_, ADRUinteger writes_, java.math.BigInteger wtime_, java.math.BigInteger wlentime_, java.math.BigInteger wlastupdate_, java.math.BigInteger rtime_, java.math.BigInteger rlentime_, java.math.BigInteger rlastupdate_, ADRUinteger wcnt_, ADRUinteger rcnt_) {
        this.nread_ = nread_;
        this.nwritten_ = nwritten_;
        this.reads_ = reads_;
        this.writes_ = writes_;
        this.wtime_ = wtime_;
        this.wlentime_ = wlentime_;
        this.wlastupdate_ = wlastupdate_;
        this.rtime_ = rtime_;
        this.rlentime_ = rlentime_;
        this.rlastupdate_ = rlastupdate_;
        this.wcnt_ = wcnt_;
        this.rcnt_ = rcnt_;
    }

    public java.math.BigInteger getNread() {
        return nread_;
    }

    public java.math.BigInteger getNwritten() {
        return nwritten_;
    }

    public ADRUinteger getReads() {
        return reads_;
    }

    public ADRUinteger getWrites() {
        return writes_;
    }

    public java.math.BigInteger getWtime() {
        return wtime_;
    }

    public java.math.BigInteger getWlentime() {
        return wlentime_;
    }

    public java.math.BigInteger getWlastupdate() {
        return wlastupdate_;
    }

    public java.math.BigInteger getRtime() {
        return rtime_;
    }

    public java.math.BigInteger getRlentime() {
        return rlentime_;
    }

    public java.math.BigInteger getRlastupdate() {
        return rlastupdate_;
    }

    public ADRUinteger getWcnt() {
        return wcnt_;
    }

    public ADRUinteger getRcnt() {
        return rcnt_;
    }

    public void setNread(java.math.BigInteger nread_) {
        this.nread_ = nread_;
    }

    public void setNwritten(java.math.BigInteger nwritten_) {
        this.nwritten_ = nwritten_;
    }

    public void setReads(ADRUinteger reads_) {
        this.reads_ = reads_;
    }

    public void setWrites(ADRUinteger writes_) {
        this.writes_ = writes_;
    }

    public void setWtime(java.math.BigInteger wtime_) {
        this.wtime_ = wtime_;
    }

    public void setWlentime(java.math.BigInteger wlentime_) {
        this.wlentime_ = wlentime_;
    }

    public void setWlastupdate(java.math.BigInteger wlastupdate_) {
        this.wlastupdate_ = wlastupdate_;
    }

    public void setRtime(java.math.BigInteger rtime_) {
        this.rtime_ = rtime_;
    }

    public void setRlentime(java.math.BigInteger rlentime_) {
        this.rlentime_ = rlentime_;
    }

    public void setRlastupdate(java.math.BigInteger rlastupdate_) {
        this.rlastupdate_ = rlastupdate_;
    }

    public void setWcnt(ADRUinteger wcnt_) {
        this.wcnt_ = wcnt_;
    }

    public void setRcnt(ADRUinteger rcnt_) {
        this.rcnt_ = rcnt_;
    }

}
