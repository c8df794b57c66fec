package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

/**
 * Return information from send/recv operations
 */
@FeatureStability(Stability.PRIVATE)
public class ZfsSendRecvStatus {

    /**
     * operation_, return_code_ and libzfs_errcode_ are required: their setters throw on null. Only
     * libzfs_errstr_ and info_ may be null.
     */
    private String   operation_;
    private Integer   return_code_;
    private Integer  libzfs_errcode_; /* See libzfs_status */
    @IsNullable
    private String   libzfs_errstr_;  /* See libzfs_error */
    @IsNullable
    private String   info_;

    /**
     * Default Constructor
     */
    public ZfsSendRecvStatus() {
    }

    /**
     * Pass an argument to inisialize each field.
     *
     * @param operation, the operation name
     * @param return_code, return code of the operation
     * @param libzfs_errcode, See libzfs_status
     * @param libzfs_errstr, See libzfs_error
     * @param info
     *
     * @throws IllegalArgumentException if some of the arguments are null and
     * not annotated @IsNullable
     */
    public ZfsSendRecvStatus( String operation,  Integer return_code,
                     Integer libzfs_errcode,
                     String libzfs_errstr, String info) {
        // Setters run in field order; the first null required argument throws, and the partly
        // built object is discarded with the failed constructor.
        setOperation(operation);
        setReturn_code(return_code);
        setLibzfs_errcode(libzfs_errcode);
        setLibzfs_errstr(libzfs_errstr);
        setInfo(info);
    }

    /**
     * Get the Operation field value.
     * @return the field value.
     */
    public String getOperation() {
        return operation_;
    }

    /**
     * Get the return_code.
     * @return the field value.
     */
    public Integer getReturn_code() {
        return return_code_;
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
     * Set the operation_ field value.
     *
     * @param operation_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setOperation(String operation_) {
        Field field = null;

    	try {
            // The field is found by its literal name; if it and the string drift apart, a null
            // argument causes a NullPointerException on field rather than
            // IllegalArgumentException.
            field = getClass().getDeclaredField("operation_");
        } catch (NoSuchFieldException e) {
        }
    	// Only null values trigger the annotation lookup; any non-null value, including an empty
    	// string, is accepted.
    	if (operation_ == null && !field.isAnnotationPresent(IsNullable.class)) {
    	    throw new IllegalArgumentException();
    	}
        this.operation_ = operation_;
    }

    /**
     * Set the return_code_ field value.
     *
     * @param return_code_, the value to set.
     *
     * @throws IllegalArgumentException if a null argument is specified and the
     * field is not marked @IsNullable.
     */
    public void setReturn_code(Integer return_code_) {
        Field field = null;

    	try {
            // getDeclaredField only sees fields declared in this exact class; the lookup uses
            // getClass(), so a subclass instance would fail to find it.
            field = getClass().getDeclaredField("return_code_");
        } catch (NoSuchFieldException e) {
        }
    	if (return_code_ == null && !field.isAnnotationPresent(IsNullable.class)) {
    	    throw new IllegalArgumentException();
    	}
        this.return_code_ = return_code_;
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
	// libzfs_errcode_ has no @IsNullable here either, so callers must pass a code even when the
	// operation succeeded.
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
	// Null is allowed because libzfs_errstr_ is annotated @IsNullable.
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

}
