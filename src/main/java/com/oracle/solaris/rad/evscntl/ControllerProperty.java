package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * Class that contains Controller properties
 */
@FeatureStability(Stability.PRIVATE)
public class ControllerProperty {
	/**
	 * Field names end in an underscore and the accessors drop it, so getName reads name_ and
	 * getCurrent_value reads current_value_.
	 */
	private String name_;
	private Permission permission_;
	private String current_value_;
	/**
	 * Only the default value and the host are marked nullable; name, permission and current value
	 * are not.
	 */
	@IsNullable
	private String default_value_;
	@IsNullable
	private String host_;

	/**
	 * The no-argument constructor leaves every field null, so each setter has to run before the
	 * object is complete.
	 */
	public ControllerProperty() {}

    /**
     * @param name_ the name of this property
     * @param permission_ the Permission of this property
     * @param current_value_ the current value of this property
     * @param default_value_ the default value of this property
     * @param host_ the host where this property is applied
     *
     * @see Permission
    */
	public ControllerProperty(
		String name_, 
		Permission permission_, 
		String current_value_, 
		String default_value_, 
		String host_
	) {
		this.name_ = name_;
		this.permission_ = permission_;
		this.current_value_ = current_value_;
		// The references are stored exactly as passed, with no check for null or empty strings.
		this.default_value_ = default_value_;
		this.host_ = host_;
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
	 * @return Permission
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
	 * get default value of this property 
	 * 
	 * @return default value
	 */
	public String getDefault_value() {
		return default_value_;
	}
	
	/**
	 * get host where this property is applied
	 * 
	 * @return host nodename
	 */
	public String getHost() {
		return host_;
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

	public void setDefault_value(final String default_value_) {
		this.default_value_ = default_value_;
	}

	public void setHost(final String host_) {
		this.host_ = host_;
	}
}
