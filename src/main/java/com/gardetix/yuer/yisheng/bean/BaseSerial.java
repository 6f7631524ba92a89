package com.gardetix.yuer.yisheng.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result code and message that every response carries; a code of 1 means success.
 */
public class BaseSerial implements Serializable {

    /**
     * If this UID changes, copies serialized under the old value can no longer be deserialized.
     */
    private static final long serialVersionUID = -6411386531617311527L;

    /**
     * When "Code" is missing from the JSON, Gson leaves the int at 0, which reads as a failure.
     */
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
