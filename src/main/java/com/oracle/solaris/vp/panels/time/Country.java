/*
 * Pairs a country code with a description in a mutable value object; the no-argument constructor
 * leaves both null until setCode and setDescription fill them.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class Country {

    public Country() {}

    /**
     * Stores both strings exactly as given, with no check on format, null or length.
     */
    public Country(String code, String description) {
        code_ = code;
        description_ = description;
    }

    public String getCode() {
        return code_;
    }

    public String getDescription() {
        return description_;
    }

    public void setCode(String code) {
        code_ = code;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    private String code_;
    private String description_;
}
