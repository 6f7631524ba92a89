// Stand-in for the Tencent IM SDK (not served by any registry): the login and the conversations of each user, kept in memory on this device.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private String loginUser = "";
    private TIMUserConfig userConfig = new TIMUserConfig();
    private List<TIMMessageListener> messageListeners = new ArrayList<TIMMessageListener>();
    /** Conversations by owner, then by type and peer. */
    private Map<String, Map<String, TIMConversation>> conversations = new HashMap<String, Map<String, TIMConversation>>();

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Any non-empty identifier and signature log in; there is no server to check the signature.
     * The refresh listener of the user config is told once the user's conversations are ready.
     */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.length() == 0 || userSig == null || userSig.length() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(6017, "identifier and userSig must not be empty");
                }
            });
            return;
        }
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
                if (userConfig.getRefreshListener() != null) {
                    userConfig.getRefreshListener().onRefresh();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /**
     * The identifier logged in, or "" when none is.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, type, peer);
    }

    private TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> owned = conversations.get(owner);
        if (owned == null) {
            owned = new HashMap<String, TIMConversation>();
            conversations.put(owner, owned);
        }
        String key = type + ":" + peer;
        TIMConversation conversation = owned.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            owned.put(key, conversation);
        }
        return conversation;
    }

    /**
     * Puts a copy of a sent C2C message in the peer's conversation with the sender; when the peer
     * is the logged-in user, the message listeners get it.
     */
    void deliver(TIMConversation from, TIMMessage msg) {
        if (from.getType() != TIMConversationType.C2C) {
            return;
        }
        TIMConversation inbox = conversation(from.getPeer(), TIMConversationType.C2C, msg.getSender());
        TIMMessage received = msg;
        if (inbox != from) {
            received = new TIMMessage(msg, inbox);
            inbox.receive(received);
        }
        if (from.getPeer().equals(loginUser)) {
            final List<TIMMessage> msgs = Collections.singletonList(received);
            post(new Runnable() {
                @Override
                public void run() {
                    for (TIMMessageListener listener : new ArrayList<TIMMessageListener>(messageListeners)) {
                        if (listener.onNewMessages(msgs)) {
                            break;
                        }
                    }
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
