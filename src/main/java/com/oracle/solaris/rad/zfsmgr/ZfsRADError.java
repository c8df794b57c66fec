package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

/**
 * Error information returned by ZFS manager operations.
 */
@FeatureStability(Stability.PRIVATE)
public class ZfsRADError {

    private ZfsRADErrType err_type_;
    private Integer libzfs_errcode_; /* See libzfs_status */
    @IsNullable
    private String libzfs_errstr_;   /* See libzfs_error */
    @IsNullable
    private String info_;
    @IsNullable
    private String location_;

    /**
     * Default Constructor
     */
    public ZfsRADError() {
    }

    /**
     * Pass an argument to inisialize each field.
     *
     * @param err_type,
     * @param libzfs_errcode, See libzfs_status
     * @param libzfs_errstr, See libzfs_error
     * @param info,
     * @param location
     *
     * @throws IllegalArgumentException if some of the arguments are null and
     * not annotated @IsNullable
     */
    public ZfsRADError(ZfsRADErrType err_type, Integer libzfs_errcode,
            String libzfs_errstr, String info, String location) {
        // Every argument goes through its setter so the constructor enforces the same null rules;
        // a null err_type throws before any later field is set.
        setErr_type(err_type);
        setLibzfs_errcode(libzfs_errcode);
        setLibzfs_errstr(libzfs_errstr);
        setInfo(info);
        setLocation(location);
    }

    /**
     * Get the err_type field value.
     * @return the field value.
     */
    public ZfsRADErrType getErr_type() {
        return err_type_;
    }

    /**
     * Get the LibZFS error code or status value.
     * @return the field value.
     */
    public Integer getLibzfs_errcode() {
        return libzfs_errcode_;
    }
    /**
     * Get the LibZFS error message.
     * @return the field value.
     */
    public String getLibzfs_errstr() {
        return libzfs_errstr_;
    }

    /**
     * Get the additional information.
     * @return the field value.
     */
    public String getInfo() {
        return info_;
    }

    /**
     * Get the location string.
     * @return the field value.
     */
    public String getLocation() {
        return location_;
    }

    /**
     * Set the err_type field value.
     *
     * @param err_type_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setErr_type(ZfsRADErrType err_type_) {
        // The setter looks up its own field by name and reads the @IsNullable annotation at run
        // time, so adding or removing that annotation changes the null rule with no edit here.
        Field field = null;

    	try {
            // The string must match the declared field name exactly; after a rename the lookup
            // fails, field stays null, and a null argument then ends in a NullPointerException
            // instead of the IllegalArgumentException.
            field = getClass().getDeclaredField("err_type_");
        } catch (NoSuchFieldException e) {
        }
    	// A non-null value never reaches the annotation check, so field is only dereferenced on
    	// the null path.
    	if (err_type_ == null && !field.isAnnotationPresent(IsNullable.class)) {
    	    throw new IllegalArgumentException();
    	}
        // The value is stored as given, without copying or validation beyond the null check.
        this.err_type_ = err_type_;
    }
    /**
     * Set the libzfs_errcode_ field value.
     *
     * @param libzfs_errcode_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setLibzfs_errcode(Integer libzfs_errcode_) {
        Field field = null;

	try {
            field = getClass().getDeclaredField("libzfs_errcode_");
        } catch (NoSuchFieldException e) {
        }
	// libzfs_errcode_ is not annotated, so null is refused; a numeric code must always be
	// supplied.
	if (libzfs_errcode_ == null && !field.isAnnotationPresent(IsNullable.class)) {
	    throw new IllegalArgumentException();
	}
        this.libzfs_errcode_ = libzfs_errcode_;
    }
    /**
     * Set the libzfs_errstr_ field value.
     *
     * @param libzfs_errstr_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setLibzfs_errstr(String libzfs_errstr_) {
        Field field = null;

	try {
            field = getClass().getDeclaredField("libzfs_errstr_");
        } catch (NoSuchFieldException e) {
        }
	// libzfs_errstr_ is annotated @IsNullable, so null passes and is stored.
	if (libzfs_errstr_ == null && !field.isAnnotationPresent(IsNullable.class)) {
	    throw new IllegalArgumentException();
	}
        this.libzfs_errstr_ = libzfs_errstr_;
    }
    /**
     * Set the info_ field value.
     *
     * @param info_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setInfo(String info_) {
        Field field = null;

	try {
            field = getClass().getDeclaredField("info_");
        } catch (NoSuchFieldException e) {
        }
	if (info_ == null && !field.isAnnotationPresent(IsNullable.class)) {
	    throw new IllegalArgumentException();
	}
        this.info_ = info_;
    }
    /**
     * Set the location_ field value.
     *
     * @param location_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setLocation(String location_) {
        Field field = null;

	try {
            field = getClass().getDeclaredField("location_");
        } catch (NoSuchFieldException e) {
        }
	// location_ is @IsNullable, so clearing it with null is allowed.
	if (location_ == null && !field.isAnnotationPresent(IsNullable.class)) {
	    throw new IllegalArgumentException();
	}
        this.location_ = location_;
    }

}
