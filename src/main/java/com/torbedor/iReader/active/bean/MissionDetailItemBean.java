/*
 * One row of the mission detail list. type holds one of the five TYPE_ constants. giftItem carries
 * a single gift, while girdGiftMap groups gift lists under integer keys for the grid row.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

/**
 * item实体：礼包item、进度item、或仅text、或仅按钮
 */
@Keep
public class MissionDetailItemBean {

    public static final int TYPE_GIFT_ITEM = 0;// 礼包单项
    public static final int TYPE_PROGRESS = 1;// 礼包进度
    public static final int TYPE_REWARD_GIRD = 2;// 礼包排列Grid
    public static final int TYPE_TIP = 3;// 填充文字
    public static final int TYPE_ACTION_BTN = 4;//按钮

    public int type;
    public Map<Integer, List<MissionDetailBean.GiftItem>> girdGiftMap;
    public MissionDetailBean.GiftItem giftItem;
}
