package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 *
 * All implementation information about EVS (non-UX exposed properties)
 */
@FeatureStability(Stability.PRIVATE)
public class EVSImplInfo {
	/**
	 * The nested EVSInfo carries the general EVS details, and the remaining fields add data
	 * specific to the uplink and VXLAN.
	 */
	private EVSInfo evsinfo_;
	private String uplink_port_;
	private String vxlan_localaddr_;
	private String vxlan_mgroup_;
	/**
	 * The IP version is held as free text here, whereas IPnetInfo uses the IPVersion enum for the
	 * same idea.
	 */
	private String vxlan_ipvers_;

	/**
	 * After the no-argument constructor every field, including evsinfo_, is null until it is set.
	 */
	public EVSImplInfo() {}

    /**
     * @param evsinfo_ EVS information 
     * @param uplink_port_ Uplink port name for EVS 
     * @param vxlan_localaddr_ VXLAN local address for the EVS
     * @param vxlan_mgroup_ multicast group address
     * @param vxlan_ipvers_ IP version used (IPv4 or IPv6)
     *
     * @see EVSInfo
   */
	public EVSImplInfo(
		EVSInfo evsinfo_, 
		String uplink_port_, 
		String vxlan_localaddr_, 
		String vxlan_mgroup_,
		String vxlan_ipvers_
	) {
		// The EVSInfo reference is stored without a copy, so later changes to it show through this
		// object.
		this.evsinfo_ = evsinfo_;
		this.uplink_port_ = uplink_port_;
		this.vxlan_localaddr_ = vxlan_localaddr_;
		this.vxlan_mgroup_ = vxlan_mgroup_;
		this.vxlan_ipvers_ = vxlan_ipvers_;
	}

	/**
	 * get Evsinfo
	 * 
	 * @return evsinfo Evsinfo
	 */	
	public EVSInfo getEvsinfo() {
		return evsinfo_;
	}
	

	/**
	 * get uplink of this evsinfo
	 * 
	 * @return NIC uplink
	 */	
	public String getUplink_port() {
		return uplink_port_;
	}

	/**
	 * get vxlan local address of this evsinfo
	 * 
	 * @return vxlanlocaladdr
	 */	
	public String getVxlan_localaddr() {
		return vxlan_localaddr_;
	}
	
	/**
	 * get multicast group address of this evsinfo
	 * 
	 * @return vxlanmcast
	 */	
	public String getVxlan_mgroup() {
		return vxlan_mgroup_;
	}
	
	/**
	 * get Vxlan version  of this evsinfo
	 * 
	 * @return vxlanipvers
	 */	
	public String getVxlan_ipvers() {
		return vxlan_ipvers_;
	}
	
	
	public void setEvsinfo(final EVSInfo evsinfo_) {
		this.evsinfo_ = evsinfo_;
	}

	public void setUplink_port(final String uplink_port_) {
		this.uplink_port_ = uplink_port_;
	}

	public void setVxlan_localaddr(final String vxlan_localaddr_) {
		this.vxlan_localaddr_ = vxlan_localaddr_;
	}

	public void setVxlan_mgroup(final String vxlan_mgroup_) {
		this.vxlan_mgroup_ = vxlan_mgroup_;
	}
	
	public void setVxlan_ipvers(final String vxlan_ipvers_) {
		this.vxlan_ipvers_ = vxlan_ipvers_;
	}
}
