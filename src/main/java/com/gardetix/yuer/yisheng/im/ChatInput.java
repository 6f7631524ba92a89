/*
 * Compound input bar that inflates view_chat_input into itself and routes each user action to the
 * ChatView given by setChatView. Text edits swap the send and more buttons, focus on the text
 * field selects TEXT mode, and holding the voice-press button records until it is released or the
 * gesture is cancelled. setInputMode is the one place that shows or hides the text field, the
 * voice-press button and the more panel, and it hides the keyboard in every mode except TEXT.
 */
package com.gardetix.yuer.yisheng.im;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.im.viewfeatures.ChatView;

/**
 * 聊天输入栏：文字、按住说话和更多菜单
 */
public class ChatInput extends LinearLayout implements View.OnClickListener {

    /**
     * Modes passed to setInputMode; TEXT is also entered whenever the text field gains focus.
     */
    public enum InputMode {
        TEXT,
        VOICE,
        MORE,
        NONE
    }

    /**
     * Receives every action from this bar; it stays null until setChatView is called, so a click
     * or touch before then throws NullPointerException.
     */
    private ChatView chatView;

    private EditText editText;
    private Button voiceBtn;
    private Button sendBtn;
    private Button moreBtn;
    private Button voicePressBtn;
    private View morePanel;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's views as children of this
        // LinearLayout, which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_chat_input, this);
        editText = (EditText) findViewById(R.id.chat_input_edit);
        voiceBtn = (Button) findViewById(R.id.chat_input_voice_btn);
        sendBtn = (Button) findViewById(R.id.chat_input_send_btn);
        moreBtn = (Button) findViewById(R.id.chat_input_more_btn);
        voicePressBtn = (Button) findViewById(R.id.chat_input_voice_press);
        morePanel = findViewById(R.id.chat_input_more_panel);

        voiceBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        // The image, photo and video entries and the five menu entries all share onClick, which
        // dispatches on the view ID.
        findViewById(R.id.chat_input_image).setOnClickListener(this);
        findViewById(R.id.chat_input_photo).setOnClickListener(this);
        findViewById(R.id.chat_input_video).setOnClickListener(this);
        findViewById(R.id.chat_input_menu1).setOnClickListener(this);
        findViewById(R.id.chat_input_menu2).setOnClickListener(this);
        findViewById(R.id.chat_input_menu3).setOnClickListener(this);
        findViewById(R.id.chat_input_menu4).setOnClickListener(this);
        findViewById(R.id.chat_input_menu5).setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs only after an edit, so until the first change the send and more buttons keep
            // the visibility set in the layout; setText also triggers it.
            @Override
            public void afterTextChanged(Editable s) {
                // 有文字时显示发送按钮，否则显示更多按钮
                sendBtn.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                moreBtn.setVisibility(s.length() > 0 ? GONE : VISIBLE);
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the mode. setInputMode clears focus for the other
                // modes, which calls this listener with hasFocus false and so does not loop back
                // into TEXT.
                if (hasFocus) {
                    setInputMode(InputMode.TEXT);
                }
            }
        });
        voicePressBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Down starts recording and relabels the button; up and cancel both stop it,
                    // so a gesture taken over by a parent view still ends the recording.
                    case MotionEvent.ACTION_DOWN:
                        voicePressBtn.setText("松开 发送");
                        chatView.startVoiceRecording();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        voicePressBtn.setText("按住 说话");
                        chatView.stopVoiceRecording();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the button's own press and click
                // handling never runs.
                return true;
            }
        });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Returns the field's live Editable, so changes made to it edit the field directly.
     */
    public Editable getText() {
        return editText.getText();
    }

    /**
     * Setting text runs the watcher, so setting empty text brings back the more button.
     */
    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * 切换输入方式：语音模式显示按住说话，更多模式显示菜单，NONE收起菜单和键盘
     */
    public void setInputMode(InputMode mode) {
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        // Only VOICE and TEXT switch between the text field and the voice-press button; MORE and
        // NONE close or open the panel but keep whichever of the two was showing.
        if (mode == InputMode.VOICE) {
            editText.setVisibility(GONE);
            voicePressBtn.setVisibility(VISIBLE);
            voiceBtn.setText("键盘");
        } else if (mode == InputMode.TEXT) {
            editText.setVisibility(VISIBLE);
            voicePressBtn.setVisibility(GONE);
            voiceBtn.setText("语音");
        }
        // Focus is cleared so that a later tap on the field fires the focus listener again and
        // brings the bar back to TEXT.
        if (mode != InputMode.TEXT) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_input_voice_btn:
                // A visible press button means the bar is in VOICE, so the tap returns to TEXT;
                // otherwise it enters VOICE. Returning to TEXT does not request focus or show the
                // keyboard by itself.
                setInputMode(voicePressBtn.getVisibility() == VISIBLE ? InputMode.TEXT : InputMode.VOICE);
                break;
            case R.id.chat_input_send_btn:
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces still reaches sendText.
                if (!TextUtils.isEmpty(editText.getText())) {
                    chatView.sendText();
                }
                break;
            case R.id.chat_input_more_btn:
                // An open panel goes to NONE, which also hides the keyboard; a closed one goes to
                // MORE.
                setInputMode(morePanel.getVisibility() == VISIBLE ? InputMode.NONE : InputMode.MORE);
                break;
            case R.id.chat_input_image:
                chatView.openImagePicker();
                break;
            case R.id.chat_input_photo:
                chatView.openCamera();
                break;
            case R.id.chat_input_video:
                // The video entry maps to action 6 and the five menu entries to 1 through 5, so
                // handleMenuAction receives codes 1 to 6 from this bar.
                chatView.handleMenuAction(6);
                break;
            case R.id.chat_input_menu1:
                chatView.handleMenuAction(1);
                break;
            case R.id.chat_input_menu2:
                chatView.handleMenuAction(2);
                break;
            case R.id.chat_input_menu3:
                chatView.handleMenuAction(3);
                break;
            case R.id.chat_input_menu4:
                chatView.handleMenuAction(4);
                break;
            case R.id.chat_input_menu5:
                chatView.handleMenuAction(5);
                break;
            default:
                break;
        }
    }
}
