/*
 * Converts one recharge record from JSON into a list item that carries the date, recharge type,
 * gift type, a signed coin amount and a month-style category. parse reads the JSON fields, then
 * builds the amount as two styled text pieces for a CustomFontTextView, and finally derives the
 * category from the date string. The type field, which chooses between TYPE_NORMAL and
 * TYPE_PINNED, is never read from JSON, so parsed items stay TYPE_NORMAL unless setType is called
 * afterwards.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChargeItemBean {
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_PINNED = 1;
    private String mCategory;//种类
    /**
     * Defaults to 0, which equals TYPE_NORMAL; parse leaves it untouched.
     */
    private int mType;
    private String mDate;//充值时间
    private int mTypeName;//充值类型
    private String mValue;//金币数量
    private int mGiftType;//赠送类型
    /**
     * Always two entries after parse: the amount in the custom font, then the coin unit text in
     * the normal font.
     */
    private List<CustomFontTextView.FontText> mFontTexts;

    /**
     * Starts true, but parse overwrites it with optBoolean("display"), which gives false when the
     * key is absent.
     */
    private boolean mIsDisplay = true;

    public static ChargeItemBean parse(JSONObject jsonObject) {
        ChargeItemBean bean = new ChargeItemBean();
        bean.setDate(jsonObject.optString("receive_time"));
        bean.setTypeName(jsonObject.optInt("recharging_type"));
        bean.setGiftType(jsonObject.optInt("gift_type"));
        // The amount is shown with a leading plus sign, so a total_amount of "100" becomes "+100".
        bean.setValue("+" + jsonObject.optString("total_amount"));
        bean.mFontTexts = new ArrayList<>();
        CustomFontTextView.FontText textBigFont = new CustomFontTextView.FontText();
        textBigFont.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
        // Must run after setValue so the large-font piece picks up the "+"-prefixed amount.
        textBigFont.text = bean.getValue();
        CustomFontTextView.FontText textSmallFont = new CustomFontTextView.FontText();
        textSmallFont.fontType = CustomFontTextView.FontType.NORMAL_FONT;
        textSmallFont.text = APP.getString(R.string.icoins);
        bean.mFontTexts.add(textBigFont);
        bean.mFontTexts.add(textSmallFont);
        bean.setDisplay(jsonObject.optBoolean("display"));
        // Category is the first seven characters of the date; a date shorter than seven characters
        // makes substring throw and parse fails, since nothing here catches it.
        bean.setCategory(bean.getDate().substring(0, 7));
        return bean;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getDate() {
        return mDate;
    }

    public List<CustomFontTextView.FontText> getFontText() {
        return mFontTexts;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public int getType() {
        return mType;
    }

    public int getTypeName() {
        return mTypeName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isDisplay() {
        return mIsDisplay;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDisplay(boolean display) {
        mIsDisplay = display;
    }

    public void setGiftType(int giftType) {
        this.mGiftType = giftType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setTypeName(int typeName) {
        this.mTypeName = typeName;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
