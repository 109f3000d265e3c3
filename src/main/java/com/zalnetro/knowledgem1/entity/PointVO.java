/*
 * Holds one points reward: its name and a whole number of points.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 一条积分奖励
 */
public class PointVO implements Serializable {
    private String rewardName;
    /**
     * An int, so fractional points can't be stored.
     */
    private int rewardPoint;

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }
}
