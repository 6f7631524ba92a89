/*
 * Wraps an IM SDK TIMMessage in the Message subclass that matches the type of its last element, so
 * a message holding text followed by an image becomes an ImageMessage.
 */
package com.gardetix.yuer.yisheng.im.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按消息最后一个元素的类型包装TIMMessage
 */
public class MessageFactory {

    /**
     * @return 不支持的类型返回null
     */
    public static Message create(TIMMessage message) {
        // An empty message has no last element to inspect, so it yields null, the same as an
        // unsupported type.
        if (message.getElementCount() == 0) {
            return null;
        }
        // Only the last element decides the wrapper; earlier elements of other types do not affect
        // the choice.
        switch (message.getElement(message.getElementCount() - 1).getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Video:
                return new VideoMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
