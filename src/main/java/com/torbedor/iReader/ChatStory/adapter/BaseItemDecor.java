package com.torbedor.iReader.ChatStory.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;

/**
 * Spacing of list items by where they stand: the adapters tag each item view under POSITION_TAG
 * with 1 for the first item, 2 for the last and 3 for the others.
 */
public abstract class BaseItemDecor extends RecyclerView.ItemDecoration {
    public static final int POSITION_TAG = R.id.store_home_page_position;
}
