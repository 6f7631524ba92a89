/*
 * Base class for chat messages that wraps a TIMMessage, which subclasses assign to the
 * package-private message field. Rendering goes through showText or a subclass's own view.
 * getBubbleView sets the time line, error text and side, then clears and returns the bubble, and
 * showStatus sets the sending and failure markers. setPreviousMessage and setErrorText only store
 * state, which takes effect the next time the message is shown.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息：包装一条TIMMessage，并负责在列表中显示自己
 */
public abstract class Message {

    TIMMessage message;

    /**
     * 是否在消息上方显示时间
     */
    private boolean hasTime;

    private String errorText;

    public TIMMessage getTimMessage() {
        return message;
    }

    /**
     * 在列表项中显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 消息摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息内容到本地
     */
    public abstract void save();

    /**
     * 发送失败的消息可以重新发送
     */
    public boolean canResend() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public void delete() {
        message.remove();
    }

    /**
     * 与上一条消息相隔超过5分钟（或没有上一条）时显示时间
     */
    public void setPreviousMessage(TIMMessage previous) {
        // Timestamps are in seconds, so 300 is five minutes: a previous message at 1000 and this
        // one at 1400 differ by 400 and show the time, while a gap of exactly 300 does not.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * 显示时间、左右面板和错误提示，清空并返回消息所在的气泡
     */
    RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        // Seconds are multiplied by 1000 for Date; the text is set even when the time line is
        // hidden.
        viewHolder.systemMessage.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.timestamp() * 1000)));
        if (TextUtils.isEmpty(errorText)) {
            viewHolder.rightDesc.setVisibility(View.GONE);
        } else {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(errorText);
        }
        RelativeLayout bubble;
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            bubble = viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            bubble = viewHolder.leftMessage;
        }
        // Rows are reused across messages, so old content and click handlers are cleared before
        // the caller adds its own.
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
        return bubble;
    }

    /**
     * 自己发出的消息显示发送中或发送失败
     */
    void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Applied to every message, not only to the user's own; any status other than Sending and
        // SendFail hides both markers.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            default:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 在气泡中显示一段文字
     */
    TextView showText(ChatAdapter.ViewHolder viewHolder, Context context, CharSequence text) {
        TextView textView = new TextView(context);
        // Width is capped at the adapter's maxWidth, so long text wraps inside the bubble.
        textView.setMaxWidth(viewHolder.maxWidth);
        textView.setText(text);
        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
        return textView;
    }
}
