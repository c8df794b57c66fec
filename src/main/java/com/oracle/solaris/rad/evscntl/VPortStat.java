package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.math.BigInteger;

/**
 * A structure that captures the virtual port statistics from RX and TX
 * perspective. Statistics is gathered in case of a failure to get stats from
 * one of the platform nodes, error code is set
 */
@FeatureStability(Stability.PRIVATE)
public class VPortStat {

    private String vportname_;
    private String evsname_;
    private String tenantname_;
    /**
     * Only vnicname_ and hostname_ are marked IsNullable: a port with no vnic bound, such as one
     * in FREE state, has no vnic name and may have no host.
     */
    @IsNullable
    private String vnicname_;
    @IsNullable
    private String hostname_;
    /**
     * The counters are BigInteger so that unsigned 64-bit values above Long.MAX_VALUE, such as
     * 2^64 - 1 = 18446744073709551615, are kept exactly.
     */
    private BigInteger rbytes_;
    /**
     * Inbound counters begin with i, except received bytes, which use rbytes_; outbound counters
     * all begin with o.
     */
    private BigInteger ipackets_;
    private BigInteger idrops_;
    /**
     * idropbytes_ counts bytes while idrops_ counts packets; the two are separate counters, and
     * neither is derived from the other.
     */
    private BigInteger idropbytes_;
    private BigInteger obytes_;
    private BigInteger opackets_;
    private BigInteger odrops_;
    private BigInteger odropbytes_;
    /**
     * Set when gathering the statistics from a platform node failed; the counters may then be
     * unset, so check this before reading them.
     */
    private Integer errcode_;

    /**
     * Default constructor
     */
    public VPortStat() {
    }

    /**
     * Constructor which sets all fields
     *
     * @param vportname_
     * The name of the Virtual Port
     * @param evsname_
     * The name of the EVS this Virtual Port is connected to
     * @param tenantname_
     * The name of the Tenant to which this Virtual Port belongs to
     * @param vnicname_
     * The name of the vnic bound to this Virtual Port
     * @param hostname_
     * The host -associated to the Tenant- on which this Virtual Port is hosted
     * @param rbytes_
     * The inbound number of bytes received by this Virtual Port
     * @param ipackets_
     * The inbound number of packets received by this Virtual Port
     * @param idrops_
     * The inbound number of packets dropped by this Virtual Port
     * @param idropbytes_
     * The inbound number of bytes dropped by this Virtual Port
     * @param obytes_
     * The outbound number of bytes transferred by this Virtual Port
     * @param opackets_
     * The outbound number of packets transferred by this Virtual Port
     * @param odrops_
     * The outbound number of packets dropped by this Virtual Port
     * @param odropbytes_
     * The outbound number of bytes dropped by this Virtual Port
     * @param errcode_
     * Error encountered gathering the statistics from the virtual port
     */
    public VPortStat(
            String vportname_,
            String evsname_,
            String tenantname_,
            String vnicname_,
            String hostname_,
            BigInteger rbytes_,
            BigInteger ipackets_,
            BigInteger idrops_,
            BigInteger idropbytes_,
            BigInteger obytes_,
            BigInteger opackets_,
            BigInteger odrops_,
            BigInteger odropbytes_,
            Integer errcode_) {
        // All fourteen fields are stored as given; the order of the constructor arguments must
        // match the field order used by callers.
        this.vportname_ = vportname_;
        this.evsname_ = evsname_;
        this.tenantname_ = tenantname_;
        this.vnicname_ = vnicname_;
        this.hostname_ = hostname_;
        this.rbytes_ = rbytes_;
        this.ipackets_ = ipackets_;
        this.idrops_ = idrops_;
        this.idropbytes_ = idropbytes_;
        this.obytes_ = obytes_;
        this.opackets_ = opackets_;
        this.odrops_ = odrops_;
        this.odropbytes_ = odropbytes_;
        this.errcode_ = errcode_;

    }

    /**
     * @return
     * The name of the Virtual Port
     */
    public String getVportname() {
        return vportname_;
    }

    /**
     * @return
     * The name of the EVS this Virtual Port is connected to
     */
    public String getEvsname() {
        return evsname_;
    }

    /**
     * @return
     * The name of the Tenant to which this Virtual Port belongs to
     */
    public String getTenantname() {
        return tenantname_;
    }

    /**
     * @return
     * The name of the vnic bound to this Virtual Port
     */
    public String getVnicname() {
        return vnicname_;
    }

    /**
     * @return
     * The host -associated to the Tenant- on which this Virtual Port is hosted
     */
    public String getHostname() {
        // May be null because of the IsNullable mark on the field.
        return hostname_;
    }

    /**
     * @return
     * The inbound number of bytes received by this Virtual Port
     */
    public BigInteger getRbytes() {
        // Returns the stored BigInteger reference; BigInteger is immutable, so sharing it is
        // harmless.
        return rbytes_;
    }

    /**
     * @return
     * The inbound number of packets received by this Virtual Port
     */
    public BigInteger getIpackets() {
        return ipackets_;
    }

    /**
     * @return
     * The inbound number of packets dropped by this Virtual Port
     */
    public BigInteger getIdrops() {
        return idrops_;
    }

    /**
     * @return
     * The inbound number of bytes dropped by this Virtual Port
     */
    public BigInteger getIdropbytes() {
        return idropbytes_;
    }

    /**
     * @return
     * The outbound number of bytes transferred by this Virtual Port
     */
    public BigInteger getObytes() {
        return obytes_;
    }

    /**
     * @return
     * The outbound number of packets transferred by this Virtual Port
     */
    public BigInteger getOpackets() {
        return opackets_;
    }

    /**
     * @return
     * The outbound number of packets dropped by this Virtual Port
     */
    public BigInteger getOdrops() {
        return odrops_;
    }

    /**
     * @return
     * The outbound number of bytes dropped by this Virtual Port
     */
    public BigInteger getOdropbytes() {
        return odropbytes_;
    }

    /**
     * @return
     * Error encountered gathering the statistics from the virtual port
     */
    public Integer getErrcode() {
        // A null result means no error code was set, not a zero error code.
        return errcode_;
    }

    /**
     * Sets field vportname
     *
     * @param vportname_
     * The name of the Virtual Port
     */
    public void setVportname(
        String vportname_) {
        this.vportname_ = vportname_;
    }

    /**
     * Sets field evsname
     *
     * @param evsname_
     * The name of the EVS this Virtual Port is connected to
     */
    public void setEvsname(
        String evsname_) {
        this.evsname_ = evsname_;
    }

    /**
     * Sets field tenantname
     *
     * @param tenantname_
     * The name of the Tenant to which this Virtual Port belongs to
     */
    public void setTenantname(
        String tenantname_) {
        this.tenantname_ = tenantname_;
    }

    /**
     * Sets field vnicname
     *
     * @param vnicname_
     * The name of the vnic bound to this Virtual Port
     */
    public void setVnicname(
        String vnicname_) {
        this.vnicname_ = vnicname_;
    }

    /**
     * Sets field hostname
     *
     * @param hostname_
     * The host -associated to the Tenant- on which this Virtual Port is hosted
     */
    public void setHostname(
        String hostname_) {
        this.hostname_ = hostname_;
    }

    /**
     * Sets field rbytes
     *
     * @param rbytes_
     * The inbound number of bytes received by this Virtual Port
     */
    public void setRbytes(
        BigInteger rbytes_) {
        // Counters are not checked to be non-negative or to grow over time.
        this.rbytes_ = rbytes_;
    }

    /**
     * Sets field ipackets
     *
     * @param ipackets_
     * The inbound number of packets received by this Virtual Port
     */
    public void setIpackets(
        BigInteger ipackets_) {
        this.ipackets_ = ipackets_;
    }

    /**
     * Sets field idrops
     *
     * @param idrops_
     * The inbound number of packets dropped by this Virtual Port
     */
    public void setIdrops(
        BigInteger idrops_) {
        this.idrops_ = idrops_;
    }

    /**
     * Sets field idropbytes
     *
     * @param idropbytes_
     * The inbound number of bytes dropped by this Virtual Port
     */
    public void setIdropbytes(
        BigInteger idropbytes_) {
        this.idropbytes_ = idropbytes_;
    }

    /**
     * Sets field obytes
     *
     * @param obytes_
     * The outbound number of bytes transferred by this Virtual Port
     */
    public void setObytes(
        BigInteger obytes_) {
        this.obytes_ = obytes_;
    }

    /**
     * Sets field opackets
     *
     * @param opackets_
     * The outbound number of packets transferred by this Virtual Port
     */
    public void setOpackets(
        BigInteger opackets_) {
        this.opackets_ = opackets_;
    }

    /**
     * Sets field odrops
     *
     * @param odrops_
     * The outbound number of packets dropped by this Virtual Port
     */
    public void setOdrops(
        BigInteger odrops_) {
        this.odrops_ = odrops_;
    }

    /**
     * Sets field odropbytes
     *
     * @param odropbytes_
     * The outbound number of bytes dropped by this Virtual Port
     */
    public void setOdropbytes(
        BigInteger odropbytes_) {
        this.odropbytes_ = odropbytes_;
    }

    /**
     * Sets field errcode
     *
     * @param errcode_
     * Error encountered gathering the statistics from the virtual port
     */
    public void setErrcode(
        Integer errcode_) {
        // Setting an error code leaves the counters as they are; callers decide whether those
        // counters can still be used.
        this.errcode_ = errcode_;
    }

}
