package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

@FeatureStability(Stability.PRIVATE)
public class ZfsPropRequest {

    public ZfsPropRequest () {
    }

    public ZfsPropRequest (String name, Boolean persistent, Boolean received,
                            Boolean integer_val) {
        setName(name);
        setPersistent(persistent);
        setReceived(received);
        setInteger_val(integer_val);
    }

    /**
     * Get method for property name
     * @return name property
     */
    public String getName() {
        return name_;
    }

    /**
     * Get method for property persistent
     * @return persistent property
     */
    public Boolean isPersistent() {
        // Returns a Boolean that may be null, so auto-unboxing the result can throw
        // NullPointerException.
        return persistent_;
    }

    /**
     * Get method for property received
     * @return received property
     */
    public Boolean isReceived() {
        return received_;
    }

    /**
     * Get method for property integer_val
     * @return integer_val property
     */
    public Boolean isInteger_val() {
        return integer_val_;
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
        // Only name is required; the three Boolean fields are IsNullable.
        if (name == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        name_ = name;
    }

    /**
     * Set method for property persistent
     * @param persistent
     */
    public void setPersistent(Boolean persistent) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("persistent_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // persistent_ is IsNullable, so null is kept as a third state beside true and false.
        if (persistent == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        persistent_ = persistent;
    }

    /**
     * Set method for property received
     * @param received
     */
    public void setReceived(Boolean received) {
        Field f = null;
        try {
            // The lookup string must stay "received_"; a mismatch leaves f null.
            f = this.getClass().getDeclaredField("received_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        if (received == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        received_ = received;
    }

    /**
     * Set method for property integer_val
     * @param integer_val
     */
    public void setInteger_val(Boolean integer_val) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("integer_val_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // integer_val_ is IsNullable, so null is accepted.
        if (integer_val == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        integer_val_ = integer_val;
    }

    private String name_;

    @IsNullable
    private Boolean persistent_;

    @IsNullable
    private Boolean received_;

    @IsNullable
    private Boolean integer_val_;
}
