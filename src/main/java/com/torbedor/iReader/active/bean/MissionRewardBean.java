/*
 * Pairs the user's level data with the task list in one mission reward response.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

@Keep
public class MissionRewardBean {
    public MissionRewardLevelBean level;
    public MissionRewardListBean list;
}
