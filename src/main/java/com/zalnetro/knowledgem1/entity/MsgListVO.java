/*
 * Holds one row of the message list. It is Serializable, so a row can be passed as an Intent
 * extra.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 消息列表的一条：名称、时间、是否已读（islook 为 "1"）
 */
public class MsgListVO implements Serializable {
    private String messageId;
    private String messageName;
    /**
     * Kept as the server's text, not parsed.
     */
    private String createTime;
    /**
     * A string flag, not a boolean. Compare it with "1", for example via StringUtil.isStrEqual,
     * which also handles null.
     */
    private String islook;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIslook() {
        return islook;
    }

    public void setIslook(String islook) {
        this.islook = islook;
    }
}
