/*
 * Client-side proxy for a remote object of type VNIC in the dlmgr domain. It offers the same seven
 * remote calls as Partition, in a different order. Each method passes a method name, parameter
 * classes and arguments to the inherited invoke, then casts the reply to its declared type. Static
 * fields set the domain, the type=VNIC key and version 1.1. The no-argument constructor builds an
 * unbound instance from them, and the four-argument one wraps an object already named on a
 * connection.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class VNIC
    extends Interface
{
    public static final String TYPE = "VNIC";
    public static final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 1;
    public static final Version VERSION =
        new Version(MAJOR, MINOR);
    /**
     * The static block fills this map once with type=VNIC, and the no-argument constructor builds
     * its ADRName from it and DOMAIN.
     */
    public static final Map<String, String> KVS =
        new HashMap<String, String>();
    
    static {
        KVS.put("type", TYPE);
    }
    
    /*
     * Creates an instance that is not bound to any connection.
     */
    public VNIC()
    {
        // A null connection and handle -1 leave this instance unbound, with a name holding only
        // the domain and type.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public VNIC(Connection conn, long handle, ADRName name, Version ver)
    {
        // Passes the connection, handle, name and version straight to Interface.
        super(conn, handle, name, ver);
    }
    
    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws RadException
    {
        // properties is sent as the one argument and is not marked nullable.
        this.invoke("setProperties", new Class[] {Map.class}, new Object[] {properties});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names, @IsNullable List<String> fields)
        throws RadException
    {
        // names is required and fields may be null. The reply list is cast to DLDict elements
        // unchecked.
        return (List<DLDict>)this.invoke("getProperties", new Class[] {List.class, List.class}, new Object[] {names, fields});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws RadException
    {
        // A null keys list is permitted by the annotation, and the returned map is cast unchecked.
        return (Map<String, DLValue>)this.invoke("getInfo", new Class[] {List.class}, new Object[] {keys});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws RadException
    {
        // Same shape as getInfo; only the remote method name differs.
        return (Map<String, DLValue>)this.invoke("getStatistics", new Class[] {List.class}, new Object[] {keys});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Flow addFlow(String name, List<DLDict> filters, @IsNullable List<DLDict> properties, @IsNullable Map<String, DLValue> options)
        throws RadException
    {
        // The Class array must match the remote signature in order and count; name and filters
        // are required, while properties and options may be null.
        return (Flow)this.invoke("addFlow", new Class[] {String.class, List.class, List.class, Map.class}, new Object[] {name, filters, properties, options});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void removeFlow(String name, @IsNullable Map<String, DLValue> options)
        throws RadException
    {
        // The map may be null; name is not marked nullable.
        this.invoke("removeFlow", new Class[] {String.class, Map.class}, new Object[] {name, options});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getFlowInfo(@IsNullable List<String> flows, @IsNullable List<String> keys)
        throws RadException
    {
        // Both lists may be null, and the reply is cast to a DLDict list without checking.
        return (List<DLDict>)this.invoke("getFlowInfo", new Class[] {List.class, List.class}, new Object[] {flows, keys});
    }

    
}
