package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;
import java.util.List;

@FeatureStability(Stability.PRIVATE)
public class SendStreamInfo {

    public SendStreamInfo () {
    }

    /**
     * Both arguments are required: neither size_ nor snapshot_info_ is marked IsNullable, so null
     * throws.
     */
    public SendStreamInfo (String size, List<String> snapshot_info) {
        setSize(size);
        setSnapshot_info(snapshot_info);
    }

    /**
     * Get method for property size
     * @return size property
     */
    public String getSize() {
        return size_;
    }

    /**
     * Get method for property snapshot_info
     * @return snapshot_info property
     */
    public List<String> getSnapshot_info() {
        return snapshot_info_;
    }

    /**
     * Set method for property size
     * @param size
     */
    public void setSize(String size) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("size_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        if (size == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        // size is kept as a String, not parsed, so any text is accepted.
        size_ = size;
    }

    /**
     * Set method for property snapshot_info
     * @param snapshot_info
     */
    public void setSnapshot_info(List<String> snapshot_info) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("snapshot_info_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // Only null is rejected; an empty list is accepted.
        if (snapshot_info == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        // The list reference is stored as passed; later changes by the caller show through
        // getSnapshot_info.
        snapshot_info_ = snapshot_info;
    }

    private String size_;

    private List<String> snapshot_info_;
}
