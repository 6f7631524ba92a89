/*
 * Gson-mapped login record whose fields are filled from the DoctorID, Token, Phone and Password
 * keys through @SerializedName, so the Java field names can change freely while the annotation
 * strings must match the JSON keys.
 */
package com.gardetix.yuer.yisheng.bean;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * The DoctorID key lands in a field called userId here, while RegisterModel reads the same key
     * into doctorID.
     */
    @SerializedName("DoctorID")
    private String userId;
    @SerializedName("Token")
    private String token;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Password")
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
