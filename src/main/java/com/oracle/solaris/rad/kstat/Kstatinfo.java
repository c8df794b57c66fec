/*
 * Identifying details of one kstat: module, name, class, instance number, kind and a creation
 * time. It is returned by Kstat.getinfo() and only stores values, with no checks.
 */
package com.oracle.solaris.rad.kstat;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Kstatinfo {
    private String module_;
    private String name_;
    /**
     * Spelled klass_ because class is a reserved word in Java; its getter and setter are getKlass
     * and setKlass.
     */
    private String klass_;
    /**
     * Boxed Integer, so it is null until set and unboxing it then would throw
     * NullPointerException.
     */
    private Integer instance_;
    /**
     * The same Kstype that tags Ksdata, giving the kind of data this kstat carries.
     */
    private Kstype type_;
    private java.math.BigInteger crtime_;

    public Kstatinfo() {
    }

    public Kstatinfo(String module_, String name_, String klass_, Integer instance_, Kstype type_, java.math.BigInteger crtime_) {
        this.module_ = module_;
        this.name_ = name_;
        this.klass_ = klass_;
        this.instance_ = instance_;
        this.type_ = type_;
        this.crtime_ = crtime_;
    }

    public String getModule() {
        return module_;
    }

    public String getName() {
        return name_;
    }

    public String getKlass() {
        return klass_;
    }

    public Integer getInstance() {
        return instance_;
    }

    public Kstype getType() {
        return type_;
    }

    public java.math.BigInteger getCrtime() {
        return crtime_;
    }

    public void setModule(String module_) {
        this.module_ = module_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    public void setKlass(String klass_) {
        this.klass_ = klass_;
    }

    public void setInstance(Integer instance_) {
        this.instance_ = instance_;
    }

    public void setType(Kstype type_) {
        this.type_ = type_;
    }

    public void setCrtime(java.math.BigInteger crtime_) {
        this.crtime_ = crtime_;
    }

}
