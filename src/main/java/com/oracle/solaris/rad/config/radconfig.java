/*
 * Holds RAD configuration values in six fields, each written through a setter that rejects null
 * unless the field carries IsNullable. Each setter looks up its own field by name through
 * reflection on the runtime class, and checks the annotation only when the argument is null, so
 * non-null values are stored without consulting the field. The six-argument constructor runs all
 * setters in declaration order, while the no-argument one leaves every field null without any
 * check.
 */
package com.oracle.solaris.rad.config;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;
import java.util.List;

/**
 * RAD configuration values: module directories, modules, debug flag and timeouts.
 */
@FeatureStability(Stability.PRIVATE)
public class radconfig {
	/**
	 * Only the two list fields are marked IsNullable, so only their setters accept null; the
	 * Boolean and Long setters throw IllegalArgumentException on null.
	 */
	@IsNullable
	private List<String> moduledir_;
	
	@IsNullable
	private List<String> modules_;
	private Boolean debug_;
	private Long timeout_;
	private Long session_timeout_;
	private Long session_timeout_max_;
	
	public radconfig() {
		
	}
	
	/**
	 * Example: radconfig(null, null, null, 5L, 5L, 5L) passes the first two setters and throws
	 * from setDebug, after moduledir_ and modules_ have already been assigned null.
	 */
	public radconfig(List<String> moduledir, List<String> modules, Boolean debug, Long timeout, Long sessionTimeout, Long sessionTimeoutMax) {
		setModuledir(moduledir);
		setModules(modules);
		setDebug(debug);
		setTimeout(timeout);
		setSession_timeout(sessionTimeout);
		setSession_timeout_max(sessionTimeoutMax);
	}
	
	public List<String> getModuledir() {
		return moduledir_;
	}
	
	public List<String> getModules() {
		return modules_;
	}
	
	public Boolean isDebug() {
		return debug_;
	}
	
	public Long getTimeout() {
		return timeout_;
	}
	
	public Long getSession_timeout() {
		return session_timeout_;
	}
	
	public Long getSession_timeout_max() {
		return session_timeout_max_;
	}
	
	/**
	 * The lookup result is used only inside the null branch because the && short-circuits; the
	 * given list reference is stored as is, so later changes the caller makes to that list show
	 * through getModuledir.
	 */
	public void setModuledir(List<String> moduledir_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("moduledir_");
	    } catch (NoSuchFieldException e) {
	    }
		if (moduledir_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.moduledir_ = moduledir_;
	}
	
	public void setModules(List<String> modules_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("modules_");
	    } catch (NoSuchFieldException e) {
	    }
		if (modules_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.modules_ = modules_;
	}
	
	public void setDebug(Boolean debug_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("debug_");
	    } catch (NoSuchFieldException e) {
	    }
		// debug_ has no IsNullable, so a null argument ends here with IllegalArgumentException and
		// the old value is kept.
		if (debug_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.debug_ = debug_;
	}
	
	public void setTimeout(Long timeout_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("timeout_");
	    } catch (NoSuchFieldException e) {
	    }
		if (timeout_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.timeout_ = timeout_;
	}
	
	public void setSession_timeout(Long session_timeout_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("session_timeout_");
	    } catch (NoSuchFieldException e) {
	    }
		if (session_timeout_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.session_timeout_ = session_timeout_;
	}
	
	public void setSession_timeout_max(Long session_timeout_max_) {
		Field field = null;
		try {
	        field = this.getClass().getDeclaredField("session_timeout_max_");
	    } catch (NoSuchFieldException e) {
	    }
		// As with setTimeout, a null limit is refused before assignment, so the previous value
		// stays.
		if (session_timeout_max_ == null && !field.isAnnotationPresent(IsNullable.class))
			throw new IllegalArgumentException();
		this.session_timeout_max_ = session_timeout_max_;
	}
}
