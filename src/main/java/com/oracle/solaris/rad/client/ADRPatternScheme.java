/*
 * Two pattern schemes; ADRPattern.toString shows SC_GLOB as Glob, SC_REGEX as Regex.
 */
package com.oracle.solaris.rad.client;

public enum ADRPatternScheme {

	SC_GLOB,
	SC_REGEX;
}
