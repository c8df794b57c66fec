/*
 * Client-side proxy for a remote PAM authentication object: each method names a remote method or
 * attribute, forwards its arguments through the inherited invoke or getattr, and casts the result
 * to the declared type. The no-argument constructor only carries the domain, key map and version,
 * and RadPamHandler hands such an instance to Connection.getObject to get a connected one. Calls
 * follow an order there: login opens the exchange and returns a Block, submit is repeated with
 * replies until a SUCCESS block arrives, then complete ends it.
 */
package com.oracle.solaris.rad.pam;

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
public class Authentication extends Interface {

    /**
     * Stored under the "type" key of KVS, so it becomes part of the name each no-argument instance
     * builds.
     */
    public static final String TYPE = "Authentication";
    public static final String DOMAIN = "com.oracle.solaris.rad.pam";
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    /**
     * Built from MAJOR and MINOR, so it reads as version 1.0; the no-argument constructor passes
     * it to the superclass.
     */
    public static final Version VERSION = new Version(MAJOR, MINOR);

    /**
     * Shared static map, filled at class load with a single "type" entry; the no-argument
     * constructor pairs it with DOMAIN to build the object name.
     */
    public static final Map<String, String> KVS = new HashMap();
    static {
        KVS.put("type", TYPE);
    }

    public Authentication() {
        // Passes no connection and -1; RadPamHandler uses such an instance only as the argument to
        // Connection.getObject.
        super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Takes connection, number, name and version as given, where the constructor above fills in
     * fixed values.
     */
    public Authentication(Connection c, long i, ADRName a, Version v) {
        super(c, i, a, v);
    }

    /**
     * Creates a login context with PAM.
     *
     * @param username
     *            An authentication context will be created for this user.
     * @param service
     *            The service making the request.
     * @exception RadException
     *                An error occurred during the request.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Block login(String username, String service) 
                    throws
                    RadException {
            // Parameter types and values go in two parallel arrays, and entry n of one must
            // describe entry n of the other: here username, then service.
            Class clzs[] = {
                            String.class,
                            String.class
            };
            // The result is cast to Block; RadPamHandler reads its type to decide whether to
            // answer prompts, stop, or fail.
            Object args[] = {
                            username,
                            service
            }; return (Block)invoke("login", clzs, args);
    }

    /**
     * Assume the environment of another user.
     *
     * @param username
     *            Assume the environment of this user.
     * @param service
     *            The service making the request.
     * @exception RadException
     *                An error occurred during the request.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Block assume(String username, String service) 
                    throws
                    RadException {
            // Same username-then-service packing as login, but sent under the remote method name
            // "assume".
            Class clzs[] = {
                            String.class,
                            String.class
            };
            Object args[] = {
                            username,
                            service
            }; return (Block)invoke("assume", clzs, args);
    }

    /**
     * Submit a response for additional authentication.
     *
     * @param args 
     *            Responses to submit.
     * @exception RadException
     *                An error occurred during the request.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public Block submit(List<String> args) 
                    throws
                    RadException {
            // The declared type is the raw List.class, not a list of strings; RadPamHandler passes
            // one reply per prompt message, in prompt order.
            Class clzs[] = {
                            List.class
            };
            // Named args_ because args is already taken by the method parameter.
            Object args_[] = {
                            args
            }; return (Block)invoke("submit", clzs, args_);
    }

    /**
     * Create a single use authentication token.
     *
     * @exception RadException
     *                An error occurred during the request.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public byte[] createToken() 
                    throws
                    RadException {
            // With no parameters, the name-only invoke form is used and the result is cast
            // straight to a byte array.
            return (byte[])invoke("createToken"); 
    }

    /**
     * Use a single use authentication token.
     *
     * @param username
     *            User the request is coming from.
     * @param token
     *            Authentication token.
     * @exception RadException
     *                An error occurred during the request.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)
    @FeatureStability(Stability.PRIVATE)
    public void redeemToken(String username, byte[] token) 
                    throws
                    RadException {
            // byte[].class declares the token slot, second after username, matching the order of
            // the values below.
            Class clzs[] = {
                            String.class,
                            byte[].class
            };
            Object args[] = {
                            username,
                            token
            }; invoke("redeemToken", clzs, args);
    }

    /**
     * Finish the authentication.
     */
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)    
    @FeatureStability(Stability.PRIVATE)
    public void complete() { 
            // RadPamHandler calls this once its loop has seen a SUCCESS block; unlike login and
            // submit, it declares no checked exception.
            invoke("complete"); 
    }


    @IsNullable
    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)    
    @FeatureStability(Stability.PRIVATE)
    public String getuser() { 
            // Reads the remote attribute named "user" rather than invoking a method, and casts it
            // to String.
            return (String)getattr("user"); 
    }

    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)    
    @FeatureStability(Stability.PRIVATE)
    public List<String> getroles() { 
            // The cast to List<String> is unchecked, so element types are not verified here and a
            // mismatch would only surface where an element is used.
            return (List<String>)getattr("roles"); 
    }

    @AttributeError(
                    clazz = Void.class,
                    cclazz = {
                                    Void.class,
                                    Void.class
                    },
                    is_nullable = false)    
    @FeatureStability(Stability.PRIVATE)
    public Integer getconnectionTimeout() { 
            // Read through getattr like the other accessors and cast to Integer.
            return (Integer)getattr("connectionTimeout"); 
    }

}
