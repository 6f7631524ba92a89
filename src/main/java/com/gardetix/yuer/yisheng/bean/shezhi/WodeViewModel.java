/*
 * Holds a set of profile strings that Gson fills from a JSON object, with keys given by the
 * annotations. Each value is stored exactly as received, with no checks or conversion, and any key
 * the JSON omits leaves its field null. Implementing Serializable lets an instance go through Java
 * serialization, for example as an Android Intent extra. This works because every field is a
 * String.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WodeViewModel implements Serializable {
    @SerializedName("HeadPic")
    private String headPic;
    @SerializedName("Name")
    private String name;
    @SerializedName("Phone")
    private String phone;
    /**
     * Title is a String here, while LoginModel reads the same key into an int. A numeric Title
     * still parses into this String, but a non-numeric one parses only here and fails in
     * LoginModel.
     */
    @SerializedName("Title")
    private String title;
    @SerializedName("Background")
    private String background;
    @SerializedName("Achievements")
    private String achievements;
    /**
     * The key is Inoffice with only the first letter capitalized, and Gson matches keys
     * case-sensitively, so the payload must use that exact spelling.
     */
    @SerializedName("Inoffice")
    private String inoffice ;
    @SerializedName("Provinces")
    private String provinces;
    @SerializedName("Department")
    private String department;
    /**
     * Because the field is dTelephone, its accessors are getdTelephone and setdTelephone with a
     * lowercase d. Code that looks up getDTelephone will not find them.
     */
    @SerializedName("DTelephone")
    private String dTelephone;
    @SerializedName("GoodField")
    private String goodField;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAchievements() {
        return achievements;
    }

    public void setAchievements(String achievements) {
        this.achievements = achievements;
    }

    public String getInoffice() {
        return inoffice;
    }

    public void setInoffice(String inoffice) {
        this.inoffice = inoffice;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getdTelephone() {
        return dTelephone;
    }

    public void setdTelephone(String dTelephone) {
        this.dTelephone = dTelephone;
    }

    public String getGoodField() {
        return goodField;
    }

    public void setGoodField(String goodField) {
        this.goodField = goodField;
    }
}
