/*
 * Targeted error kind whose target and name are stored in TargetedError.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class ErrorExists extends TargetedError {
    /**
     * Leaves target and name null until the setters fill them.
     */
    public ErrorExists() { }
    
    public ErrorExists(Target target, String name) {
        super(target, name);
    }
}
