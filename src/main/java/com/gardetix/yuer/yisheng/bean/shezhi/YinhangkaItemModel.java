/*
 * One bank card record as parsed by Gson: an ID, the card number, and a type with its ID, all kept
 * as strings. The type fields follow the JSON keys BandType and BandTypeID, so the payload must
 * use that exact spelling for Gson to fill them.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class YinhangkaItemModel {

    @SerializedName("BankCardID")
    private String bankCardID;
    /**
     * Keeping the card number as a String preserves leading zeros and digit counts beyond the
     * range of long.
     */
    @SerializedName("BankCardNumber")
    private String bankCardNumber;
    @SerializedName("BandType")
    private String bandType;
    @SerializedName("BandTypeID")
    private String bandTypeID;

    public String getBankCardID() {
        return bankCardID;
    }

    public void setBankCardID(String bankCardID) {
        this.bankCardID = bankCardID;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBandType() {
        return bandType;
    }

    public void setBandType(String bandType) {
        this.bandType = bandType;
    }

    public String getBandTypeID() {
        return bandTypeID;
    }

    public void setBandTypeID(String bandTypeID) {
        this.bandTypeID = bandTypeID;
    }
}
