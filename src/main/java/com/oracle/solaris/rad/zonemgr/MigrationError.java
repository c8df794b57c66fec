/*
 * Holds the details of a failed MigrationConnection call, as named by the AttributeError
 * annotation on getSupportedCiphers: the migration step that failed, an optional error number with
 * its domain, and a message string. Each field holds whatever reference the full constructor or a
 * setter was given.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 * Used as a carrier to describe why the error for a
 * %MigrationConnection happened.
 */

@FeatureStability(Stability.PRIVATE)
public class MigrationError {
    private MigrationOperation operation_;
    /**
     * Marked nullable, so a failure may carry no Errno; check for null before reading its domain
     * or number.
     */
    @IsNullable
    private Errno err_;
    private String str_;

    public MigrationError() {
    }

    public MigrationError(MigrationOperation operation, Errno err, String str) {
        operation_ = operation;
        err_ = err;
        str_ = str;
    }


    public MigrationOperation getOperation() {
        return operation_;
    }

    public Errno getErr() {
        return err_;
    }

    public String getStr() {
        return str_;
    }

    public void setOperation(MigrationOperation operation) {
        operation_ = operation;
    }

    public void setErr(Errno err) {
        err_ = err;
    }

    public void setStr(String str) {
        str_ = str;
    }
}
