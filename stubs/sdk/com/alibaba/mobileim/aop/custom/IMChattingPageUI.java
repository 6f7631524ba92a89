// Stand-in for the Alibaba OpenIM SDK (not served by any registry): the chatting page's look, which the app's class bound to CHATTING_FRAGMENT_UI_POINTCUT changes by overriding.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public abstract class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0;
    }

    /**
     * @return the page's background resource, 0 for the plain one
     */
    public int getChattingBackgroundResId() {
        return 0;
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * @return the title bar to show, null for the plain one
     */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    /**
     * @return true when the click was handled
     */
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
        return false;
    }

    /**
     * @return the head image shown for users without one, 0 for none
     */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    public boolean needHideFaceView() {
        return false;
    }
}
