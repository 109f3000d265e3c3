/*
 * Holds the logged-in user as parsed from the server's reply. Every field is a string, including
 * the flags, so compare them by value with equals or StringUtil.isStrEqual, never with == or as
 * booleans.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserVO implements Serializable {
    private String loginName;
    private String initialPassword;
    /**
     * String flags. This class does not interpret their values.
     */
    private String hasSettingRole;
    private String userType;
    private String isAudit;
    /**
     * A string id kept exactly as received.
     */
    private String useraccid;
    private String mobilePhone;
    /**
     * A stored picture's path or name as sent. JointImageUrl.smallImageUrl builds a URL from a
     * name.
     */
    private String imagePath;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getInitialPassword() {
        return initialPassword;
    }

    public void setInitialPassword(String initialPassword) {
        this.initialPassword = initialPassword;
    }

    public String getHasSettingRole() {
        return hasSettingRole;
    }

    public void setHasSettingRole(String hasSettingRole) {
        this.hasSettingRole = hasSettingRole;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public String getUseraccid() {
        return useraccid;
    }

    public void setUseraccid(String useraccid) {
        this.useraccid = useraccid;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
