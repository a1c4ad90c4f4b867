package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Response code with the list of tasks it carries.
 */
@Keep
public class MissionRewardListBean {

    public int code;
    public List<MissionRewardTaskBean> task_list;
}
