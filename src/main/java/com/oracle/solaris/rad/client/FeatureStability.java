/*
 * Runtime annotation for types, methods and constructors holding one Stability value, which
 * Interface.getStability reads from the runtime class.
 */
package com.oracle.solaris.rad.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE,
			   ElementType.METHOD,
			   ElementType.CONSTRUCTOR })
public @interface FeatureStability {
	Stability value();
}
