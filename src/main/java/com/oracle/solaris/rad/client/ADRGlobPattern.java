/*
 * ADRPattern fixed to the SC_GLOB scheme; each constructor hands its string, key and value arrays,
 * or map through unchanged.
 */
package com.oracle.solaris.rad.client;

import java.util.Map;

public class ADRGlobPattern extends ADRPattern {

	public ADRGlobPattern(String pattern) {
		super(pattern, ADRPatternScheme.SC_GLOB);
	}

	public ADRGlobPattern(String[] keys, String[] values) {
		super(keys, values, ADRPatternScheme.SC_GLOB);
	}

	public ADRGlobPattern(Map<String, String> kvpairs) {
		super(kvpairs, ADRPatternScheme.SC_GLOB);
	}
}
