/*
 * Client-side proxy for a remote object of type "Bridge" in the com.oracle.solaris.rad.dlmgr
 * domain, at interface version 1.1. It has the same port, info, statistics and property calls as
 * Aggregation, but no flow calls. Each method passes its name, an array of parameter types and the
 * arguments, in matching order, to the inherited invoke. It then casts the result to the declared
 * return type, with DatalinkError named as the error type.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge Interface.  This provides access to all of the Bridge APIs.
 * Through this you may manage Bridge objects and their configuration.
 *
 */
@FeatureStability(Stability.PRIVATE)
public class Bridge extends com.oracle.solaris.rad.client.Interface {

	/**
	 * Stored under "type" in KVS, so the default object name carries type=Bridge.
	 */
	static public final String TYPE = "Bridge";
	static public final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
	static public final int MAJOR = 1;
	static public final int MINOR = 1;
    /**
     * Combines MAJOR and MINOR into version 1.1 for the no-arg constructor.
     */
    static final public com.oracle.solaris.rad.client.Version VERSION =
	    new com.oracle.solaris.rad.client.Version(MAJOR, MINOR);

	/**
	 * Filled by the static block at class initialization, before any constructor runs.
	 */
	final static public Map<String, String> KVS =
	    new HashMap<String, String>();

	static {
		KVS.put("type", TYPE);
	}

	public Bridge() {
		// Unbound proxy: null connection, id -1, and a name built from DOMAIN and KVS.
		super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
	}
 
	/**
	 * Binds to an existing connection and object id; the arguments go to the superclass as given.
	 */
	public Bridge(com.oracle.solaris.rad.connect.Connection conn, long id,
	    ADRName objname, com.oracle.solaris.rad.client.Version version) {
		super(conn, id, objname, version);
	}
    // addPort
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public com.oracle.solaris.rad.dlmgr.Datalink addPort(String port, Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// Result is cast to Datalink and checked at run time, and a null result passes the
        	// cast.
        	return (com.oracle.solaris.rad.dlmgr.Datalink) invoke("addPort",
        	    new Class[] { String.class, Map.class }, port, options);
    }
	
    // removePort
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void removePort(String port, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// Unlike addPort, options here may be null.
        	invoke("removePort",
        	    new Class[] { String.class, Map.class }, port, options);
    }
	
    // getInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// The generic Map cast checks only the raw type, so entries are not verified as
        	// DLValue until read.
        	return (Map<String, DLValue>) invoke("getInfo",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // getPortsInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getPortsInfo(@IsNullable List<String> ports,
        @IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// Both lists may be null; the result cast checks only that a List came back.
        	return (List<DLDict>) invoke("getPortsInfo",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    ports, keys);
    }
	
    // getStatistics
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	return (Map<String, DLValue>) invoke("getStatistics",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // getPortsStatistics
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getPortsStatistics(@IsNullable List<String> ports,
        @IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// Type array order matches ports then keys.
        	return (List<DLDict>) invoke("getPortsStatistics",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    ports, keys);
    }
	
    // setProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws com.oracle.solaris.rad.client.RadException {
        	// properties is not marked nullable.
        	invoke("setProperties",
        	    new Class[] { Map.class }, properties);
    }
	
    // getProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names,
        @IsNullable List<String> fields)
        throws com.oracle.solaris.rad.client.RadException {
        	// names is required, fields may be null.
        	return (List<DLDict>) invoke("getProperties",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    names, fields);
    }
	
}
