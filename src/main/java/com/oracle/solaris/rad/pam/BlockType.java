/*
 * RadPamHandler answers prompts while CONV, finishes on SUCCESS, throws on ERROR.
 */
package com.oracle.solaris.rad.pam;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum BlockType {

    CONV,
    SUCCESS,
    ERROR

}
