/*
 * Gson mapping for a response holding a WalletMoney value and a Wallet array of
 * WodeQianbaoItemModel entries. The array starts as an empty list when the key is absent.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WodeQianbaoViewModel {

    @SerializedName("WalletMoney")
    private String walletMoney;
    @SerializedName("Wallet")
    private List<WodeQianbaoItemModel> datas = new ArrayList<>();

    public String getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(String walletMoney) {
        this.walletMoney = walletMoney;
    }

    public List<WodeQianbaoItemModel> getDatas() {
        return datas;
    }

    public void setDatas(List<WodeQianbaoItemModel> datas) {
        this.datas = datas;
    }
}
