package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 *
 *
 * IPnetInfo Object representing IP subnet with VPort for an EVS
 */
@FeatureStability(Stability.PRIVATE)
public class IPnetInfo {
	/**
	 * None of these fields is marked nullable, yet the no-argument constructor leaves them all
	 * null.
	 */
	private String name_;
	private String uuid_;
	private String evsname_;
	private String evsuuid_;
	private String tenantname_;
	private List<PropertyNV> props_;
	/**
	 * start_, end_ and range_ are plain strings and are not parsed or checked against each other
	 * here.
	 */
	private String start_;
	private String end_;
	private String range_;
	/**
	 * The IP version is the IPVersion enum, while EVSImplInfo keeps the same kind of value as a
	 * string.
	 */
	private IPVersion ipvers_;

	public IPnetInfo() {}

    /**
     * @param name_ name of this Ipnet
     * @param uuid_ UUID of Ipnet
     * @param evsname_ EVS to which Ipnet is attached
     * @param evsuuid_ UUID of evs
     * @param tenantname_ Tenant name
     * @param props_ list of properties
     * @param start_ Starting address of Range
     * @param end_ ending range address
     * @param range_ IPnet range
     * @param ipvers_ IP version (IPv4 or IPv6)
     *
     * @see PropertyNV, IPVersion
     */
	public IPnetInfo(
		String name_, 
		String uuid_, 
		String evsname_, 
		String evsuuid_,
		String tenantname_, 
		List<PropertyNV> props_, 
		String start_,
		String end_,
		String range_,
		IPVersion ipvers_
	) {
		// The constructor has ten positional parameters, several of them adjacent Strings, so
		// swapping two compiles without error.
		this.name_ = name_;
		this.uuid_ = uuid_;
		this.evsname_ = evsname_;
		this.evsuuid_ = evsuuid_;
		this.tenantname_ = tenantname_;
		// The props list is stored by reference.
		this.props_ = props_;
		this.start_ = start_;
		this.end_ = end_;
		this.range_ = range_;
		this.ipvers_ = ipvers_;
	}

	/**
	 * get simple name of this ipnet
	 * 
	 * @return simple name of ipnet
	 */
	public String getName() {
		return name_;
	}
	
	/**
	 * get UUID of this ipnet
	 * 
	 * @return UUID of ipnet
	 */
	public String getUuid() {
		return uuid_;
	}
	
	/**
	 * get evs where this ipnet is attached
	 * 
	 * @return EVS simple name
	 */
	public String getEvsname() {
		return evsname_;
	}
	
	/**
	 * get evs UUID where this ipnet is attached
	 * 
	 * @return EVS UUID
	 */
	public String getEvsuuid() {
		return evsuuid_;
	}
	
	/**
	 * get tenant name of this ipnet
	 * 
	 * @return tenant name
	 */
	public String getTenantname() {
		return tenantname_;
	}
	
	/**
	 * get list of ipnet properties
	 * 
	 * @return List of properties for this ipnet
	 */
	public List<PropertyNV> getProps() {
		return props_;
	}
	
	/**
	 * get starting address of assigned range for this ipnet
	 * 
	 * @return start address for Ipnet
	 */
	public String getStart() {
		return start_;
	}
	
	
	/**
	 * get ending address of assigned range for this ipnet
	 * 
	 * @return End range address for Ipnet
	 */
	public String getEnd() {
		return end_;
	}
	
	/**
	 * get range for this ipnet
	 * 
	 * @return Ipnet range
	 */
	public String getRange() {
		return range_;
	}
	
	/**
	 * get IPversion for this Ipnet
	 * 
	 * @return Ipnet IPversion
	 */
	public IPVersion getIpvers() {
		return ipvers_;
	}
	

	public void setName(final String name_) {
		this.name_ = name_;
	}

	public void setUuid(final String uuid_) {
		this.uuid_ = uuid_;
	}

	public void setEvsname(final String evsname_) {
		this.evsname_ = evsname_;
	}

	public void setEvsuuid(final String evsuuid_) {
		this.evsuuid_ = evsuuid_;
	}

	public void setTenantname(final String tenantname_) {
		this.tenantname_ = tenantname_;
	}

	public void setProps(final List<PropertyNV> props_) {
		this.props_ = props_;
	}
	
	public void setStart(final String start_) {
		this.start_ = start_;
	}
	
	public void setEnd(final String end_) {
		this.end_ = end_;
	}
	
	public void setRange(final String range_) {
		this.range_ = range_;
	}
	
	public void setIpvers(final IPVersion ipvers_) {
		this.ipvers_ = ipvers_;
	}
}
