/*
 * Holds one typed statistic value as a tagged union. discriminant_ is a Ksdtype, and the field of
 * the same name holds the value, for example UINT64_ when it is UINT64. The constructor and
 * setters accept all nine fields and never check that only the matching one is filled. Read the
 * discriminant first, then call the one getter it names.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Ksvalue {
    /**
     * Tag choosing which value field is meaningful.
     */
    private Ksdtype discriminant_;
    @IsNullable
    private String CHAR_;
    /**
     * Boxed types let unused arms stay null, so unboxing the wrong one throws
     * NullPointerException.
     */
    private Integer INT32_;
    private ADRUinteger UINT32_;
    private Long INT64_;
    private java.math.BigInteger UINT64_;
    private Float FLOAT_;
    private Double DOUBLE_;
    @IsNullable
    private String STRING_;

    public Ksvalue() {
    }

    /**
     * Nine positional arguments: the tag, then one argument per Ksdtype constant in its declared
     * order, with null for the arms not in use.
     */
    public Ksvalue(Ksdtype discriminant_, String CHAR_, Integer INT32_, ADRUinteger UINT32_, Long INT64_, java.math.BigInteger UINT64_, Float FLOAT_, Double DOUBLE_, String STRING_) {
        this.discriminant_ = discriminant_;
        this.CHAR_ = CHAR_;
        this.INT32_ = INT32_;
        this.UINT32_ = UINT32_;
        this.INT64_ = INT64_;
        this.UINT64_ = UINT64_;
        this.FLOAT_ = FLOAT_;
        this.DOUBLE_ = DOUBLE_;
        this.STRING_ = STRING_;
    }

    public Ksdtype getDiscriminant() {
        return discriminant_;
    }

    public String getCHAR() {
        return CHAR_;
    }

    public Integer getINT32() {
        return INT32_;
    }

    public ADRUinteger getUINT32() {
        return UINT32_;
    }

    public Long getINT64() {
        return INT64_;
    }

    public java.math.BigInteger getUINT64() {
        return UINT64_;
    }

    public Float getFLOAT() {
        return FLOAT_;
    }

    public Double getDOUBLE() {
        return DOUBLE_;
    }

    public String getSTRING() {
        return STRING_;
    }

    public void setDiscriminant(Ksdtype discriminant_) {
        this.discriminant_ = discriminant_;
    }

    public void setCHAR(String CHAR_) {
        this.CHAR_ = CHAR_;
    }

    public void setINT32(Integer INT32_) {
        this.INT32_ = INT32_;
    }

    public void setUINT32(ADRUinteger UINT32_) {
        this.UINT32_ = UINT32_;
    }

    public void setINT64(Long INT64_) {
        this.INT64_ = INT64_;
    }

    public void setUINT64(java.math.BigInteger UINT64_) {
        this.UINT64_ = UINT64_;
    }

    public void setFLOAT(Float FLOAT_) {
        this.FLOAT_ = FLOAT_;
    }

    public void setDOUBLE(Double DOUBLE_) {
        this.DOUBLE_ = DOUBLE_;
    }

    public void setSTRING(String STRING_) {
        this.STRING_ = STRING_;
    }

}
