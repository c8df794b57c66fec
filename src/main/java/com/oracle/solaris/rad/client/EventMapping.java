/*
 * Type annotation kept at run time; getEventPayloadClass pairs names[i] with index i of each of
 * the three class arrays.
 */
package com.oracle.solaris.rad.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface EventMapping {
	String[] names();
	Class<?>[] clazzes();
	Class<?>[] sclazzes();
	Class<?>[] vclazzes();
}
