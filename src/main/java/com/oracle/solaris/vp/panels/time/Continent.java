/*
 * Holds a continent's name and description as a mutable value, built empty or from both strings,
 * with one getter and one setter per field.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class Continent {

    /**
     * Leaves both fields null until the setters run, so the getters return null on a freshly built
     * instance.
     */
    public Continent() {}

    public Continent(String name, String description) {
        name_ = name;
        description_ = description;
    }

    public String getName() {
        return name_;
    }

    public String getDescription() {
        return description_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    private String name_;
    private String description_;
}
