/*
 * Status result codes, each holding a numeric value from 0 for OK up to 31 for VLAN_NOT_SUPPORTED.
 * The values run in declaration order without gaps, so getValue equals ordinal for every constant.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Status result codes.
 *
 */
@FeatureStability(Stability.PRIVATE)
public enum DLSTATUS {
    /**
     * Inserting a constant anywhere but the end would make the numbers here and the ordinals drift
     * apart.
     */
    OK(0),
    FAILED(1),
    ACCESS_DENIED(2),
    ALL_MACADDRESS_SLOTS_INUSE(3),
    DB_ERROR(4),
    EXISTS(5),
    FACTORY_MACADDRESS_NOT_SUPPORTED(6),
    INVALID_ARGUMENT(7),
    INVALID_FLOW_FILTER(8),
    INVALID_MACADDRESS_INFO(9),
    INVALID_PVLAN_INFO(10),
    INVALID_SMF_CONFIG(11),
    INVALID_VALUE(12),
    INVALID_VLAN_INFO(13),
    IO_ERROR(14),
    IPADDRESS_INUSE(15),
    IPADDRESS_NOT_AVAILABLE(16),
    DATALINK_BUSY(17),
    DATALINK_HAS_FLOWS(18),
    DATALINK_NOTIFICATION_NOT_SUPPORTED(19),
    MACADDRESS_IN_USE(20),
    MACADDRESS_SLOT_IN_USE(21),
    NOT_FOUND(22),
    NOT_SUPPORTED(23),
    NO_MEMORY(24),
    PERSISTENT_OPERATION_ONLY(25),
    PROPERTY_READONLY(26),
    PVLAN_NOT_SUPPORTED(27),
    SYSTEM_FLOW(28),
    TEMPORARY_OPERATION_ONLY(29),
    TRY_AGAIN(30),
    VLAN_NOT_SUPPORTED(31);
    ;
    /**
     * The int literals are widened to long when stored.
     */
    private final long value;
    DLSTATUS(long value) {
        this.value = value;
    }

    /**
     *  return enum value
     *
     * @return number
     */
    public long getValue() {
        return value;
    }
}
