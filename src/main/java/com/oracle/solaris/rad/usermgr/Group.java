/*
 * Holds one group as a plain mutable bean with a name, a numeric ID and the member user names,
 * filled either by the full constructor or by the no-argument constructor followed by the setters.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

import java.util.List;

/**
 * A group with the names of its members.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public class Group {
    private String groupName_;
    private Long groupID_;
    private List<String> members_;

    public Group() {}
    public Group(String groupName, Long groupID, List<String> members) {
        this.groupName_ = groupName;
        this.groupID_ = groupID;
        this.members_ = members;
    }

	public String getGroupName() { return groupName_; }
	public void setGroupName(String groupName) { this.groupName_ = groupName; }
	public Long getGroupID() { return groupID_; }
	public void setGroupID(Long groupID) { this.groupID_ = groupID; }
	/**
	 * Returns the same list object that the constructor or setMembers stored, with no copy made.
	 */
	public List<String> getMembers() { return members_; }
	public void setMembers(List<String> members) { this.members_ = members; }
}
