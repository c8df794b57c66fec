/*
 * RadPamHandler answers both PROMPT styles identically, with one reply each.
 */
package com.oracle.solaris.rad.pam;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum MsgType {

    PROMPT_ECHO_OFF,
    PROMPT_ECHO_ON,
    ERROR_MSG,
    TEXT_INFO

}
