/*
 * Holds a numeric error code and its description text. The class is Serializable and exposes its
 * underscore-named fields both directly and through getters.
 */
package com.ellelor.business.device.bean;

import java.io.Serializable;

public class HSError implements Serializable {

    public int error_num;
    public String error_description;

    public int getError_num() {
        return error_num;
    }

    public void setError_num(int error_num) {
        this.error_num = error_num;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
