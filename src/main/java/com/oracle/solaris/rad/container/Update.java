/*
 * Records one namespace change as an NSChange (ADD or REMOVE) paired with the affected ADR name,
 * which may be null.
 */
package com.oracle.solaris.rad.container;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 * Describe a change to a container namespace.
 */
@FeatureStability(Stability.PRIVATE)
public class Update {
    private NSChange type_;
    @IsNullable
    private ADRName name_;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public Update() {
    }

    public Update(NSChange type, ADRName name) {
        type_ = type;
        name_ = name;
    }

    public NSChange getType() {
        return type_;
    }
    public ADRName getName() {
        return name_;
    }
    public void setType(NSChange t) {
        type_ = t;
    }
    public void setName(ADRName n) {
        name_ = n;
    }
}
