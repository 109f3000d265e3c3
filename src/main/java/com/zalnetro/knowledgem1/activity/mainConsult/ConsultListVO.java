/*
 * Holds the head details of one consultation session as plain fields with getters and setters: its
 * message list plus text for area type, expert name and title, keFuTel, workTime and sendNum.
 * MainActivity parses each element of the session-list reply into this type alongside MainCosultVO
 * and reads only getExpertName.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import com.zalnetro.knowledgem1.entity.MessageVO;

import java.util.List;

/**
 * 咨询详情
 */
public class ConsultListVO {
    private List<MessageVO> messageList;
    private String areaType;
    private String expertName;
    private String expertTitle;
    private String keFuTel;
    private String workTime;
    /**
     * Kept as text, so any arithmetic on it needs a parse first.
     */
    private String sendNum;

    public List<MessageVO> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageVO> messageList) {
        this.messageList = messageList;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertTitle() {
        return expertTitle;
    }

    public void setExpertTitle(String expertTitle) {
        this.expertTitle = expertTitle;
    }

    public String getKeFuTel() {
        return keFuTel;
    }

    public void setKeFuTel(String keFuTel) {
        this.keFuTel = keFuTel;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }
}
