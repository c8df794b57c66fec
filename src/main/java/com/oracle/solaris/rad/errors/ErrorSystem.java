/*
 * Holds one message string, set through the constructor or setter and returned as stored; it is
 * not a TargetedError, so it has no target.
 */
package com.oracle.solaris.rad.errors;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class ErrorSystem {
    @IsNullable
    private String message_;
    
    /**
     * The message stays null here.
     */
    public ErrorSystem() { }
    
    public ErrorSystem(String message) {
        message_ = message;
    }
    
    public String getMessage() {
        return (message_);
    }
    
    public void setMessage(String message) {
        message_ = message;
    }
}
