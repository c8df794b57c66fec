/*
 * Client-side proxy for a remote ZFS dataset object reached over a RAD connection. Each operation
 * method forwards three things to the inherited invoke: the remote method name, a Class array of
 * parameter types, and a matching Object array of arguments. It then casts whatever comes back to
 * the declared return type. The one attribute read goes through getattr instead. The connection,
 * object id, ADR name and version all live in the superclass, so every call goes to whichever
 * object those identify. Failures surface as RadException, and the AttributeError annotations name
 * ZfsRADError as the error class.
 */
package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.IsNullable;

/**
 * EventMapping pairs its arrays by index, so the zfs_send_status and zfs_recv_status events are
 * both declared to carry ZfsSendRecvStatus. Adding an event means extending all four arrays
 * together.
 */
@com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
@com.oracle.solaris.rad.client.EventMapping(names={"zfs_send_status","zfs_recv_status",}, clazzes={ZfsSendRecvStatus.class,ZfsSendRecvStatus.class,}, sclazzes={Void.class,Void.class,}, vclazzes={Void.class,Void.class,})
public class ZfsDataset extends com.oracle.solaris.rad.client.Interface {

    // TYPE is the value stored under the type key in KVS, and DOMAIN together with KVS makes up
    // the ADR name used by the no-argument constructor.
    public static final String TYPE = "ZfsDataset";
    public static final String DOMAIN = "com.oracle.solaris.rad.zfsmgr";
    // MAJOR and MINOR feed VERSION, so this proxy declares interface version 1.0.
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final com.oracle.solaris.rad.client.Version VERSION = new com.oracle.solaris.rad.client.Version(MAJOR, MINOR);

    /* These are the keys/values for the ADR name */
    public static final java.util.Map<String, String> KVS = 
        new java.util.HashMap<String, String>();
    static {
        // Runs once at class load, so KVS holds the single pair type=ZfsDataset before any
        // constructor can read it.
        KVS.put("type", TYPE);
    }

    // Builds an instance from the static ADR name and VERSION, passing a null connection and id -1
    // in place of a live object's.
    public ZfsDataset() {
        super(null, -1, 
            new com.oracle.solaris.rad.client.ADRName(DOMAIN, KVS),
            VERSION);
    }

    // Binds the proxy to a specific object by handing the connection, id, name and version
    // straight to the superclass, which invoke and getattr then use.
    public ZfsDataset(com.oracle.solaris.rad.connect.Connection c, long id,
            com.oracle.solaris.rad.client.ADRName oi,
            com.oracle.solaris.rad.client.Version v) {

        super(c, id, oi, v);
    }

    // The string passed to invoke must match the remote method name, and the Class array must line
    // up one-to-one with the argument array. Only properties and opts are marked nullable. The
    // result is cast to ZfsDataset, so a returned object of another type fails with
    // ClassCastException here.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public ZfsDataset create_filesystem(String name, @IsNullable java.util.List<ZfsProp> properties, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
        return (ZfsDataset)invoke("create_filesystem", new Class<?>[]{String.class, java.util.List.class, java.util.List.class, }, new Object[]{name, properties, opts, });
    }

    // Same calling pattern as create_filesystem, but the returned object is cast to ZfsSnapshot.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public ZfsSnapshot create_snapshot(String name, @IsNullable java.util.List<ZfsProp> properties, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
        return (ZfsSnapshot)invoke("create_snapshot", new Class<?>[]{String.class, java.util.List.class, java.util.List.class, }, new Object[]{name, properties, opts, });
    }

    // Returns nothing, so whatever invoke yields is discarded, and failure is reported through
    // RadException.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void destroy_snapshot(String name, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("destroy_snapshot", new Class<?>[]{String.class, java.util.List.class, }, new Object[]{name, opts, });
    }

    // old_name comes before new_name in both arrays. Both are String, so swapping them would still
    // compile and rename in the wrong direction.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void rename_snapshot(String old_name, String new_name, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("rename_snapshot", new Class<?>[]{String.class, String.class, java.util.List.class, }, new Object[]{old_name, new_name, opts, });
    }

    // Unchecked cast: the list's elements are not checked to be String until they are read. A null
    // recursive is allowed and is passed on as null.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public java.util.List<String> get_filesystems(@IsNullable Boolean recursive) throws com.oracle.solaris.rad.client.RadException {
        return (java.util.List<String>)invoke("get_filesystems", new Class<?>[]{Boolean.class, }, new Object[]{recursive, });
    }

    // Mirrors get_filesystems for snapshot names, with the same nullable recursive flag and the
    // same unchecked list cast.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public java.util.List<String> get_snapshots(@IsNullable Boolean recursive) throws com.oracle.solaris.rad.client.RadException {
        return (java.util.List<String>)invoke("get_snapshots", new Class<?>[]{Boolean.class, }, new Object[]{recursive, });
    }

    // Takes no name argument; the target is the object this proxy is bound to, and opts may be
    // null.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void destroy(@IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("destroy", new Class<?>[]{java.util.List.class, }, new Object[]{opts, });
    }

    // Only the new name is sent; the current name is implied by the bound object.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void rename(String new_name, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("rename", new Class<?>[]{String.class, java.util.List.class, }, new Object[]{new_name, opts, });
    }

    // Both arg_lst and opts are nullable, so mount(null, null) is a valid call.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void mount(@IsNullable java.util.List<String> arg_lst, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("mount", new Class<?>[]{java.util.List.class, java.util.List.class, }, new Object[]{arg_lst, opts, });
    }

    // Like destroy, this sends only an optional opts list.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void unmount(@IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("unmount", new Class<?>[]{java.util.List.class, }, new Object[]{opts, });
    }

    // snapshot is required while opts is optional; the ZfsOpOption list is where a flag such as
    // force_rollback would go.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void rollback(String snapshot, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("rollback", new Class<?>[]{String.class, java.util.List.class, }, new Object[]{snapshot, opts, });
    }

    // Uses the name-only invoke overload, since promote has no parameters to describe.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void promote() throws com.oracle.solaris.rad.client.RadException {
         invoke("promote");
    }

    // Unlike opts, props carries no IsNullable mark, and each ZfsProp setter rejects a null name
    // or value.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void set_props(java.util.List<ZfsProp> props) throws com.oracle.solaris.rad.client.RadException {
         invoke("set_props", new Class<?>[]{java.util.List.class, }, new Object[]{props, });
    }

    // Each ZfsPropRequest needs a name, while its three Boolean flags may be null. Each returned
    // ZfsPropDetail has a required name and source but may carry a null value and a ZfsRADError,
    // so an error for one property can arrive inside the list.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public java.util.List<ZfsPropDetail> get_props(java.util.List<ZfsPropRequest> prop_requests) throws com.oracle.solaris.rad.client.RadException {
        return (java.util.List<ZfsPropDetail>)invoke("get_props", new Class<?>[]{java.util.List.class, }, new Object[]{prop_requests, });
    }

    // prop_list holds ZfsProp entries, whose setters require a non-null name and value; opts may
    // be null.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void inherit(java.util.List<ZfsProp> prop_list, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
         invoke("inherit", new Class<?>[]{java.util.List.class, java.util.List.class, }, new Object[]{prop_list, opts, });
    }

    // incr_name and type are required, while insecure and opts may be null. In the returned
    // SendSocketInfo, only the token field is marked nullable.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public SendSocketInfo get_send_socket(String incr_name, SocketType type, @IsNullable Boolean insecure, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
        return (SendSocketInfo)invoke("get_send_socket", new Class<?>[]{String.class, SocketType.class, Boolean.class, java.util.List.class, }, new Object[]{incr_name, type, insecure, opts, });
    }

    // Returns the SendStreamInfo alone. Its size is a String and its snapshot_info is a list of
    // Strings, and neither carries an IsNullable mark.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public SendStreamInfo get_send_stream_info(String incr_name, @IsNullable java.util.List<ZfsOpOption> opts) throws com.oracle.solaris.rad.client.RadException {
        return (SendStreamInfo)invoke("get_send_stream_info", new Class<?>[]{String.class, java.util.List.class, }, new Object[]{incr_name, opts, });
    }

    // Takes six parameters in fixed order, and the Class array lists them as String, SocketType,
    // ZfsRecvNameOptions, Boolean, List, List. Adding or reordering a parameter means editing both
    // arrays. Only insecure, opts and properties are marked nullable, and so is the result's token
    // field.
    @com.oracle.solaris.rad.client.AttributeError(clazz=ZfsRADError.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public RecvSocketInfo get_receive_socket(String snap_name, SocketType type, com.oracle.solaris.rad.zfsmgr.ZfsRecvNameOptions options, @IsNullable Boolean insecure, @IsNullable java.util.List<ZfsOpOption> opts, @IsNullable java.util.List<ZfsProp> properties) throws com.oracle.solaris.rad.client.RadException {
        return (RecvSocketInfo)invoke("get_receive_socket", new Class<?>[]{String.class, SocketType.class, com.oracle.solaris.rad.zfsmgr.ZfsRecvNameOptions.class, Boolean.class, java.util.List.class, java.util.List.class, }, new Object[]{snap_name, type, options, insecure, opts, properties, });
    }

    // Reads the _rad_exists attribute through getattr rather than invoke. It declares no
    // RadException, and its AttributeError names Void instead of ZfsRADError.
    @com.oracle.solaris.rad.client.AttributeError(clazz=Void.class, cclazz={Void.class,Void.class,}, is_nullable=false)
    @com.oracle.solaris.rad.client.FeatureStability(com.oracle.solaris.rad.client.Stability.PRIVATE)
    public Boolean is_rad_exists() {
        return (Boolean)getattr("_rad_exists");

    }
}
