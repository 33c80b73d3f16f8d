/*
 * Status block that ResultBean and ResultArtistBean pair with their results lists. It holds a
 * count, a code, warnings, a status, a full count and an error message. Each of these is read and
 * written through its own getter and setter, with no checks or conversion.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

public class Headers extends BaseBean {

    /**
     * Typed as Number, so any numeric subclass can be stored here, while results_fullcount below
     * is kept as a String.
     */
    private Number results_count;
    /**
     * Primitive int, so it reads 0 until set, while every String field reads null.
     */
    private int code;
    private String warnings;
    private String status;
    private String results_fullcount;
    private String error_message;

    public Number getResults_count() {
        return results_count;
    }

    public int getCode() {
        return code;
    }

    public String getWarnings() {
        return warnings;
    }

    public String getStatus() {
        return status;
    }

    public String getResults_fullcount() {
        return results_fullcount;
    }

    public String getError_message() {
        return error_message;
    }

    public void setResults_count(Number results_count) {
        this.results_count = results_count;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResults_fullcount(String results_fullcount) {
        this.results_fullcount = results_fullcount;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
