/*
 * Builds 60 dp RecyclerView rows for ChapterRecordBean items on top of the load-more base adapter.
 * Each row shows the chapter name inside the asset_buy_chapter format string, plus a download
 * button tagged with its item. All buttons share one listener that hands the clicked view to
 * loadMoreListener, where the item can be read back from the tag.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import bean.ChapterRecordBean;

/**
 * Rows of ChapterRecordBean, each with a formatted chapter title and a download button.
 */
public class AssetBookChapterAdapter extends BaseRVLoadMoreAdapter<ChapterRecordBean> {
    public AssetBookChapterAdapter(Activity activity) {
        super(activity);
    }

    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 60);
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no loadMoreListener attached, the click does nothing.
            if (loadMoreListener != null) {
                loadMoreListener.onItemClick(v);
            }
        }
    };

    @Override
    public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(getActivity(), R.layout.asset_book_chapter_item_layout, null);
        // Width -1 is MATCH_PARENT, and the height is the fixed itemHeight, so every row is the
        // same size.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, itemHeight));
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public void bindItemViewHolder(BaseRVHolder holder, int position) {
        final ChapterRecordBean novel = items.get(position);
        TextView name = (TextView) holder.getView(R.id.asset_book_chapter_title);
        Button download = (Button) holder.getView(R.id.asset_book_chapter_down);
        // chapterName fills the placeholder of the format string, and String.format uses the
        // default locale.
        name.setText(String.format(APP.getString(R.string.asset_buy_chapter), novel.chapterName));
        // The tag is the only link from the clicked button back to its chapter record.
        download.setTag(novel);
        download.setOnClickListener(buttonClickListener);
    }

    @Override
    public ChapterRecordBean createFooterItem() {
        ChapterRecordBean model = new ChapterRecordBean();
        model.mLoadStatus = 0;
        // The footer placeholder starts with mLoadStatus 0. Every position reports view type 0
        // below.
        return model;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
