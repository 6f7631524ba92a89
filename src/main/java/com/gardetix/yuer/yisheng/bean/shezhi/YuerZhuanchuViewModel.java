/*
 * Parses a response holding WalletMoney and Singlepen as Double, ToAccount as Long, and a
 * BankCards array of YinhangkaItemModel entries.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class YuerZhuanchuViewModel {

    /**
     * The boxed Double and Long fields stay null when their keys are missing. Unboxing them into
     * double or long without a null check throws NullPointerException.
     */
    @SerializedName("WalletMoney")
    private Double walletMoney;
    @SerializedName("Singlepen")
    private Double singlepen;
    @SerializedName("ToAccount")
    private Long toAccount;
    /**
     * Starts as an empty list, so a response without BankCards gives no cards instead of null.
     */
    @SerializedName("BankCards")
    private List<YinhangkaItemModel> datas = new ArrayList<>();

    public Double getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(Double walletMoney) {
        this.walletMoney = walletMoney;
    }

    public Double getSinglepen() {
        return singlepen;
    }

    public void setSinglepen(Double singlepen) {
        this.singlepen = singlepen;
    }

    public Long getToAccount() {
        return toAccount;
    }

    public void setToAccount(Long toAccount) {
        this.toAccount = toAccount;
    }

    public List<YinhangkaItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<YinhangkaItemModel> datas) {
        this.datas = datas;
    }
}
