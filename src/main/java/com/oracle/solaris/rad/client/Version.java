package com.oracle.solaris.rad.client;

/**
 * Major and minor version of a RAD interface.
 */
public class Version {

	/**
	 * The fields are public but final, so a Version never changes after construction.
	 */
	public final int major_;
	public final int minor_;

	public Version(int major, int minor) {
		major_ = major;
		minor_ = minor;
	}

	@Override
	public String toString() {
		return major_ + "." + minor_;
	}
}
