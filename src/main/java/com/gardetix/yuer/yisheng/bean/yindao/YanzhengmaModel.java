/*
 * Response model that adds a ValidateCode string to the inherited Code and Message; it stays null
 * when the server omits the key.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.gardetix.yuer.yisheng.bean.BaseSerial;
import com.google.gson.annotations.SerializedName;

public class YanzhengmaModel extends BaseSerial {

    private static final long serialVersionUID = -1580226739516904126L;

    @SerializedName("ValidateCode")
    private String validateCode;

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
