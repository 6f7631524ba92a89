/*
 * Text hint shown while a voice message is recorded: start puts the prompt in, and stop clears it
 * to an empty string.
 */
package com.gardetix.yuer.yisheng.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 录音时显示的提示
 */
public class VoiceSendingView extends TextView {

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setText("正在录音，松开手指发送");
    }

    public void stop() {
        setText("");
    }
}
