package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * Catch-all data structure for any Datalink type that may be exchanged
 * using the setter and getter APIs.  These enclose a given data type
 * and a stand-alone data value. Only the set values are used during transport.
 * 
 *
 */
@FeatureStability(Stability.PRIVATE)
public class DLValue {
    /**
     * Only the field that matches type_ is expected to be set; every other field stays null. For
     * example, STRING pairs with sval_ and LONGS pairs with llist_.
     */
    private DLValueType type_;
    @IsNullable
    private Boolean bval_;
    @IsNullable
    private List<Boolean> blist_;
    @IsNullable
    private Long lval_;
    @IsNullable
    private List<Long> llist_;
    /**
     * BigInteger is used to hold the unsigned long range, which runs above Long.MAX_VALUE.
     */
    @IsNullable
    private BigInteger ulval_;
    @IsNullable
    private List<BigInteger> ullist_;
    @IsNullable
    private String sval_;
    @IsNullable
    private List<String> slist_;
    /**
     * This field nests DLValue inside itself, so a value can hold dictionaries to any depth.
     */
    @IsNullable
    private Map<String, DLValue> dval_;
    @IsNullable
    private List<DLDict> dlist_;

    public DLValue() {
    }

    /**
     * Callers pass null for every field that does not match type_. Nothing here checks that type_
     * and the set field agree.
     */
    public DLValue(DLValueType type_, Boolean bval_, List<Boolean> blist_,
    	Long lval_, List<Long> llist_, BigInteger ulval_, List<BigInteger>
    	ullist_, String sval_, List<String> slist_, Map<String, DLValue>
    	dval_, List<DLDict> dlist_)
    {
    	this.type_ = type_;
    	this.bval_ = bval_;
    	this.blist_ = blist_;
    	this.lval_ = lval_;
    	this.llist_ = llist_;
    	this.ulval_ = ulval_;
    	this.ullist_ = ullist_;
    	this.sval_ = sval_;
    	this.slist_ = slist_;
    	this.dval_ = dval_;
    	this.dlist_ = dlist_;
    }

    /**
     * Retrieve the data type
     *
     * @return type_ A DLValueType
     */
    public DLValueType getType()
    {
    	return type_;
    }


    /**
     * Retrieve the boolean data
     *
     * @return bval_ A Boolean
     */
    public Boolean isBval()
    {
    	// The accessor follows the is-prefix bean naming because it returns a Boolean, and it may
    	// return null.
    	return bval_;
    }


    /**
     * Retrieve a list of boolean data
     *
     * @return blist_ A List<Boolean>
     */
    public List<Boolean> getBlist()
    {
    	return blist_;
    }


    /**
     * Retrieve the long data
     *
     * @return lval_ A Long
     */
    public Long getLval()
    {
    	return lval_;
    }


    /**
     * Retrieve a list of long data
     *
     * @return llist_ A List<Long>
     */
    public List<Long> getLlist()
    {
    	return llist_;
    }


    /**
     * Retrieve the unsigned long data
     *
     * @return ulval_ A BigInteger
     */
    public BigInteger getUlval()
    {
    	return ulval_;
    }


    /**
     * Retrieve a list of unsigned long data
     *
     * @return ullist_ A List<BigInteger>
     */
    public List<BigInteger> getUllist()
    {
    	return ullist_;
    }


    /**
     * Retrieve the string data
     *
     * @return  sval_ A String
     */
    public String getSval()
    {
    	return sval_;
    }


    /**
     * Retrieve a list of string data
     *
     * @return  slist_ A List<String>
     */
    public List<String> getSlist()
    {
    	return slist_;
    }


    /**
     * Retrieve a dictionary's data
     *
     * @return  dval_ A Map<String, DLValue>
     */
    public Map<String, DLValue> getDval()
    {
    	return dval_;
    }


    /**
     * Retrieve a list of dictionaries.
     *
     * @return  dlist_ A List<DLDict>
     */
    public List<DLDict> getDlist()
    {
    	return dlist_;
    }


    /**
     * Set the data type
     *
     * @param  type_ A DLValueType value to set
     */
    public void setType(DLValueType type_)
    {
    	// Changing the type does not clear the previously set field, so a caller that switches
    	// type must also null out the old value.
    	this.type_ = type_;
    }


    /**
     * Set the boolean data
     *
     * @param  bval_ A  Boolean value to set
     */
    public void setBval(Boolean bval_)
    {
    	this.bval_ = bval_;
    }


    /**
     * Set a list of boolean data
     *
     * @param  blist_ A List<Boolean> value to set
     */
    public void setBlist(List<Boolean> blist_)
    {
    	this.blist_ = blist_;
    }


    /**
     * Set the long data
     *
     * @param  lval_  A Long value to set
     */
    public void setLval(Long lval_)
    {
    	this.lval_ = lval_;
    }


    /**
     * Set a list of long data
     *
     * @param  llist_  A List<Long> value to set
     */
    public void setLlist(List<Long> llist_)
    {
    	this.llist_ = llist_;
    }


    /**
     * Set the long unsigned data
     *
     * @param  ulval_ value A BigInteger value to set
     */
    public void setUlval(BigInteger ulval_)
    {
    	this.ulval_ = ulval_;
    }


    /**
     * Set a list of long unsigned data
     *
     * @param  ullist_ value A List<BigInteger> value to set
     */
    public void setUllist(List<BigInteger> ullist_)
    {
    	this.ullist_ = ullist_;
    }


    /**
     * Set the string data
     *
     * @param  sval_ value A String value to set
     */
    public void setSval(String sval_)
    {
    	this.sval_ = sval_;
    }


    /**
     * Set a list of string data
     *
     * @param  slist_ A value List<String> value to set
     */
    public void setSlist(List<String> slist_)
    {
    	this.slist_ = slist_;
    }


    /**
     * Set the dictionary data
     *
     * @param  dval_ A value Map<String, DLValue> to set
     */
    public void setDval(Map<String, DLValue> dval_)
    {
    	this.dval_ = dval_;
    }


    /**
     * Set a list of dictionaries
     *
     * @param  dlist_ A List<DLDict> value to set
     */
    public void setDlist(List<DLDict> dlist_)
    {
    	this.dlist_ = dlist_;
    }


}
