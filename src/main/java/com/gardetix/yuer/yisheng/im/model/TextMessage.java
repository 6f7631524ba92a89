/*
 * Wraps a text message in one of two ways: around a received TIMMessage, or as a new message
 * holding a single text element built from edited input. It renders by joining the text of every
 * text element and passing the result to the inherited showText. buildDraftText does the same
 * joining over a draft's element list.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Takes the text through toString, so later edits to the Editable do not change the message.
     */
    public TextMessage(Editable text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text.toString());
        message.addElement(elem);
    }

    /**
     * 由草稿的元素拼出文字
     */
    public static CharSequence buildDraftText(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            // Non-text draft elements are skipped, and an empty list gives an empty builder.
            if (elem.getType() == TIMElemType.Text) {
                builder.append(((TIMTextElem) elem).getText());
            }
        }
        return builder;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        // Joins the text elements in order and skips all others; for example, the elements "Hi",
        // an image and " there" give "Hi there".
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return text.toString();
    }

    @Override
    public void save() {
    }
}
