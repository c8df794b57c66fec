/*
 * Client-side proxy for one remote object of type Partition in the dlmgr domain. Each method hands
 * a remote method name, an array of parameter classes and an argument array to the inherited
 * invoke, then casts the reply to its declared return type. Static constants set the domain, the
 * type key and interface version 1.1, and the no-argument constructor uses them to build an
 * unbound name. Flows are created with addFlow, read with getFlowInfo and deleted with removeFlow,
 * all by the same name string. Properties go out through setProperties and come back through
 * getProperties.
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
public class Partition
    extends Interface
{
    public static final String TYPE = "Partition";
    public static final String DOMAIN = "com.oracle.solaris.rad.dlmgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 1;
    public static final Version VERSION =
        new Version(MAJOR, MINOR);
    /**
     * Key/value pairs for the object name. The static block adds the single entry type=Partition,
     * and the no-argument constructor reads this map when it builds its ADRName.
     */
    public static final Map<String, String> KVS =
        new HashMap<String, String>();
    
    static {
        KVS.put("type", TYPE);
    }
    
    /*
     * Creates an instance that is not bound to any connection.
     */
    public Partition()
    {
        // A null connection with handle -1 leaves the instance unbound. The name built from DOMAIN
        // and the type=Partition key names the type but no particular object.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Binds the proxy to an existing connection, server handle, full name and version, all passed
     * unchanged to Interface.
     */
    public Partition(Connection conn, long handle, ADRName name, Version ver)
    {
        super(conn, handle, name, ver);
    }
    
    
    /**
     * The annotation ties DatalinkError to this call as its error class, while RadException is the
     * checked failure the caller must handle.
     */
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getInfo(@IsNullable List<String> keys)
        throws RadException
    {
        // The cast is unchecked: the map's element types are taken from the server reply without
        // being checked here. A null keys list is allowed.
        return (Map<String, DLValue>)this.invoke("getInfo", new Class[] {List.class}, new Object[] {keys});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Map<String, DLValue> getStatistics(@IsNullable List<String> keys)
        throws RadException
    {
        // Same call shape as getInfo, with only the remote method name changed. A null keys list
        // is permitted here too.
        return (Map<String, DLValue>)this.invoke("getStatistics", new Class[] {List.class}, new Object[] {keys});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Flow addFlow(String name, List<DLDict> filters, @IsNullable List<DLDict> properties, @IsNullable Map<String, DLValue> options)
        throws RadException
    {
        // The Class array must match the server method's signature in order and count, or the
        // remote call will not resolve. Only properties and options may be null.
        return (Flow)this.invoke("addFlow", new Class[] {String.class, List.class, List.class, Map.class}, new Object[] {name, filters, properties, options});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void removeFlow(String name, @IsNullable Map<String, DLValue> options)
        throws RadException
    {
        // Returns nothing. The flow is picked by the same name string given to addFlow, and
        // options may be null.
        this.invoke("removeFlow", new Class[] {String.class, Map.class}, new Object[] {name, options});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getFlowInfo(@IsNullable List<String> flows, @IsNullable List<String> keys)
        throws RadException
    {
        // Both lists may be null. As with getInfo, the returned list is cast to DLDict elements
        // without checking them.
        return (List<DLDict>)this.invoke("getFlowInfo", new Class[] {List.class, List.class}, new Object[] {flows, keys});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void setProperties(Map<String, DLValue> properties)
        throws RadException
    {
        // Unlike the map arguments of addFlow and removeFlow, properties is not marked nullable.
        this.invoke("setProperties", new Class[] {Map.class}, new Object[] {properties});
    }

    
    @AttributeError(clazz=DatalinkError.class, cclazz={Void.class, Void.class}, is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public List<DLDict> getProperties(List<String> names, @IsNullable List<String> fields)
        throws RadException
    {
        // names is required and fields may be null. The two lists are sent in that order to match
        // the two List classes.
        return (List<DLDict>)this.invoke("getProperties", new Class[]{List.class, List.class}, new Object[] {names, fields});
    }
    
}
