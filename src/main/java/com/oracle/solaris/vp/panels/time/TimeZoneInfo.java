/*
 * Describes one time zone as a mutable value: a name, an optional alternate name, a country code,
 * optional comments and a Coordinates object, each with its own getter and setter.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class TimeZoneInfo {

    /**
     * Leaves every field null, including the ones not marked nullable, until the setters fill
     * them.
     */
    public TimeZoneInfo() {}

    /**
     * Stores the given Coordinates by reference, not a copy, so later setter calls on that object
     * show through getCoordinates.
     */
    public TimeZoneInfo(String name,
                        String altName,
                        String countryCode,
                        String comments,
                        Coordinates coordinates) {
        name_ = name;
        altName_ = altName;
        countryCode_ = countryCode;
        comments_ = comments;
        coordinates_ = coordinates;
    }

    public String getName() {
        return name_;
    }

    public String getAltName() {
        return altName_;
    }

    public String getCountryCode() {
        return countryCode_;
    }

    public String getComments() {
        return comments_;
    }

    public Coordinates getCoordinates() {
        return coordinates_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public void setAltName(String altName) {
        altName_ = altName;
    }

    public void setCountryCode(String countryCode) {
        countryCode_ = countryCode;
    }

    public void setComments(String comments) {
        comments_ = comments;
    }

    public void setCoordinates(Coordinates coordinates) {
        coordinates_ = coordinates;
    }

    private String name_;
    @IsNullable
    private String altName_;
    private String countryCode_;
    @IsNullable
    private String comments_;
    private Coordinates coordinates_;
}
