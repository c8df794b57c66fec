/*
 * Plain data holder for one datalink property. It holds a name, a Permission and five string
 * values, each read and written through a paired getter and setter with no checks. The full
 * constructor sets every field in parameter order, while the empty constructor leaves all seven
 * null.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.evscntl.Permission;

@FeatureStability(Stability.PRIVATE)
public class Property
{
    private String propname_;
    /**
     * Permission comes from the evscntl package, not from dlmgr.
     */
    private Permission perm_;
    /**
     * This field and the four after it are marked nullable; propname_ and perm_ are not.
     */
    @IsNullable
    private String current_;
    @IsNullable
    private String effective_;
    @IsNullable
    private String persistent_;
    @IsNullable
    private String defvalue_;
    @IsNullable
    private String possible_;

    /**
     * Leaves every field null, including the two not marked nullable, until setters fill them.
     */
    public Property()
    {
    }
    
    /**
     * Each argument maps onto the field of the same name in declaration order, and the numeric
     * suffix gives its position.
     */
    public Property(String propname0, Permission perm1, String current2, String effective3, String persistent4, String defvalue5, String possible6)
    {
        this.propname_ = propname0;
        this.perm_ = perm1;
        this.current_ = current2;
        this.effective_ = effective3;
        this.persistent_ = persistent4;
        this.defvalue_ = defvalue5;
        this.possible_ = possible6;
    }

    public String getPropname()
    {
        return propname_;
    }

    public Permission getPerm()
    {
        return perm_;
    }

    public String getCurrent()
    {
        return current_;
    }

    public String getEffective()
    {
        return effective_;
    }

    public String getPersistent()
    {
        return persistent_;
    }

    public String getDefvalue()
    {
        return defvalue_;
    }

    public String getPossible()
    {
        return possible_;
    }

    public void setPropname(String propname)
    {
        this.propname_ = propname;
    }

    public void setPerm(Permission perm)
    {
        this.perm_ = perm;
    }

    public void setCurrent(String current)
    {
        this.current_ = current;
    }

    public void setEffective(String effective)
    {
        this.effective_ = effective;
    }

    public void setPersistent(String persistent)
    {
        this.persistent_ = persistent;
    }

    public void setDefvalue(String defvalue)
    {
        this.defvalue_ = defvalue;
    }

    public void setPossible(String possible)
    {
        this.possible_ = possible;
    }

    
}
