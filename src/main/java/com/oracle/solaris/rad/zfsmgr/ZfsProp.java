package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

@FeatureStability(Stability.PRIVATE)
public class ZfsProp {

    /**
     * This constructor leaves name_ and value_ null, which the setters would refuse.
     */
    public ZfsProp () {
    }

    /**
     * Both name and value are required; neither field is marked IsNullable, so null throws.
     */
    public ZfsProp (String name, String value) {
        setName(name);
        setValue(value);
    }

    /**
     * Get method for property name
     * @return name property
     */
    public String getName() {
        return name_;
    }

    /**
     * Get method for property value
     * @return value property
     */
    public String getValue() {
        return value_;
    }

    /**
     * Set method for property name
     * @param name
     */
    public void setName(String name) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("name_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // f stays null if the field name string ever stops matching, and the null argument then
        // causes NullPointerException.
        if (name == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        name_ = name;
    }

    /**
     * Set method for property value
     * @param value
     */
    public void setValue(String value) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("value_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // An empty string passes; only null is rejected.
        if (value == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        value_ = value;
    }

    private String name_;

    private String value_;
}
