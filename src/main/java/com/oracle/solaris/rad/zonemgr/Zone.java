/*
 * Client-side proxy for one remote zone object. Each method either forwards a named operation,
 * with its declared parameter types and argument values, to the inherited invoke, or reads a named
 * attribute through the inherited getattr, then casts the reply to its Java type. Nothing is kept
 * beyond what the Interface superclass holds from construction, so calls are independent and no
 * order among them is enforced here. Configuration calls work on Resource and Property values,
 * lifecycle calls take an optional list of option strings and return a Result, and initMigration
 * returns a ZoneMigration that carries a migration on.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.EventMapping;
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
 * Each of the four arrays holds two entries in the same order as names, pairing configChange with
 * ConfigChange and migrationProgress with MigrationProgress, so an added event needs an entry at
 * the same position in every array.
 */
@EventMapping(names = { "configChange", "migrationProgress" },
    clazzes = {ConfigChange.class, MigrationProgress.class},
    sclazzes = {Void.class, Void.class},
    vclazzes = {Void.class, Void.class})
@FeatureStability(Stability.PRIVATE)
public class Zone extends Interface {
    // TYPE is the value stored under the key type in KVS, which the no-argument constructor turns
    // into the object name.
    public static final String TYPE = "Zone";
    // The same domain string appears in Zone, ZoneInfo, ZoneManager and ZoneMigration, so the TYPE
    // value is what tells their names apart.
    public static final String DOMAIN = "com.oracle.solaris.rad.zonemgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;
    // VERSION combines MAJOR 1 and MINOR 3 into 1.3; only the no-argument constructor uses it,
    // while the four-argument constructor takes whatever version the caller passes.
    public static final Version VERSION = new Version(MAJOR, MINOR);
    // KVS is one static map shared by every Zone instance rather than a per-object map.
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        // The static block runs once when the class is initialized, so the map already holds
        // type=Zone by the time any constructor reads it.
        KVS.put("type", TYPE);
    }

    public Zone() {
        // The result names the Zone type in this domain at version 1.3 but has a null connection
        // and the id -1, so it is tied to no particular remote object.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public Zone(Connection conn, long id, ADRName adrName, Version version) {
        // All four values go straight to the superclass; nothing is checked or defaulted here.
        super(conn, id, adrName, version);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void cancelConfig() throws RadException {
        // With no arguments the shorter invoke overload is used, since there are no parameter
        // types to declare.
        invoke("cancelConfig");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String exportConfig(@IsNullable Boolean force,
            @IsNullable Boolean allZones) throws RadException {
        // Both flags may be null, as the IsNullable markers allow. The object array lists values
        // in the same order as the classes in the type array, so the two arrays must stay aligned
        // when a parameter is added. The reply is cast to String, so a reply of another type
        // throws ClassCastException.
        return (String)invoke("exportConfig", new Class[] {Boolean.class, Boolean.class}, new Object[] {force, allZones});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result update(Boolean resolve, List<String> options) throws RadException {
        // Unlike the other Result-returning calls, neither resolve nor options is marked nullable,
        // and a Boolean flag comes ahead of the option list.
        return (Result)invoke("update", new Class[] {Boolean.class, List.class}, new Object[] {resolve, options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void editConfig(@IsNullable Boolean internal) throws RadException {
        // internal may be null; the call returns nothing, so only a RadException reports a
        // failure.
        invoke("editConfig", new Class[] {Boolean.class}, new Object[] {internal});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void commitConfig() throws RadException {
        invoke("commitConfig");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Boolean configIsLive() {
        // Alone among the invoked calls, this one declares no RadException and its error
        // annotation names Void instead of Result. A null reply stays a null Boolean rather than
        // becoming false.
        return (Boolean)invoke("configIsLive");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Boolean configIsStale() throws RadException {
        // Same Boolean cast as configIsLive, but this call declares RadException and names Result
        // as its error class.
        return (Boolean)invoke("configIsStale");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void addResource(Resource resource,
            @IsNullable Resource subResource) throws RadException {
        // The main resource is required and the sub-resource may be null; both are declared as
        // Resource.class, so they are told apart only by position.
        invoke("addResource", new Class[] {Resource.class, Resource.class}, new Object[] {resource, subResource});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void reloadConfig(@IsNullable Boolean force) throws RadException {
        invoke("reloadConfig", new Class[] {Boolean.class}, new Object[] {force});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void removeResources(Resource resource,
            @IsNullable Resource subResource) throws RadException {
        // Takes the same resource and optional sub-resource pair as addResource.
        invoke("removeResources", new Class[] {Resource.class, Resource.class}, new Object[] {resource, subResource});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public List<Resource> getResources(@IsNullable Resource resource,
            @IsNullable Resource subResource) throws RadException {
        // Both filters may be null. The cast to List<Resource> is unchecked: at run time only the
        // List type is tested, so an element of another type surfaces as ClassCastException only
        // when it is read as a Resource.
        return (List<Resource>)invoke("getResources", new Class[] {Resource.class, Resource.class}, new Object[] {resource, subResource});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public List<Property> getResourceProperties(Resource resource,
            @IsNullable List<String> propertyNames) throws RadException {
        // The type array declares only List.class, so the String element type of propertyNames is
        // not carried with the call; null may be passed for propertyNames.
        return (List<Property>)invoke("getResourceProperties", new Class[] {Resource.class, List.class}, new Object[] {resource, propertyNames});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void setResourceProperties(Resource resource,
            List<Property> properties) throws RadException {
        // Neither argument is nullable; setting takes Property values, while
        // clearResourceProperties below takes property names as strings.
        invoke("setResourceProperties", new Class[] {Resource.class, List.class}, new Object[] {resource, properties});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void clearResourceProperties(Resource resource,
            List<String> properties) throws RadException {
        // Property names go in as plain strings, not Property objects.
        invoke("clearResourceProperties", new Class[] {Resource.class, List.class}, new Object[] {resource, properties});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result apply(@IsNullable List<String> options) throws RadException {
        // apply and every lifecycle call after it share one shape: a nullable list of option
        // strings declared as List.class, and a reply cast to Result.
        return (Result)invoke("apply", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result attach(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("attach", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result boot(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("boot", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result clone(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("clone", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result detach(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("detach", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result halt(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("halt", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result install(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("install", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result mark(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("mark", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result migrate(@IsNullable List<String> options) throws RadException {
        // This migrate takes option strings and returns a Result; it is separate from
        // initMigration, which returns a ZoneMigration, and from ZoneMigration.migrate, which
        // takes a Boolean.
        return (Result)invoke("migrate", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result move(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("move", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result rename(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("rename", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result ready(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("ready", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result reboot(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("reboot", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result savecore(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("savecore", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result shutdown(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("shutdown", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result suspend(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("suspend", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result uninstall(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("uninstall", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result verify(@IsNullable List<String> options) throws RadException {
        return (Result)invoke("verify", new Class[] {List.class}, new Object[] {options});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = MigrationError.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void prepareForMigration() throws RadException {
        // The migration calls name MigrationError rather than Result in their error annotation.
        invoke("prepareForMigration");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = MigrationError.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public ZoneMigration initMigration(MigrationType type,
            MigrationConnection remote, @IsNullable String remoteName)
            throws RadException {
        // type and remote are required and remoteName may be null. The remote argument is the
        // MigrationConnection that ZoneManager.connectRemote returns, and the reply is cast to
        // ZoneMigration, whose migrate and cancel then act on that migration.
        return (ZoneMigration)invoke("initMigration", new Class[] {MigrationType.class, MigrationConnection.class, String.class}, new Object[] {type, remote, remoteName});
    }

    @FeatureStability(Stability.PRIVATE)
    @IsNullable
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public List<String> getauxstate() throws RadException {
        // Reads through getattr rather than invoke. The method itself is marked nullable, so null
        // is a legal result, and the List<String> cast is unchecked in the same way as
        // getResources.
        return (List<String>)getattr("auxstate");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getbrand() {
        // The brand, id, name and state getters declare no RadException and carry Void in their
        // error annotation, unlike the auxstate and uuid getters.
        return (String)getattr("brand");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Integer getid() {
        // Returns Integer rather than int, so assigning a null reply to an int variable throws
        // NullPointerException.
        return (Integer)getattr("id");
    }

    @FeatureStability(Stability.PRIVATE)
    @IsNullable
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getuuid() throws RadException {
        // Marked nullable, so callers must handle a null uuid.
        return (String)getattr("uuid");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getname() {
        return (String)getattr("name");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public String getstate() {
        // State comes back as a plain String here, whereas ZoneMigration.getstate casts its state
        // attribute to MigrationState.
        return (String)getattr("state");
    }
}
