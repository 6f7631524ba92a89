// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the login, the conversations and the chatting page of one user.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationManager;

public class YWIMKit {

    private String userId;
    private String appKey;
    private YWLoginService loginService = new YWLoginService();
    private YWConversationManager conversationManager;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        conversationManager = new YWConversationManager(userId);
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationManager;
    }

    /**
     * The chatting page with the given user of the given app ("" for this app).
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        Intent intent = new Intent(YWAPI.getContext(), ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_OWNER_ID, this.userId);
        intent.putExtra(ChattingActivity.EXTRA_OWNER_APP_KEY, this.appKey);
        intent.putExtra(ChattingActivity.EXTRA_PEER_ID, userId);
        return intent;
    }

    boolean isLoggedIn() {
        return loginService.isLoggedIn();
    }

    YWConversationManager getConversationManager() {
        return conversationManager;
    }
}
