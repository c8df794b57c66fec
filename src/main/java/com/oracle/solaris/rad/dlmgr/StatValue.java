/*
 * Tagged holder for one statistic: discriminant_ names the StatType and linkstat_ carries LinkStat
 * data, which may be null. Neither the constructors nor the setters check that the two agree, so a
 * reader should test the discriminant before using linkstat_.
 */
package com.oracle.solaris.rad.dlmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class StatValue
{
    private StatType discriminant_;
    @IsNullable
    private LinkStat linkstat_;

    public StatValue()
    {
    }
    
    public StatValue(StatType discriminant0, LinkStat linkstat1)
    {
        this.discriminant_ = discriminant0;
        this.linkstat_ = linkstat1;
    }

    public StatType getDiscriminant()
    {
        return discriminant_;
    }

    public LinkStat getLinkstat()
    {
        return linkstat_;
    }

    public void setDiscriminant(StatType discriminant)
    {
        this.discriminant_ = discriminant;
    }

    public void setLinkstat(LinkStat linkstat)
    {
        this.linkstat_ = linkstat;
    }

    
}
