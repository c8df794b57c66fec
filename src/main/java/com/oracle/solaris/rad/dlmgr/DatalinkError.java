package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * DatalinkError. This is a modelling class for the Datalink Error RAD return
 * type. It is not throwable, but rather is returned as a return value for a RAD
 * method that failed and is defined as "may return exception" in the RAD
 * interface (which just means returns this class as an alternate return value).
 * 
 *
 */
@FeatureStability(Stability.PRIVATE)
public class DatalinkError {
    /**
     * This field is boxed, so it stays null until it is set by the constructor or setErr.
     */
    private Integer err_;
    private String errmsg_;

    public DatalinkError() {
    }

    /**
     * Both fields are stored as given, and null is accepted for either.
     */
    public DatalinkError(Integer err_, String errmsg_)
    {
    	this.err_ = err_;
    	this.errmsg_ = errmsg_;
    }

    /**
     * Get the error value 
     *
     * @return err_  Integer error value
     */
    public Integer getErr()
    {
    	return err_;
    }

    /**
     * Get the error message
     *
     * @return String containing the error message
     */
    public String getErrmsg()
    {
    	return errmsg_;
    }

    /**
     * Set the error value 
     * @param err_  Integer error value to set
     */
    public void setErr(Integer err_)
    {
    	this.err_ = err_;
    }

    /**
     * Set the error message 
     * @param errmsg_ String containing error message to set
     */
    public void setErrmsg(String errmsg_)
    {
    	this.errmsg_ = errmsg_;
    }
}
