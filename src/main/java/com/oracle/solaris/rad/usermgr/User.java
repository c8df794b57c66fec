/*
 * Holds one user account as a mutable bean of six fields, each with its own getter and setter; the
 * two IDs are boxed Long values, so either can be left null, and the no-argument constructor
 * leaves every field null.
 */
package com.oracle.solaris.rad.usermgr;

import com.oracle.solaris.rad.client.FeatureStability;

/**
 * A user account, as getUser, users and defaultUser answer it and addUser and modifyUser take it.
 */
@FeatureStability(value = com.oracle.solaris.rad.client.Stability.PRIVATE)
public class User {
    private String username_;
    private Long userID_;
    private Long groupID_;
    private String description_;
    private String homeDirectory_;
    private String defaultShell_;

    public User() {}
    /**
     * Takes the fields in the order username, user ID, group ID, description, home directory,
     * shell; the two Long IDs sit side by side, so a call that swaps them still compiles.
     */
    public User(String username, Long userID, Long groupID, String description, String homeDirectory, String defaultShell) {
        this.username_ = username;
        this.userID_ = userID;
        this.groupID_ = groupID;
        this.description_ = description;
        this.homeDirectory_ = homeDirectory;
        this.defaultShell_ = defaultShell;
    }

	public String getUsername() { return username_; }
	public void setUsername(String username) { this.username_ = username; }
	public Long getUserID() { return userID_; }
	public void setUserID(Long userID) { this.userID_ = userID; }
	public Long getGroupID() { return groupID_; }
	public void setGroupID(Long groupID) { this.groupID_ = groupID; }
	public String getDescription() { return description_; }
	public void setDescription(String description) { this.description_ = description; }
	public String getHomeDirectory() { return homeDirectory_; }
	public void setHomeDirectory(String homeDirectory) { this.homeDirectory_ = homeDirectory; }
	public String getDefaultShell() { return defaultShell_; }
	public void setDefaultShell(String defaultShell) { this.defaultShell_ = defaultShell; }
}
