/*
 * One mission task: identity, scheduling and targeting strings, status flags, targets, gifts and a
 * progress_info map, with type ids for the task categories. getGiftListText sums the gift amounts
 * by kind into one cached reward label. hasMultiProgressValue inverts progress_info into
 * mProgressInfo, and getProgressKeyList builds its key list from that, so hasMultiProgressValue
 * must run first. The class and each nested type are Serializable with fixed serialVersionUIDs.
 */
package com.torbedor.iReader.active.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Keep
public class MissionRewardTaskBean implements Serializable {

    /**
     * 新手活动
     */
    public static final int TASK_NEW_USER = 261;

    /**
     * 成长任务
     */
    public static final int TASK_GROWING = 262;

    /**
     * 每日任务
     */
    public static final int TASK_DAILY = 263;

    /**
     * 月度任务
     */
    public static final int TASK_MONTH = 264;

    /**
     * 签到活动
     */
    public static final int TASK_REWARD = 265;

    /**
     * 活动任务
     */
    public static final int TASK_ACTIVITY = 266;

    /**
     * 日常活动
     */
    public static final int TASK_ACTIVITY_DAILY = 267;

    /**
     * 每周任务
     */
    public static final int TASK_WEEK = 1010;


    /**
     * Changing this id makes instances serialized under the old id fail to deserialize.
     */
    private static final long serialVersionUID = -5151566698025125330L;
    public int id;
    public String name;
    public String sub_title;
    public String description;
    public int period_count;
    public String period_type;
    public int type_id;
    public String pic_url;
    public int order_no;
    public int type_order_no;
    public int show_progressbar;
    public String version_id;
    public String device;
    public String channel_id;
    public String user_ident;
    public String user_rank;
    public String platform;
    public String diqu;
    public String start_time;
    public String end_time;
    public int need_draw;
    public String parent_logic;
    public String display_name;
    public int is_excluded;
    public int cancelable;
    public String binding;

    public StatusItem status;
    public List<TargetItem> target_list;
    public List<GiftItem> gift_list;
    /**
     * Maps each key to a progress value; several keys may share the same value.
     */
    public Map<Integer, Integer> progress_info;
    public TypeInfo type_info;
    public OpInfo op_info;

    /**
     * Cached label built by getGiftListText and reused on every later call.
     */
    private String mGiftListText; //expText/voucherText/icoinText
    /**
     * 多个进度值的key对应的任务
     */
    private Map<Integer, List<Integer>> mProgressInfo;
    /**
     * 解析后的progress_info key （有多个进度值，根据进度key排序后的集合）
     */
    private List<Integer> mProgressKeyList;

    /**
     * Requires gift_list to be non-null, and value to be non-null on every exp, voucher or icoin
     * gift.
     */
    public String getGiftListText() {
        // The built label always starts with "+", so it is never empty, and after the first call
        // the cached text is always returned.
        if (!TextUtils.isEmpty(mGiftListText)) {
            return mGiftListText;
        }

        int expCount = 0;
        int voucherCount = 0;
        int icoinCont = 0;
        // Gifts whose type_id is not one of the three known kinds are skipped. For example, exp
        // 10, exp 5 and icoin 20 give expCount 15, voucherCount 0 and icoinCont 20.
        for (GiftItem item : gift_list) {
            switch (item.type_id) {
                case GiftItem.TYPE_EXP:
                    expCount += item.value.amount;
                    break;
                case GiftItem.TYPE_VOUCHER:
                    voucherCount += item.value.amount;
                    break;
                case GiftItem.TYPE_ICOIN:
                    icoinCont += item.value.amount;
                    break;
            }
        }

        // isContinue puts "/" only between parts that are present. The example above becomes "+",
        // the exp text for 15, "/", then the icoin text for 20. When all counts are zero the label
        // is just "+".
        boolean isContinue = false;
        StringBuffer buffer = new StringBuffer();
        buffer.append("+");
        if (expCount > 0) {
            buffer.append(String.format(APP.getString(R.string.mission_task_reward_exp), expCount));
            isContinue = true;
        }

        if (voucherCount > 0) {
            if (isContinue) {
                buffer.append("/");
            }
            buffer.append(String.format(APP.getString(R.string.mission_task_reward_voucher), voucherCount));
            isContinue = true;
        }

        if (icoinCont > 0) {
            if (isContinue) {
                buffer.append("/");
            }
            buffer.append(String.format(APP.getString(R.string.mission_task_reward_icoin), icoinCont));
        }

        return mGiftListText = buffer.toString();
    }

    /**
     * Returns null until hasMultiProgressValue has run on a non-null progress_info.
     */
    public Map<Integer, List<Integer>> getProgressInfo() {
        return mProgressInfo;
    }

    public List<Integer> getProgressKeyList() {
        if (mProgressKeyList != null) {
            return mProgressKeyList;
        }

        // mProgressInfo must already be built, or this throws NullPointerException. Its TreeMap
        // keys are the distinct progress values, so the list comes out in ascending order.
        mProgressKeyList = new ArrayList<>();
        mProgressKeyList.addAll(mProgressInfo.keySet());

        // 处理progress_info key为从非从0开始的情况
        if (mProgressKeyList.size() > 0 && mProgressKeyList.get(0) > 0) {
            mProgressKeyList.add(0, 0);
        }

        return mProgressKeyList;
    }

    /**
     * 当前任务是否能拆分成多个进度条
     */
    public boolean hasMultiProgressValue() {
        // A null progress_info returns false without building mProgressInfo.
        if (progress_info == null) {
            return false;
        }

        // After the first build the result comes from the cache, so later changes to progress_info
        // are not seen.
        if (mProgressInfo != null) {
            return mProgressInfo.size() > 1;
        }


        // 对Map按value排序
        mProgressInfo = new TreeMap<>();
        // Each progress value becomes a key mapped to the progress_info keys that hold it. For
        // example, {1:30, 2:60, 3:30} becomes {30:[1,3], 60:[2]}. Within each list, keys follow
        // progress_info's iteration order.
        for (int key : progress_info.keySet()) {
            int value = progress_info.get(key);
            List<Integer> listKeys = mProgressInfo.get(value);
            if (listKeys == null) { // 首次不存在,新加的key对应的新集合
                List<Integer> vkeys = new ArrayList<>();
                vkeys.add(key);
                mProgressInfo.put(value, vkeys);
            } else { // 第二次该key对应的value已经存在,往该key对应的value集合新增vkey
                listKeys.add(key);
                mProgressInfo.put(value, listKeys);
            }
        }

        // The result is true only when progress_info holds at least two distinct values; {1:30,
        // 2:30} gives false.
        return mProgressInfo.size() > 1;
    }

    @Keep
    public static class StatusItem implements Serializable {
        private static final long serialVersionUID = -3823702756491570961L;
        public boolean is_canceled;
        public boolean is_finished;
        public boolean is_rewarded;
        public boolean is_drawed;
        public boolean can_draw;
    }

    /**
     * current and quota give a target's progress. Unlike StatusItem's booleans, is_finished here
     * is an int.
     */
    @Keep
    public static class TargetItem implements Serializable {
        private static final long serialVersionUID = -1111665935800814151L;
        public int id;
        public int task_id;
        public int type_id;
        public String name;
        public String description;
        public int is_finished;
        public int current;
        public int quota;
        public TargetItemValue value;
        public int order_no;
        public int style;
        public int mode;
    }

    @Keep
    public static class TargetItemValue implements Serializable {
        private static final long serialVersionUID = -1572979222168003893L;
        public int type;
    }

    /**
     * getGiftListText counts a gift only when its type_id equals one of the three constants below.
     */
    @Keep
    public static class GiftItem implements Serializable {
        private static final long serialVersionUID = 4414850080929745000L;
        /**
         * type_id 定义
         */
        public static final int TYPE_EXP = 530;//经验
        public static final int TYPE_VOUCHER = 9047;//点币
        public static final int TYPE_ICOIN = 284;//阅读币

        public int id;
        public String name;
        public int type_id;
        public GiftItemValue value;
    }

    /**
     * amount is added per gift kind in getGiftListText.
     */
    @Keep
    public static class GiftItemValue implements Serializable {
        private static final long serialVersionUID = 5378001396367919011L;
        public int amount;
    }

    @Keep
    public static class OpInfo implements Serializable {
        private static final long serialVersionUID = -7320511091284472330L;
        public String type;
        public String url;
        public String url_desc;
    }

    @Keep
    public static class TypeInfo implements Serializable {
        private static final long serialVersionUID = 4842724126241662998L;
        public int id;
        public String name;
        public String pic_url;
        public int order_no;
    }
}
