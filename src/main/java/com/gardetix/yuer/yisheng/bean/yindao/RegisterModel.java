/*
 * Registration response: the inherited Code and Message plus DoctorID and Token, both kept as
 * strings. User reads the same two keys but names the ID field userId.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.gardetix.yuer.yisheng.bean.BaseSerial;
import com.google.gson.annotations.SerializedName;

public class RegisterModel extends BaseSerial {

    private static final long serialVersionUID = 8825710359164310862L;

    @SerializedName("DoctorID")
    private String doctorID;
    @SerializedName("Token")
    private String token;

    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
