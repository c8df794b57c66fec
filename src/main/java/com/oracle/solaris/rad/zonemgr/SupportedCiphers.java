/*
 * Returned by MigrationConnection.getSupportedCiphers to list the cipher names available on the
 * source and on the destination, plus an optional default. The lists are stored by reference as
 * given, and this class does not work out which names appear in both lists.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 * Supported ciphers for migration.
 */

@FeatureStability(Stability.PRIVATE)
public class SupportedCiphers {
    private List<String> source_;
    private List<String> destination_;
    /**
     * Nullable, so there may be no default cipher; source_ and destination_ carry no such mark.
     */
    @IsNullable
    private String defaultcipher_;

    public SupportedCiphers() {
    }

    public SupportedCiphers(List<String> source, List<String> destination, String defaultcipher) {
        source_ = source;
        destination_ = destination;
        defaultcipher_ = defaultcipher;
    }


    public List<String> getSource() {
        return source_;
    }

    public List<String> getDestination() {
        return destination_;
    }

    public String getDefaultcipher() {
        return defaultcipher_;
    }

    public void setSource(List<String> source) {
        source_ = source;
    }

    public void setDestination(List<String> destination) {
        destination_ = destination;
    }

    public void setDefaultcipher(String defaultcipher) {
        defaultcipher_ = defaultcipher;
    }
}
