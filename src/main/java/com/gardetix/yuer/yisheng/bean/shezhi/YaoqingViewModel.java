/*
 * Gson model of one screen's data: InvitationCode, Method, Money and Reward, plus ShareTitle and
 * ShareContent for sharing. Every field, Money and Reward included, is a String, so amounts arrive
 * as text and any arithmetic needs parsing first; an absent key leaves its field null.
 */
package com.gardetix.yuer.yisheng.bean.shezhi;

import com.google.gson.annotations.SerializedName;

public class YaoqingViewModel {

    @SerializedName("InvitationCode")
    private String invitationCode;
    @SerializedName("Method")
    private String method;
    /**
     * Money is kept exactly as the server writes it; Double.parseDouble throws on null or
     * non-numeric text, so parsing needs a guard.
     */
    @SerializedName("Money")
    private String money;
    @SerializedName("Reward")
    private String reward;
    @SerializedName("ShareTitle")
    private String shareTitle;
    @SerializedName("ShareContent")
    private String shareContent;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
