/*
 * Client-side proxy for a remote object of type "Aggregation" in the com.oracle.solaris.rad.dlmgr
 * domain, at interface version 1.1. Each public method passes three things to the inherited
 * invoke: its own name as a string, an array of declared parameter types, and the arguments in
 * that same order. It then casts whatever comes back to its declared return type. addPort hands
 * back a Datalink proxy and addFlow a Flow, while the other calls exchange DLValue maps and DLDict
 * lists. Every method names DatalinkError as its error type.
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
 * Aggregation Interface.  This provides access to all of the Aggregation APIs.
 * Through this you may manage Aggregation objects and their configuration.
 *
 */
@FeatureStability(Stability.PRIVATE)
public class Aggregation extends com.oracle.solaris.rad.client.Interface {

	/**
	 * The static block stores this under the "type" key, so it becomes part of the object name
	 * built by the no-arg constructor.
	 */
	static public final String TYPE = "Aggregation";
	static public final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
	static public final int MAJOR = 1;
	static public final int MINOR = 1;
    /**
     * Built once from MAJOR and MINOR, so it reads 1.1, and the no-arg constructor hands it to the
     * superclass.
     */
    static final public com.oracle.solaris.rad.client.Version VERSION =
	    new com.oracle.solaris.rad.client.Version(MAJOR, MINOR);

	/**
	 * The static initializer fills this during class initialization, before any constructor can
	 * run, so the no-arg constructor sees the "type" entry.
	 */
	final static public Map<String, String> KVS =
	    new HashMap<String, String>();

	static {
		KVS.put("type", TYPE);
	}

	/**
	 * Makes an unbound proxy with a null connection and id -1, named by DOMAIN plus the single
	 * pair type=Aggregation.
	 */
	public Aggregation() {
		super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
	}
 
	/**
	 * Binds the proxy to a given connection, object id, name and version, all passed to the
	 * superclass unchanged.
	 */
	public Aggregation(com.oracle.solaris.rad.connect.Connection conn, long id,
	    ADRName objname, com.oracle.solaris.rad.client.Version version) {
		super(conn, id, objname, version);
	}
    // addPort
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public com.oracle.solaris.rad.dlmgr.Datalink addPort(String port, Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// A cast to a plain class is checked at run time, so a result of another class raises
        	// ClassCastException here; a null result passes through.
        	return (com.oracle.solaris.rad.dlmgr.Datalink) invoke("addPort",
        	    new Class[] { String.class, Map.class }, port, options);
    }
	
    // removePort
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void removePort(String port, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// Here options is marked nullable, unlike in addPort; the String and Map entries must
        	// stay in the same order as port and options.
        	invoke("removePort",
        	    new Class[] { String.class, Map.class }, port, options);
    }
	
    // getInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// The cast to a generic Map checks only the raw Map type, so a wrong key or value type
        	// shows up later, when the caller reads an entry.
        	return (Map<String, DLValue>) invoke("getInfo",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // getPortsInfo
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getPortsInfo(@IsNullable List<String> ports,
        @IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// Both lists may be null; the List cast checks only the raw type, and elements are not
        	// checked as DLDict until read.
        	return (List<DLDict>) invoke("getPortsInfo",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    ports, keys);
    }
	
    // getStatistics
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	// Same unchecked Map cast as getInfo, with keys marked nullable.
        	return (Map<String, DLValue>) invoke("getStatistics",
        	    new Class[] { java.util.List.class }, keys);
    }
	
    // getPortsStatistics
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getPortsStatistics(@IsNullable List<String> ports,
        @IsNullable List<String> keys)
        throws com.oracle.solaris.rad.client.RadException {
        	return (List<DLDict>) invoke("getPortsStatistics",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    ports, keys);
    }
	
    // setProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws com.oracle.solaris.rad.client.RadException {
        	// properties is not marked nullable, unlike the options maps of removePort and
        	// removeFlow.
        	invoke("setProperties",
        	    new Class[] { Map.class }, properties);
    }
	
    // getProperties
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names,
        @IsNullable List<String> fields)
        throws com.oracle.solaris.rad.client.RadException {
        	// names is required while fields may be null; the two List entries in the type array
        	// match them in that order.
        	return (List<DLDict>) invoke("getProperties",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    names, fields);
    }
	
    // addFlow
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public Flow addFlow(String name, List<DLDict> filters,
        @IsNullable List<DLDict> properties, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// The type array has four entries that match the four arguments in order, and filters
        	// is the only list not marked nullable; the result is cast to Flow and checked at run
        	// time.
        	return (Flow) invoke("addFlow",
        	    new Class[] { String.class, List.class, List.class, Map.class },
        	     name, filters, properties, options);
    }
	
    // removeFlow
    @AttributeError(clazz = com.oracle.solaris.rad.dlmgr.DatalinkError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
    public void removeFlow(String name, @IsNullable Map<String, DLValue> options)
        throws com.oracle.solaris.rad.client.RadException {
        	// The flow is picked by name; options may be null.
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
        	// Both flows and keys are marked nullable.
        	return (List<DLDict>) invoke("getFlowInfo",
        	    new Class[] { java.util.List.class, java.util.List.class },
        	    flows, keys);
    }
	
}
