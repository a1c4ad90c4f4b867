/*
 * Holds one purchasable VIP offer parsed from JSON. fromJson reads price, display strings,
 * discount values, fee id, days, subscription flag and an optional gift list into the public
 * fields through the setters. Each gift element is built by the nested Gift.fromJson, and
 * isSubscribed interprets the stored subscription flag.
 */
package pg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayParams {

    public double price;
    public int vipDays;
    public double discount;
    /**
     * Filled from the "deration" key, not from a key with the field's name.
     */
    public double discountRate;
    public int id;
    /**
     * Raw flag read from "is_subsciption"; only the value 1 (IS_SUBSCRIBED) makes isSubscribed
     * return true, so 0 or a missing key mean not subscribed.
     */
    public int subscription;
    public String feeId;
    public String priceShow;
    public String basePriceShow; // 原来的价格
    public boolean discounted;// 是否有折扣
    public static final int IS_SUBSCRIBED = 1;
    /**
     * Stays null when the "gifts" array is absent or empty, never an empty list, so callers must
     * check for null.
     */
    public List<Gift> gifts;


    /**
     * Returns null instead of throwing when anything fails, including a null jObject or a gifts
     * element that is not an object. Missing numbers fall back to 0 and missing strings to the
     * empty string through the opt* defaults.
     */
    public static PayParams fromJson(JSONObject jObject) {

        try {
            PayParams vipPriceDetail=new PayParams();
            vipPriceDetail.setDiscount(jObject.optDouble("discount", 0.0));
            vipPriceDetail.setPrice(jObject.optDouble("price",0.0));
            vipPriceDetail.setPriceShow(jObject.optString("price_show"));
            vipPriceDetail.setBasePriceShow(jObject.optString("base_price_show"));
            vipPriceDetail.setDiscountRate(jObject.optDouble("deration", 0.0));
            vipPriceDetail.setFeeId(jObject.optString("fee_id"));
            vipPriceDetail.setVipDays(jObject.optInt("days"));
            vipPriceDetail.setDiscounted(jObject.optBoolean("is_discount", false));

            JSONArray gifts = jObject.optJSONArray("gifts");
            if (gifts != null && gifts.length() > 0) {
                List<Gift> giftList=new ArrayList<Gift>();
                for (int i=0;i<gifts.length();i++){
                    JSONObject item=gifts.getJSONObject(i);
                    Gift gift = Gift.fromJson(item);
                    giftList.add(gift);
                }
                vipPriceDetail.setGifts(giftList);
            }

            vipPriceDetail.setId(jObject.optInt("id"));
            vipPriceDetail.setSubscription(jObject.optInt("is_subsciption"));
            return vipPriceDetail;
        } catch (Exception e) {
            return null;
        }

    }

    public String getBasePriceShow() {
        return basePriceShow;
    }

    public int getId() {
        return id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGifts(List<Gift> giftList) {
        this.gifts = giftList;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public int getVipDays() {
        return vipDays;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setBasePriceShow(String basePriceShow) {
        this.basePriceShow = basePriceShow;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * For example subscription 1 gives true, while 0 or 2 give false.
     */
    public boolean isSubscribed() {
        return subscription == IS_SUBSCRIBED;
    }

    public double getPrice() {
        return price;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }


    public static class Gift {

        public int voucher;
        public String name;

        /**
         * Missing keys give voucher 0 and an empty name; a null jObject throws here, which
         * PayParams.fromJson catches and turns into a null result.
         */
        public static Gift fromJson(JSONObject jObject) {
            Gift gift = new Gift();
            gift.voucher=jObject.optInt("voucher");
            gift.name=jObject.optString("name");
            return gift;
        }
    }
}
