/*
 * Exposes named attributes of an object reached through a rad Connection: each accessor passes a
 * fixed attribute name to the inherited getattr or setattr and casts or declares the Java type of
 * the value. The attributes are the time, the default time zone and the ntpServers list, which
 * have getters and setters here, plus a privilege flag and lists of continents, countries and time
 * zones, which have getters only. The list readers return the ServerInfo, Continent, Country and
 * TimeZoneInfo types of this package. TYPE, DOMAIN and the version constants build the ADRName and
 * Version that the no-argument constructor hands to the superclass.
 */
package com.oracle.solaris.vp.panels.time;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @hide Used only within "com.oracle.solaris.vp.panels.time"
 */
@FeatureStability(Stability.PRIVATE)
public class Time
    extends Interface {

    public static final String TYPE = "Time";
    public static final String DOMAIN = "com.oracle.solaris.vp.panels.time";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    /**
     * Built from MAJOR and MINOR, so changing either constant changes the version that the
     * no-argument constructor passes on.
     */
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Key-value pairs for the ADRName; the static block below puts the single entry type=Time into
     * the map when the class is initialized, which happens before any constructor can read it.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Passes null for the connection and -1 for the ref, so only the ADRName built from DOMAIN and
     * KVS and the 1.0 VERSION describe the object.
     */
    public Time() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Hands all four arguments straight to the superclass, with no check on any of them here.
     */
    public Time(Connection connection, long ref, ADRName adrName,
        Version version) {

        super(connection, ref, adrName, version);
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Date gettime() throws RadException {
        // Reads the time attribute and casts it to Date; the annotation marks the value as
        // non-nullable.
        return (java.util.Date)getattr("time");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void settime(Date time) throws RadException {
        // Passes Date.class as the declared type alongside the value.
        setattr("time", java.util.Date.class, time);
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public String getdefaultTimeZone() throws RadException {
        return (java.lang.String)getattr("defaultTimeZone");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void setdefaultTimeZone(String defaultTimeZone) throws RadException {
        setattr("defaultTimeZone", java.lang.String.class, defaultTimeZone);
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<ServerInfo> getntpServers() throws RadException {
        return (java.util.List<com.oracle.solaris.vp.panels.time.ServerInfo>)
            getattr("ntpServers");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void setntpServers(List<ServerInfo> ntpServers) throws RadException {
        // Declares only the raw List class, so no element type is passed along with the list.
        setattr("ntpServers", java.util.List.class, ntpServers);
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean issufficientlyPrivileged() {
        // Like the continents, countries and timeZones readers below, this attribute has only a
        // getter in this class.
        return (java.lang.Boolean)getattr("sufficientlyPrivileged");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<Continent> getcontinents() {
        return (java.util.List<com.oracle.solaris.vp.panels.time.Continent>)
            getattr("continents");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<Country> getcountries() {
        return (java.util.List<com.oracle.solaris.vp.panels.time.Country>)
            getattr("countries");
    }

    @AttributeError(
       clazz = java.lang.Void.class,
       cclazz = {java.lang.Void.class, java.lang.Void.class},
       is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<TimeZoneInfo> gettimeZones() {
        return (java.util.List<com.oracle.solaris.vp.panels.time.TimeZoneInfo>)
            getattr("timeZones");
    }
}
