package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 *
 *
 * Complete EVS object
 */
@FeatureStability(Stability.PRIVATE)
public class EVSInfo {
	/**
	 * Only vports_ and ipnets_ are nullable; the annotations mark the rest as always present.
	 */
	private String name_;
	private String uuid_;
	private String tenantname_;
	private List<PropertyNV> props_;
	private EVSStatus status_;
	/**
	 * A null vports_ list and an empty one can both occur, so callers should check for both.
	 */
	@IsNullable
	private List<VPortInfo> vports_;
	@IsNullable
	private List<IPnetInfo> ipnets_;

	public EVSInfo() {}

    /**
     * @param name_ name of this EVS 
     * @param uuid_ EVS UUID
     * @param tenantname_ tenant name
     * @param props_ List of EVS properties
     * @param status_ EVS status
     * @param vports_ List of VPorts belonging to this EVS
     * @param ipnets_ List of IP nets belonging to this EVS
     *
     * @see EVSStatus, PropertyNV, VPortInfo, IPnetInfo
     */
	public EVSInfo(
		String name_, 
		String uuid_, 
		String tenantname_, 
		List<PropertyNV> props_,
		EVSStatus status_, 
		List<VPortInfo> vports_, 
		List<IPnetInfo> ipnets_
	) {
		this.name_ = name_;
		this.uuid_ = uuid_;
		this.tenantname_ = tenantname_;
		// The lists are kept by reference, so changes the caller makes later show up through the
		// getters.
		this.props_ = props_;
		this.status_ = status_;
		this.vports_ = vports_;
		this.ipnets_ = ipnets_;
	}

	/**
	 * get name of this evs
	 * 
	 * @return simple name of evs
	 */
	public String getName() {
		return name_;
	}
	
	/**
	 * get UUID of this evs
	 * 
	 * @return UUID of EVS
	 */
	public String getUuid() {
		return uuid_;
	}
	
	/**
	 * get tenant name of this evs
	 * 
	 * @return tenant name of EVS
	 */
	public String getTenantname() {
		return tenantname_;
	}
	
	/**
	 * get EVS properties
	 * 
	 * @return EVS properties
	 */
	public List<PropertyNV> getProps() {
		return props_;
	}
	
	/**
	 * get status of this evs
	 * 
	 * @return status of EVS 
	 */
	public EVSStatus getStatus() {
		return status_;
	}
	
	/**
	 * get list of vport for this evs 
	 * 
	 * @return list of Vports
	 */
	public List<VPortInfo> getVports() {
		// This returns the stored list itself, which may be null.
		return vports_;
	}
	
	/**
	 * list of ipnets on this evs
	 * 
	 * @return list of IPnets
	 */
	public List<IPnetInfo> getIpnets() {
		return ipnets_;
	}

	public void setName(final String name_) {
		this.name_ = name_;
	}

	public void setUuid(final String uuid_) {
		this.uuid_ = uuid_;
	}

	public void setTenantname(final String tenantname_) {
		this.tenantname_ = tenantname_;
	}

	public void setProps(final List<PropertyNV> props_) {
		this.props_ = props_;
	}

	public void setStatus(final EVSStatus status_) {
		this.status_ = status_;
	}

	/**
	 * The setter stores the list as given, so a null is allowed here.
	 */
	public void setVports(final List<VPortInfo> vports_) {
		this.vports_ = vports_;
	}

	public void setIpnets(final List<IPnetInfo> ipnets_) {
		this.ipnets_ = ipnets_;
	}
}
