package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

/**
 * Zone Resource.
 */

@FeatureStability(Stability.PRIVATE)
public class Resource {
    /**
     * Only field not marked nullable; a resource always names its type.
     */
    private String type_;
    @IsNullable
    private List<Property> properties_;
    @IsNullable
    private String parent_;

    /**
     * Default constructor.
     */
    public Resource() {
    }

    /**
     * Constructor.
     * @param type String resource type
     * @param properties A list of Properties
     * @param parent String containing parent
     */
    public Resource(String type, List<Property> properties, String parent) {
        type_ = type;
        // List stored by reference, so later changes to it by the caller show up here.
        properties_ = properties;
        parent_ = parent;
    }


    /**
     * Gets the resource type.
     * @return type String containing type of resource
     */
    public String getType() {
        return type_;
    }

    /**
     * Gets the resource properties.
     * @return properties List containing properties of resource
     */
    public List<Property> getProperties() {
        // May be null, not only empty.
        return properties_;
    }

    /**
     * Gets the resource's parent if applicable.
     * @return parent String containing parent name
     */
    public String getParent() {
        // Null when the resource has no parent.
        return parent_;
    }

    /**
     * Sets the resource type.
     * @param type String containing type of resource
     */
    public void setType(String type) {
        type_ = type;
    }

    /**
     * Sets the resource properties.
     * @param properties List of properties for Resource
     */
    public void setProperties(List<Property> properties) {
        properties_ = properties;
    }

    /**
     * Sets the resource's parent if applicable.
     * @param parent String containing parentname
     */
    public void setParent(String parent) {
        parent_ = parent;
    }
}
