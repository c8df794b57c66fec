/*
 * Reports one step of a migration to callers: the zone name, the MigrationOperation now running, a
 * message string and, when present, the MigrationConnection and a completion percentage. Values
 * are stored exactly as passed, and the no-argument constructor leaves every field null until the
 * setters fill it.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.ADRUinteger;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 * Indicate progress of the migration to callers.
 */

@FeatureStability(Stability.PRIVATE)
public class MigrationProgress {
    private String zone_;
    /**
     * Nullable, so a progress report may arrive without a connection handle.
     */
    @IsNullable
    private MigrationConnection connection_;
    private MigrationOperation operation_;
    private String str_;
    /**
     * Nullable unsigned ADR integer, so callers must allow for a report with no percentage at all.
     */
    @IsNullable
    private ADRUinteger percent_complete_;

    public MigrationProgress() {
    }

    /**
     * Arguments follow field order; connection and percent_complete may be null.
     */
    public MigrationProgress(String zone, MigrationConnection connection, MigrationOperation operation, String str, ADRUinteger percent_complete) {
        zone_ = zone;
        connection_ = connection;
        operation_ = operation;
        str_ = str;
        percent_complete_ = percent_complete;
    }


    public String getZone() {
        return zone_;
    }

    public MigrationConnection getConnection() {
        return connection_;
    }

    public MigrationOperation getOperation() {
        return operation_;
    }

    public String getStr() {
        return str_;
    }

    public ADRUinteger getPercent_complete() {
        return percent_complete_;
    }

    public void setZone(String zone) {
        zone_ = zone;
    }

    public void setConnection(MigrationConnection connection) {
        connection_ = connection;
    }

    public void setOperation(MigrationOperation operation) {
        operation_ = operation;
    }

    public void setStr(String str) {
        str_ = str;
    }

    public void setPercent_complete(ADRUinteger percent_complete) {
        percent_complete_ = percent_complete;
    }
}
