/*
 * Plain holder for one named timer: a name plus six BigInteger counters and times. The constructor
 * and setters store values as given, and nothing here computes or checks relations between the
 * fields. Any field not set stays null after the no-argument constructor.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Kstat_timer {
    private String name_;
    /**
     * BigInteger is used for every numeric field here, so values never overflow a fixed width;
     * callers comparing them must use compareTo rather than ==.
     */
    private java.math.BigInteger num_events_;
    private java.math.BigInteger elapsed_time_;
    private java.math.BigInteger min_time_;
    private java.math.BigInteger max_time_;
    private java.math.BigInteger start_time_;
    private java.math.BigInteger stop_time_;

    public Kstat_timer() {
    }

    /**
     * Six BigInteger arguments follow the name in field order: num_events, elapsed_time, min_time,
     * max_time, start_time, stop_time; swapping any two still compiles.
     */
    public Kstat_timer(String name_, java.math.BigInteger num_events_, java.math.BigInteger elapsed_time_, java.math.BigInteger min_time_, java.math.BigInteger max_time_, java.math.BigInteger start_time_, java.math.BigInteger stop_time_) {
        this.name_ = name_;
        this.num_events_ = num_events_;
        this.elapsed_time_ = elapsed_time_;
        this.min_time_ = min_time_;
        this.max_time_ = max_time_;
        this.start_time_ = start_time_;
        this.stop_time_ = stop_time_;
    }

    public String getName() {
        return name_;
    }

    /**
     * Getter names keep the underscore spelling of the fields, such as getNum_events and
     * getElapsed_time.
     */
    public java.math.BigInteger getNum_events() {
        return num_events_;
    }

    public java.math.BigInteger getElapsed_time() {
        return elapsed_time_;
    }

    public java.math.BigInteger getMin_time() {
        return min_time_;
    }

    public java.math.BigInteger getMax_time() {
        return max_time_;
    }

    public java.math.BigInteger getStart_time() {
        return start_time_;
    }

    public java.math.BigInteger getStop_time() {
        return stop_time_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    public void setNum_events(java.math.BigInteger num_events_) {
        this.num_events_ = num_events_;
    }

    public void setElapsed_time(java.math.BigInteger elapsed_time_) {
        this.elapsed_time_ = elapsed_time_;
    }

    public void setMin_time(java.math.BigInteger min_time_) {
        this.min_time_ = min_time_;
    }

    public void setMax_time(java.math.BigInteger max_time_) {
        this.max_time_ = max_time_;
    }

    public void setStart_time(java.math.BigInteger start_time_) {
        this.start_time_ = start_time_;
    }

    public void setStop_time(java.math.BigInteger stop_time_) {
        this.stop_time_ = stop_time_;
    }

}
