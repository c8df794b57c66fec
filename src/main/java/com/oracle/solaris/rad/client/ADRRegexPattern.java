/*
 * Like ADRGlobPattern but with SC_REGEX, so a regex and a glob pattern with equal pairs are never
 * equal.
 */
package com.oracle.solaris.rad.client;

import java.util.Map;

public class ADRRegexPattern extends ADRPattern {

	public ADRRegexPattern(String pattern) {
		super(pattern, ADRPatternScheme.SC_REGEX);
	}
	
	public ADRRegexPattern(String[] keys, String[] values) {
		super(keys, values, ADRPatternScheme.SC_REGEX); 
	}
	
	public ADRRegexPattern(Map<String, String> kvpairs) {
		super(kvpairs, ADRPatternScheme.SC_REGEX);
	}
}
