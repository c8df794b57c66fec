package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

@FeatureStability(Stability.PRIVATE)
public class ZfsPropDetail {

    /**
     * Fields stay null after this constructor, including the ones the setters require.
     */
    public ZfsPropDetail () {
    }

    /**
     * Name and source are required; value and error are IsNullable, so either may be null.
     */
    public ZfsPropDetail (String name, String value, PropSrc source,
                            ZfsRADError error) {
        setName(name);
        setValue(value);
        setSource(source);
        setError(error);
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
     * Get method for property source
     * @return source property
     */
    public PropSrc getSource() {
        return source_;
    }

    /**
     * Get method for property error
     * @return error property
     */
    public ZfsRADError getError() {
        return error_;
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
        // name_ has no IsNullable, so a null name throws IllegalArgumentException.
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
        // value_ is IsNullable, so a null value is stored as given.
        if (value == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        value_ = value;
    }

    /**
     * Set method for property source
     * @param source
     */
    public void setSource(PropSrc source) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("source_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // source_ has no IsNullable, so a null source throws.
        if (source == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        source_ = source;
    }

    /**
     * Set method for property error
     * @param error
     */
    public void setError(ZfsRADError error) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("error_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // error_ is IsNullable, so a null error is stored as given.
        if (error == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        error_ = error;
    }

    private String name_;

    /**
     * Removing this annotation would make setValue reject null values.
     */
    @IsNullable
    private String value_;

    private PropSrc source_;

    /**
     * Removing this annotation would make setError reject null and break the four-argument
     * constructor when error is null.
     */
    @IsNullable
    private ZfsRADError error_;
}
