/*
 * Option flags passed as lists to the dataset operations. Each constant carries a long code,
 * numbered 0 through 12 in declaration order, that getValue returns.
 */
package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public enum ZfsOpOption {

    create_parent(0),
    recurse_filesystems(1),
    recurse_dependents(2),
    defer(3),
    overlay_mount(4),
    force_unmount(5),
    force_rollback(6),
    do_not_mount(7),
    send_props(8),
    self_contained(9),
    revert_received(10),
    allow_destroy_snapshots(11),
    allow_destroy_clones(12);

    private final long value;

    ZfsOpOption(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
