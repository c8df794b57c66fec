/*
 * Base for error values that pair a Target with a name; the subclasses add no state and pass both
 * straight through the two-argument constructor.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class TargetedError {
    private Target target_;
    @IsNullable
    private String name_;
    
    /**
     * Both fields stay null until setTarget and setName are called.
     */
    public TargetedError() { }
    
    public TargetedError(Target target, String name) {
        target_ = target;
        name_ = name;
    }
    
    public Target getTarget() {
        return (target_);
    }
    
    public String getName() {
        return (name_);
    }
    
    public void setTarget(Target target) {
        target_ = target;
    }
    
    public void setName(String name) {
        name_ = name;
    }
}
