package com.oracle.solaris.vp.panel.common.api.panels;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 * Represents a custom panel as described by the <i>panels.xml</i> descriptor
 * and its resources.
 * <ul>
 * <li>name: panel name</li>
 * <li>locale: locale of the panel, or <code>null</code> if the panel is not
 * localized</li>
 * <li>panelDescriptorClassName: name of the descriptor class</li>
 * <li>resourceDescriptors: list of resource descriptors</li>
 * </ul>
 * This type exists only to hold information, it is not meant to be modified by
 * users.
 */
@FeatureStability(Stability.PRIVATE)
public class CustomPanel {

	/** Panel name. */
	private String name_;

	/** Panel locale. */
	@IsNullable
	private String locale_;

	/** Panel Descriptor class name. */
	private String panelDescriptorClassName_;

	/** Panel resources. */
	private List<ResourceDescriptor> resourceDescriptors_;

	/**
	 * Default constructor.
	 */
	public CustomPanel() {
	}

	/**
	 * Constructs a <code>CustomPanel</code> with the given values.
	 * 
	 * @param name
	 *            panel name
	 * @param locale
	 *            locale used for the panel (can be <code>null</code> if no
	 *            locale used)
	 * @param panelDescriptorClassName
	 *            panel descriptor class name
	 * @param resourceDescriptors
	 *            resources
	 */
	public CustomPanel(String name, String locale,
			String panelDescriptorClassName,
			List<ResourceDescriptor> resourceDescriptors) {
		name_ = name;
		// A null locale is kept as is and means the panel is not localized; no default locale is
		// substituted.
		locale_ = locale;
		panelDescriptorClassName_ = panelDescriptorClassName;
		// The list is stored by reference, so later changes to the caller's list show through
		// getResourceDescriptors.
		resourceDescriptors_ = resourceDescriptors;
	}

	/**
	 * Returns the name for the panel from "panels.xml".
	 * 
	 * @return the name for the panel
	 */
	public String getName() {
		return name_;
	}

	/**
	 * Returns the locale used for the panel.
	 * 
	 * @return the locale used for the panel or <code>null</code> if no locale
	 *         used
	 */
	public String getLocale() {
		return locale_;
	}

	/**
	 * Returns the custom panel descriptor class name, as defined in
	 * "panels.xml".
	 * 
	 * @return class name of the custom panel descriptor
	 */
	public String getPanelDescriptorClassName() {
		return panelDescriptorClassName_;
	}

	/**
	 * Returns the resources.
	 * 
	 * @return the resources
	 */
	public List<ResourceDescriptor> getResourceDescriptors() {
		// Returns the stored list itself, not a copy, so callers that modify it change this
		// panel's resources.
		return resourceDescriptors_;
	}

	/**
	 * Sets the name for the panel.
	 * 
	 * @param name
	 *            the name for the panel
	 */
	public void setName(String name) {
		// Setters let a deserializer fill an instance built with the default constructor; until
		// then every field is null.
		name_ = name;
	}

	/**
	 * Sets the locale.
	 * 
	 * @param locale
	 *            the locale used for the panel
	 */
	public void setLocale(String locale) {
		locale_ = locale;
	}

	/**
	 * Sets the panel descriptor class name.
	 * 
	 * @param panelDescriptorClassName
	 *            the class name of the panel descriptor
	 */
	public void setPanelDescriptorClassName(String panelDescriptorClassName) {
		panelDescriptorClassName_ = panelDescriptorClassName;
	}

	/**
	 * Sets the resources for the panel.
	 * 
	 * @param resourceDescriptors
	 *            resources
	 */
	public void setResourceDescriptors(List<ResourceDescriptor> resourceDescriptors) {
		// Replaces the list reference; the previous list is not copied or cleared.
		resourceDescriptors_ = resourceDescriptors;
	}
}
