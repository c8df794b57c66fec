/*
 * Pairs one statistic name with its value; the value is a Ksvalue whose discriminant says which
 * typed field holds the data.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Kstat_named {
    private String name_;
    private Ksvalue value_;

    public Kstat_named() {
    }

    public Kstat_named(String name_, Ksvalue value_) {
        this.name_ = name_;
        this.value_ = value_;
    }

    public String getName() {
        return name_;
    }

    /**
     * Returns the tagged value; check its getDiscriminant() before choosing a typed getter such as
     * getUINT64().
     */
    public Ksvalue getValue() {
        return value_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    public void setValue(Ksvalue value_) {
        this.value_ = value_;
    }

}
