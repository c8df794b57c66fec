package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * EVS Error details
 */
@FeatureStability(Stability.PRIVATE)
public class EVSError {
	/**
	 * The code arrives as a boxed Integer, so it may be null when an instance is built through the
	 * no-argument constructor.
	 */
	private Integer err_;
	private String errmsg_;

	/**
	 * This record names the error payload type used in every AttributeError annotation in this
	 * package.
	 */
	public EVSError() {}

    /**
     * @param err_ EVSD error code 
     * @param errmsg_ Error message corresponding to EVSD error code
     *
   */
	public EVSError(
		Integer err_, 
		String errmsg_
	) {
		this.err_ = err_;
		this.errmsg_ = errmsg_;
	}

	public Integer getErr() {
		return err_;
	}
	
	public String getErrmsg() {
		return errmsg_;
	}

	public void setErr(final Integer err_) {
		this.err_ = err_;
	}

	public void setErrmsg(final String errmsg_) {
		this.errmsg_ = errmsg_;
	}
}
