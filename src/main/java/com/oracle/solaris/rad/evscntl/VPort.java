package com.oracle.solaris.rad.evscntl;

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

/**
 * Interface definition of a Virtual Port
 */
@FeatureStability(Stability.PRIVATE)
public class VPort extends Interface {

    public static final String TYPE = "VPort";
    public static final String DOMAIN = "com.oracle.solaris.rad.evscntl";
    public static final int MAJOR = 1;
    /**
     * MAJOR and MINOR form VERSION, the interface version sent with the default name.
     */
    public static final int MINOR = 3;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    /**
     * KVS is a shared mutable map used for every default name; adding keys here changes the
     * pattern of every VPort built later.
     */
    public static final Map<String, String> KVS =
            new HashMap<String, String>();

    static {
            // The single key "type" set to TYPE is what makes the name select VPort objects within
            // DOMAIN.
            KVS.put("type", TYPE);
    }

    /**
     * Default constructor
     */
    public VPort() {
        // An unbound instance: a null connection and object id -1 give a name pattern built from
        // DOMAIN and KVS for looking up VPort objects.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Constructor for a VPort bound to a connection.
     */
    public VPort(Connection connection, long objectId, ADRName name,
            Version version) {
        // A bound instance whose remote calls go to objectId over connection.
        super(connection, objectId, name, version);
    }

    /**
     * Saves the network properties associated with this Virtual Port.
     *
     *<P>
     * Network Properties provided as key1=value1
     * e.g. vlan-id=0,cos=5
     * </P>
     *
     * @param property
     * A comma delimited list of properties
     *
     */
    @AttributeError(
            clazz = EVSError.class,
            cclazz = {
                Void.class,
                Void.class
            },
            is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void setProperty(
            String property)
            throws RadException {
        // The property string is sent as is; splitting "vlan-id=0,cos=5" on commas and "=" happens
        // in the remote call, which reports failures as EVSError.
        this.invoke(
                "setProperty",
                new Class[] {
                    String.class,
                },
                new Object[] {
                    property,
                });
    }

    /**
     *
     * Get the list of named properties and return them as a list of Property
     *
     *<P>
     * Named property, if not provided get all the properties associated with
     * this vport
     * </P>
     *
     * @return
     * List of {@link Property}
     *
     */
    @AttributeError(
        clazz = EVSError.class,
        cclazz = {
            Void.class,
            Void.class
        },
        is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public List<Property> getProperty(
            @IsNullable String property)
            throws RadException {
        // A null property asks for every property of this vport; the unchecked cast relies on the
        // remote call returning a list of Property.
        return (List<Property>)this.invoke(
                "getProperty",
                new Class[] {
                    String.class,
                },
                new Object[] {
                    property,
                });
    }
}
