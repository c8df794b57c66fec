/*
 * Holds six nullable Integer values as a mutable value object: degrees, minutes and seconds, each
 * for an E and an N component. Each getter and setter reads or writes exactly one of those fields.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class Coordinates {

    /**
     * Leaves all six fields null, so a caller filling it through setters must set each one,
     * because nothing defaults to zero.
     */
    public Coordinates() {}

    /**
     * Parameters alternate E and N within each unit rather than grouping by component, so new
     * Coordinates(10, 20, 30, 40, 50, 0) gives degreesE 10, degreesN 20, minutesE 30, minutesN 40,
     * secondsE 50 and secondsN 0.
     */
    public Coordinates(Integer degreesE,
                       Integer degreesN,
                       Integer minutesE,
                       Integer minutesN,
                       Integer secondsE,
                       Integer secondsN) {
        degreesE_ = degreesE;
        degreesN_ = degreesN;
        minutesE_ = minutesE;
        minutesN_ = minutesN;
        secondsE_ = secondsE;
        secondsN_ = secondsN;
    }

    public Integer getDegreesE() {
        return degreesE_;
    }

    public Integer getDegreesN() {
        return degreesN_;
    }

    public Integer getMinutesE() {
        return minutesE_;
    }

    public Integer getMinutesN() {
        return minutesN_;
    }

    public Integer getSecondsE() {
        return secondsE_;
    }

    public Integer getSecondsN() {
        return secondsN_;
    }

    public void setDegreesE(Integer degreesE) {
        degreesE_ = degreesE;
    }

    public void setDegreesN(Integer degreesN) {
        degreesN_ = degreesN;
    }

    public void setMinutesE(Integer minutesE) {
        minutesE_ = minutesE;
    }

    public void setMinutesN(Integer minutesN) {
        minutesN_ = minutesN;
    }

    public void setSecondsE(Integer secondsE) {
        secondsE_ = secondsE;
    }

    public void setSecondsN(Integer secondsN) {
        secondsN_ = secondsN;
    }

    private Integer degreesE_;
    private Integer degreesN_;
    private Integer minutesE_;
    private Integer minutesN_;
    private Integer secondsE_;
    private Integer secondsN_;
}
