/*
 * Parses a JSON response that combines a result Code and Message, a Token, flat profile strings,
 * picture references, nested province, city and title objects, and a ServiceOrientation list of
 * FangxiangModel. Everything is filled only by Gson or the setters; the class computes nothing
 * itself. Because it implements Serializable, every object placed in its fields must also be
 * serializable, or writing it throws NotSerializableException. ProvincesModel and FangxiangModel
 * both implement Serializable.
 */
package com.gardetix.yuer.yisheng.bean.yindao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginModel implements Serializable {

    @SerializedName("DoctorID")
    private String doctorID;
    @SerializedName("Name")
    private String name;
    @SerializedName("Inoffice")
    private String inoffice;
    @SerializedName("Department")
    private String department;
    /**
     * Title is a primitive int here, while WodeViewModel reads the same key as a String. A
     * non-numeric or fractional Title makes Gson throw JsonSyntaxException, and a missing Title
     * leaves 0.
     */
    @SerializedName("Title")
    private int title;
    @SerializedName("DTelephone")
    private String dTelephone;
    @SerializedName("GoodField")
    private String goodField;
    /**
     * The flat ProvincesID and Provinces strings are separate from the nested ProvinceR object.
     * Gson fills each only from its own key, so nothing keeps them consistent.
     */
    @SerializedName("ProvincesID")
    private String provincesID;
    @SerializedName("Provinces")
    private String provinces;
    @SerializedName("HeadPic")
    private String headPic;
    @SerializedName("CardIDPic")
    private String cardIDPic;
    @SerializedName("CertificatePic")
    private String certificatePic;
    @SerializedName("TitlePic")
    private String titlePic;
    @SerializedName("ExamineFailure")
    private String examineFailure;
    /**
     * Code is a primitive int, so an absent key reads as 0, which cannot be told apart from a real
     * code of 0.
     */
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;
    /**
     * ProvinceR and CityR share ProvincesModel, which has slots for both a city ID and a province
     * ID. Which slots get filled depends only on the JSON under each key.
     */
    @SerializedName("ProvinceR")
    private ProvincesModel shengModel;
    @SerializedName("CityR")
    private ProvincesModel shiModel;
    /**
     * TitleR is read as a single object here, while RenzhengViewModel reads the same key as an
     * array of ZhichengModel. The payload shape must match whichever class parses it, or Gson
     * throws.
     */
    @SerializedName("TitleR")
    private ZhichengModel zhichengModel;
    /**
     * The token is stored as a plain String, so serializing this object also writes out the token.
     */
    @SerializedName("Token")
    private String token;
    /**
     * Starts as an empty ArrayList, so a response without ServiceOrientation gives an empty list.
     */
    @SerializedName("ServiceOrientation")
    private List<FangxiangModel> fangxiangModel = new ArrayList<>();


    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInoffice() {
        return inoffice;
    }

    public void setInoffice(String inoffice) {
        this.inoffice = inoffice;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * The lowercase d follows from the field name dTelephone, the same as in WodeViewModel.
     */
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

    public String getProvincesID() {
        return provincesID;
    }

    public void setProvincesID(String provincesID) {
        this.provincesID = provincesID;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCardIDPic() {
        return cardIDPic;
    }

    public void setCardIDPic(String cardIDPic) {
        this.cardIDPic = cardIDPic;
    }

    public String getCertificatePic() {
        return certificatePic;
    }

    public void setCertificatePic(String certificatePic) {
        this.certificatePic = certificatePic;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getExamineFailure() {
        return examineFailure;
    }

    public void setExamineFailure(String examineFailure) {
        this.examineFailure = examineFailure;
    }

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

    public ProvincesModel getShengModel() {
        return shengModel;
    }

    public void setShengModel(ProvincesModel shengModel) {
        this.shengModel = shengModel;
    }

    public ProvincesModel getShiModel() {
        return shiModel;
    }

    public void setShiModel(ProvincesModel shiModel) {
        this.shiModel = shiModel;
    }

    public ZhichengModel getZhichengModel() {
        return zhichengModel;
    }

    public void setZhichengModel(ZhichengModel zhichengModel) {
        this.zhichengModel = zhichengModel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object's contents.
     * The setter likewise stores the reference it is given.
     */
    public List<FangxiangModel> getFangxiangModel() {
        return fangxiangModel;
    }

    public void setFangxiangModel(List<FangxiangModel> fangxiangModel) {
        this.fangxiangModel = fangxiangModel;
    }
}
