/*
 * Serializable list of payment ways, each with a weight, a hot flag, an id, a name and a jump URL.
 * getRechargeList guarantees a non-empty list by creating it and adding a default way when needed.
 * isEmpty reports the raw state and does not change it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeWayListBean implements Serializable {
    public ArrayList<RechargeWay> recharge_list;
    private static final long serialVersionUID = -7649623840153789628L;

    public static class RechargeWay implements Serializable {
        public int weight;
        public int is_hot;
        public int id;
        public String name;
        public String jump_url;
        private static final long serialVersionUID = 4694528249095386155L;

        @Override
        @NonNull
        public String toString() {
            return "RechargeWay{" +
                    "weight=" + weight +
                    ", is_hot=" + is_hot +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    '}';
        }

        /**
         * Builds a fresh entry with id 36, weight 1, is_hot 1 and name "GooglePay"; jump_url stays
         * null.
         */
        @NonNull
        public static RechargeWay getDefaultPayWay() {
            RechargeWay rechargeWay = new RechargeWay();
            rechargeWay.id = 36;
            rechargeWay.weight = 1;
            rechargeWay.is_hot = 1;
            rechargeWay.name = "GooglePay";
            return rechargeWay;
        }
    }


    /**
     * Checks the list as received, before getRechargeList may add the default entry; once that
     * call has run, this returns false.
     */
    public boolean isEmpty() {
        return recharge_list == null || recharge_list.isEmpty();
    }

    /**
     * Changes the bean itself: a null list becomes a new list, and an empty list gets one default
     * way. The caller therefore gets the stored field back, holding at least one entry.
     */
    @NonNull
    public ArrayList<RechargeWayListBean.RechargeWay> getRechargeList() {
        if (recharge_list == null) {
            recharge_list = new ArrayList<>();
        }
        if (recharge_list.isEmpty()) {
            recharge_list.add(RechargeWay.getDefaultPayWay());
        }
        return recharge_list;
    }
}
