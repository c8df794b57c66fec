/*
 * Client-side proxy for a remote object of type "Datalink" in the com.oracle.solaris.rad.dlmgr
 * domain, at interface version 1.1. Aggregation.addPort and Bridge.addPort return this type. It
 * adds single-property access through setProperty and getProperty, and one-statistic access
 * through getStat, to the bulk property, info and statistics calls and the flow calls it shares
 * with Aggregation. Every method passes its name, parameter types and arguments to the inherited
 * invoke and casts the result, with DatalinkError named as the error type.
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
 * Datalink Interface.  This provides access to all of the Datalink APIs.
 * Through this you may manage Datalink objects and their configuration.
 *
 */
@FeatureStability(Stability.PRIVATE)
public class Datalink extends com.oracle.solaris.rad.client.Interface {

	/**
	 * Stored under "type" in KVS, giving the default name type=Datalink.
	 */
	static public final String TYPE = "Datalink";
	static public final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
	static public final int MAJOR = 1;
	static public final int MINOR = 1;
    /**
     * MAJOR and MINOR give version 1.1.
     */
    static final public com.oracle.solaris.rad.client.Version VERSION =
	    new com.oracle.solaris.rad.client.Version(MAJOR, MINOR);

	/**
	 * Filled at class initialization by the static block below, ahead of any constructor.
	 */
	final static public Map<String, String> KVS =
	    new HashMap<String, String>();

	static {
		KVS.put("type", TYPE);
	}

	/**
	 * Unbound proxy with a null connection and id -1.
	 */
	public Datalink() {
		super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
	}
 
	/**
	 * Used with a known connection and object id; the arguments go to the superclass unchanged.
	 */
	public Datalink(com.oracle.solaris.rad.connect.Connection conn, long id,
	    ADRName objname, com.oracle.solaris.rad.client.Version version) {
		super(conn, id, objname, version);
	}
    // setProperty
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void setProperty(String name, Integer value)
        throws com.oracle.solaris.rad.client.RadException {
        	// The value is sent as an Integer, and neither argument is marked nullable.
        	invoke("setProperty",
        	    new Class[] { String.class, Integer.class }, name, value);
    }
	
    // getProperty
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<Property> getProperty(String name)
        throws com.oracle.solaris.rad.client.RadException {
        	// Returns a list of Property for one name; the List cast checks only the raw type.
        	return (List<Property>) invoke("getProperty",
        	    new Class[] { String.class }, name);
    }
	
    // setProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws com.oracle.solaris.rad.client.RadException {
        	// Bulk form that takes DLValue values keyed by property name; properties is not marked
        	// nullable.
        	invoke("setProperties",
        	    new Class[] { Map.class }, properties);
    }
	
    // getProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names,
        @IsNullable List<String> fields)
        throws com.oracle.solaris.rad.client.RadException {
        	// names is required and fields may be null, in that order in the type array.
        	return (List<DLDict>) invoke("getProperties",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    names, fields);
    }
	
    // getInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// The generic Map cast checks only the raw Map type.
        	return (Map<String, DLValue>) invoke("getInfo",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // getStat
    @IsNullable
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public StatValue getStat(StatType type)
        throws com.oracle.solaris.rad.client.RadException {
        	// The method itself is marked nullable, so callers must handle a null StatValue; a
        	// null result passes the cast.
        	return (StatValue) invoke("getStat",
        	    new Class[] { StatType.class }, type);
    }
	
    // getStatistics
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// keys may be null; the Map cast is unchecked for its entries.
        	return (Map<String, DLValue>) invoke("getStatistics",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // addFlow
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Flow addFlow(String name, List<DLDict> filters,
        @IsNullable List<DLDict> properties, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// The four types match name, filters, properties and options in order; the result is
        	// cast to Flow and checked at run time.
        	return (Flow) invoke("addFlow",
        	    new Class[] { String.class, List.class, List.class, Map.class },
        	     name, filters, properties, options);
    }
	
    // removeFlow
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void removeFlow(String name, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// options may be null.
        	invoke("removeFlow",
        	    new Class[] { String.class, Map.class }, name, options);
    }
	
    // getFlowInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getFlowInfo(@IsNullable
        List<String> flows, @IsNullable
        List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// Both lists may be null; elements are not checked as DLDict until read.
        	return (List<DLDict>) invoke("getFlowInfo",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    flows, keys);
    }
	
}
