/*
 * Inflates a tag-picking layout and reads which tags the user ticked.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class GuideViewBookType extends LinearLayout {
    public GuideViewBookType(Context context) {
        this(context, null);
    }

    public GuideViewBookType(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.guide_book_type, this);
    }

    /**
     * Every child of ll_tag_view is cast to TagView, so any other child type throws. Tags of
     * checked views are joined with commas and the last comma is cut, so checked tags a and c give
     * "a,c", and none checked gives an empty string.
     */
    public String getSelectedTags() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_tag_view);
        int count = layout.getChildCount();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            TagView view = (TagView) layout.getChildAt(i);
            if (view.isChecked()) {
                stringBuilder.append(String.valueOf(view.getTag())).append(",");
            }
        }
        String result = stringBuilder.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
