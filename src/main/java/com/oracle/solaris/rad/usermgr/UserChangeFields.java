/*
 * Marks which User fields a change covers, with one Boolean flag per User field of the same name
 * and a getter and setter for each flag.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

/**
 * Which fields of a User modifyUser changes: true for each field to change.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public class UserChangeFields {
    /**
     * Flags are boxed Boolean, so each can be true, false or null; the no-argument constructor
     * leaves all six null, and the getters return null unchanged.
     */
    private Boolean username_;
    private Boolean userID_;
    private Boolean groupID_;
    private Boolean description_;
    private Boolean homeDirectory_;
    private Boolean defaultShell_;

    public UserChangeFields() {}
    /**
     * Arguments follow the order of the User constructor, so the flag at each position belongs to
     * the User field at that position.
     */
    public UserChangeFields(Boolean username, Boolean userID, Boolean groupID, Boolean description, Boolean homeDirectory, Boolean defaultShell) {
        this.username_ = username;
        this.userID_ = userID;
        this.groupID_ = groupID;
        this.description_ = description;
        this.homeDirectory_ = homeDirectory;
        this.defaultShell_ = defaultShell;
    }

	public Boolean getUsername() { return username_; }
	public void setUsername(Boolean username) { this.username_ = username; }
	public Boolean getUserID() { return userID_; }
	public void setUserID(Boolean userID) { this.userID_ = userID; }
	public Boolean getGroupID() { return groupID_; }
	public void setGroupID(Boolean groupID) { this.groupID_ = groupID; }
	public Boolean getDescription() { return description_; }
	public void setDescription(Boolean description) { this.description_ = description; }
	public Boolean getHomeDirectory() { return homeDirectory_; }
	public void setHomeDirectory(Boolean homeDirectory) { this.homeDirectory_ = homeDirectory; }
	public Boolean getDefaultShell() { return defaultShell_; }
	public void setDefaultShell(Boolean defaultShell) { this.defaultShell_ = defaultShell; }
}
