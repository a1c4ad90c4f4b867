/*
 * Shows a list of books followed by one trailing row, which holds a loading spinner, a retry link
 * or an end-of-list message. That row is counted through loadMoreCount, or through showFootView
 * when loadMoreCount is zero, and it sits at index books.size(). Binding the trailing row while
 * hasMore is set and no error is pending calls AdapterListener.onLoadMore. The caller then adds
 * rows with appendBooks and steers the row through setHasMore, setRequestStatus and
 * setShowFootView. Book taps go to AdapterListener.onItemClick, and once all three statistic
 * parameters from setStatParams are non-empty, book clicks and exposures are reported to
 * analytics.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import statistic.ExposureTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookCover;

import hk.ImageLoader;

import BitmapCache.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.deeplink.AnalyticsHelper;

public class MoreListRecyclerAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 1; //普通Item View
    public static final int TYPE_LOAD_MORE = 2;
    /**
     * Together with isRequesting, this decides what the trailing row shows when bound: the spinner
     * plus a load request, a retry link, or the end message.
     */
    public boolean hasMore = true;
    public boolean showFootView = false;//是否显示footerview <已无更多信息>
    /**
     * Read when the trailing row is bound: true shows the retry link or the end message instead of
     * loading, and that bind then flips the flag back to false.
     */
    public boolean isRequesting = false;
    public String listType;
    /**
     * 1 while the trailing load-more row is counted, 0 once setHasMore(false) has taken it out.
     */
    public int loadMoreCount = 1;// 使用count实现添加出现更多时效性
    public AdapterListener listener;
    public String firstPage = "";         //基础统计参数
    public String secondPage = "";        //基础统计参数
    public String moduleName = "";        //基础统计参数


    public List<BookItemBean> books = new ArrayList<>();
    /**
     * Only handed on to CommonItemView in BookItemHolder.bind.
     */
    public Map<String, CommonItemBean> commonItemBeanMap;
    /**
     * When true, every book row shows a rank badge derived from its position.
     */
    public boolean isPopular;

    public MoreListRecyclerAdapter(MoreListRecyclerAdapter.AdapterListener listener, Map<String, CommonItemBean> map, boolean isPopular) {
        this.listener = listener;
        commonItemBeanMap = map;
        this.isPopular = isPopular;
    }

    /**
     * Tells the listener about the tap, then reports a book_click event with the statistic
     * parameters, book id and name; the report is skipped when any of the three parameters is
     * empty.
     */
    private void onBookClicked(AdapterListener adapterListener, int position, BookItemBean bookItemBean, View v) {
        if (adapterListener != null) {
            adapterListener.onItemClick(v, position);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "bookclick");
        map.put("list_type", listType);
        map.put("id", bookItemBean.getBookId() + "");
        map.put("name", bookItemBean.getBookName());
        // Location is 1-based, so the first row is reported as "1".
        map.put("location", (position + 1) + "");
        map.put("showhot", bookItemBean.getShowPopularCount() + "");
        if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
            AnalyticsHelper.INSTANCE.trackPairs("book_click",
                    "first_page", firstPage,
                    "second_page", secondPage,
                    "module_name", moduleName,
                    "book_id", bookItemBean.getBookId(),
                    "book_name", bookItemBean.getBookName());
        }
    }

    /**
     * lastPosition is read before loadMoreCount changes. The insert therefore goes at the old
     * count, and the remove hits the old trailing row: with 10 books plus the row, the count is 11
     * and index 10 is removed. While showFootView is set the end row and the load-more row take
     * each other's place, the count stays, and that row is reported changed instead. The
     * loadMoreCount checks stop a second insert or remove of the same row.
     */
    public synchronized void setHasMore(boolean more) {
        if (more != hasMore) {
            int lastPosition = getItemCount() - 1;
            if (more && loadMoreCount == 0) {//添加出现更多
                loadMoreCount = 1;
                if (getItemCount() > lastPosition + 1) notifyItemInserted(lastPosition + 1); else notifyItemChanged(lastPosition);
            } else if (!more && loadMoreCount == 1) { //去除出现更多
                loadMoreCount = 0;
                if (getItemCount() > lastPosition) notifyItemChanged(lastPosition); else notifyItemRemoved(lastPosition);
            }
            // hasMore is updated even when neither branch ran because loadMoreCount already
            // matched; a later call with the same value then returns at the first check.
            hasMore = more;
        }
    }

    /**
     * 设置全局请求状态 并刷新页面
     */
    public void setRequestStatus(boolean requestStatus) {
        // refresh rebinds every row, so the trailing row picks up the new request state at once.
        isRequesting = requestStatus;
        refresh();
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // With no list, only the load-more row can be counted.
        if (books == null) {
            return loadMoreCount;
        } else {
            // For example, 10 books with loadMoreCount 0 and showFootView true give 11, with the
            // end-message row at index 10; with showFootView false they give 10 and there is no
            // trailing row.
            return books.size() + (loadMoreCount > 0 ? loadMoreCount : showFootView ? 1 : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the last book is the trailing row; with an empty list, position 0
        // stays TYPE_ITEM, and bindBookItem then returns without binding anything.
        if (position == books.size() && position != 0) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    public void setStatParams(String firstPage, String secondPage, String moduleName) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;
        this.moduleName = moduleName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflation uses the current app context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(APP.getCurrentContext());
        if (viewType == TYPE_LOAD_MORE) {
            View loadMore = inflater.inflate(R.layout.load_more_layout_morelist, parent, false);
            // Tags the trailing row's view with the value 1 under more_list_position_type.
            loadMore.setTag(R.id.more_list_position_type, 1);
            LoadMoreHolder loadMoreHolder = new LoadMoreHolder(loadMore);
            return loadMoreHolder;
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.book_list_more_item_new, parent, false);
            return BaseRVHolder.create(APP.getCurrentContext(), view);
        }
        // For any type other than the two above, the holder wraps an empty view.
        return BaseRVHolder.create(APP.getAppContext(), new View(APP.getAppContext()));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Book rows index books directly by adapter position.
        if (getItemViewType(position) == TYPE_ITEM) {
            if (holder instanceof BaseRVHolder) {
                bindBookItem((BaseRVHolder) holder, position, listener);
            }
        }

        // The trailing row is updated only when a listener is set; otherwise it keeps the state of
        // the inflated or recycled view.
        if (holder instanceof LoadMoreHolder && listener != null) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            ViewGroup root = (ViewGroup) holder.itemView;
            MaterialProgressBar loading = loadMoreHolder.getProgressBar();
            if (hasMore) {
                if (!isRequesting) {
                    // The error and end branches detach the spinner from the root, so it is put
                    // back at index 0 before a new load starts.
                    if (loading.getParent() == null) {
                        root.addView(loading, 0);
                    }

                    loadMoreHolder.getRetryView().setVisibility(View.GONE);
                    loadMoreHolder.getEndView().setVisibility(View.GONE);
                    loadMoreHolder.getProgressBar().start();
                    // Each bind of this row in this state calls onLoadMore again, until
                    // setRequestStatus or setHasMore changes the state.
                    listener.onLoadMore();
                } else {  //出现错误
                    if (loading != null) {
                        root.removeView(loading);
                    }
                    if (showFootView) {
                        loadMoreHolder.getEndView().setVisibility(View.VISIBLE);
                        loadMoreHolder.getRetryView().setVisibility(View.GONE);
                    } else {
                        // Only this branch hands the listener to the holder, so the retry link
                        // calls onRetry only after it has been shown here at least once.
                        loadMoreHolder.setListener(listener);
                        loadMoreHolder.getEndView().setVisibility(View.GONE);
                        loadMoreHolder.getRetryView().setVisibility(View.VISIBLE);
                    }
                    // Clears the error flag so that the next bind of this row, for example after
                    // refresh, starts loading again.
                    isRequesting = !isRequesting;
                }
            } else {
                // With no more data and showFootView false, the row's views keep their previous
                // state.
                if (showFootView) {
                    if (loading != null) {
                        root.removeView(loading);
                    }
                    loadMoreHolder.getEndView().setVisibility(View.VISIBLE);
                    loadMoreHolder.getRetryView().setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Only stores the flag; the count and the row change on the next refresh or rebind.
     */
    public void setShowFootView(boolean showfootView) {
        showFootView = showfootView;
    }

    /**
     * Holder for the trailing row; its retry view calls onRetry on the listener given through
     * setListener, and does nothing before a listener is set.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        public MaterialProgressBar progressBar;
        public View retryView;
        public View endView;
        public View rootView;
        public AdapterListener listener;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            progressBar = rootView.findViewById(R.id.loading_progress);
            retryView = rootView.findViewById(R.id.login_text);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
            endView = rootView.findViewById(R.id.end_no_more_data_text);
        }

        public View getRetryView() {
            return retryView;
        }

        public MaterialProgressBar getProgressBar() {
            return progressBar;
        }

        public void setListener(AdapterListener listener) {
            this.listener = listener;
        }

        public View getEndView() {
            return endView;
        }
    }

    /**
     * Fills one book row with its texts, a popularity count shown only when getShowPopularCount()
     * is 1, the cover, an optional rank badge, a click handler and exposure tags.
     */
    public final void bindBookItem(BaseRVHolder baseRVHolder, int position, AdapterListener adapterListener) {
        if (books == null || books.isEmpty()) {
            return;
        }
        BookItemBean bookItemBean = books.get(position);
        baseRVHolder.itemView.setTag(bookItemBean);
        baseRVHolder.setText(R.id.tv_name, bookItemBean.getBookName());
        baseRVHolder.setText(R.id.tv_desc, bookItemBean.getDescription());
        baseRVHolder.setText(R.id.tv_author, bookItemBean.getAuthor());
        TextView tvHot = (TextView) baseRVHolder.getView(R.id.tv_hot);
        tvHot.setText(bookItemBean.getPopularCount());
        tvHot.setVisibility(bookItemBean.getShowPopularCount() == 1 ? View.VISIBLE : View.GONE);
        ImageView ivCover = (ImageView) baseRVHolder.getView(R.id.iv_cover);
        ImageLoader.displayImage(ivCover, bookItemBean.getCoverUrl());

        TextView tvRank = (TextView) baseRVHolder.getView(R.id.tv_rank);
        if (isPopular) {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setBackgroundResource(getRankBackground(position));
            // The top three rows show only their badge image with no text; from the fourth row on
            // the 1-based rank is written, e.g. position 4 shows "5" on icon_rank_other.
            String rank = position < 3 ? "" : String.valueOf(position + 1);
            tvRank.setText(rank);
        } else {
            tvRank.setVisibility(View.GONE);
        }

        // The lambda keeps the position and book of this bind, so the reported position is right
        // only until the row is rebound after positions shift.
        baseRVHolder.itemView.setOnClickListener(v -> onBookClicked(adapterListener, position, bookItemBean, v));

        // Exposure marking and its properties are attached only when all three statistic
        // parameters are set, the same condition as for click reporting.
        if (!TextUtils.isEmpty(firstPage)&&!TextUtils.isEmpty(secondPage)&&!TextUtils.isEmpty(moduleName)) {
            ExposureTracker.Companion tracker = ExposureTracker.Companion;
            tracker.markView(baseRVHolder.itemView, "book_expose");
            tracker.setProperties(baseRVHolder.itemView,"first_page", firstPage,
                    "second_page", secondPage,
                    "module_name", moduleName,
                    "book_id", bookItemBean.getBookId(),
                    "book_name", bookItemBean.getBookName());
        }
    }

    /**
     * Returns null when there is no list; otherwise one BookCover per book, in list order.
     */
    public ArrayList<BookCover> getBookCovers() {
        ArrayList<BookCover> covers = null;
        if (books != null) {
            covers = new ArrayList<>(books.size());
            for (BookItemBean book : books) {
                covers.add(new BookCover(book.getBookId(), book.getCoverUrl()));
            }
        }
        return covers;

    }

    // 刷新页面
    public final void refresh() {
        notifyDataSetChanged();
    }

    //填充数据
    public void setBooks(List<BookItemBean> books) {
        // Keeps the caller's list object itself, so a later appendBooks adds into that same list;
        // the whole list is then redrawn.
        this.books = books;
        refresh();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    //填充更多数据
    public void appendBooks(List<BookItemBean> books) {
        // With no list yet, a new one is created before appending.
        if (this.books == null) {
            this.books = new ArrayList<>();
        }
        int start = this.books.size();
        this.books.addAll(books);
        // New rows are announced at the old size; with 10 books and 5 appended, rows 10 to 14 are
        // inserted and the trailing row moves to index 15.
        notifyItemRangeInserted(start, books.size());
    }

    /**
     * Picks the badge drawable for a rank: the first three positions get their own icons, and
     * every other position shares one.
     */
    public final int getRankBackground(int position) {
        switch (position) {
            case 0:
                return R.drawable.icon_top1;
            case 1:
                return R.drawable.icon_top2;
            case 2:
                return R.drawable.icon_top3;
            default:
                return R.drawable.icon_rank_other;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * onItemClick fires on a book tap, onLoadMore when the trailing row is bound ready to load,
     * and onRetry from the retry link.
     */
    public interface AdapterListener {
        void onItemClick(View view, int position);
        void onLoadMore();
        void onRetry();
    }

    /**
     * Binds a book into a CommonItemView, so its item view must be a CommonItemView; setListener
     * must be called before a click reaches notifyItemClick, which calls the listener without a
     * null check.
     */
    public class BookItemHolder extends RecyclerView.ViewHolder {
        public CommonItemView commonItemView;
        public AdapterListener listener;

        public void setListener(AdapterListener listener) {
            this.listener = listener;
        }

        public BookItemHolder(View itemView) {
            super(itemView);
            commonItemView = (CommonItemView) itemView;

        }

        private void notifyItemClick(int position, View view) {
            listener.onItemClick(view, position);
        }

        public void bind(List<BookItemBean> datas, final int position) {
            if (datas.size() == 0) return;
            final BookItemBean bookItemBean = datas.get(position);
            commonItemView.setTag(bookItemBean);
            commonItemView.setCommonItemBeanMap(commonItemBeanMap);
            commonItemView.setBookBeanAndDefaultCover(bookItemBean);
            commonItemView.setCornerType(bookItemBean.getCornerType());//设置角标
            commonItemView.setRatingNum(bookItemBean.getScore());//设置评分
            // The cover URL is turned into a path that serves as the memory-cache key and is
            // passed with the URL to the loader.
            String imageUri = bookItemBean.getCoverUrl();
            //获取图片缓存路径
            String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUri);
            //获取内存缓存图片
            Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(imagePath);

            // When the cached bitmap is missing or recycled, the cover is loaded asynchronously;
            // otherwise the cached bitmap is set without animation.
            if (BitmapUtil.isNullOrRecycled(cache)) {
                VolleyLoader.getInstance().get(bookItemBean.getCoverUrl(), imagePath, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // The view may have been rebound to another book by the time the image
                        // arrives, so the bitmap is applied only if its request URL still equals
                        // the cover URL of the book in the view's tag.
                        if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.getRequestUrl().equals(((BookItemBean) commonItemView.getTag()).getCoverUrl())) {
                            commonItemView.setBookCoverImage(response.bitmap);

                        }
                    }

                    // Load errors leave the default cover set by setBookBeanAndDefaultCover.
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            } else {
                commonItemView.setCoverNoAnimation(cache);

            }

            commonItemView.setOnClickListener(v -> notifyItemClick(position, v));
            // The book name becomes the content description only when
            // app.log.BuildFlags.isFromEdit2 is set.
            if (app.log.BuildFlags.isFromEdit2) {
                Util.setContentDesc(commonItemView, bookItemBean.getBookName());
            }
        }
    }
}
