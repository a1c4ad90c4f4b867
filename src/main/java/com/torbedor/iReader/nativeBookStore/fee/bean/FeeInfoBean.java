/*
 * Carries the pricing and balance figures for a book or a chapter range, which FeeResultBean reads
 * to work out the payable price and whether a recharge is needed.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

@Keep
public class FeeInfoBean {
    public String book_id;
    public String book_name;
    public String author;
    public int fee_chapter_count;
    public int free_chapter_count;
    public boolean is_book_vip;
    public int fee_unit;
    public int chapter_price_unit; //单章价格
    public int price; // 当前计价单位总价，折扣后数值
    public float discount;

    public int end_chapter_id;
    public int start_chapter_id;
    public String start_chapter_name;
    public String chapter_name;
    public String end_chapter_name;

    public int coin_balance;
    public int vouchers_balance;
    public boolean is_vouchers_allowed; // 是否允许代金券抵扣
    public boolean is_recharging_needed; //是否需要充值？
    public float original_price; // 原价格  没有折扣
    public int book_type;
    public String price_per_unit;

    public boolean is_book_discounted;
    public float max_batch_discount;

    public boolean is_vip_used;


    /**
     * Falls back to price when no positive original price is set, and truncates a positive float,
     * so 12.9 gives 12 while 0 gives price.
     */
    public int getOriginalPrice() {
        return original_price > 0 ? (int) original_price : price;
    }
}
