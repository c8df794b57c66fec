/*
 * Carries the outcome of running a zone utility: an ErrorCode, a message string, and the captured
 * standard output and error text. Every field is marked nullable, so callers must handle a Result
 * where any part, including the code, is absent.
 */
package com.oracle.solaris.rad.zonemgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

/**
 * Return/results of executing a utility (zoneadm, booting,
 * uninstalling, etc).
 */

@FeatureStability(Stability.PRIVATE)
public class Result {
    /**
     * ErrorCode.NONE, value 0, means no error; a null code is a separate case from NONE.
     */
    @IsNullable
    private ErrorCode code_;
    @IsNullable
    private String str_;
    @IsNullable
    private String stdout_;
    @IsNullable
    private String stderr_;

    public Result() {
    }

    public Result(ErrorCode code, String str, String stdout, String stderr) {
        code_ = code;
        str_ = str;
        stdout_ = stdout;
        stderr_ = stderr;
    }


    public ErrorCode getCode() {
        return code_;
    }

    public String getStr() {
        return str_;
    }

    public String getStdout() {
        return stdout_;
    }

    public String getStderr() {
        return stderr_;
    }

    public void setCode(ErrorCode code) {
        code_ = code;
    }

    public void setStr(String str) {
        str_ = str;
    }

    public void setStdout(String stdout) {
        stdout_ = stdout;
    }

    public void setStderr(String stderr) {
        stderr_ = stderr;
    }
}
