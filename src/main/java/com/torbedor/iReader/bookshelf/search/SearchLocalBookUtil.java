/*
 * Static helpers for the local book search: two formatters turn Float values into percentage and
 * whole-number text, getPinYin builds a lowercase pinyin key from a book name, and startTranslate
 * slides an ImageView_EX_TH with an animation from createTranslateAnimation while setting its
 * visibility. Both formatters use the shared static DecimalFormat fields below.
 */
package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;

import format.DecimalFormatFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchLocalBookUtil
{
    /**
     * Built once and shared by every call to the two format methods; one pattern gives two fixed
     * decimals, the other none.
     */
    public static DecimalFormat twoDecimalFormat = DecimalFormatFactory.create("0.00");
    public static DecimalFormat integerFormat = DecimalFormatFactory.create("0");

    /**
     * Multiplies the fraction by 100 before formatting, so 0.1234f becomes "12.34". A null
     * argument throws while unboxing inside the try, so it also returns "0.00".
     */
    public static String formatPercent(Float p)
    {
        try
        {
            if (p == 0.0f)
            {
                return "0.00";
            }

            return twoDecimalFormat.format(p * 100);
        } catch (Exception e)
        {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Formats without scaling, so 3.0f gives "3"; a null argument or any thrown exception gives
     * "0".
     */
    public static String formatInteger(Float p)
    {
        try
        {
            if (p == 0.0f)
            {
                return "0";
            }
            else
            {
                return integerFormat.format(p);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    public static TranslateAnimation createTranslateAnimation(int fromXType, float fromXValue,
                                                       int toXType, float toXValue, int fromYType, float fromYValue,
                                                       int toYType, float toYValue, long duration)
    {

        TranslateAnimation translateAnimation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue,
                fromYType, fromYValue, toYType, toYValue);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * Returns "" for a null or empty name. The name first passes through
     * PATH.getBookNameNoQuotation. Each converter token then adds its pinyin when its type is 2
     * and its source text otherwise, and the joined text is lowercased; a null or empty token list
     * gives "".
     */
    public static String getPinYin(String name)
    {
        // 获取书的拼音
        if (TextUtils.isEmpty(name))
            return "";
        name = PATH.getBookNameNoQuotation(name);
        ArrayList<PinyinConverter.Token> bookPinyins = PinyinConverter.getInstance()
                .convert(name);
        // 获取书名拼音
        StringBuilder bookPinyin = new StringBuilder();
        if (bookPinyins != null && bookPinyins.size() > 0)
        {
            for (PinyinConverter.Token pinyin : bookPinyins)
            {
                // type 2: the token was converted to pinyin
                if (2 == pinyin.type)
                {
                    bookPinyin.append(pinyin.pinyin);
                } else
                {
                    bookPinyin.append(pinyin.source);
                }
            }
        }
        return bookPinyin.toString().toLowerCase();
    }

    /**
     * Offsets are fractions of the view's own size, so fromYValue 0 and toYValue 1 slide it down
     * by one of its heights.
     */
    public static void startTranslate(final ImageView_EX_TH imageView,
                               float fromXValue, float toXValue,
                               float fromYValue, float toYValue, long duration,
                               int visibility)
    {
        imageView.startAnimation(createTranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXValue,
                Animation.RELATIVE_TO_SELF, toXValue,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue, duration));

        // Visibility changes as soon as the animation starts, not when it ends.
        imageView.setVisibility(visibility);
    }

}
