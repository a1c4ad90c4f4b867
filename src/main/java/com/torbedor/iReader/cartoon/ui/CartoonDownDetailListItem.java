/*
 * Lays out a row of CartoonDownloadView cells, one per column from
 * CartoonBookHelper.calcColumnCount, and keeps them showing the current download state of their
 * chapters. bindData assigns items to cells by position and hides the rest. bindChild reads each
 * chapter's state from DownloadManager and its selection from SelectionStore under the
 * "Cartoon_Download_Edit" key. updateItemInfo, selectChild and refreshAll find cells through their
 * tagged item, so they can refresh one cell or all of them without rebinding the list.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import ph.CartoonBookHelper;

import qh.DownloadManager;
import download.DownloadItem;

import zh.DownloadInfo;
import gh.DownloadState;

/**
 * One row of download cells, one per column. Cells are built once and then rebound, and each holds
 * its task under R.id.tag_key.
 */
public class CartoonDownDetailListItem extends LinearLayout {

    /**
     * Attached to each cell only when bindData binds it, so a listener set later through
     * setChildClickListener reaches cells at their next bindData. It stays null when the
     * AttributeSet constructor is used.
     */
    public OnClickListener mOnClickListener;
    /**
     * Only stored here; cells pick it up at their next bindChild or updateItemInfo, so callers
     * need refreshAll to redraw at once.
     */
    public boolean mIsEdit;

    public CartoonDownDetailListItem(Context context, OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
        initChildrens(context);
    }

    public CartoonDownDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildrens(context);
    }

    public void setEditMode(boolean isEditMode) {
        mIsEdit = isEditMode;
    }


    /**
     * Matches etnty against each cell's tagged chapterId and updates only the first match. A null
     * task falls back to status 4 and progress 100, the same fallback bindChild uses. Returns
     * false when no cell in this row holds that chapter.
     */
    public boolean updateItemInfo(int etnty, DownloadInfo task) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(i);
            DownloadItem entity = (DownloadItem) view.getTag(R.id.tag_key);
            if (entity != null && entity.chapterId == etnty) {
                view.setDownloadInfo(task == null ? 4 : task.status, task == null ? 100D : task.getProgress(), false, mIsEdit, entity.title, true);
                view.setSelected(SelectionStore.isSelected("Cartoon_Download_Edit", entity.chapterId));
                view.setVisibility(View.VISIBLE);
                view.invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Expects at most as many items as there are cells. With 3 cells and 2 items, cells 0 and 1
     * are bound and cell 2 is untagged and hidden. A null list counts as empty, so every cell is
     * hidden.
     */
    public void bindData(ArrayList<DownloadItem> childList) {
        int childCount = getChildCount();
        if (childCount == 0) return;
        int size = childList == null ? 0 : childList.size();
        int i = 0;
        for (; i < size; i++) {
            CartoonDownloadView child = (CartoonDownloadView) getChildAt(i);
            child.setVisibility(View.VISIBLE);
            DownloadItem data = childList.get(i);
            child.setTag(R.id.tag_key, data);
            child.setOnClickListener(mOnClickListener);
            bindChild(child, data);
        }
        // 多余的子视图清空并隐藏
        for (; i < childCount; i++) {
            CartoonDownloadView child = (CartoonDownloadView) getChildAt(i);
            if (child != null) {
                // Clearing the tag matters because updateItemInfo, refreshAll and selectChild skip
                // untagged cells, so a hidden cell is never refreshed.
                child.setTag(R.id.tag_key, null);
                // INVISIBLE rather than GONE keeps the slot's weight, so the remaining cells keep
                // the same width as in a full row.
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Looks up the task by both bookId and chapterId, and shows the null-state fallback when
     * DownloadManager has no task.
     */
    public final void bindChild(CartoonDownloadView child, DownloadItem data) {
        DownloadState downloadInfo = DownloadManager.getInstance().getTaskReader(data.bookId, data.chapterId);
        child.setDownloadInfo(downloadInfo == null ? 4 : downloadInfo.status, downloadInfo == null ? 100D : downloadInfo.progress, false, mIsEdit, data.title, true);
        child.setSelected(SelectionStore.isSelected("Cartoon_Download_Edit", data.chapterId));
    }

    /**
     * Rebinds every tagged cell from DownloadManager and returns true if at least one was rebound.
     */
    public boolean refreshAll() {
        int childCount = getChildCount();
        boolean refresh = false;
        for (int i = 0; i < childCount; i++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(i);
            DownloadItem entity = (DownloadItem) view.getTag(R.id.tag_key);
            if (entity != null) {
                bindChild(view, entity);
                refresh = true;
            }
        }
        return refresh;
    }

    /**
     * Called from both constructors. Each cell is 45dp high with equal weight, so the cells share
     * the row width equally. Every cell gets 7dp side margins and 5dp top and bottom margins, and
     * the row has 7dp of bottom padding. Cells start invisible until bindData shows them.
     */
    public final void initChildrens(Context context) {
        int itemSplit = Util.dipToPixel2(getContext(), 7);
        int margin = Util.dipToPixel2(getContext(), 5);
        setPadding(0, 0, 0, itemSplit);
        int count = CartoonBookHelper.calcColumnCount(context);
        for (int j = 0; j < count; j++) {

            CartoonDownloadView view = new CartoonDownloadView(getContext());

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel2(getContext(), 45));
            lp.weight = 1.0f;
            lp.leftMargin = itemSplit;
            lp.rightMargin = itemSplit;
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            view.setVisibility(View.INVISIBLE);
            addView(view, lp);
        }
    }

    public void setChildClickListener(OnClickListener mViewClickListener) {
        this.mOnClickListener = mViewClickListener;
    }

    /**
     * Only re-reads the selection from SelectionStore and does not toggle it. Returns false when
     * the chapter is not in this row.
     */
    public boolean selectChild(int chapId) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(i);
            DownloadItem entity = (DownloadItem) view.getTag(R.id.tag_key);
            if (entity != null && entity.chapterId == chapId) {
                view.setSelected(SelectionStore.isSelected("Cartoon_Download_Edit", entity.chapterId));
                return true;
            }
        }
        return false;
    }
}
