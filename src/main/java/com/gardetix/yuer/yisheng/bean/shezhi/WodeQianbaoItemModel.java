/*
 * Gson model of one transaction row. The date and the amount use boxed Long and Double, so a
 * missing key leaves null, and unboxing that null into a primitive throws NullPointerException.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class WodeQianbaoItemModel {

    /**
     * TransactionDate arrives as a raw number; nothing in this class fixes its unit.
     */
    @SerializedName("TransactionDate")
    private Long transactionDate;
    @SerializedName("Type")
    private String type;
    @SerializedName("TransactionAmount")
    private Double transactionAmount;

    public Long getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
