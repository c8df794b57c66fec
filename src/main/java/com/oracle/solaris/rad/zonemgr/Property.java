/*
 * Describes one zone property by name. Its value sits in one of three slots: value_ for a single
 * string, listvalue_ for a list, or complexvalue_ for key/value parts, and type_ names the kind.
 * The class does not check that type_ agrees with the slot that is filled, and it stores each
 * argument as given.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 * Zone Property.
 */

@FeatureStability(Stability.PRIVATE)
public class Property {
    private String name_;
    @IsNullable
    private String value_;
    @IsNullable
    private PropertyValueType type_;
    /**
     * Both lists are kept by reference, so later changes to the caller's list are seen through
     * getListvalue and getComplexvalue.
     */
    @IsNullable
    private List<String> listvalue_;
    @IsNullable
    private List<String> complexvalue_;

    public Property() {
    }

    public Property(String name, String value, PropertyValueType type, List<String> listvalue, List<String> complexvalue) {
        name_ = name;
        value_ = value;
        type_ = type;
        listvalue_ = listvalue;
        complexvalue_ = complexvalue;
    }


    public String getName() {
        return name_;
    }

    public String getValue() {
        return value_;
    }

    public PropertyValueType getType() {
        return type_;
    }

    public List<String> getListvalue() {
        return listvalue_;
    }

    public List<String> getComplexvalue() {
        return complexvalue_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public void setValue(String value) {
        value_ = value;
    }

    public void setType(PropertyValueType type) {
        type_ = type;
    }

    public void setListvalue(List<String> listvalue) {
        listvalue_ = listvalue;
    }

    public void setComplexvalue(List<String> complexvalue) {
        complexvalue_ = complexvalue;
    }
}
