/*
 * Custom IM message whose payload is UTF-8 text: either plain text or a JSON object classified by
 * its "userAction" or "type" field. Parsing sets type, data and json once, and getSummary builds
 * the display text from them. That summary is both what the bubble shows and, for outgoing
 * messages, the element description.
 */
package com.gardetix.yuer.yisheng.im.model;

import android.content.Context;
import android.text.TextUtils;

import com.gardetix.yuer.yisheng.im.imadapter.ChatAdapter;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义消息：内容为纯文字，或带"type"的JSON（1 快捷回复，2 资讯，3 健康优选，4 诊断）
 */
public class CustomMessage extends Message {

    public enum Type {
        TYPING,
        INVALID,
        TEXT,
        REPLY,
        ARTICLE,
        PRODUCT,
        DIAGNOSIS
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Type type;
    private String data;
    private JSONObject json;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        // Element 0 of a received message is taken to be a custom element.
        parse(new String(((TIMCustomElem) message.getElement(0)).getData(), UTF8));
    }

    public CustomMessage(String content) {
        // parse runs before the element is built because getSummary needs type and json set; null
        // content becomes "", so the type is INVALID and the summary "[消息]".
        parse(content == null ? "" : content);
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(UTF8));
        elem.setDesc(getSummary());
        message.addElement(elem);
    }

    private void parse(String data) {
        this.data = data;
        // Only text that starts with "{" after trimming is tried as JSON, while data keeps the
        // untrimmed text. If parsing yields null, the text is classed as plain text, or INVALID
        // when empty.
        json = data.trim().startsWith("{") ? ModelUtil.parseObject(data) : null;
        if (json == null) {
            type = TextUtils.isEmpty(data) ? Type.INVALID : Type.TEXT;
        } else if (json.has("userAction")) {
            // 14 为对方正在输入
            type = ModelUtil.getIntByPath(json, "userAction") == 14 ? Type.TYPING : Type.INVALID;
        } else {
            // The type is compared as a string, e.g. {"type":"2","Title":"Tips"} becomes ARTICLE
            // with the summary "[资讯] Tips"; an unknown or missing type is INVALID.
            String jsonType = ModelUtil.getStringByPath(json, "type");
            if ("1".equals(jsonType)) {
                type = Type.REPLY;
            } else if ("2".equals(jsonType)) {
                type = Type.ARTICLE;
            } else if ("3".equals(jsonType)) {
                type = Type.PRODUCT;
            } else if ("4".equals(jsonType)) {
                type = Type.DIAGNOSIS;
            } else {
                type = Type.INVALID;
            }
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        switch (type) {
            case TEXT:
                return data;
            case REPLY:
                return ModelUtil.getStringByPath(json, "Content");
            case ARTICLE:
                return "[资讯] " + ModelUtil.getStringByPath(json, "Title");
            case PRODUCT:
                // E.g. two products "A" with count 2 and "B" with count 1 give "[健康优选] A x2 B x1".
                JSONArray products = ModelUtil.getJSONArrayByPath(json, "products");
                StringBuilder names = new StringBuilder("[健康优选]");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = ModelUtil.getJSONObjectAt(products, i);
                    names.append(String.format(" %s x%s", ModelUtil.getStringByPath(product, "productname"),
                            ModelUtil.getStringByPath(product, "count")));
                }
                return names.toString();
            case DIAGNOSIS:
                String charge = ModelUtil.getStringByPath(json, "doctorcharge");
                return "[诊断] " + ModelUtil.getStringByPath(json, "content")
                        + (TextUtils.isEmpty(charge) ? "" : "\n医嘱：" + charge);
            case TYPING:
                return "对方正在输入...";
            default:
                return "[消息]";
        }
    }

    @Override
    public void save() {
    }
}
