/*
 * Proxy for the object that creates, deletes and imports zones by name and opens connections to a
 * remote host for migration. Each method forwards its arguments with their declared types to the
 * inherited invoke and casts the reply. create, delete and importConfig return a Result, while
 * connectRemote returns the MigrationConnection that Zone.initMigration takes as its remote
 * argument. The class maps one event name, stateChange, to the StateChange payload class.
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

@FeatureStability(Stability.PRIVATE)
@EventMapping(names =  { "stateChange" },
        clazzes =  { StateChange.class },
        sclazzes =  { Void.class },
        vclazzes =  { Void.class })
public class ZoneManager extends Interface {
    public static final String TYPE = "ZoneManager";
    public static final String DOMAIN = "com.oracle.solaris.rad.zonemgr";
    public static final int MAJOR = 1;
    public static final int MINOR = 3;
    public static final Version VERSION = new Version(MAJOR, MINOR);
    public static final Map<String, String> KVS = new HashMap<>();

    static {
        KVS.put("type", TYPE);
    }

    public ZoneManager() {
        // Like the other proxies here, the no-argument form has a null connection and id -1,
        // naming only the ZoneManager type at version 1.3.
        super(null, -1L, new ADRName(DOMAIN, KVS), VERSION);
    }

    public ZoneManager(Connection conn, long id, ADRName adrName, Version version) {
        super(conn, id, adrName, version);
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result create(String name,
            @IsNullable String template,
            @IsNullable String zonepath) throws RadException {
        // Only name is required; template and zonepath may be null. The three String classes in
        // the type array line up with name, template and zonepath in that order.
        return (Result)invoke("create", new Class[] {String.class, String.class, String.class}, new Object[] {name, template, zonepath});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result delete(String name) throws RadException {
        // The zone is chosen by name alone, and the outcome comes back as a Result.
        return (Result)invoke("delete", new Class[] {String.class}, new Object[] {name});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = Result.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public Result importConfig(Boolean stdin,
            String filename,
            List<String> mapping) throws RadException {
        // None of the three arguments is marked nullable, unlike the optional arguments of create.
        return (Result)invoke("importConfig", new Class[] {Boolean.class, String.class, List.class}, new Object[] {stdin, filename, mapping});
    }

    @FeatureStability(Stability.PRIVATE)
    @AttributeError(clazz = MigrationError.class, cclazz = {Void.class, Void.class}, is_nullable = false)
    public MigrationConnection connectRemote(String remoteHost,
            @IsNullable String fingerprint) throws RadException {
        // fingerprint may be null. Failures are annotated with MigrationError, as on the migration
        // calls of Zone and ZoneMigration.
        return (MigrationConnection)invoke("connectRemote", new Class[] {String.class, String.class}, new Object[] {remoteHost, fingerprint});
    }
}
