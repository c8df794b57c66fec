/*
 * Holds one block of kstat data as a tagged union. discriminant_ is a Kstype, and the field named
 * after that constant carries the payload, such as NAMED_ for NAMED or IO_ for IO. The constructor
 * and setters store whatever they are given and never check that the discriminant matches a filled
 * field. Readers should switch on getDiscriminant() before reading one of the payload getters.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Ksdata {
    private Kstype discriminant_;
    @IsNullable
    private byte[] RAW_;
    @IsNullable
    private java.util.List<Kstat_named> NAMED_;
    @IsNullable
    private Kstat_intr INTR_;
    @IsNullable
    private Kstat_io IO_;
    @IsNullable
    private java.util.List<Kstat_timer> TIMER_;
    @IsNullable
    private String UNKNOWN_;

    public Ksdata() {
    }

    /**
     * Takes the discriminant and then all six payload fields in the same order as Kstype; arms
     * that do not apply are passed as null.
     */
    public Ksdata(Kstype discriminant_, byte[] RAW_, java.util.List<Kstat_named> NAMED_, Kstat_intr INTR_, Kstat_io IO_, java.util.List<Kstat_timer> TIMER_, String UNKNOWN_) {
        this.discriminant_ = discriminant_;
        this.RAW_ = RAW_;
        this.NAMED_ = NAMED_;
        this.INTR_ = INTR_;
        this.IO_ = IO_;
        this.TIMER_ = TIMER_;
        this.UNKNOWN_ = UNKNOWN_;
    }

    public Kstype getDiscriminant() {
        return discriminant_;
    }

    /**
     * Returns the stored array reference itself, so changes the caller makes to its bytes are seen
     * through this object.
     */
    public byte[] getRAW() {
        return RAW_;
    }

    public java.util.List<Kstat_named> getNAMED() {
        return NAMED_;
    }

    public Kstat_intr getINTR() {
        return INTR_;
    }

    public Kstat_io getIO() {
        return IO_;
    }

    public java.util.List<Kstat_timer> getTIMER() {
        return TIMER_;
    }

    public String getUNKNOWN() {
        return UNKNOWN_;
    }

    public void setDiscriminant(Kstype discriminant_) {
        this.discriminant_ = discriminant_;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setRAW(byte[] RAW_) {
        this.RAW_ = RAW_;
    }

    public void setNAMED(java.util.List<Kstat_named> NAMED_) {
        this.NAMED_ = NAMED_;
    }

    public void setINTR(Kstat_intr INTR_) {
        this.INTR_ = INTR_;
    }

    public void setIO(Kstat_io IO_) {
        this.IO_ = IO_;
    }

    public void setTIMER(java.util.List<Kstat_timer> TIMER_) {
        this.TIMER_ = TIMER_;
    }

    public void setUNKNOWN(String UNKNOWN_) {
        this.UNKNOWN_ = UNKNOWN_;
    }

}
