/*
 * Method annotation kept at run time, holding a class, a nullability flag and an array of classes.
 */
package com.oracle.solaris.rad.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value=ElementType.METHOD)
@Retention(value=RetentionPolicy.RUNTIME)
public @interface AttributeError {
	Class<?> clazz();
	boolean is_nullable();
	Class<?>[] cclazz();
}
