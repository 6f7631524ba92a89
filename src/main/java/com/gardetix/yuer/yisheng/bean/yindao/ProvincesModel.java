/*
 * Gson target for a place entry with a city ID, a province ID and a name, all strings. LoginModel
 * uses it for both its ProvinceR and CityR objects.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProvincesModel implements Serializable {

    @SerializedName("CityID")
    private String cityID;
    /**
     * The JSON key is spelled ProviceID, like the field. A payload using any other spelling leaves
     * this field null.
     */
    @SerializedName("ProviceID")
    private String proviceID;
    @SerializedName("Name")
    private String name;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getProviceID() {
        return proviceID;
    }

    public void setProviceID(String proviceID) {
        this.proviceID = proviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
