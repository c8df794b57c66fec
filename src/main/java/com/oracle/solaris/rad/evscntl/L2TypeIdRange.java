package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 *
 *
 * L2TypeIdRange attribute
 */
@FeatureStability(Stability.PRIVATE)
public class L2TypeIdRange {
	/**
	 * Only host_ is nullable; a null host is also accepted by getL2TypeIdRange.
	 */
	private String name_;
	private String value_;
	@IsNullable
	private String host_;
	/**
	 * range_ is a list of name and value pairs rather than numeric bounds, so it holds no min or
	 * max.
	 */
	private List<PropertyNV> range_;

	public L2TypeIdRange() {}

    /**
     * @param name_ name of L2 type id range
     * @param value_ value of L2 type id range property
     * @param host_ host to which L2 type id range applies
     * @param range_ L2 type id range properties
     *
     * @see PropertyNV
     */
	public L2TypeIdRange(
		String name_, 
		String value_, 
		String host_, 
		List<PropertyNV> range_
	) {
		this.name_ = name_;
		this.value_ = value_;
		// host_ may be null here, in line with its annotation.
		this.host_ = host_;
		this.range_ = range_;
	}

	/**
	 * get name of this range attribute
	 * 
	 * @return simple name of range attribute
	 */
	public String getName() {
		return name_;
	}
	
	/**
	 * get value of range
	 * 
	 * @return value of range
	 */
	public String getValue() {
		return value_;
	}
	
	/**
	 * get host name to which this applies
	 * 
	 * @return host name
	 */
	public String getHost() {
		return host_;
	}
	
	/**
	 * get this range properties
	 * 
	 * @return list of L2 property name value pair
	 */
	public List<PropertyNV> getRange() {
		return range_;
	}
	
	public void setName(final String name_) {
		this.name_ = name_;
	}

	public void setValue(final String value_) {
		this.value_ = value_;
	}

	public void setHost(final String host_) {
		this.host_ = host_;
	}

	public void setRange(final List<PropertyNV> range_) {
		this.range_ = range_;
	}
}
