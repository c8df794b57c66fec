/*
 * Plain mutable holder for eight BigInteger counters, filled either by the all-arguments
 * constructor or by the no-argument constructor followed by setters. Getters return the stored
 * values and no method derives or checks any of them.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

import java.math.BigInteger;

@FeatureStability(Stability.PRIVATE)
public class LinkStat {

    /**
     * BigInteger holds counts beyond the long range: for example 2^64 - 1 = 18446744073709551615
     * would overflow a long but fits here.
     */
    private BigInteger ipackets_;
    private BigInteger rbytes_;
    private BigInteger idrops_;
    private BigInteger idropbytes_;
    private BigInteger opackets_;
    private BigInteger obytes_;
    private BigInteger odrops_;
    private BigInteger odropbytes_;

    /**
     * Leaves every counter null until a setter runs, so any getter can return null.
     */
    public LinkStat() {
    }

    /**
     * Arguments are positional and all BigInteger, so swapping two compiles and silently swaps the
     * counters; the order follows the fields, ipackets_ through odropbytes_.
     */
    public LinkStat(BigInteger ipackets_, BigInteger rbytes_,
        BigInteger idrops_, BigInteger idropbytes_, BigInteger opackets_,
        BigInteger obytes_, BigInteger odrops_, BigInteger odropbytes_) {
        this.ipackets_ = ipackets_;
        this.rbytes_ = rbytes_;
        this.idrops_ = idrops_;
        this.idropbytes_ = idropbytes_;
        this.opackets_ = opackets_;
        this.obytes_ = obytes_;
        this.odrops_ = odrops_;
        this.odropbytes_ = odropbytes_;
    }

    /**
     * Returns the stored reference itself; BigInteger is immutable, so a caller cannot change the
     * counter through it.
     */
    public BigInteger getIpackets() {
        return ipackets_;
    }

    public BigInteger getRbytes() {
        return rbytes_;
    }

    public BigInteger getIdrops() {
        return idrops_;
    }

    public BigInteger getIdropbytes() {
        return idropbytes_;
    }

    public BigInteger getOpackets() {
        return opackets_;
    }

    public BigInteger getObytes() {
        return obytes_;
    }

    public BigInteger getOdrops() {
        return odrops_;
    }

    public BigInteger getOdropbytes() {
        return odropbytes_;
    }

    /**
     * Accepts any value, including null or a negative number; no range is checked.
     */
    public void setIpackets(BigInteger arg) {
        ipackets_ = arg;
    }

    public void setRbytes(BigInteger arg) {
        rbytes_ = arg;
    }

    public void setIdrops(BigInteger arg) {
        idrops_ = arg;
    }

    public void setIdropbytes(BigInteger arg) {
        idropbytes_ = arg;
    }

    public void setOpackets(BigInteger arg) {
        opackets_ = arg;
    }

    public void setObytes(BigInteger arg) {
        obytes_ = arg;
    }

    public void setOdrops(BigInteger arg) {
        odrops_ = arg;
    }

    public void setOdropbytes(BigInteger arg) {
        odropbytes_ = arg;
    }


}
