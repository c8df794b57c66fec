/*
 * Wraps a control object in a typed client class. Each method forwards a fixed string name to an
 * inherited call: invoke for the shutdown and refresh operations, and getattr or setattr for the
 * loglevel, proxy and _rad_exists attributes. The untyped result is then cast to the declared
 * return type. The TYPE, DOMAIN and KVS constants form the object's name, and MAJOR and MINOR form
 * its version.
 */
package com.oracle.solaris.rad.control;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Control extends Interface {

    public static final String TYPE = "Control";
    public static final String DOMAIN = "com.oracle.solaris.rad.control";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * Holds the single pair type=Control, added by the static block below; the map is public and
     * mutable, and every no-argument construction passes this same map.
     */
    public static final Map<String, String> KVS =
            new HashMap<String, String>();
    static {
        KVS.put("type", TYPE);
    }

    /**
     * Passes a null connection and handle -1, together with a name built from DOMAIN and KVS and
     * the constant version.
     */
    public Control() {
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Control(Connection connection, long handle, ADRName name,
            Version version) {
        super(connection, handle, name, version);
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void shutdown() {
        invoke("shutdown");
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean refresh() {
        // A non-Boolean result here throws ClassCastException at run time, while a null result
        // passes through the cast unchanged.
        return (Boolean)invoke("refresh");
    }

    @AttributeError(clazz=String.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public LogLevel getloglevel()
        throws RadException {
        return (LogLevel)getattr("loglevel");
    }

    @AttributeError(clazz=String.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public void setloglevel(LogLevel newloglevel)
        throws RadException {
        // Hands the setter LogLevel.class along with the value, so the attribute's declared type
        // travels with the enum constant.
        setattr("loglevel", LogLevel.class, newloglevel);
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean isproxy() {
        return (Boolean)getattr("proxy");
    }

    @AttributeError(clazz=Void.class, cclazz={Void.class, Void.class},
        is_nullable=false)
    @FeatureStability(Stability.PRIVATE)
    public Boolean is_rad_exists() {
        return (Boolean)getattr("_rad_exists");
    }
}
