/*
 * Base ViewGroup that binds a list of story-cover items to its children by position, one item per
 * child. Each child must be a StoryCoverItemView. setData pads the list with empty beans so every
 * child gets data, then copies name, author and small image URL into each child. It attaches click
 * handling only for items with a non-empty id. Those handlers read the listener field when the
 * click happens, so setItemClickLis can be called before or after setData.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;

import java.util.List;

/**
 * 故事类封面有 相同的布局格式，抽象出来用作基类
 */

abstract public class BaseStoryCoverView extends ViewGroup {
    public ItemClickListener listener;
    public Paint paint;

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public BaseStoryCoverView(Context context) {
        super(context);
        init();
    }

    public BaseStoryCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(final StoryCoverUIBean storyCoverUIBean) {
        List<StoryCoverItemBean> datas = storyCoverUIBean.getDatas();
        // This mutates the bean's own list in place. For example, 2 items and 3 children adds one
        // empty bean, so the third child shows blank text. Items beyond the child count are
        // skipped by the loop bound below.
        while (datas.size() < getChildCount()) {
            // 站位view  不让其显示任何内容
            datas.add(new StoryCoverItemBean());
        }
        for (int i = 0; i < datas.size() && i < getChildCount(); i++) {
            final StoryCoverItemBean itemBean = datas.get(i);
            // Throws ClassCastException if any child is not a StoryCoverItemView.
            StoryCoverItemView itemView = (StoryCoverItemView) getChildAt(i);
            itemView.setBookName(itemBean.getName());
            itemView.setAuthorName(itemBean.getAuthor());
            itemView.setBitmapUrl(itemBean.getSmallImageUrl());
            final int position = i;
            if (!TextUtils.isEmpty(itemBean.getId())) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the child looked up at click time by position, not the
                            // clicked view v.
                            listener.onItemClick(position, getChildAt(position));
                        }
                    }
                });
            } else {
                // Items without an id, including padding beans, lose any listener left from
                // earlier data.
                itemView.setOnClickListener(null);
            }
        }

    }

    public void setItemClickLis(ItemClickListener listener) {
        this.listener = listener;
    }

}
