/*
 * User level data for the mission page: name, level, points, experience figures and the level of
 * the next gift, with a nested NextExp for the following level. NextExp.getExpStart reads the
 * lower bound of its exp_range string.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

@Keep
public class MissionRewardLevelBean {

    public String user_name;
    public int level;
    public int points;
    public int priv_id;
    public int max_level;
    public String exp_range;
    public int exp;
    public int level_step;
    public int next_gift_level;//下个礼包等级
    public NextExp next_exp; // 下个等级的范围
    @Keep
    public static class NextExp {
        public int level;
        public String exp_range;

        private int mExpStart = -1;

        public int getExpStart() {
            try {
                // 只解析一次
                if (mExpStart == -1) {
                    // For example, "120-300" yields 120. If parsing fails, as with a null range or
                    // a non-numeric start, the trace is printed and -1 is returned; the cache
                    // stays at -1, so the parse is tried again on the next call.
                    mExpStart = Integer.parseInt(exp_range.split("-")[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mExpStart;
        }
    }

}
