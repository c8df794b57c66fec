/*
 * Targeted error kind holding only the inherited target and name.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class ErrorNotFound extends TargetedError {
    /**
     * Both inherited fields stay null until the setters are called.
     */
    public ErrorNotFound() { }
    
    public ErrorNotFound(Target target, String name) {
        super(target, name);
    }
}
