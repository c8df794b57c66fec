package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * class that contains properties belonging to EVS, Ipnet and Vport
 */
@FeatureStability(Stability.PRIVATE)
public class Property {
	/**
	 * Only name_ and permission_ are required; the four value fields may be null.
	 */
	private String name_;
	private Permission permission_;
	@IsNullable
	private String current_value_;
	@IsNullable
	private String effective_value_;
	@IsNullable
	private String default_value_;
	/**
	 * possible_values_ is a single String, not a list, so any set of values comes encoded in that
	 * one string.
	 */
	@IsNullable
	private String possible_values_;

	/**
	 * With the no-argument constructor even the required name and permission are null until set.
	 */
	public Property() {}

    /**
     * @param name_ simple name of the EVS, Ipnet and Vport properties
     * @param permission_ permission of this property
     * @param current_value_ current value of this property
     * @param effective_value_ effective value 
     * @param default_value_ default value of this property
     * @param possible_values_ possible values for this property
     *
     * @see Permission
     */
	public Property(
		String name_, 
		Permission permission_, 
		String current_value_, 
		String effective_value_, 
		String default_value_, 
		String possible_values_
	) {
		this.name_ = name_;
		this.permission_ = permission_;
		// The three value fields are kept separately, and nothing here checks that the current
		// value is one of the possible values.
		this.current_value_ = current_value_;
		this.effective_value_ = effective_value_;
		this.default_value_ = default_value_;
		this.possible_values_ = possible_values_;
	}

	/**
	 * get name of this property
	 * 
	 * @return Simple Name of property
	 */
	public String getName() {
		return name_;
	}
	
	/**
	 * get permission of this property 
	 * 
	 * @return Permission of property
	 */
	public Permission getPermission() {
		return permission_;
	}
	
	/**
	 * get current value of this property 
	 * 
	 * @return current value
	 */
	public String getCurrent_value() {
		return current_value_;
	}
	
	/**
	 * get effective value of this property 
	 * 
	 * @return effective value
	 */
	public String getEffective_value() {
		return effective_value_;
	}
	
	/**
	 * get default value of this property 
	 * 
	 * @return default value
	 */
	public String getDefault_value() {
		return default_value_;
	}
	
	/**
	 * get possible values for this property 
	 * 
	 * @return possible values
	 */
	public String getPossible_values() {
		return possible_values_;
	}

	public void setName(final String name_) {
		this.name_ = name_;
	}

	public void setPermission(final Permission permission_) {
		this.permission_ = permission_;
	}

	public void setCurrent_value(final String current_value_) {
		this.current_value_ = current_value_;
	}

	public void setEffective_value(final String effective_value_) {
		this.effective_value_ = effective_value_;
	}

	public void setDefault_value(final String default_value_) {
		this.default_value_ = default_value_;
	}

	public void setPossible_values(final String possible_values_) {
		this.possible_values_ = possible_values_;
	}
}
