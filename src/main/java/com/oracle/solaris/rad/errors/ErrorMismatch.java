/*
 * Targeted error kind that reuses TargetedError's target and name with no state of its own.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class ErrorMismatch extends TargetedError {
    /**
     * Target and name stay null here.
     */
    public ErrorMismatch() { }
    
    public ErrorMismatch(Target target, String name) {
        super(target, name);
    }
}
