/*
 * Client-side proxy for a remote file-browsing object: each method forwards to the connected
 * object through the inherited invoke or getattr and casts the result to FileSnapshot or to a list
 * of them. TYPE, DOMAIN and KVS together form the object name that the no-argument constructor
 * uses, and MAJOR and MINOR form VERSION.
 */
package com.oracle.solaris.vp.panel.common.api.files;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class FileBrowser extends Interface {

    public static final String TYPE = "FileBrowser";

    public static final String DOMAIN = 
        "com.oracle.solaris.vp.panel.common.api.files";

    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);

    /**
     * Key-value part of the default object name; the static block adds its single type entry when
     * the class initialises, before any constructor can read it.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Creates an unconnected instance.
     */
    public FileBrowser() {
        // No connection is given and the object id is -1; the name is DOMAIN with the single key
        // type=FileBrowser.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Creates an instance bound to a connection and object id.
     */
    public FileBrowser(Connection conn, long objectId, ADRName adrName,
        Version version) {
        super(conn, objectId, adrName, version);
    }

    @AttributeError(
        clazz = Void.class,
        cclazz = { Void.class, Void.class },
        is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public FileSnapshot getFile(
        String path)
        throws RadException {
        // The Class array lists the remote method's parameter types and is passed alongside the
        // argument array, one entry per argument in the same order.
        return (FileSnapshot)invoke("getFile",
            new Class<?>[] { String.class },
            new Object[] { path });
    }

    @AttributeError(
        clazz = Void.class,
        cclazz = { Void.class, Void.class },
        is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<FileSnapshot> getFiles(
        String path)
        throws RadException {
        return (List<FileSnapshot>)invoke("getFiles",
            new Class<?>[] { String.class },
            new Object[] { path });
    }

    @AttributeError(
        clazz = Void.class,
        cclazz = { Void.class, Void.class },
        is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<FileSnapshot> getroots() {
        // Reads the roots attribute rather than invoking a method, so no parameter types or
        // arguments are passed.
        return (List<FileSnapshot>)getattr("roots");
    }

}
