/*
 * Holds one consultation message. toUser, sendUserImg and consultSessionId have setters only, so
 * within this class they are written but never read back.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 咨询消息：msgType 1 文字，2 图片（文件名），4 专家发起评价
 */
public class MessageVO implements Serializable {
    /**
     * An int compared against the codes in the class comment: 1 text, 2 picture, 4 evaluation
     * request.
     */
    private int msgType;
    /**
     * Plain text for a text message. For a picture it is a file name, which
     * JointImageUrl.smallImageUrl turns into a URL.
     */
    private String content;
    private String sendUser;
    private String toUser;
    /**
     * Kept as the server's text, not parsed.
     */
    private String createTime;
    private String sendUserImg;
    private String consultSessionId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendUser() {
        return sendUser;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSendUserImg(String sendUserImg) {
        this.sendUserImg = sendUserImg;
    }

    public void setConsultSessionId(String consultSessionId) {
        this.consultSessionId = consultSessionId;
    }
}
