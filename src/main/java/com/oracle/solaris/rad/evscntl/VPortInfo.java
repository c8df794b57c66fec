package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 * Captures the information describing a Virtual Port
 */
@FeatureStability(Stability.PRIVATE)
public class VPortInfo {

    /**
     * Name and uuid identify the Virtual Port, while evsname_ and evsuuid_ give the EVS it was
     * created from.
     */
    private String name_;
    private String uuid_;
    private String evsname_;
    private String evsuuid_;
    private String tenantname_;
    /**
     * FREE means no vnic is bound yet, so vnicname_ may then be unset; USED means a vnic has been
     * created.
     */
    private VPortStatus status_;
    private String vnicname_;
    /**
     * The list is stored and returned by reference, so changes a caller makes to it after setting
     * or getting show up in this object.
     */
    private List<PropertyNV> props_;
    /**
     * The host or node where this VPort was created; it may differ from the host that issues the
     * query.
     */
    private String hostname_;

    /**
     * Default constructor
     */
    public VPortInfo() {
    }

    /**
     * Constructor which sets all fields
     *
     * @param name_
     * the name of the Virtual Port
     * @param uuid_
     * the uuid of the Virtual Port
     * @param evsname_
     * the name of the EVS the Virtual Port was created from
     * @param evsuuid_
     * the uuid of the EVS the Virtual Port was created from
     * @param tenantname_
     * the name of the tenant owning the Virtual Port
     * @param status_
     * whether this Virtual Port has been bound to a vnic or not
     * @param vnicname_
     * the vnic, if any, associated with the HostVport
     * @param props_
     * the vport nework properties
     * @param hostname_
     * the localhost/node on which this VPort is created
     */
    public VPortInfo(
            String name_,
            String uuid_,
            String evsname_,
            String evsuuid_,
            String tenantname_,
            VPortStatus status_,
            String vnicname_,
            List<PropertyNV> props_,
            String hostname_) {
        // Every field is stored as given without validation; null is accepted for each one,
        // including status_ and props_.
        this.name_ = name_;
        this.uuid_ = uuid_;
        this.evsname_ = evsname_;
        this.evsuuid_ = evsuuid_;
        this.tenantname_ = tenantname_;
        this.status_ = status_;
        this.vnicname_ = vnicname_;
        this.props_ = props_;
        this.hostname_ = hostname_;

    }

    /**
     * @return
     * the name of the Virtual Port
     */
    public String getName() {
        return name_;
    }

    /**
     * @return
     * the uuid of the Virtual Port
     */
    public String getUuid() {
        return uuid_;
    }

    /**
     * @return
     * the name of the EVS the Virtual Port was created from
     */
    public String getEvsname() {
        return evsname_;
    }

    /**
     * @return
     * the uuid of the EVS the Virtual Port was created from
     */
    public String getEvsuuid() {
        return evsuuid_;
    }

    /**
     * @return
     * the name of the tenant owning the Virtual Port
     */
    public String getTenantname() {
        return tenantname_;
    }

    /**
     * @return
     * whether this Virtual Port has been bound to a vnic or not
     */
    public VPortStatus getStatus() {
        // May be null when built with the default constructor and never set.
        return status_;
    }

    /**
     * @return
     * the vnic, if any, associated with the HostVport
     */
    public String getVnicname() {
        return vnicname_;
    }

    /**
     * @return
     * the vport nework properties
     */
    public List<PropertyNV> getProps() {
        // Returns the stored list itself, not a copy, and may return null when no list was set.
        return props_;
    }

    /**
     * @return
     * the localhost/node on which this VPort is created
     */
    public String getHostname() {
        return hostname_;
    }

    /**
     * Sets field name
     *
     * @param name_
     * the name of the Virtual Port
     */
    public void setName(
        String name_) {
        this.name_ = name_;
    }

    /**
     * Sets field uuid
     *
     * @param uuid_
     * the uuid of the Virtual Port
     */
    public void setUuid(
        String uuid_) {
        this.uuid_ = uuid_;
    }

    /**
     * Sets field evsname
     *
     * @param evsname_
     * the name of the EVS the Virtual Port was created from
     */
    public void setEvsname(
        String evsname_) {
        this.evsname_ = evsname_;
    }

    /**
     * Sets field evsuuid
     *
     * @param evsuuid_
     * the uuid of the EVS the Virtual Port was created from
     */
    public void setEvsuuid(
        String evsuuid_) {
        this.evsuuid_ = evsuuid_;
    }

    /**
     * Sets field tenantname
     *
     * @param tenantname_
     * the name of the tenant owning the Virtual Port
     */
    public void setTenantname(
        String tenantname_) {
        this.tenantname_ = tenantname_;
    }

    /**
     * Sets field status
     *
     * @param status_
     * whether this Virtual Port has been bound to a vnic or not
     */
    public void setStatus(
        VPortStatus status_) {
        this.status_ = status_;
    }

    /**
     * Sets field vnicname
     *
     * @param vnicname_
     * the vnic, if any, associated with the HostVport
     */
    public void setVnicname(
        String vnicname_) {
        this.vnicname_ = vnicname_;
    }

    /**
     * Sets field props
     *
     * @param props_
     * the vport nework properties
     */
    public void setProps(
        List<PropertyNV> props_) {
        // Replaces the list reference; the old list is not cleared or copied.
        this.props_ = props_;
    }

    /**
     * Sets field hostname
     *
     * @param hostname_
     * the localhost/node on which this VPort is created
     */
    public void setHostname(
        String hostname_) {
        this.hostname_ = hostname_;
    }

}
