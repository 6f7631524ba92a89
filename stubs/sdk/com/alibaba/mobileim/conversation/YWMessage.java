// Stand-in for the Alibaba OpenIM SDK (not served by any registry): a message: its sub type (0 text, 1 image, 2 voice, 66 custom) and content.
package com.alibaba.mobileim.conversation;

public class YWMessage {

    public static final int SUB_TYPE_TEXT = 0;

    private int subType;
    private String content;
    private String authorUserId;

    YWMessage(int subType, String content, String authorUserId) {
        this.subType = subType;
        this.content = content;
        this.authorUserId = authorUserId;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }
}
