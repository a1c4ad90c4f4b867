/*
 * Shows a side panel listing a book's chapters, fetched page by page from the store and appended
 * to a ListView that has a loading/error footer. build sizes the panel to a share of the screen
 * width, wires the views in initViews and starts the first loadChapters. Scrolling to the end
 * calls loadChapters again while hasMore is true and loading is false. Each HTTP response goes
 * through parseChapters, which posts the adapter update, the page increment and the footer removal
 * to the application handler. Tapping a row calls openChapter, which either opens the book
 * directly or hands off to the fee flow.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import vm.HttpChannel;
import bookopen.BookOpener;

/**
 * 书详情 目录列表
 *
 */
public class BookDetailChapterWindow extends AbsGestureWindow {
    /**竖屏 宽度 占比*/
    public static final float PORTRAIT_WIDTH_RATIO = 0.8875f;
    /**横屏 宽度 占比*/
    public static final float LANDSCAPE_WIDTH_RATIO = 0.618f;

    /**
     * Full-window progress and error views: showLoadError uses netErrorContainer only while page
     * is 1, and later pages report their state through the footer views below.
     */
    public View     loadingProgressContainer;
    public View     netErrorContainer;
    public TextView netErrorText;
    public ListView       chapterList;
    public ChapterAdapter adapter;
    public View           footerView;
    public View           loadingProgress;
    public View           footerNetError;

    public FragmentActivityBase activity;
    public Handler              handler;
    public String               bookId;
    public String               fullName;
    public int                  bookType;
    public int                  feeUnit;
    public BookStoreFragmentBase fragment;

    /**
     * page is the next page to request, starting at 1 and advanced only after a non-empty page is
     * added. loading blocks a second request while one is running, and hasMore, taken from the
     * response's page_count, decides whether scrolling fetches again.
     */
    public int     page     = 1;
    public int     pageSize = 30;
    public boolean loading  = false;
    public boolean hasMore  = false;

    /**
     * activity, handler and fragment may be null. Without a handler openChapter does nothing, and
     * without a fragment the posted error and progress updates are skipped.
     */
    public BookDetailChapterWindow(FragmentActivityBase activity, Handler handler, String bookId,
                                   int bookType, String fullName, int feeunit, BookStoreFragmentBase fragment) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.bookId = bookId;
        this.bookType = bookType;
        this.fullName = fullName;
        this.feeUnit = feeunit;
        this.fragment = fragment;
    }

    @Override
    public void build(int reserved) {
        super.build(reserved);

        disableFocus();
        enableAnimation();

        ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.book_detail_chapter_window, null);
        // On KitKat and above, IMenu.MENU_HEAD_HEI is added to the layout's existing top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootView.setPadding(rootView.getPaddingLeft(),
                    rootView.getPaddingTop() + IMenu.MENU_HEAD_HEI,
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }
        DisplayMetrics metrics = APP.getDisplayMetrics(getContext());
        // The wider side picks the ratio. A 1080x1920 portrait screen gives 1080*0.8875 = 958 px
        // after the int cast, and a 1920x1080 landscape screen gives 1920*0.618 = 1186 px. The
        // height of -1 matches the parent.
        float ratio = metrics.widthPixels > metrics.heightPixels ? LANDSCAPE_WIDTH_RATIO : PORTRAIT_WIDTH_RATIO;
        // initViews must run before loadChapters, because loadChapters touches netErrorContainer,
        // loadingProgress and footerNetError.
        initViews(rootView);
        loadChapters();
        addRoot(rootView, new LinearLayout.LayoutParams((int) (metrics.widthPixels * ratio), -1));
    }

    @Override
    public void closeWithoutAnimation() {
        // The activity's gesture state is refreshed before the superclass tears the window down.
        if (activity != null) {
            activity.refreshGuesture();
        }
        super.closeWithoutAnimation();
    }

    public final void initViews(View rootView) {
        chapterList = (ListView) rootView.findViewById(R.id.book_detail_chapter_listview);
        adapter = new ChapterAdapter();
        footerView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
        loadingProgress = footerView.findViewById(R.id.loading_progress);
        footerNetError = footerView.findViewById(R.id.loading_net_error);
        // Tapping the footer error retries the same page, since page only advances on success.
        footerNetError.setOnClickListener(retryListener);
        chapterList.addFooterView(footerView);
        chapterList.setAdapter(adapter);
        chapterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer. With 30 chapters (31 items) the fetch starts
                // when first visible 21 plus 10 visible reaches 31, that is, once the footer
                // scrolls into view.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    if (hasMore && !loading) {
                        loadChapters();
                    }
                }
            }
        });
        loadingProgressContainer = rootView.findViewById(R.id.loading_progress_fl);
        netErrorContainer = rootView.findViewById(R.id.net_error_container);
        netErrorText = (TextView) rootView.findViewById(R.id.net_error_tv);
    }

    public final void openChapter(ChapterBean chapter) {
        // Without a handler no chapter is opened and no analytics event is sent.
        if (handler == null) {
            return;
        }

        // Type 1 books, stored as .epub, can open straight into the reader. If the local file
        // exists, this happens when its property cannot be read, when it is not an isZYEpubTrail
        // copy, or when the chapter price is 0. If the file is missing, only a price of 0
        // qualifies. Every other case, and every other book type, falls through to the fee flow.
        if (bookType == 1) {
            String filePath = PATH.getBookDir() + fullName + ".epub";
            if (FILE.isExist(filePath)) {
                Book_Property prop = LayoutCore.getFileBookProperty(filePath);
                if (prop == null || !prop.isZYEpubTrail() || chapter.mPrice == 0) {
                    BookOpener.getInstance().openBook(bookId, fullName, bookType, chapter.mId,
                            new FromPageParam("书籍详情页","bookdetail",bookId));
                    return;
                }
            } else {
                if (chapter.mPrice == 0) {
                    BookOpener.getInstance().openBook(bookId, fullName, bookType, chapter.mId,
                            new FromPageParam("书籍详情页","bookdetail",bookId));
                    return;
                }
            }
        }

        // The extension follows bookType: 0 maps to .ebk3 and any other value maps to .epub.
        String filePath = PATH.getBookDir()
                + fullName
                + ((bookType == 0) ? ".ebk3" : ".epub");

        // startFeeFlow receives 3 when feeUnit is 10, and 1 for any other feeUnit.
        int TxtBookDiscountState = (feeUnit == 10)
                ? 3
                : 1;

        BookOpener.getInstance()
                .startFeeFlow(APP.getCurrActivity(),
                        feeUnit,
                        bookId,
                        filePath,
                        TxtBookDiscountState,
                        String.valueOf(chapter.mId),
                        bookType);

        // The analytics event is sent only on the fee-flow path, because the direct-open branches
        // above return before reaching it.
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_"+bookId, null);
    }

    /**
     * 加载目录失败
     */
    public final void showLoadError() {
        // Clearing loading lets the scroll listener and the retry listener fetch again.
        loading = false;
        if (page == 1) {
            netErrorContainer.setVisibility(View.VISIBLE);
            netErrorContainer.setOnClickListener(null);
            String errMsg = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(errMsg);
            // The colour applies from just after the first full-width comma to the end. If the
            // message has no such comma, indexOf gives -1, the span starts at 0 and the whole text
            // is coloured.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)),
                    errMsg.indexOf('，') + 1,
                    errMsg.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            netErrorText.setText(style);
            netErrorText.setOnClickListener(retryListener);
        } else {
            // For later pages the list stays visible, the footer switches from spinner to the
            // tappable error view, and a toast is shown.
            loadingProgressContainer.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            footerNetError.setVisibility(View.VISIBLE);
            APP.showToast(R.string.net_error_toast);
        }
    }

    public final void loadChapters() {
        // loading is set first so onScroll cannot start a second request; on the offline path
        // showLoadError clears it again.
        loading = true;
        // A getNetType result of -1 is treated as no network, and no request is made.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            showLoadError();
            return;
        } else {
            netErrorContainer.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            footerNetError.setVisibility(View.GONE);
        }

        HttpChannel httpChannel = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(vm.HttpChannel httpChannel, int event, Object obj) {
                switch (event) {
                    case 0: // connection error
                        // UI changes from the HTTP callback are posted to the application's
                        // handler and dropped once the fragment's activity is gone.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment != null && !fragment.isActivityGone()) {
                                    showLoadError();
                                }
                            }
                        });
                        break;
                    case 5: // response complete
                        // A null body is ignored here, without posting any UI change or clearing
                        // loading.
                        if(obj == null){
                            return;
                        }
                        final String json = (String) obj;
                        // parseChapters runs on the callback's thread before the runnable below is
                        // posted, so on success its adapter update is queued ahead of this
                        // progress change.
                        parseChapters(json);

                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment != null && !fragment.isActivityGone()) {
                                    // Fades out the first-load container and resets the footer to
                                    // its spinner state for the next page.
                                    hideLoadingProgress();

                                    netErrorContainer.setVisibility(View.GONE);
                                    loadingProgress.setVisibility(View.VISIBLE);
                                    footerNetError.setVisibility(View.GONE);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // The query carries book_id, page and pageSize. The same three values plus a millisecond
        // timestamp are sorted by Util.getSortedParamStr and hashed with Security.hash to form the
        // sign header. The identical timestamp string is also sent in its own header.
        String url = "https://api.bookshop.example/store/book/chapters?book_id=" + bookId + "&page=" + page + "&size=" + pageSize;
        String timeSnapShot = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<String, String>();
        map.put("book_id", bookId);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("timestamp", timeSnapShot);
        String encript = Security.hash(Util.getSortedParamStr(map));
        Map<String, String> header = new HashMap<String, String>();
        header.put("X-ZY-Sign", encript);
        header.put("X-ZY-Client", URL.getClientParam());
        header.put("X-ZY-Timestamp", timeSnapShot);
        httpChannel.fetchWithHeaders(url, header);
    }

    /**
     * 隐藏加载进度
     */
    public final void hideLoadingProgress() {
        // The 250 ms fade runs only the first time; once the container is GONE, later calls do
        // nothing.
        if (loadingProgressContainer.getVisibility() != View.GONE) {
            loadingProgressContainer.setVisibility(View.GONE);
            AlphaAnimation aa = new AlphaAnimation(1, 0);
            aa.setDuration(250);
            loadingProgressContainer.startAnimation(aa);
        }
    }

    public final void parseChapters(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing body makes obj null, so the next call throws; the exception lands in the
            // catch, which shows the load error.
            obj = obj.optJSONObject("body");
            JSONArray chapterArr = obj.optJSONArray("data");
            // An empty or missing data array posts nothing, so page, hasMore, loading and the
            // footer keep their current values.
            if (chapterArr != null && chapterArr.length() > 0) {
                final ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();
                for (int i = 0; i < chapterArr.length(); i++) {
                    JSONObject chapterObj = chapterArr.optJSONObject(i);
                    if (chapterObj != null) {
                        ChapterBean bean = new ChapterBean();
                        bean.mId = chapterObj.optInt("id");
                        bean.mName = chapterObj.optString("name");
                        bean.mWordCount = chapterObj.optInt("word_count");
                        // optDouble returns NaN for a missing price. NaN is neither equal to 0 nor
                        // <= 0, so such a chapter counts as paid here and in getView.
                        bean.mPrice = chapterObj.optDouble("price");
                        chapters.add(bean);
                    }
                }
                obj = obj.optJSONObject("page");
                if (obj != null) {
                    int pageTotal = obj.optInt("page_count");
                    // hasMore is decided on the callback's thread before the post. For example,
                    // page_count 3 while page is 1 gives true, and page_count 1 gives false.
                    // Without a page object the previous value is kept.
                    if (pageTotal > page) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (chapters != null && chapters.size() > 0) {
                            adapter.addChapters(chapters);
                            // page advances only after a non-empty page is added, so a retry after
                            // a failure asks for the same page.
                            page++;
                        }
                        if (!hasMore) {
                            // With no further pages the footer is removed, and because hasMore is
                            // false, onScroll no longer fetches.
                            chapterList.removeFooterView(footerView);
                        }
                        loading = false;
                    }
                });
            }
        } catch (Exception e) {
            // The error is posted from a posted runnable, so it runs after the completion runnable
            // queued in onHttpEvent and is not hidden again by it.
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragment != null && !fragment.isActivityGone()) {
                                showLoadError();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Holds every loaded chapter in the order the pages arrived. addChapters appends a page and
     * refreshes the list, and ignores null.
     */
    public class ChapterAdapter extends BaseAdapter {
        public ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();

        public void addChapters(ArrayList<ChapterBean> arrayList) {
            if (arrayList != null) {
                chapters.addAll(arrayList);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, not chapter ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            ViewHolder holder;
            final ChapterBean chapter = chapters.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                rootView = inflate(getContext(), R.layout.book_store_detail_chapter_item, null);
                holder.nameView = (TextView) rootView.findViewById(R.id.chapter_item_name);
                holder.tagView = (TextView) rootView.findViewById(R.id.chapter_item_tag);
                rootView.setTag(holder);
            } else {
                rootView = convertView;
                holder = (ViewHolder) rootView.getTag();
            }
            holder.nameView.setText(chapter.mName);
            // When BuildFlags.isFromEdit2 is set, the name gets a content description, with /free
            // appended only when the price is exactly 0.
            if (app.log.BuildFlags.isFromEdit2) {
                String contentDesc = "chapter_item";
                if (chapter.mPrice == 0) {
                    contentDesc += "/free";
                }
                Util.setContentDesc(holder.nameView, contentDesc);
            }
            // The tag is shown for prices of 0 or below. INVISIBLE, unlike GONE, keeps the tag's
            // layout space.
            if (chapter.mPrice <= 0) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.INVISIBLE);
            }
            // The listener is reset on every bind because a recycled row may now hold a different
            // chapter.
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter(chapter);
                }
            });

            return rootView;
        }
    }

    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadChapters();
        }
    };

    /**
     * Returns true for any point, so every coordinate counts as inside this window.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView tagView;
    }

    /**
     * These constructors leave bookId, handler and fragment unset. openChapter therefore returns
     * at once, and the posted error and progress updates are skipped.
     */
    public BookDetailChapterWindow(Context context) {
        super(context);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailChapterWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
