/*
 * Shows a book's chapter list as one RecyclerView list in which every row, including the
 * non-chapter rows, is a ChapterBean whose type field picks the view type. setChapters takes a
 * page of chapters and puts a spacer row in front of them, and also a header row when there is
 * more than one page. The header shows the current page's chapter range and reports taps for
 * switching pages. resetWithError replaces the content with a spacer and one loading row, which
 * shows a spinner or, when hasError is set, a tappable retry message. The spacer's height comes
 * from the HeightProvider, and the ChapterActionListener receives the taps.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class BookDetailChapterAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    /**
     * These are the view-type codes stored in ChapterBean.type, which getItemViewType returns
     * unchanged. A bean with any other value is created as a chapter row in onCreateViewHolder but
     * is left unbound by onBindViewHolder.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PADDING_TOP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_LOADING = 3;

    /**
     * After setChapters this is the caller's own list object with extra rows inserted at its
     * front, so adapter positions are one or two higher than chapter indexes.
     */
    public List<ChapterBean> chapters;
    public Activity activity;
    public ChapterActionListener actionListener;

    /**
     * setChapters copies in the paging state, which is read when the header row is bound;
     * currentPage 1 gives a range that starts at chapter 1.
     */
    public int currentPage;
    public int pageSize;
    public int totalCount;
    public int bookType;
    public int feeUnit;

    /**
     * Both fields read the same dimension. rowHeight sizes the header and chapter rows, and
     * itemHeight is subtracted from the list height to size the loading row.
     */
    public int itemHeight;
    public int rowHeight;
    /**
     * Holds 337 dp in pixels, plus the menu header height on KitKat and later.
     */
    public int topOffset;
    public int loadingHeight;

    /**
     * When true, the loading row shows the retry message instead of the spinner.
     */
    public boolean hasError = false;

    public BookDetailChapterAdapter(Activity activity) {
        this.activity = activity;

        chapters = new ArrayList<>();

        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        rowHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);

        topOffset = Util.dipToPixel(APP.getAppContext(), 337);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topOffset += IMenu.MENU_HEAD_HEI;
        }
    }

    /**
     * The loading row is added first and the spacer is then inserted at index 0, giving [spacer,
     * loading]. The full refresh redraws the list with only these two rows.
     */
    public void resetWithError(boolean hasError) {
        this.hasError = hasError;
        chapters.clear();
        ChapterBean loadingBean = new ChapterBean();
        loadingBean.type = TYPE_LOADING;
        chapters.add(loadingBean);
        ChapterBean errorBean = new ChapterBean();
        errorBean.type = TYPE_PADDING_TOP;
        chapters.add(0, errorBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * The rows end up in the right order because of two inserts at index 0. The header goes in
     * first and the spacer is then put in front of it, giving [spacer, header, chapters...]. The
     * caller's list is changed in place.
     */
    public void setChapters(List<ChapterBean> chapters, int currentPage, int pageSize, int totalCount, int bookType, int feeUnit) {
        this.chapters = chapters;

        // A header is added only when chapters span more than one page. For example, 120 chapters
        // with pageSize 50 gets a header, but 40 chapters does not.
        if (totalCount > pageSize) {
            ChapterBean headBean = new ChapterBean();
            headBean.type = TYPE_HEADER;
            this.chapters.add(0, headBean);
        }

        ChapterBean topBean = new ChapterBean();
        topBean.type = TYPE_PADDING_TOP;
        this.chapters.add(0, topBean);

        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.bookType = bookType;
        this.feeUnit = feeUnit;
        this.currentPage = currentPage;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        int type = getItemType(position);
        switch (type) {
            case TYPE_ITEM:
                ChapterBean bean = chapters.get(position);
                TextView name = holder.itemView.findViewById(R.id.book_detail_chapter_item_name);
                TextView free = holder.itemView.findViewById(R.id.book_detail_chapter_item_free);
                name.setText(bean.mName);
                // The marker view is hidden when the chapter has a positive price, or for book
                // type 2 with fee unit 10 whatever the price. Otherwise it is shown.
                boolean isFree = bean.mPrice > 0 || (bookType == 2 && feeUnit == 10);
                free.setVisibility(isFree ? View.GONE : View.VISIBLE);
                // The bean is stored as the row's tag, so onItemClick can find the tapped chapter
                // from the view alone.
                holder.itemView.setTag(bean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onItemClick(v);
                    }
                });
                break;
            case TYPE_HEADER:
                TextView headerName = holder.itemView.findViewById(R.id.book_detail_chapter_header_name);
                TextView headerDivisionText = holder.itemView.findViewById(R.id.book_detail_chapter_header_division_text);
                View headerDivision = holder.itemView.findViewById(R.id.book_detail_chapter_header_division);
                // This is the current page's range, clamped to the total. With currentPage 3,
                // pageSize 50 and totalCount 120, the start is 3*50-50+1 = 101 and the end is
                // min(150, 120) = 120.
                int max = currentPage * pageSize;
                int end = max > totalCount ? totalCount : max;
                if (bookType == 2) {
                    // totalCount is both the plural selector and the number that gets formatted.
                    // Book type 2 uses the cartoon strings, and every other type uses the chapter
                    // strings.
                    headerName.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_header, totalCount, totalCount));
                    String text = APP.getString(R.string.fee_detail_chapter_cartoon);
                    headerDivisionText.setText(String.format(text, currentPage * pageSize - pageSize + 1, end));
                } else {
                    headerName.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, totalCount, totalCount));
                    String text = APP.getString(R.string.fee_detail_chapter_book);
                    headerDivisionText.setText(String.format(text, currentPage * pageSize - pageSize + 1, end));
                }

                headerDivision.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are read at tap time, so the listener gets the values from
                        // the latest setChapters even if this row was bound earlier.
                        actionListener.onDivisionClick(totalCount, pageSize, currentPage);
                    }
                });
                break;
            case TYPE_LOADING:
                View errorView = holder.itemView.findViewById(R.id.book_detail_chapter_load_error);
                View loadingView = holder.itemView.findViewById(R.id.loading_progress);
                if (hasError) {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    TextView textView = holder.itemView.findViewById(R.id.net_error_tv);
                    String message = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder style = new SpannableStringBuilder(message);
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.md_text_color));
                    // colour the part after the full-width comma
                    style.setSpan(foregroundSpan, message.indexOf('\uFF0C') + 1, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the error first redraws the row as a spinner before the
                            // listener starts the retry. With no listener set, the tap does
                            // nothing.
                            if (actionListener != null) {
                                resetWithError(false);
                                actionListener.onRetryClick();
                            }
                        }
                    });
                } else {
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public int getItemType(int position) {
        ChapterBean bean = chapters.get(position);
        return bean.type;
    }

    public HeightProvider heightProvider;

    public void setHeightProvider(HeightProvider heightProvider) {
        this.heightProvider = heightProvider;
    }

    public void setActionListener(ChapterActionListener mListener) {
        this.actionListener = mListener;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_PADDING_TOP) {
            view = new FrameLayout(parent.getContext());
            // heightProvider is asked each time a spacer holder is created, so it has to be set
            // before the first layout.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightProvider.getPaddingTopHeight());
            view.setLayoutParams(params);
        } else if (viewType == TYPE_LOADING) {
            view = View.inflate(parent.getContext(), R.layout.book_detail_loading_layout, null);
            // The loading row fills the list's measured height minus one item height. The result
            // depends on the RecyclerView having been measured when the holder is created.
            loadingHeight = parent.getMeasuredHeight() - itemHeight;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight);
            view.setLayoutParams(params);
        } else if (viewType == TYPE_HEADER) {
            view = View.inflate(activity, R.layout.book_detail_chapter_header_layout, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            view.setLayoutParams(params);
        } else {
            view = View.inflate(activity, R.layout.book_detail_chapter_item_layout, null);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            view.setLayoutParams(params);
        }
        return BaseRVHolder.createViewHolder(activity, view);
    }

    /**
     * Supplies pixel heights; the spacer height is requested whenever a spacer holder is created.
     */
    public interface HeightProvider {
        int getPaddingTopHeight();

        int getFooterHeight();
    }

    /**
     * Receives row taps. onItemClick gets the chapter row view with its ChapterBean tag, and
     * onDivisionClick gets the paging values at tap time. onRetryClick fires after the list has
     * been reset to loading.
     */
    public interface ChapterActionListener {
        void onItemClick(View v);

        void onDivisionClick(int totalCount, int pageSize, int currentPage);

        void onRetryClick();
    }
}
