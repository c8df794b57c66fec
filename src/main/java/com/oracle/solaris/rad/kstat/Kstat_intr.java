/*
 * Plain holder for five interrupt counters, each an ADRUinteger, filled through the constructor or
 * setters with no checks or arithmetic.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Kstat_intr {
    /**
     * ADRUinteger is the client library's unsigned integer type; all five fields share it, and any
     * field left unset stays null.
     */
    private ADRUinteger hard_;
    private ADRUinteger soft_;
    private ADRUinteger watchdog_;
    private ADRUinteger spurious_;
    private ADRUinteger multsvc_;

    public Kstat_intr() {
    }

    /**
     * Arguments are positional and all of one type, so swapping two of them compiles without
     * complaint; the order is hard, soft, watchdog, spurious, multsvc.
     */
    public Kstat_intr(ADRUinteger hard_, ADRUinteger soft_, ADRUinteger watchdog_, ADRUinteger spurious_, ADRUinteger multsvc_) {
        this.hard_ = hard_;
        this.soft_ = soft_;
        this.watchdog_ = watchdog_;
        this.spurious_ = spurious_;
        this.multsvc_ = multsvc_;
    }

    public ADRUinteger getHard() {
        return hard_;
    }

    public ADRUinteger getSoft() {
        return soft_;
    }

    public ADRUinteger getWatchdog() {
        return watchdog_;
    }

    public ADRUinteger getSpurious() {
        return spurious_;
    }

    public ADRUinteger getMultsvc() {
        return multsvc_;
    }

    public void setHard(ADRUinteger hard_) {
        this.hard_ = hard_;
    }

    public void setSoft(ADRUinteger soft_) {
        this.soft_ = soft_;
    }

    public void setWatchdog(ADRUinteger watchdog_) {
        this.watchdog_ = watchdog_;
    }

    public void setSpurious(ADRUinteger spurious_) {
        this.spurious_ = spurious_;
    }

    public void setMultsvc(ADRUinteger multsvc_) {
        this.multsvc_ = multsvc_;
    }

}
