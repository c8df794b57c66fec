package com.oracle.solaris.rad.client;

/** The base interface for all RAD interfaces, whether they are used as instances
 *  of a domain's object, or a domain's interface itself.
 */
public interface ProxyInterface {
	
	public String toString();
	public ADRName getName();
	public Interface getInterface();
	public Version getVersion();
}
