/*
 * One row of the mission reward list. type selects among user level, section header, task and
 * footer rows, and level or taskBean carries the row's data. createTaskBean wraps each task in a
 * TYPE_TASK_ITEM row. The row also keeps a load-more status that starts at 2 and is read and
 * written through the LoadMoreStatusBean methods.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MissionRewardItemBean implements LoadMoreStatusBean {

    private int mLoadingStatus = 2;

    public static final int TYPE_USER_LEVEL = 0;//用户等级
    public static final int TYPE_DAILY_ACTIVITY_HEAD = 1;//日常活动（领取任务礼包）
    public static final int TYPE_WEEK_ACTIVITY_HEAD = 2;//周常活动
    public static final int TYPE_MONTH_ACTIVITY_HEAD = 3;//月常活动
    public static final int TYPE_ACTIVITY_TASK_HEAD = 4;//活动任务
    public static final int TYPE_NEW_USER_TASK_HEAD = 5;//新手任务
    public static final int TYPE_GROWING_TASK_HEAD = 6;//成长任务
    public static final int TYPE_REWARD_TASK_HEAD = 7;//推荐奖励
    public static final int TYPE_ACTIVITY_DAILY_HEAD = 8;// 日常活动（默认显示，无需领取）
    public static final int TYPE_TASK_ITEM = 9;//任务item
    public static final int TYPE_FOOTER = 10;//列表底部

    public int type;
    public MissionRewardLevelBean level;
    public MissionRewardTaskBean taskBean;

    /**
     * The input order is kept, and level stays null on these rows. An empty list yields an empty
     * result, and a null list throws NullPointerException.
     */
    public static List<MissionRewardItemBean> createTaskBean(List<MissionRewardTaskBean> dailyTaskBeans) {
        List<MissionRewardItemBean> beans = new ArrayList<>();
        for (MissionRewardTaskBean taskItem : dailyTaskBeans) {
            MissionRewardItemBean itemBean = new MissionRewardItemBean();
            itemBean.type = TYPE_TASK_ITEM;
            itemBean.taskBean = taskItem;
            beans.add(itemBean);
        }
        return beans;
    }

    @Override
    public int getLoadStatus() {
        return mLoadingStatus;
    }

    @Override
    public void setLoadStatus(int state) {
        mLoadingStatus = state;
    }
}
