/*
 * Holds one expert consultation session: ids for the session, the expert and the user who started
 * it, plus its status, fee flag, evaluation flag, expiry and refund request. Almost every value
 * stays a string as received. It is Serializable, so a session can be passed as an Intent extra.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 一次专家咨询（会话）
 */
public class MainCosultVO implements Serializable {
    private String id;
    private String sessionStatus;
    /**
     * expertUserId and expertId are separate values, so match on the one that fits and don't swap
     * them.
     */
    private String expertUserId;
    private String sessionStartUserId;
    private String expertId;
    /**
     * The only int field. Compare it numerically, while sessionStatus and isFee are strings and
     * need equals.
     */
    private int isEvaluate;
    private String isFee;
    /**
     * Kept as the server's text. Nothing here parses it into a date.
     */
    private String sessionLoseValidTime;
    /**
     * A string id. It stays null when the JSON has no such key.
     */
    private String consultRefundApplyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getExpertUserId() {
        return expertUserId;
    }

    public void setExpertUserId(String expertUserId) {
        this.expertUserId = expertUserId;
    }

    public String getSessionStartUserId() {
        return sessionStartUserId;
    }

    public void setSessionStartUserId(String sessionStartUserId) {
        this.sessionStartUserId = sessionStartUserId;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getIsFee() {
        return isFee;
    }

    public void setIsFee(String isFee) {
        this.isFee = isFee;
    }

    public String getSessionLoseValidTime() {
        return sessionLoseValidTime;
    }

    public void setSessionLoseValidTime(String sessionLoseValidTime) {
        this.sessionLoseValidTime = sessionLoseValidTime;
    }

    public String getConsultRefundApplyId() {
        return consultRefundApplyId;
    }

    public void setConsultRefundApplyId(String consultRefundApplyId) {
        this.consultRefundApplyId = consultRefundApplyId;
    }
}
