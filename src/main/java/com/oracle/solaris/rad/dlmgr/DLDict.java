package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

import java.util.Map;

/**
 * Dictionary attribute data type. At the java level, this just represents
 * a mapping of strings to DLValue types (Dictionary in Python). A getter and 
 * setter named getMap and setMap, respectively are used to simply access the
 * dictionary itself. It is not accessed directly.
 * 
 */
@FeatureStability(Stability.PRIVATE)
public class DLDict {
    /**
     * This field is null after the no-argument constructor runs, until setMap is called.
     */
    private Map<String, DLValue> map_;
    
    public DLDict() {
    }

    public DLDict(Map<String, DLValue> map_)
    {
    	// The map is stored by reference, so later changes made by the caller show through getMap.
    	this.map_ = map_;
    }

    /**
     * Retrieve the dictionary data
     *
     * @return map_ A Map<String, DLValue>
     */
    public Map<String, DLValue> getMap()
    {
    	return map_;
    }

    /**
     * Set the dictionary data
     * @param  map_ A Map<String, DLValue> value to set
     */
    public void setMap(Map<String, DLValue> map_)
    {
    	this.map_ = map_;
    }

}
