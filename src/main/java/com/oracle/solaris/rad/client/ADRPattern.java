package com.oracle.solaris.rad.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** A pattern made of name/value pairs, matched either as a glob or as a regex.
 */
public abstract class ADRPattern {
	
	private String pattern_;
	private Map<String, String> kvpairs_;
	private ADRPatternScheme scheme_;
	
	/**
	 * As in ADRName, a pair splits at its first "=", so "k=a=b" stores "a=b" as the value; a pair
	 * without "=" throws ArrayIndexOutOfBoundsException.
	 */
	ADRPattern(String pattern, ADRPatternScheme scheme) {
		String[] a = pattern.split(",");
		int sz = a.length;
		kvpairs_ = new HashMap<String, String>();
		for (int i = 0; i < sz; ++i) {
			String[] p = a[i].split("=", 2);
			kvpairs_.put(p[0], p[1]);
		}
		pattern_ = pattern;
		scheme_ = scheme;
	}
	
	/**
	 * Both arrays null is allowed and yields an empty map and an empty pattern string; exactly one
	 * null, or unequal lengths, throws IllegalArgumentException.
	 */
	ADRPattern(String[] keys, String[] values, ADRPatternScheme scheme) {
		if (keys == null ||  values == null) {
			if (keys != null || values != null)
				throw new IllegalArgumentException("Only one of keys and values specified");
		} else if (keys.length != values.length) {
			throw new IllegalArgumentException("Unequal number of keys and values");
		}
		StringBuilder builder = new StringBuilder();
		kvpairs_ = new HashMap<String, String>();
		String comma = "";
		for (int i = 0; keys != null && i < keys.length; ++i) {
			kvpairs_.put(keys[i], values[i]);
			builder.append(comma);
			builder.append(keys[i]);
			builder.append('=');
			builder.append(values[i]);
			comma = ",";
		}
		pattern_ = builder.toString();
		scheme_ = scheme;
	}
	
	/**
	 * The map is stored, not copied, and the pattern string follows its iteration order.
	 */
	ADRPattern(Map<String, String> kvpairs, ADRPatternScheme scheme) {
		kvpairs_ = kvpairs;

		Set<Entry<String, String>> entries = kvpairs.entrySet();
		StringBuilder builder = new StringBuilder();
		String comma = "";
		for (Entry<String, String> entry : entries) {
			builder.append(comma);
			builder.append(entry.getKey());
			builder.append('=');
			builder.append(entry.getValue());
			comma = ",";
		}					
		pattern_ = builder.toString();
		scheme_ = scheme;
	}

	public String getPattern() {
		return pattern_;
	}
	
	public Map<String, String> getKVPairs() {
		return kvpairs_;
	}
	
	public ADRPatternScheme getScheme() {
		return scheme_;
	}
	
	@Override
	public String toString() {
		return String.format("%s Pattern: %s", scheme_ == ADRPatternScheme.SC_GLOB ? "Glob" : "Regex", pattern_);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode both use the pairs and scheme, so equal maps written in another
		// order hash alike.
		if (!(obj instanceof ADRPattern))
			return false;
		ADRPattern other = (ADRPattern)obj;
		return kvpairs_.equals(other.getKVPairs()) && scheme_ == other.getScheme();
	}
	
	@Override
	public int hashCode() {
		int hash = 17;
		hash += scheme_.hashCode();
		hash *= 37;
		hash += kvpairs_.hashCode();
		return hash;
	}
}
