package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * A specific error number.
 */


@FeatureStability(Stability.PRIVATE)
public class Errno {
    /**
     * Both fields stay null after the no-argument constructor, so readers must handle a missing
     * domain or number.
     */
    private ErrorDomain domain_;
    /**
     * Boxed Integer rather than int, so an unset error number reads as null, not zero.
     */
    private Integer errno_;

    /**
     * Default constructor.
     */
    public Errno() {
    }

    /**
     * Constructor.
     * @param domain the error domain
     * @param errno the error number
     */
    public Errno(ErrorDomain domain, Integer errno) {
        domain_ = domain;
        // The number only has meaning together with the domain; the same value can stand for
        // different errors in SYSTEM and ZONECFG.
        errno_ = errno;
    }


    /**
     * Gets the domain of the error.
     * @return an <code>ErrorDomain</code> value
     */
    public ErrorDomain getDomain() {
        return domain_;
    }

    /**
     * Gets the numeric value of the error.
     * @return an <code>Integer</code> value
     */
    public Integer getErrno() {
        // Can return null if setErrno was never called or was given null.
        return errno_;
    }

    /**
     * Sets the domain of the error.
     * @param domain an <code>ErrorDomain</code> value
     */
    public void setDomain(ErrorDomain domain) {
        domain_ = domain;
    }

    /**
     * Sets the numeric value of the error.
     * @param errno an <code>Integer</code> value
     */
    public void setErrno(Integer errno) {
        errno_ = errno;
    }
}
