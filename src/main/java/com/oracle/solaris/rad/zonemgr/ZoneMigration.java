/*
 * Proxy for one migration obtained from Zone.initMigration. migrate and cancel forward to the
 * inherited invoke with MigrationError as their annotated error class, and getstate reads the
 * state attribute as a MigrationState. No client-side state is kept, so nothing here stops cancel
 * being called before or after migrate.
 */
package com.oracle.solaris.rad.zonemgr;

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
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class ZoneMigration extends Interface {
    public static final String TYPE = "ZoneMigration";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonemgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        KVS.put("type", TYPE);
    }

    public ZoneMigration() {
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public ZoneMigration(Connection conn, long id, ADRName adrName, Version version) {
        super(conn, id, adrName, version);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = MigrationError.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void migrate(@IsNullable Boolean live) throws RadException {
        // live may be null; the call returns nothing, so progress has to be read through getstate
        // or the migrationProgress event mapped on Zone.
        invoke("migrate", new Class[] {Boolean.class}, new Object[] {live});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = MigrationError.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public void cancel() throws RadException {
        // Sends cancel with no arguments through the shorter invoke overload.
        invoke("cancel");
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Void.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public MigrationState getstate() {
        // Casts to MigrationState rather than String and declares no RadException, unlike most
        // calls in this class.
        return (MigrationState)getattr("state");
    }
}
