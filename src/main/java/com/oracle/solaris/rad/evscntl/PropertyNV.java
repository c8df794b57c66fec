package com.oracle.solaris.rad.evscntl;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 * A simple property name/value attribute structure used by VPortInfo
 */
@FeatureStability(Stability.PRIVATE)
public class PropertyNV {

    /**
     * Only the value carries IsNullable, so a property may be sent with a name and no value; the
     * name is expected to be present.
     */
    private String name_;
    @IsNullable
    private String value_;

    /**
     * Default constructor
     */
    public PropertyNV() {
    }

    /**
     * Constructor which sets all fields
     *
     * @param name_
     * the name of the property
     * @param value_
     * the value of the property
     */
    public PropertyNV(
            String name_,
            String value_
            ) {
        // Both fields are stored as given, with no check, so null or empty names pass through
        // unchanged.
        this.name_ = name_;
        this.value_ = value_;

    }

    /**
     * @return
     * the name of the property
     */
    public String getName() {
        return name_;
    }

    /**
     * @return
     * the value of the property
     */
    public String getValue() {
        return value_;
    }

    /**
     * Sets field name
     *
     * @param name_
     * the name of the property
     */
    public void setName(
        String name_) {
        this.name_ = name_;
    }

    /**
     * Sets field value
     *
     * @param value_
     * the value of the property
     */
    public void setValue(
        String value_) {
        this.value_ = value_;
    }

}
