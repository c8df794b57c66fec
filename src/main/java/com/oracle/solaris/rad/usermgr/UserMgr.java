/*
 * Exposes user and group management as typed Java calls built on the inherited invoke and getattr
 * of the client Interface class. Operations such as getUser, addUser, modifyUser and deleteUser
 * pass an operation name plus parallel arrays of parameter types and argument values. The
 * get-prefixed accessors instead read a named attribute, and each caller casts the untyped result
 * to its declared return type. An instance is identified by the name built from DOMAIN and the
 * single "type" entry in KVS, with version 1.0. The no-argument constructor supplies that name
 * with no connection, while the four-argument constructor takes connection, handle, name and
 * version from its caller.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides access to user and group information.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public class UserMgr extends com.oracle.solaris.rad.client.Interface {

    /**
     * TYPE is the value stored under the "type" key of KVS, so changing it changes the object name
     * that the no-argument constructor builds.
     */
    public static final String TYPE = "UserMgr";
    public static final String DOMAIN = "com.oracle.solaris.rad.usermgr";

    /**
     * MAJOR and MINOR feed VERSION, giving version 1.0 to every instance made by the no-argument
     * constructor.
     */
    public static final int MAJOR = 1;
    public static final int MINOR = 0;
    public static final com.oracle.solaris.rad.client.Version VERSION =
        new com.oracle.solaris.rad.client.Version(MAJOR, MINOR);

    /**
     * Key-value part of the object name; after class initialization it holds the single entry
     * type=UserMgr.
     */
    public static final Map<String, String> KVS = new HashMap<String, String>();

    static {
        // Runs during class initialization after KVS is assigned, so the entry exists before any
        // constructor passes KVS to ADRName.
        KVS.put("type", TYPE);
    }

    /**
     * Passes a null connection and handle -1 to the superclass, together with the name built from
     * DOMAIN and KVS and VERSION 1.0.
     */
    public UserMgr() {
        super(null, -1, new com.oracle.solaris.rad.client.ADRName(DOMAIN, KVS), VERSION);
    }

    /**
     * Hands all four values straight to the superclass; nothing here checks that n or v match
     * DOMAIN, KVS or VERSION.
     */
    public UserMgr(com.oracle.solaris.rad.connect.Connection c, long h,
            com.oracle.solaris.rad.client.ADRName n, com.oracle.solaris.rad.client.Version v) {
        super(c, h, n, v);
    }

    /**
     * The AttributeError annotation names UserMgrError as the error class for this call and marks
     * the result as not nullable.
     */
    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public User getUser(String login) throws com.oracle.solaris.rad.client.RadException {
        // Forwards the login as the single String argument; the Class array and Object array must
        // keep the same length and order, and the cast throws ClassCastException if the returned
        // value is not a User.
        return (User)invoke("getUser",
            new Class[] { String.class },
            new Object[] { login });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public User addUser(User u, String systemLabel) throws com.oracle.solaris.rad.client.RadException {
        // Sends the user record and then the system label; unlike in modifyUser, systemLabel here
        // carries no IsNullable annotation.
        return (User)invoke("addUser",
            new Class[] { User.class, String.class },
            new Object[] { u, systemLabel });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public User modifyUser(User u, UserChangeFields ucf, @com.oracle.solaris.rad.client.IsNullable() String systemLabel) throws com.oracle.solaris.rad.client.RadException {
        // Only systemLabel is annotated IsNullable; ucf travels as a separate UserChangeFields
        // argument between the User record and the label.
        return (User)invoke("modifyUser",
            new Class[] { User.class, UserChangeFields.class, String.class },
            new Object[] { u, ucf, systemLabel });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void deleteUser(String login) throws com.oracle.solaris.rad.client.RadException {
        // The method is void, so whatever invoke returns is discarded; failures reach the caller
        // as exceptions such as the declared RadException.
        invoke("deleteUser",
            new Class[] { String.class },
            new Object[] { login });
    }

    /**
     * Unlike the other calls, selectScope and setFilter name Void as their error class and declare
     * no RadException.
     */
    @com.oracle.solaris.rad.client.AttributeError(clazz = java.lang.Void.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void selectScope(ScopeType scope) {
        // Sends the scope as the only argument and ignores the result of invoke.
        invoke("selectScope",
            new Class[] { ScopeType.class },
            new Object[] { scope });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = java.lang.Void.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public void setFilter(UserType userType, String filter) {
        // Sends the user type and then the filter string; the Class array lists UserType before
        // String to match that order.
        invoke("setFilter",
            new Class[] { UserType.class, String.class },
            new Object[] { userType, filter });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public Boolean isSystemLabeled() throws com.oracle.solaris.rad.client.RadException {
        // Uses the invoke form that takes only an operation name, since this call has no
        // arguments; the result is cast to the boxed Boolean, so unboxing a null result would
        // throw NullPointerException.
        return (Boolean)invoke("isSystemLabeled");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public UserType getUserType(String login) throws com.oracle.solaris.rad.client.RadException {
        // The result is cast to the UserType enum for the given login.
        return (UserType)invoke("getUserType",
            new Class[] { String.class },
            new Object[] { login });
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<User> getusers() throws com.oracle.solaris.rad.client.RadException {
        // Reads the "users" attribute rather than calling an operation; the string is the method
        // name without its get prefix, and the cast to List<User> is unchecked, so element types
        // are not verified until elements are used.
        return (List<User>)getattr("users");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<Group> getgroups() throws com.oracle.solaris.rad.client.RadException {
        // Same pattern with the "groups" attribute; a wrong element type shows up as
        // ClassCastException only when an element is read as a Group.
        return (List<Group>)getattr("groups");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getshells() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("shells");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public User getdefaultUser() throws com.oracle.solaris.rad.client.RadException {
        // defaultUser is a single User rather than a list, so this cast is checked at once when
        // the value is returned.
        return (User)getattr("defaultUser");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getscopes() throws com.oracle.solaris.rad.client.RadException {
        // Scopes come back as plain strings, while selectScope takes a ScopeType value.
        return (List<String>)getattr("scopes");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getroles() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("roles");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getprofiles() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("profiles");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getauths() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("auths");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getdefaultPrivs() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("defaultPrivs");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getlimitPrivs() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("limitPrivs");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getsupplGroups() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("supplGroups");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getauditClasses() throws com.oracle.solaris.rad.client.RadException {
        return (List<String>)getattr("auditClasses");
    }

    @com.oracle.solaris.rad.client.AttributeError(clazz = UserMgrError.class, cclazz = { java.lang.Void.class, java.lang.Void.class }, is_nullable = false)
    @FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
    public List<String> getpamUserConfFiles() throws com.oracle.solaris.rad.client.RadException {
        // Last of the string-list accessors; like the others, renaming the Java method leaves the
        // attribute name string untouched, so the two must be kept in step by hand.
        return (List<String>)getattr("pamUserConfFiles");
    }
}
