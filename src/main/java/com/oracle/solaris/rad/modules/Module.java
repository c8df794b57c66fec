package com.oracle.solaris.rad.modules;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Bean which represents a single module.
 */
@FeatureStability(Stability.PRIVATE)
public class Module {

    /**
     * Every field starts null and stays null until a constructor or setter fills it. No setter
     * checks its argument, so null can be stored and returned.
     */
    private String name_;
    private String version_;
    private String namespace_;
    private String description_;

    /**
     * Instantiates a module.
     */
    public Module() {

    }

    /**
     * Instantiates a module.
     * @param name The name of the module.
     * @param ver The version of the module.
     * @param area The area this module relates to.
     * @param desc The description of the module.
     */
    public Module(String name, String ver, String area, String desc) {
        name_ = name;
        version_ = ver;
        // The "area" argument is stored as the namespace, so getNamespace and setNamespace read
        // and write this same value.
        namespace_ = area;
        description_ = desc;
    }

    /**
     * Gets the name of the module.
     * @return A string representing the module name.
     */
    public String getName() {
        return name_;
    }

    /**
     * Gets the version of the module.
     * @return A string representing the module version.
     */
    public String getVersion() {
        return version_;
    }

    /**
     * Gets the area for the module.
     * @return A string representing the area.
     */
    public String getNamespace() {
        // Returns the area given to the four-argument constructor, or whatever setNamespace last
        // stored.
        return namespace_;
    }

    /**
     * Gets the description of the module.
     * @return A string representing the description.
     */
    public String getDescription() {
        return description_;
    }

    /**
     * Sets the name of the module.
     * @param s The name of the module.
     */
    public void setName(String s) {
        name_ = s;
    }

    /**
     * Sets the version of the module.
     * @param s The version of the module.
     */
    public void setVersion(String s) {
        version_ = s;
    }

    /**
     * Sets the area for the module.
     * @param s The area for the module.
     */
    public void setNamespace(String s) {
        namespace_ = s;
    }

    /**
     * Sets the description for the module.
     * @param s The description of the module.
     */
    public void setDescription(String s) {
        description_ = s;
    }
}
