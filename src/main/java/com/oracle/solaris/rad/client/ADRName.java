/*
 * Names an object by a domain and key/value pairs, in text form "domain:k1=v1,k2=v2". Both
 * constructor paths default the version to 1.0. When no proxy is given, both build one by
 * reflection. equals and hashCode use only the domain and pairs, so version and proxy are ignored.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Connection;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ADRName implements ProxyInterface {

	private String domain_;
	private Map<String, String> kvpairs_;
	private Version version_;

	private ProxyInterface proxy_;

	public ADRName(String spec) {
		this(spec, null, null);
	}

	public ADRName(String spec, ProxyInterface proxy, Version version) {
		// Splits at the first ":", then at each ",", then each pair at its first "="; "a:x=1,y=2"
		// gives domain "a" and {x=1, y=2}, and a missing ":" or "=" throws
		// ArrayIndexOutOfBoundsException.
		String[] s = spec.split(":", 2);
		domain_ = s[0];
		String[] l = s[1].split(",");
		int sz = l.length;
		kvpairs_ = new HashMap<String, String>();
		for (int i = 0; i < sz; ++i) {
			String[] p = l[i].split("=", 2);
			kvpairs_.put(p[0], p[1]);
		}
		if (version == null) {
			version = new Version(1, 0);
		}
		// version_ must be set before toProxy runs, because toProxy hands it to the new proxy.
		this.version_ = version;
		if (proxy == null) {
			proxy = toProxy();
		}
		this.proxy_ = proxy;
	}

	public ADRName(String domain, Map<String, String> kvpairs) {
		this(domain, kvpairs, null, null);
	}

	public ADRName(String domain, Map<String, String> kvpairs, ProxyInterface proxy, Version version) {
		this.domain_ = domain;
		// The map is kept, not copied; a null map with no proxy throws NullPointerException in
		// toProxy.
		this.kvpairs_ = kvpairs;
		if (version == null) {
			version = new Version(1, 0);
		}
		this.version_ = version;
		if (proxy == null) {
			proxy = toProxy();
		}
		this.proxy_ = proxy;
	}

	@Override
	public Version getVersion() {
		return this.version_;
	}

	@Override
	public ADRName getName() {
		return this;
	}

	public String getDomain() {
		return domain_;
	}

	public Map<String, String> getKVPairs() {
		return kvpairs_;
	}

	@Override
	public Interface getInterface() {
		return (Interface)proxy_;
	}

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder(domain_);
        sb.append(":");
        Set<Entry<String, String>> kvpairs = kvpairs_.entrySet();
        Iterator<Entry<String, String>> iter = kvpairs.iterator();
        while (iter.hasNext()) {
        	Entry<String, String> e = iter.next();
        	sb.append(e.getKey());
        	sb.append("=");
        	sb.append(e.getValue());
        	if (iter.hasNext())
        		sb.append(",");
        }
        return sb.toString();
    }

	@Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ADRName))
            return false;
        ADRName name = (ADRName)obj;
        return domain_.equals(name.getDomain()) && kvpairs_.equals(name.getKVPairs());
    }

	@Override
    public int hashCode() {
        return domain_.hashCode() | kvpairs_.hashCode();
    }

	private ProxyInterface toProxy() {
		// Domain "a.b" with type "C" loads class "a.b.C"; with no "type" pair the name ends in
		// ".null" and loading fails.
		String domain = domain_ + ".";
		String object = kvpairs_.get("type");
		domain += object;
		try {
	        Class<?> clazz = Class.forName(domain);
	        Class<?>[] params = new Class<?>[] {
	            Connection.class, long.class, ADRName.class, Version.class
	        };
	        Constructor<?> constructor = clazz.getConstructor(params);
	        // The proxy gets a null connection and id -1; any reflection failure surfaces as
	        // RuntimeException.
	        return (ProxyInterface)constructor.newInstance(null, -1, this, version_);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
