/*
 * Shows a store book's detail page: a header with cover, title, author, price and counters, a
 * two-page pager with a description list and a chapter list, and buttons to read, download, buy,
 * share or shelve the book. onCreateView builds the view once, starts the detail load in
 * BookDetailPresenter and the hot-comment load in presenter.CommentPresenter, and fills the header
 * from the launch arguments straight away. The presenters then call back through the
 * BookDetailView and CommentListener methods, and showFooter rebuilds the description list from
 * the loaded BookDetailBean. Download and shelf events arrive as messages in handleMessage and are
 * matched against the path from getBookFilePath. Most state sits in public fields shared by these
 * callbacks, and bookDetail stays null until showFooter runs.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bi.BookDownloader;

import presenter.BookDetailPresenter;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookDetailChapterSelectManager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailChapterAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailContentAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.CartoonPicViewPagerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailFlyCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import reader.ui.CommentPresenter;

import language.LanguageUtil;
import em.TabLayoutUtil;

import hk.ActivityUtil;
import hk.HeaderScrollSync;

import widget.CommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

import qm.BlurHelper;

import bookopen.BookOpener;

import ti.ImmersiveActivity;

import yj.CommentListener;
import yj.BookDetailView;

import zh.DownloadInfo;

/**
 * One instance per opened book, pushed and popped through BookStoreFragmentManager. The presenters
 * report back through the BookDetailView and CommentListener methods, and view clicks all go
 * through onClick.
 */
public class BookDetailFragment extends BookStoreFragmentBase implements View.OnClickListener, BookDetailView, CommentListener
{
    /**
     * Set the first time the pager comes to rest on the chapter page, so that automatic first load
     * of chapter page 1 happens only once. Later loads come from the retry button or the division
     * picker.
     */
    public boolean pagerDragged = false;
    public boolean pendingFlag = false;
    /**
     * Set when the user opens the tip page from the restriction dialog. onResume then reloads the
     * detail, and showFooter clears the flag again.
     */
    public boolean needsRefresh = false;
    /**
     * Launch bundle. onCreate reads it and onCreateView reads it again. When it is missing, the
     * page closes itself.
     */
    public Bundle arguments;
    public String bookId;
    public View backView;
    public View searchView;
    public View toShelfView;
    public TextView addShelfButton;
    public BookDetailFlyCoverView flyCover;
    public ViewGroup rootDecor;
    /**
     * Screen position of the cover on the page that opened this one. A nonzero left or top turns
     * on the fly-in animation. Both are zeroed once the fly starts, and again in onDestroy.
     */
    public int coverFromLeft;
    public int coverFromTop;
    public View coverContainer;
    public LinearLayout authorLine;
    public LinearLayout authorLineBottom;
    public View loadingView;
    public TabLayout contentTab;
    public BottomLineLinearLayout tabContainer;
    public ZYViewPager contentViewPager;
    public TextView bookNameText;
    public TextView authorText;
    public TextView wordCountText;
    public TextView updateStatusText;
    public DiscountPriceTextView priceView, bottomPriceView;
    public TextView timeText;
    public RatingBar ratingBar;
    public TextView scoreText;
    public DownloadStatusButton readButton;
    public TextView buyButton;
    public TagChildLinearLayout tagContainer;
    public ViewStub forbidStub;
    public View forbidView;
    public View netErrorContainer;
    /**
     * Despite the name, this holds either the free-window end or the promotion end, whichever
     * showFooter found active. countdownRunnable keeps ticking for as long as it is non-empty.
     */
    public String freeEndTime;
    public TextView netErrorText;
    /**
     * True when the read button started the work and false for the buy button. onDownloadCheck
     * receives it when the download-start message arrives.
     */
    public boolean readAfterDownload;
    public AnimViewPager previewPager;
    public PagerDot previewDot;
    public View previewRoot;
    public View cover18View, cover19View;
    public ShadowBookCoverImageView coverImage;
    public BookDetailTopContainer topContainer;
    public View rootView;
    public TitleLayoutListener titleLayoutListener;
    public BookDetailTitleView titleView;
    /**
     * Drives the comment rows inside descAdapter. Every comment callback of this fragment is
     * forwarded to it. It is a different class from dataLoader, which fetches the comments.
     */
    public CommentPresenter commentHandler;
    public LinearLayout headerRoot;
    /**
     * Cache for getBookFilePath. It is filled on the first call made after the detail has loaded.
     */
    public String bookFilePath;
    /**
     * Related books that arrived before showFooter could place them. showFooter turns them into a
     * type 12 list entry.
     */
    public ArrayList<BookDetailBean> relatedBooks;
    /**
     * Becomes true once showFooter has decided on the related-books slot. After that,
     * showBookDetails inserts results directly instead of storing them.
     */
    public boolean relatedLoaded;
    public float headerOffset;
    /**
     * Launch flag. When set, the cached cover is swapped for a blurred copy before anything is
     * shown.
     */
    public boolean krForbid;
    public CommonDialog krForbidDialog;
    /**
     * Stays null until showFooter stores the loaded detail. Chapter, price, shelf and file-path
     * code all read it.
     */
    public BookDetailBean bookDetail;
    /**
     * Cover that is currently shown. ApplyCoverRunnable and blurCover test whether it is null or
     * recycled to choose between an animated and an instant image swap.
     */
    public Bitmap coverBitmap;
    public String coverPath, coverCacheKey;
    public BookDetailDescAdapter descAdapter;
    public BookDetailChapterAdapter chapterAdapter;
    /**
     * Chapter page to load. The division picker sets it, and the retry button reloads it.
     */
    public int chapterIndex = 1;
    public BookDetailPresenter bookPresenter;
    /**
     * Fetches hot comments and replies for bookId and reports through the CommentListener methods
     * below.
     */
    public presenter.CommentPresenter dataLoader;

    public static BookDetailFragment newInstance()
    {
        return new BookDetailFragment();
    }

    /**
     * Launch bundle keys. The opening page fills these, and onCreateView and applyBookInfo read
     * them.
     */
    public static String bookNameKey = "mBookName";
    public static String authorKey = "mAuthor";
    public static String isCartoonKey = "isCartoon";
    public static String coverPathKey = "mCoverPath";
    public static String coverFromLeftKey = "mCoverFromLeft";
    public static String coverFromTopKey = "mCoverFromTop";
    public static String coverFromWidthKey = "mCoverFromWidth";
    public static String coverFromHeightKey = "mCoverFromHeight";
    public static String coverFromLeftScaleKey = "mCoverFromLeftScale";
    public static String coverFromWidthScaleKey = "mCoverFromWidthScale";
    public static String coverFromHeightScaleKey = "mCoverFromHeightScale";
    public static String coverFromTopScaleKey = "mCoverFromTopScale";
    public static String krForbidKey = "mKrForbid";
    public static String bookIdKey = "mBookId";

    @Override
    public String getScreenName()
    {
        return "BookDetailFragment";
    }


    /**
     * Used as the page name for the page start and end events in onResume and onPause.
     */
    @Override
    public String getPageName()
    {
        return "store_bookdetails_page";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read here for early access. onCreateView reads the bundle again before using it.
        arguments = getArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
        {
            data.getBooleanExtra("isRefreshOrderPage", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is built only once per fragment instance. On a later onCreateView the same view
        // is detached from its old parent and returned, so lists and loaded data survive. Android
        // refuses to add a view that still has a parent.
        if (rootView != null)
        {
            if (rootView.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            return rootView;
        }
        // 获取参数
        if ((arguments = getArguments()) == null)
        {
            // Without arguments there is no book id, so the page pops itself and returns no view.
            goBack();
            return null;
        }
        bookId = arguments.getString(BookDetailFragment.bookIdKey);
        // Analytics fire only when the view is freshly built, not when the cached rootView is
        // reused.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_open", "bookdetail_open_" + bookId, null);
        BEvent.umEvent("page_show", EventParams.buildParams("page_name", "store_bookdetails_page", "book_id", bookId));
        // Origin of the fly-in. Both values are 0 when the opener passed no position.
        coverFromLeft = arguments.getInt(coverFromLeftKey);
        coverFromTop = arguments.getInt(coverFromTopKey);
        coverPath = arguments.getString(coverPathKey);
        krForbid = arguments.getBoolean(krForbidKey);
        // 初始化
        bookPresenter = new BookDetailPresenter(this, bookId);
        // The cover URL from the opener maps to the same hashed cache key that loadCover uses. A
        // bitmap already in the memory cache can therefore be shown before the network answers.
        if (!TextUtils.isEmpty(coverPath))
        {
            coverCacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverPath);
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverCacheKey);
            // Restricted books show a blurred cover. BlurHelper rebuilds it from the cache key
            // rather than from the bitmap in hand.
            if (krForbid && coverBitmap != null && !coverBitmap.isRecycled())
            {
                coverBitmap = BlurHelper.blurImage(coverCacheKey);
            }
        }
        // Passes the referring page info on to the presenter.
        bookPresenter.setSource(arguments.getString("PrePageInfo"));
        // Must exist before initViews, because BookDetailDescAdapter is constructed with both
        // dataLoader and bookPresenter.
        dataLoader = new presenter.CommentPresenter(this, bookId);

        // 初始化视图
        rootView = inflater.inflate(R.layout.book_store_detail, container, false);
        // initViews runs after both presenters exist and before any load can report back. The
        // callbacks touch views that initViews looks up.
        initViews(rootView);
        // Starts the detail request, whose result arrives later through showFooter. The
        // hot-comment request runs in parallel.
        bookPresenter.loadDetail();
        // Only two replies per comment are asked for at first. More come through the load-more
        // path.
        dataLoader.setReplyPageSize(2);
        dataLoader.loadHotComments(false);
        // Fills the header from the launch arguments, so the name, author and cover show before
        // the detail request returns.
        applyBookInfo();
        // The view returned to the framework is the one attachGuesture gives back for rootView.
        return attachGuesture(rootView);
    }


    /**
     * Shows what the opening page already knew. The name goes to both the header and the collapsed
     * title bar, and author and cover are set only when present. With a usable cached cover it
     * also starts the background blur and, when an origin was given, the fly-in overlay.
     */
    public final void applyBookInfo()
    {
        String bookName = arguments.getString(bookNameKey);
        String bookAuthor = arguments.getString(authorKey);
        if (!TextUtils.isEmpty(bookName))
        {
            bookNameText.setText(bookName);
            titleView.setText(bookName);
        }
        if (!TextUtils.isEmpty(bookAuthor))
        {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), bookAuthor));
        }
        // With no usable cached bitmap the header waits for loadCover. coverPath is cleared so
        // nothing else treats the cached path as valid.
        if (BitmapUtil.isNullOrRecycled(coverBitmap))
        {
            coverPath = null;
        }
        else
        {
            coverImage.setBitmapNoAnim(coverBitmap);
            // The header background is a blurred copy of the same cached file, so both appear
            // together.
            blurCover(coverCacheKey);

            // The fly-in plays only when the opener supplied a screen position. A zero left and
            // top means the cover simply appears in place.
            if (coverFromLeft != 0 || coverFromTop != 0)
            {
                //Fragment外飞效果
                rootDecor = getActivity().findViewById(android.R.id.content);
                flyCover = new BookDetailFlyCoverView(getContext());
                float coverFromWidth = arguments.getFloat(coverFromWidthKey, 0);

                // The top is shifted by BookStoreMainActivity.locationY so that the overlay, which
                // sits in the content frame, starts where the cover was drawn.
                flyCover.show(coverBitmap, coverFromLeft, coverFromTop - BookStoreMainActivity.locationY, coverFromWidth, new Animation.AnimationListener()
                {
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    public void onAnimationEnd(Animation animation)
                    {
                        // The real cover is made visible first, and removing the overlay is posted
                        // as a separate message after it. The overlay therefore leaves only after
                        // the cover under it is shown.
                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                coverContainer.setVisibility(View.VISIBLE);
                                handler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        rootDecor.removeView(flyCover);
                                    }
                                });
                            }
                        });
                    }
                });
                // The overlay covers the whole display so the cover can travel across the page.
                rootDecor.addView(flyCover, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());

                // Zeroed so that the fly-in counts as done. rootDecor and flyCover stay set,
                // because goBack reuses them for the reverse flight.
                coverFromLeft = 0;
                coverFromTop = 0;
            }
        }
    }

    /**
     * Looks up every view and builds the two pager pages. Page 0 is a RecyclerView over
     * descAdapter and page 1 a RecyclerView over chapterAdapter. It links header scrolling to both
     * lists and to the tabs, and adds status-bar padding on API 19 and up. It returns early on a
     * null root.
     */
    public final void initViews(View root)
    {
        if (root == null)
        {
            return;
        }
        headerRoot = root.findViewById(R.id.book_detail_header_root_layout);
        titleView = root.findViewById(R.id.book_detail_title_container);
        tagContainer = root.findViewById(R.id.bottom_btn_container);
        loadingView = root.findViewById(R.id.loading_progress_fl);
        contentTab = root.findViewById(R.id.book_detail_content_tab_layout);
        tabContainer = root.findViewById(R.id.book_detail_tab_container);
        // Height the header spans, 230dp, minus the status bar height on API 19 and up, where the
        // layout draws under the status bar.
        headerOffset = Util.dipToPixel(APP.getAppContext(), 230) - (Build.VERSION.SDK_INT >= 19 ? IMenu.MENU_HEAD_HEI : 0);
        contentViewPager = root.findViewById(R.id.book_detail_content_viewpager);
        BookDetailContentAdapter contentPagerAdapter = new BookDetailContentAdapter();
        RecyclerView descRecyclerView = new RecyclerView(getContext());
        descRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The description adapter and the comment driver share one adapter, so comment rows sit in
        // the same list as the book info rows.
        descAdapter = new BookDetailDescAdapter(this, dataLoader, bookPresenter);
        commentHandler = new CommentPresenter(descAdapter, this);
        BookDescTypeBean bookDescTypeBean = new BookDescTypeBean();
        // Type 0 is the first entry. showFooter keeps it and rebuilds everything after it.
        bookDescTypeBean.type = 0;
        descAdapter.addItem(bookDescTypeBean);
        descRecyclerView.setAdapter(descAdapter);
        contentPagerAdapter.addView(descRecyclerView);
        RecyclerView chapterRecyclerView = new RecyclerView(getContext());
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new BookDetailChapterAdapter(getActivity());
        // The chapter list is padded at the top by the header height, so its rows start below the
        // header that HeaderScrollSync moves over both lists.
        chapterAdapter.setHeightProvider(new BookDetailChapterAdapter.HeightProvider()
        {
            @Override
            public int getPaddingTopHeight()
            {
                return headerRoot.getMeasuredHeight();
            }

            @Override
            public int getFooterHeight()
            {
                // Leaves room at the bottom equal to the tab bar plus the title bar, excluding the
                // title bar's bottom padding.
                return contentTab.getMeasuredHeight() + titleView.getMeasuredHeight() - titleView.getPaddingBottom();
            }
        });
        chapterAdapter.setActionListener(new BookDetailChapterAdapter.ChapterActionListener()
        {
            @Override
            public void onItemClick(View viewTag)
            {
                // Each chapter row carries its ChapterBean as the view tag.
                ChapterBean chapterBean = (ChapterBean) viewTag.getTag();
                onChapterClick(chapterBean);
            }

            @Override
            public void onRetryClick()
            {
                // Retries the page last asked for, not always page 1.
                bookPresenter.loadChapters(chapterIndex);
            }

            @Override
            public void onDivisionClick(int total, int startIndex, int endIndex)
            {
                // Division rows exist only after showChapters has run, and showChapters returns
                // early while bookDetail is null. bookDetail is therefore set here.
                BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_chapter_division", "book_id", bookDetail.mId));
                BookDetailChapterSelectManager.ChapterSelectListener pageListener = new BookDetailChapterSelectManager.ChapterSelectListener()
                {
                    @Override
                    public void onChapterSelected(int index)
                    {
                        // The picked page is stored first, so a later retry reloads the same page.
                        chapterIndex = index;
                        bookPresenter.loadChapters(index);
                    }
                };
                BookDetailChapterSelectManager.create(getActivity(), pageListener, bookDetail.mType, total, startIndex, endIndex);
            }
        });
        chapterRecyclerView.setAdapter(chapterAdapter);
        contentPagerAdapter.addView(chapterRecyclerView);
        contentViewPager.setAdapter(contentPagerAdapter);
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // Chapters load lazily, the first time the pager settles on page 1. Example: a
                // swipe to the chapter tab loads page 1 once; swiping away and back loads nothing.
                if (ViewPager.SCROLL_STATE_IDLE == state && contentViewPager.getCurrentItem() == 1)
                {
                    if (!pagerDragged)
                    {
                        bookPresenter.loadChapters(1);
                        pagerDragged = true;
                    }
                }
            }
        });
        // HeaderScrollSync moves the shared header over both lists and the tab bar. It reports the
        // header offset through this listener.
        HeaderScrollSync.create(contentViewPager, headerRoot, new RecyclerView[]{descRecyclerView, chapterRecyclerView}, contentTab).attach(new HeaderScrollSync.OnHeaderScrollListener()
        {
            @Override
            public final int getMaxScroll()
            {
                // The header can scroll until only the title bar is left. Max scroll is the top
                // container height minus the title bar height, plus the title bar's bottom
                // padding.
                return topContainer.getMeasuredHeight() - titleView.getMeasuredHeight() + titleView.getPaddingBottom();
            }

            @Override
            public final void onHeaderScrolled(int dx, int dy)
            {
                // The title bar fades in with header scroll. Example: with a max of 400px, dy 100
                // gives alpha 0.25, and dy 600 is clamped to 1.
                float alpha = ((float) dy) / getMaxScroll();
                if (alpha > 1f)
                {
                    alpha = 1f;
                }
                else if (alpha < 0f)
                {
                    alpha = 0f;
                }
                titleView.setAlpha(alpha);
            }
        });
        TabLayoutUtil.setupWithViewPager(contentTab, contentViewPager);
        TabLayoutUtil.initStyle(contentTab);
        forbidStub = root.findViewById(R.id.nineteen_forbid_cover_view_stub);
        backView = root.findViewById(R.id.back_view);
        searchView = root.findViewById(R.id.search_view);
        // Sharing, which is the search view, stays hidden until showFooter has a bookDetail to
        // share.
        searchView.setVisibility(View.GONE);
        toShelfView = root.findViewById(R.id.to_shelf_view);
        toShelfView.setVisibility(View.GONE);
        topContainer = root.findViewById(R.id.book_detail_top_rl);
        coverImage = root.findViewById(R.id.book_detail_cover);
        coverContainer = root.findViewById(R.id.book_detail_cover_container);
        bookNameText = root.findViewById(R.id.book_name_tv);
        authorText = root.findViewById(R.id.book_author_tv);
        wordCountText = root.findViewById(R.id.book_txt_count_tv);
        updateStatusText = root.findViewById(R.id.book_update_status);
        priceView = root.findViewById(R.id.book_price_tv);
        bottomPriceView = root.findViewById(R.id.book_price_tv_bottom);
        authorLine = root.findViewById(R.id.ll_author_line);
        authorLineBottom = root.findViewById(R.id.ll_author_line_bottom);
        timeText = root.findViewById(R.id.book_time_tv);
        ratingBar = root.findViewById(R.id.book_ratingbar);
        scoreText = root.findViewById(R.id.tv_book_score);
        readButton = root.findViewById(R.id.book_detail_read_now);
        // The read button starts with a full bar. handleMessage sets it back to 100 when a
        // download finishes.
        readButton.setDownloadProgress(100);
        addShelfButton = root.findViewById(R.id.book_detail_add_bookshelf);
        buyButton = root.findViewById(R.id.book_detail_buy);
        netErrorContainer = root.findViewById(R.id.net_error_container);
        netErrorText = root.findViewById(R.id.net_error_tv);
        cover18View = root.findViewById(R.id.book_detail_cover_18);
        cover19View = root.findViewById(R.id.book_detail_cover_19);
        // Watches the title's layout so that a name wrapping to two lines moves the author line,
        // even if the wrap is only known after layout.
        registerLayoutListener();
        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        toShelfView.setOnClickListener(this);
        readButton.setOnClickListener(this);
        addShelfButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadingView.setOnClickListener(this);
        // 飞入动画期间先隐藏封面View
        if (!BitmapUtil.isNullOrRecycled(coverBitmap) && (coverFromLeft != 0 || coverFromTop != 0))
        {
            coverContainer.setVisibility(View.INVISIBLE);
        }
        // 4.4以上全透状态栏适配
        if (Build.VERSION.SDK_INT >= 19)
        {
            // The top container and the title bar both get the status bar height added to their
            // top padding. The title bar also grows by the same amount, so its content stays below
            // the status bar.
            int paddingTop = topContainer.getPaddingTop();
            paddingTop += IMenu.MENU_HEAD_HEI;
            topContainer.setPadding(topContainer.getPaddingLeft(), paddingTop,
                    topContainer.getPaddingRight(), topContainer.getPaddingBottom());
            paddingTop = titleView.getPaddingTop();
            paddingTop += IMenu.MENU_HEAD_HEI;
            titleView.setPadding(titleView.getPaddingLeft(), paddingTop,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            lp.height += IMenu.MENU_HEAD_HEI;
            titleView.setLayoutParams(lp);
        }
    }

    /**
     * Called by the presenter, possibly off the main thread, so the update is posted to the app
     * handler. It is dropped if the activity is gone or the detail has not loaded, because the
     * adapter needs the book type and fee unit.
     */
    @Override
    public void showChapters(final List<ChapterBean> chapters, final int startIndex, final int endIndex, final int chapterCount)
    {
        IreaderApplication.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isActivityGone() || bookDetail == null)
                {
                    return;
                }
                chapterAdapter.setChapters(chapters, startIndex, endIndex, chapterCount, bookDetail.mType, bookDetail.mFeeUnit);
            }
        });
    }

    /**
     * Posted to the main thread like showChapters. The flag goes to resetWithError on the chapter
     * adapter.
     */
    @Override
    public void setLoading(final boolean loading)
    {
        IreaderApplication.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isActivityGone())
                {
                    return;
                }
                chapterAdapter.resetWithError(loading);
            }
        });
    }

    /**
     * Adds one comment to the end of the detail's comment array by copying into a new array one
     * longer. Example: 3 comments become 4, with the new one at index 3. A null array becomes a
     * one-element array. bookDetail must already be loaded.
     */
    public void appendComment(CommentBean comment)
    {
        CommentBean[] comments;
        if (bookDetail.mComments == null)
        {
            comments = new CommentBean[1];
            comments[0] = comment;
            bookDetail.mComments = comments;
        }
        else
        {
            comments = new CommentBean[bookDetail.mComments.length + 1];
            System.arraycopy(bookDetail.mComments, 0, comments, 0, bookDetail.mComments.length);
            comments[comments.length - 1] = comment;
            bookDetail.mComments = comments;
        }
    }

    @Override
    public void showCommentCount(int parentPosition)
    {
        if (commentHandler != null)
        {
            commentHandler.showCommentCount(parentPosition);
        }
    }

    /**
     * Sets the read and buy button labels from fee unit, type and price. For fee unit 10 and type
     * 1, the read label depends on whether the book file is already on disk. A zero unit price is
     * checked last, so its download-now text replaces any buy label set above. A null detail
     * changes nothing.
     */
    @Override
    public void showDetail(BookDetailBean bookDetail)
    {
        if (bookDetail == null)
        {
            return;
        }
        tagContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);
        // Fee unit 10 offers a full download on the buy button. Type 1 books that are already on
        // disk get the read-now label on the read button.
        if (bookDetail.mFeeUnit == 10)
        {
            buyButton.setText(APP.getString(R.string.book_detail_download_full));
            if (bookDetail.mType == 1)
            {
                if (FILE.isExist(getBookFilePath()))
                {
                    readButton.setText(APP.getString(R.string.book_detail_read_now));
                }
                else
                {
                    readButton.setText(APP.getString(R.string.book_detail_top_str2));
                }
            }
            else
            {
                readButton.setText(APP.getString(R.string.book_detail_top_str2));
            }
        }
        else if (bookDetail.mFeeUnit == 20)
        {
            readButton.setText(APP.getString(R.string.book_detail_top_str2));
            buyButton.setText(APP.getString(R.string.book_detail_buy_batch));
        }
        // Runs after the fee-unit branches, so a free book always gets the download-now label.
        if (bookDetail.mPricePerUnit == 0)
        {
            buyButton.setText(APP.getString(R.string.book_detail_download_now));
        }
    }

    /**
     * Main callback once the detail arrives. It stores the bean and rebuilds the description list
     * in ascending type order: previews, description, tags, two fixed rows, comments or an empty
     * placeholder, related books or volumes, and the info rows. It then fills the header, price,
     * tags and countdown, fades out the loading view and may show the restriction dialog. It
     * returns early if the activity is gone or the bean is null.
     */
    @Override
    public void showFooter(BookDetailBean bookDetail)
    {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if (bookDetail == null)
        {
            return;
        }
        // Stored first, because bindPrice, bindBookStats, getBookFilePath, checkShelfStatus and
        // showKrForbidDialog all read the field rather than the parameter.
        this.bookDetail = bookDetail;
        // The book's language is made global while this page shows. onResume sets it again, and
        // onDestroy clears it.
        APP.setBookLang(bookDetail.lang);
        // A reload builds the list again, so it is first cut back to the type 0 header.
        descAdapter.getItems().subList(1, descAdapter.getItemCount()).clear();
        // Previews go right after the type 0 entry, before the description.
        bindPreviews(this.bookDetail);
        BookDescTypeBean descTypeBean = new BookDescTypeBean();
        descTypeBean.type = 2;
        descTypeBean.data = this.bookDetail.mDescription;
        descAdapter.addItem(descTypeBean);
        if (this.bookDetail.mTags != null && this.bookDetail.mTags.length > 0)
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 3;
            descTypeBean.data = this.bookDetail.mTags;
            descAdapter.addItem(descTypeBean);
        }
        List<String> titleList = new ArrayList<>();
        titleList.add(APP.getString(R.string.book_detail_tab_desc));
        // The second tab title is a plural string with the chapter count. Type 2 books use their
        // own plural. Example: 120 chapters gives the other plural form with 120.
        if (this.bookDetail.mType == 2)
        {
            titleList.add(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_chapter,
                    this.bookDetail.mChapterCount, this.bookDetail.mChapterCount));
        }
        else
        {
            titleList.add(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter,
                    this.bookDetail.mChapterCount, this.bookDetail.mChapterCount));
        }
        TabLayoutUtil.setTabTitles(contentTab, titleList);
        descTypeBean = new BookDescTypeBean();
        descTypeBean.type = 5;
        descAdapter.addItem(descTypeBean);
        descTypeBean = new BookDescTypeBean();
        descTypeBean.type = 6;
        descAdapter.addItem(descTypeBean);
        // Comments that arrived before the detail were held by commentHandler and are shown now.
        // Otherwise a type 10 empty-comment entry fills the slot.
        if (commentHandler.getPendingComments() != null)
        {
            commentHandler.showComments(commentHandler.getPendingComments());
        }
        else
        {
            //没有评论，显示空白评论
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 10;
            descAdapter.addItem(descTypeBean);
        }
        descTypeBean = new BookDescTypeBean();
        descTypeBean.type = 11;
        descAdapter.addItem(descTypeBean);
        // In a ko- locale the slot takes a type 13 volumes entry, later filled by showList.
        // relatedLoaded stays false there, so related-book results that come later are only stored
        // and get no list entry.
        if (LanguageUtil.getLanguage().startsWith("ko-"))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 13;
            descAdapter.addItem(descTypeBean);
        }
        else if (relatedBooks != null && relatedBooks.size() > 0)
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 12;
            descTypeBean.data = relatedBooks;
            descAdapter.addItem(descTypeBean);
            relatedLoaded = true;
        }
        else
        {
            // No related books yet, but the slot has been decided. Later results from
            // showBookDetails are inserted directly.
            relatedLoaded = true;
        }
        descTypeBean = new BookDescTypeBean();
        descTypeBean.type = 14;
        descAdapter.addItem(descTypeBean);

        // Word count is shown in thousands and is left out for type 2. Example: 125000 words gives
        // the word-count label, 125 and the unit string.
        if (this.bookDetail.mType != 2 && (this.bookDetail.mWordCount > 0))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 15;
            descTypeBean.data = APP.getString(R.string.book_detail_word_count)
                    + (this.bookDetail.mWordCount / 1000) + APP.getString(R.string.book_detail_word_count_depict);
            descAdapter.addItem(descTypeBean);
        }
        if (!TextUtils.isEmpty(this.bookDetail.mIsbn))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 16;
            descTypeBean.data = APP.getString(R.string.book_detail_isbn) + this.bookDetail.mIsbn;
            descAdapter.addItem(descTypeBean);
        }
        if (!TextUtils.isEmpty(this.bookDetail.mPublisher))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 17;
            descTypeBean.data = APP.getString(R.string.book_detail_publisher) + this.bookDetail.mPublisher;
            descAdapter.addItem(descTypeBean);
        }
        if (!TextUtils.isEmpty(this.bookDetail.mPutAwayDate))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 18;
            descTypeBean.data = APP.getString(R.string.book_detail_up_time) + this.bookDetail.mPutAwayDate;
            descAdapter.addItem(descTypeBean);
        }
        if (!TextUtils.isEmpty(this.bookDetail.mLastChapterTime))
        {
            descTypeBean = new BookDescTypeBean();
            descTypeBean.type = 19;
            descTypeBean.data = APP.getString(R.string.book_detail_status)
                    + Util.dateFull2Short(this.bookDetail.mLastChapterTime);
            descAdapter.addItem(descTypeBean);
        }
        // One full refresh after all appends, instead of one per entry.
        descAdapter.notifyDataSetChanged();
        addShelfButton.setVisibility(View.VISIBLE);
        // The shelf check needs the loaded id. It may switch the button to its already-added text.
        checkShelfStatus();
        tabContainer.setLineEnable(true);
        contentTab.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);
        // Button labels are set only after bookDetail is stored, since showDetail reads the file
        // path through getBookFilePath.
        showDetail(this.bookDetail);
        // Shows a download that is running or paused for this book's file.
        refreshDownloadState();
        if (this.bookDetail.mScore > 0)
        {
            ratingBar.setVisibility(View.VISIBLE);
            // The bar shows half the score and the text shows the raw score. Example: a score of 8
            // gives 4 on the bar and "8" beside it.
            ratingBar.setRating(this.bookDetail.mScore / 2);
            scoreText.setText(String.valueOf(this.bookDetail.mScore));
        }
        else
        {
            ratingBar.setVisibility(View.GONE);
        }
        // mPorn picks which cover badge shows: 0 shows neither, 1 shows cover19View, and 2 shows
        // cover18View. Other values leave both as they were.
        if (this.bookDetail.mPorn == 0)
        {
            cover18View.setVisibility(View.GONE);
            cover19View.setVisibility(View.GONE);
        }
        else if (this.bookDetail.mPorn == 1)
        {
            cover18View.setVisibility(View.GONE);
            cover19View.setVisibility(View.VISIBLE);
        }
        else if (this.bookDetail.mPorn == 2)
        {
            cover18View.setVisibility(View.VISIBLE);
            cover19View.setVisibility(View.GONE);
        }
        // Author names are joined with "、". Example: authors A and B give "A、B" in the author
        // format string.
        if (this.bookDetail.mAuthors != null && this.bookDetail.mAuthors.length > 0)
        {
            String authorStr = "";
            for (int i = 0; i < this.bookDetail.mAuthors.length; i++)
            {
                BookDetailBean.Authors author = this.bookDetail.mAuthors[i];
                authorStr += author.mName;
                if (i != this.bookDetail.mAuthors.length - 1)
                {
                    authorStr += "、";
                }
            }
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), authorStr));
        }
        // Both helpers read this.bookDetail, which is why the field was set at the top.
        bindPrice();
        bindBookStats();
        // A limited free window takes precedence. The promotion branch is only checked when
        // mIsFree is false.
        if (this.bookDetail.mIsFree)
        {
            //处理限免
            long startTime = Util.dateStr2Long(this.bookDetail.mFreeStartTime);
            long endTime = Util.dateStr2Long(this.bookDetail.mFreeEndTime);
            long currTime = System.currentTimeMillis();
            // The countdown starts only strictly inside the window. It replaces the word count in
            // the header.
            if (currTime > startTime && currTime < endTime)
            {
                freeEndTime = this.bookDetail.mFreeEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        }
        else if (this.bookDetail.mPromoType != 0)
        {
            //处理促销
            long startTime = Util.dateStr2Long(this.bookDetail.mPromoStartTime);
            long endTime = Util.dateStr2Long(this.bookDetail.mPromoEndTime);
            long currTime = System.currentTimeMillis();
            if (currTime > startTime && currTime < endTime)
            {
                // The promotion end reuses the same field and runnable, so the header shows one
                // countdown at most.
                freeEndTime = this.bookDetail.mPromoEndTime;
                handler.post(countdownRunnable);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        }
        bookNameText.setText(this.bookDetail.mName);
        // The line count is only known after layout. When it is still 0 here, TitleLayoutListener
        // handles the wrap later.
        if (bookNameText.getLineCount() > 1)
        {
            //超出一行，适配
            updateAuthorLine();
        }
        titleView.setText(this.bookDetail.mName);
        // Fades the loading view out over 250 ms. Its end callback hides the view on a posted
        // message.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation animation)
            {
            }

            public void onAnimationRepeat(Animation animation)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        });
        animation.setDuration(250);
        loadingView.startAnimation(animation);
        // Hides the loading view after 250 ms whether or not the animation's end callback runs.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                loadingView.setVisibility(View.GONE);
            }
        }, 250);
        // The restriction cover is a ViewStub, inflated on first need and reused afterwards.
        if (this.bookDetail.mCover != null)
        {
            if (this.bookDetail.mIsKrForbid)
            {
                if (forbidView == null)
                {
                    forbidView = forbidStub.inflate();
                }
                forbidView.setVisibility(View.VISIBLE);
            }
            else if (forbidView != null)
            {
                forbidView.setVisibility(View.GONE);
            }
            // The network cover replaces the cached one through CoverLoadListener.
            loadCover(this.bookDetail.mCover);
        }
        // Corner tag precedence: original first, then free at price 0, then sale. The sale tag
        // needs an active free or promo flag and a unit price below the base price.
        if (this.bookDetail.originalFlag)
        {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_original));
        }
        else if (this.bookDetail.mPricePerUnit == 0)
        {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_free));
        }
        //限时 和 免费要看价格决定是否有标签
        else if (this.bookDetail.mPromoType != 0 || this.bookDetail.mIsFree)
        {
            if (this.bookDetail.mPricePerUnit < this.bookDetail.mBasePrice)
            {
                tagContainer.setTagText(APP.getString(R.string.store_item_corner_sale));
            }
        }
        // A reload has completed, so onResume stops refreshing.
        needsRefresh = false;
        // It runs on every showFooter call. The dialog guards against showing twice.
        showKrForbidDialog();
        // Sharing becomes available now that bookDetail exists.
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the price text for the top and bottom price views. The unit suffix depends on fee
     * unit, type and chapter price unit. A lone price is shown unless a free or promo flag is set
     * and the unit price is below the base price; in that case both prices are shown. Requires
     * bookDetail.
     */
    public final void bindPrice()
    {
        priceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        bottomPriceView.setOnBottom(true);
        bottomPriceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        String unit = " " + APP.getString(R.string.icoins);
        if (bookDetail.mFeeUnit == 10)
        {
            unit = " " + APP.getString(R.string.icoins);
        }
        else if (bookDetail.mFeeUnit == 20)
        {
            if (bookDetail.mType == 2)
            {
                unit = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_cartoon);
            }
            else
            {
                if (bookDetail.mChapterPriceUnit == 0)
                {
                    unit = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.book_detail_word_count_depict);
                }
                else if (bookDetail.mChapterPriceUnit == 1)
                {
                    unit = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_txt);
                }
            }
        }
        // Zero prices read as the free string. Example: fee unit 20, type 0, chapter price unit 1,
        // base 10 and price 5 with a promo flag give the pair "5 icoins/chapter" and "10
        // icoins/chapter".
        String basePrice = (bookDetail.mBasePrice == 0) ? APP.getString(R.string.free) :
                (bookDetail.mBasePrice + unit);
        String pricePerUnit = (bookDetail.mPricePerUnit == 0) ? APP.getString(R.string.free) :
                (bookDetail.mPricePerUnit + unit);
        // 如果是普通书籍，或者不是活动期间，或者价格高于等于原价，只要展示一个价格
        if ((!bookDetail.mIsFree && bookDetail.mPromoType == 0)
                || (bookDetail.mPricePerUnit >= bookDetail.mBasePrice))
        {
            if (bookDetail.mPricePerUnit == 0)
            {
                pricePerUnit = APP.getString(R.string.free);
            }
            // The first argument is empty when only one price is shown. The second slot always
            // carries the price to display.
            priceView.setPrices("", pricePerUnit);
            bottomPriceView.setPrices("", pricePerUnit);
        }
        else
        {
            // 如果活动期间，而且价格低于原价，展示特价和原价
            priceView.setPrices(pricePerUnit, basePrice);
            bottomPriceView.setPrices(pricePerUnit, basePrice);
        }
        authorLine.setVisibility(View.VISIBLE);
    }


    /**
     * 处理字数、文件大小、连载状态的显示
     */
    public final void bindBookStats()
    {
        String countStr = "";
        String statusStr = "";
        // Type 0 shows word count and serial status, type 1 shows file size only, and type 2 shows
        // serial status only. Any other type leaves both strings empty.
        if (bookDetail.mType == 0)
        {
            if (bookDetail.mWordCount > 0)
            {
                countStr = APP.getString(R.string.book_word_num) + (bookDetail.mWordCount / 1000) + APP.getString(R.string.book_detail_word_count_depict);
            }
            if (bookDetail.mIsComplete)
            {
                statusStr = APP.getString(R.string.book_status_completed);
            }
            else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime))
            {
                statusStr = formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources());
            }
        }
        else if (bookDetail.mType == 1)
        {
            if (bookDetail.mFileSize > 0)
            {
                countStr = APP.getString(R.string.book_file_size) + Util.fileSize2Str(bookDetail.mFileSize);
            }
        }
        else if (bookDetail.mType == 2)
        {
            if (bookDetail.mIsComplete)
            {
                statusStr = APP.getString(R.string.book_status_completed);
            }
            else if (!TextUtils.isEmpty(bookDetail.mLastChapterTime))
            {
                statusStr = formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources());
            }
        }
        if (!TextUtils.isEmpty(countStr))
        {
            wordCountText.setVisibility(View.VISIBLE);
            wordCountText.setText(countStr);
        }
        else
        {
            wordCountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(statusStr))
        {
            // A completed book shows the completed string as it is. Ongoing books wrap the
            // relative time in the status format string.
            if (bookDetail.mIsComplete)
            {
                updateStatusText.setText(statusStr);
            }
            else
            {
                updateStatusText.setText(String.format(APP.getString(R.string.book_status_info), statusStr));
            }
        }
        else
        {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a type 1 preview entry when the detail has previews. An empty array removes any type 1
     * entries, and a null array leaves the list alone.
     */
    public final void bindPreviews(BookDetailBean bookDetail)
    {
        if (bookDetail == null)
        {
            return;
        }
        if (bookDetail.mPreviews != null)
        {
            if (bookDetail.mPreviews.length <= 0)
            {
                descAdapter.removeItemsOfType(1);
            }
            else
            {
                BookDescTypeBean descTypeBean = new BookDescTypeBean();
                descTypeBean.type = 1;
                descTypeBean.data = bookDetail;
                descAdapter.addItem(descTypeBean);
            }
        }
    }

    /**
     * Shows a modal dialog for books flagged mIsKrForbid. It cannot be cancelled by touch. Back,
     * when this fragment is current, or the cancel button closes it and leaves the page. The
     * confirm button opens the tip URL and marks the page for a reload on resume. It does nothing
     * when a dialog from this fragment is already showing.
     */
    public final void showKrForbidDialog()
    {
        //只有韩国限制书籍才显示
        if (!bookDetail.mIsKrForbid)
        {
            return;
        }
        if (krForbidDialog != null && krForbidDialog.isShowing())
        {
            return;
        }
        krForbidDialog = new CommonDialog(getContext());
        krForbidDialog.setCancelable(false);
        krForbidDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Back is handled only while this fragment is on top. Otherwise the key passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && isCurrentFragment())
                {
                    if (krForbidDialog.isShowing())
                    {
                        krForbidDialog.dismiss();
                        goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        krForbidDialog.setCanceledOnTouchOutside(false);
        View bodyView = LayoutInflater.from(getContext()).inflate(R.layout.nineteen_forbid_tip_layout, null);
        bodyView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                krForbidDialog.dismiss();
                goBack();
            }
        });
        bodyView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set before leaving for the tip page, so onResume reloads the detail when the
                // user returns.
                needsRefresh = true;
                Online.startURL(URL.appendURLParam(URL.URL_FORBID_TIP), -1, null, false);
                krForbidDialog.dismiss();
            }
        });

        // The dialog width is capped at the display width minus 50dp. Example: 1000px wanted on a
        // 1080px display at density 3 gives a cap of 930px, so 930px is used.
        int dialogWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.nineteen_forbid_dialog_width);
        int maxValue = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);
        dialogWidth = dialogWidth > maxValue ? maxValue : dialogWidth;
        krForbidDialog.setWindowWidth(dialogWidth);
        krForbidDialog.setContentView(bodyView);
        krForbidDialog.show();
    }

    /**
     * Builds the header background from the cached image file named by key. It blurs at level 99,
     * then draws a 40% white wash and a 40% black wash over it (alpha 102 of 255). The result goes
     * to both the top container and the title bar. Any Throwable is printed and swallowed, and the
     * old background stays.
     */
    public final void blurCover(final String name)
    {
        try
        {
            Bitmap bitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), name, 99);

            if (bitmap != null)
            {
                Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                Canvas canvas = new Canvas(overlay);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                paint.setColor(Color.argb(102, 255, 255, 255));
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                paint.setColor(Color.argb(102, 0, 0, 0));
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                // The blurred source is recycled once copied into the overlay. Only the overlay is
                // handed on.
                bitmap.recycle();
                // Without a cover on screen yet, the background fades in. Otherwise it is swapped
                // at once, to match a cover that is already showing.
                if (BitmapUtil.isNullOrRecycled(coverBitmap))
                {
                    topContainer.setBackgroundBitmap(overlay);
                }
                else
                {
                    topContainer.setBackgroundBitmapNoAnim(overlay);
                }
                titleView.setBitmap(overlay);
            }
        }
        catch (Throwable thr)
        {
            thr.printStackTrace();
        }
    }

    /**
     * The bitmap is fetched and cached under a key built from the URL. The listener keeps the same
     * key to reject responses meant for other keys.
     */
    public final void loadCover(String coverUrl)
    {
        String filePath = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl);
        VolleyLoader.getInstance().get(coverUrl, filePath, new CoverLoadListener(filePath));
    }

    /**
     * Receives the network cover. It accepts a response only if the bitmap is usable and its cache
     * key matches the requested path, then applies it on the fragment's handler. Errors are
     * ignored, so the cached or blank cover stays.
     */
    public class CoverLoadListener implements ImageListener
    {
        private final String filePath;

        public CoverLoadListener(String filePath)
        {
            this.filePath = filePath;
        }

        @Override
        public void onResponse(final ImageContainer response, boolean isImmediate)
        {
            if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(filePath))
            {
                handler.post(new ApplyCoverRunnable(response));
            }
        }

        /**
         * Applies a fetched cover on the handler's thread. Restricted books get a blurred copy
         * built from the file path.
         */
        public class ApplyCoverRunnable implements Runnable
        {
            private final ImageContainer response;

            public ApplyCoverRunnable(ImageContainer response)
            {
                this.response = response;
            }

            @Override
            public void run()
            {
                Bitmap bitmap;
                if (bookDetail.mIsKrForbid)
                {
                    bitmap = BlurHelper.blurImage(filePath);
                }
                else
                {
                    bitmap = response.bitmap;
                }
                // The test uses the old coverBitmap, which is why the field is updated last. With
                // no earlier cover the image animates in; otherwise it is swapped without
                // animation.
                if (BitmapUtil.isNullOrRecycled(coverBitmap))
                {
                    coverImage.setBitmap(bitmap);
                }
                else
                {
                    coverImage.setBitmapNoAnim(bitmap);
                }
                blurCover(filePath);
                coverBitmap = bitmap;
            }
        }

        @Override
        public void onErrorResponse(ErrorVolley error)
        {
        }
    }

    /**
     * Restores the read button for a download already in progress when the page opens. It returns
     * early with no loaded detail, no download record, a finished download (status 4), or a paused
     * download still at 0%.
     */
    public final void refreshDownloadState()
    {
        if (bookDetail == null)
        {
            return;
        }
        String filePath = getBookFilePath();
        DownloadInfo downloadInfo = BookDownloader.getInstance().getInfo(filePath);
        if (downloadInfo == null)
        {
            return;
        }
        // 4: 已下载完成
        if (downloadInfo.status == 4)
        {
            return;
        }
        // 2: 暂停
        if (downloadInfo.status == 2 && downloadInfo.percent == 0)
        {
            return;
        }
        // Paused with progress shows the pause label over the reached percent. Any other
        // unfinished status is shown as downloading.
        if (downloadInfo.status == 2)
        {
            readButton.setText(R.string.book_detail_download_pause);
            readButton.setDownloadProgress((float) downloadInfo.percent);
        }
        else
        {
            showDownloading((float) downloadInfo.percent);
        }
    }

    /**
     * Handles the download-start message. A failed check, or a start meant for reading, shows the
     * downloading state at 0%. For a buy-started download, a file already on disk leaves the
     * button alone. Nothing happens before the detail loads.
     */
    public final void onDownloadCheck(boolean success, boolean reading)
    {
        if (!success)
        {
            showDownloading(0);
            return;
        }
        if (bookDetail == null)
        {
            return;
        }
        if (!reading)
        {
            if (FILE.isExist(getBookFilePath()))
            {
                return;
            }
        }
        showDownloading(0);
    }

    public final void showDownloading(float percent)
    {
        readButton.setText(R.string.book_detail_downloading_text);
        readButton.setDownloadProgress(percent);
    }

    /**
     * Used when a download fails: the bar empties, the default read label returns, and the buy
     * button is shown again.
     */
    public final void resetDownloadButton()
    {
        readButton.setDownloadProgress(0);
        readButton.setTextRes(R.string.book_detail_top_str2);
        buyButton.setVisibility(View.VISIBLE);
    }

    /**
     * 下载任务存在且未完成时，交给presenter尝试打开本地书籍
     */
    public final boolean canReadLocal()
    {
        if (bookDetail == null)
        {
            return false;
        }
        String filePath = getBookFilePath();
        DownloadInfo downloadInfo = BookDownloader.getInstance().getInfo(filePath);
        // Only an existing, unfinished download hands over to the presenter. A finished one or
        // none returns false, so the read click moves on to readNow.
        if (downloadInfo != null && downloadInfo.status != 4)
        {
            return bookPresenter.openLocalBook();
        }
        return false;
    }

    /**
     * Returns false when the numeric book id is already on the shelf. Otherwise it queues a
     * download task for the book file and returns true, so the caller then asks the presenter to
     * add it. Expects mId to parse as an integer.
     */
    public final boolean shouldAddToShelf()
    {
        String filePath = getBookFilePath();
        if (DBAdapter.getInstance().queryBookIDIsExist(Integer.parseInt(bookDetail.mId)))
        {
            return false;
        }
        BookDownloader.getInstance().queueTask(filePath);
        return true;
    }

    /**
     * Switches the shelf button to its already-added text when the id is in the local database. A
     * missing or non-numeric id leaves bookId at 0 and skips the lookup. It never switches the
     * text back.
     */
    public final void checkShelfStatus()
    {
        int bookId = 0;
        try
        {
            bookId = Integer.parseInt(bookDetail.mId);
        }
        catch (Exception e)
        {

        }
        if (bookId > 0)
        {
            if (DBAdapter.getInstance().queryBookIDIsExist(bookId))
            {
                addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
            }
        }
    }


    /**
     * On this callback the comment window opens, but only while the fragment and its activity are
     * still usable.
     */
    @Override
    public void onError()
    {
        if (isActivityGone())
        {
            return;
        }
        if (dataLoader != null)
        {
            if (ActivityUtil.isAvailable(getActivity()))
            {
                dataLoader.showCommentWindow();
            }
        }
    }

    /**
     * Places related books under type 12. An existing entry gets its data replaced. Once
     * showFooter has decided the slot, a new entry is inserted sorted. Before that, the list is
     * only stored for showFooter. An empty list changes nothing.
     */
    @Override
    public void showBookDetails(ArrayList<BookDetailBean> bookList)
    {
        if (getContext() != null && getActivity() != null && !getActivity().isFinishing())
        {
            if (bookList.size() == 0)
            {
                return;
            }
            BookDescTypeBean descTypeBean = descAdapter.findByType(12);
            if (descTypeBean != null)
            {
                descTypeBean.data = bookList;
                descAdapter.notifyItemChanged(descAdapter.indexOf(descTypeBean));
            }
            else
            {
                if (relatedLoaded)
                {
                    descTypeBean = new BookDescTypeBean();
                    descTypeBean.type = 12;
                    descTypeBean.data = bookList;
                    descAdapter.insertSorted(descTypeBean);
                    relatedBooks = bookList;
                    relatedLoaded = true;
                }
                else
                {
                    relatedBooks = bookList;
                }
            }
        }
    }

    /**
     * Resets the presenter and puts the page back into its loading look: tabs hidden, tag strip
     * gone, loading view shown.
     */
    @Override
    public void onEmpty()
    {
        if (isActivityGone())
        {
            return;
        }

        if (bookPresenter != null)
        {
            bookPresenter.reset();
        }
        netErrorContainer.setVisibility(View.GONE);
        tabContainer.setLineEnable(false);
        contentTab.setVisibility(View.INVISIBLE);
        tagContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the network-error banner below the title bar. A tap on its text reloads the detail.
     */
    @Override
    public void onRetry()
    {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) netErrorContainer.getLayoutParams();
        // The banner sits 55dp from the top, plus the status bar height on API 19 and up, matching
        // the extra padding from initViews.
        param.topMargin = Util.dipToPixel(getContext(), 55) + (Build.VERSION.SDK_INT >= 19 ? IMenu.MENU_HEAD_HEI : 0);
        netErrorContainer.setLayoutParams(param);
        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorContainer.setOnClickListener(this);
        String errStr = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(errStr);
        // Text after the full-width comma is tinted. With no such comma, indexOf gives -1, the
        // span starts at 0, and the whole message is tinted.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)), errStr.indexOf('，') + 1, errStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        netErrorText.setText(builder);
        netErrorText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (bookPresenter != null)
                {
                    bookPresenter.loadDetail();
                }
            }
        });
    }

    /**
     * The listener is created once and reused. onDestroy removes it from the title's observer.
     */
    public final void registerLayoutListener()
    {
        if (titleLayoutListener == null)
        {
            titleLayoutListener = new TitleLayoutListener();
        }
        bookNameText.getViewTreeObserver().addOnGlobalLayoutListener(titleLayoutListener);
    }

    /**
     * Type 1 books on disk open at the chapter unless the file is a trial epub and the chapter has
     * a price. Type 1 books not on disk open only free chapters. Type 0 with fee unit 10 also
     * opens free chapters directly. Every other case starts the fee flow. It returns quietly with
     * no handler and needs a loaded bookDetail.
     */
    public final void onChapterClick(ChapterBean chapterBean)
    {
        if (handler == null)
            return;
        int chapterId = chapterBean.mId;
        if (bookDetail.mType == 1)
        {
            String bookFilePath = getBookFilePath();
            if (FILE.isExist(bookFilePath))
            {
                final Book_Property property = LayoutCore.getFileBookProperty(bookFilePath);
                // A null property is treated like a full book. A trial file with a paid chapter
                // falls through to the fee flow below.
                if (property == null || !(property.isZYEpubTrail() && chapterBean.mPrice != 0))
                {
                    // 书籍已在本地且书籍为非拖尾页，直接弹到阅读页
                    BookOpener.getInstance().openBook(bookDetail.mId, bookDetail.mFullName,
                            bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            }
            else
            {
                if (chapterBean.mPrice == 0)
                {
                    // 书籍不在本地，且点击的是一个免费章节
                    BookOpener.getInstance()
                            .openBook(bookDetail.mId, bookDetail.mFullName, bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            }
        }
        // 点击免费章节直接跳转
        if (bookDetail.mType == 0 && bookDetail.mFeeUnit == 10)
        {
            if (chapterBean.mPrice == 0)
            {
                BookOpener.getInstance()
                        .openBook(bookDetail.mId, bookDetail.mFullName, bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
                return;
            }
        }
        String bookFilepath = getBookFilePath();
        // Fee unit 10 uses fee mode 3, and any other unit mode 1. Example: fee unit 20 with
        // chapter 57 starts the flow in mode 1 for chapter "57".
        int feeMode = bookDetail.mFeeUnit == 10 ? 3 : 1;
        BookOpener.getInstance().startFeeFlow(APP.getCurrActivity(), bookDetail.mFeeUnit, bookDetail.mId, bookFilepath, feeMode, String.valueOf(chapterId), bookDetail.mType);
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter_" + bookDetail.mId, null);
    }

    /**
     * Redraws the remaining time once a second. It reposts itself only while timeText exists and
     * freeEndTime is non-empty, so clearing freeEndTime stops it at the next tick.
     */
    public Runnable countdownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (timeText != null && !TextUtils.isEmpty(freeEndTime))
            {
                timeText.setText(String.format(APP.getString(R.string.book_end_time), formatCountdown(freeEndTime, APP.getResources())));
                handler.postDelayed(countdownRunnable, 1000L);
            }
        }
    };

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" time into a relative label. Over 14 days it gives "two
     * weeks ago". Then it gives whole days, hours or minutes ago, and "now" for a minute or less,
     * including future times. Example: 3 days 5 hours ago gives 3 plus the day suffix. English
     * uses plural forms, and Spanish uses its own format strings. A parse failure returns "".
     */
    public static String formatRelativeTime(String time, Resources res)
    {
        if (TextUtils.isEmpty(time))
            return "";
        // SimpleDateFormat built this way parses in the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
            Date date = df.parse(time);
            long mill = date.getTime();
            long current = System.currentTimeMillis();
            long between = current - mill;
            String retStr = "";
            boolean isEnglish = LanguageUtil.isEnglishLocale();
            boolean isSpanish = LanguageUtil.getLanguage().startsWith("es");
            // The 14-day threshold is 1,209,600,000 ms. Each later branch divides by its own unit,
            // so 3 days 5 hours gives 3.
            if (between > 24 * 60 * 60 * 1000L * 14)
            {
                retStr = res.getString(R.string.time_two_weeks_ago);
            }
            else if (between > 24 * 60 * 60 * 1000L)
            {
                if (isSpanish)
                {
                    retStr = res.getString(R.string.time_day_ago_es, between / (24 * 60 * 60 * 1000L));
                }
                else
                {
                    // The plural form is chosen from the day count cast to int, the same number
                    // that is printed.
                    String suffix = isEnglish ? res.getQuantityString(R.plurals.time_day_ago, (int) (between / (24 * 60 * 60 * 1000L))) : res.getString(R.string.time_day_ago);
                    retStr = (between / (24 * 60 * 60 * 1000L)) + suffix;
                }
            }

            else if (between > 60 * 60 * 1000L)
            {
                if (isSpanish)
                {
                    retStr = res.getString(R.string.time_hour_ago_es, between / (60 * 60 * 1000L));
                }
                else
                {
                    String suffix = isEnglish ? res.getQuantityString(R.plurals.time_hour_ago, (int) (between / (60 * 60 * 1000L))) : res.getString(R.string.time_hour_ago);
                    retStr = (between / (60 * 60 * 1000L)) + suffix;
                }
            }

            else if (between > 1 * 60 * 1000L)
            {
                if (isSpanish)
                {
                    retStr = res.getString(R.string.time_minute_ago_es, between / (60 * 1000L));
                }
                else
                {
                    String suffix = isEnglish ? res.getQuantityString(R.plurals.time_minute_ago, (int) (between / (60 * 1000L))) : res.getString(R.string.time_minute_ago);
                    retStr = (between / (60 * 1000L)) + suffix;
                }
            }
            else
            {
                retStr = res.getString(R.string.time_now);
            }
            return retStr;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the time left until time as days, then "HH : MM : SS", each part zero-padded to two
     * digits. Example: 1 day 2 h 3 min 4 s left gives "1" plus the day string, then "02 : 03 :
     * 04". A past end time gives "00 : 00 : 00". Parse failure or empty input gives "".
     */
    public static String formatCountdown(String time, Resources res)
    {
        if (TextUtils.isEmpty(time))
            return "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
            Date date = df.parse(time);
            long between = date.getTime() - System.currentTimeMillis();
            String retStr = "";
            if (between > 24 * 60 * 60 * 1000L)
            {
                retStr += (between / (24 * 60 * 60 * 1000L)) + res.getString(R.string.exp_one_day) + " ";
                // Each unit is taken out with a remainder, so the next unit only sees what is
                // left. Example: 26 h leaves 2 h after the day is counted.
                between = between % (24 * 60 * 60 * 1000L);
            }

            if (between > 1 * 60 * 60 * 1000L)
            {
                int hours = (int) (between / (60 * 60 * 1000L));
                if (hours < 10)
                {
                    retStr += "0" + hours + " : ";
                }
                else
                {
                    retStr += hours + " : ";
                }
                between = between % (60 * 60 * 1000L);
            }

            else
            {
                // Parts below one unit print as "00" so the layout keeps its width. The remainder
                // is left as is for the smaller units.
                retStr += "00 : ";
            }

            if (between > 1 * 60 * 1000L)
            {
                int minutes = (int) (between / (60 * 1000L));
                if (minutes < 10)
                {
                    retStr += "0" + minutes + " : ";
                }
                else
                {
                    retStr += minutes + " : ";
                }
                between = between % (60 * 1000L);
            }
            else
            {
                retStr += "00 : ";
            }

            if (between > 1 * 1000L)
            {
                int seconds = (int) (between / 1000L);
                if (seconds < 10)
                {
                    retStr += "0" + seconds;
                }
                else
                {
                    retStr += "" + seconds;
                }
            }
            else
            {
                retStr += "00";
            }

            return retStr;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * In story mode, back is swallowed. Otherwise the presenter may take the key first. Back then
     * closes an open preview, or else leaves the page. Back is always consumed; other keys go to
     * the base class.
     */
    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && BookOpener.getInstance().isStoryMode())
        {
            return true;
        }
        if (bookPresenter != null)
        {
            if (bookPresenter.handleBackKey(keyCode, event))
            {
                return true;
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (closePreview(null))
            {
                return true;
            }
            goBack();
            return true;
        }
        return super.handleBackKey(keyCode, event);
    }

    /**
     * Dispatches all button clicks. The read button tries, in order: leave if this book is the one
     * being read, open a local copy, start readNow. Analytics for the read path run only when none
     * of the early returns fired.
     */
    @Override
    public void onClick(View v)
    {
        if (v == backView)
        {
            goBack();
        }
        else if (v == searchView)
        {
            // The search view shares the book. A BookItem is filled from bookDetail, and the id
            // must parse as an integer.
            ShareStatusBook shareStatusBook = new ShareStatusBook();
            shareStatusBook.mIsContainInvite = true;
            BookItem bookItem = new BookItem();
            bookItem.mBookID = Integer.parseInt(bookDetail.mId);
            bookItem.mAuthor = bookDetail.mAuthor;
            bookItem.mName = bookDetail.mName;
            // Types 1 and 2 map to item type 5, type 0 to 9. Type 2 also sets a fixed download
            // size.
            if (bookDetail.mType == 2 || bookDetail.mType == 1)
            {
                bookItem.mType = 5;
            }
            else
            {
                bookItem.mType = 9;
            }
            if (bookDetail.mType == 2)
            {
                bookItem.mDownTotalSize = 4369L;
            }
            shareStatusBook.onShareBook(bookItem, getActivity(), ShareUtil.getPosReadingMenu());
            BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_share", "book_id", getBookIdText()));
        }

        else if (v == toShelfView)
        {
            APP.sendEmptyMessage(MSG.MSG_BOOK_STORE_TO_BOOKSHELF);
        }

        else if (v == readButton)
        {
            if (bookPresenter != null)
            {
                // If the reader already has this book open, the page closes and returns to it
                // instead of opening it again.
                if (bookId.equalsIgnoreCase(bookPresenter.getReadingBookId()))
                {
                    goBack();
                    return;
                }
                // 阅读
                if (canReadLocal())
                {
                    return;
                }
                // Marks the download as started for reading, so onDownloadCheck shows progress
                // even if the file exists.
                readAfterDownload = true;
                bookPresenter.readNow();
            }

            // The analytics label depends on whether the book file is already on disk.
            if (FILE.isExist(getBookFilePath()))
            {
                BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_read", "book_id", getBookIdText()));
            }
            else
            {
                BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_free_read", "book_id", getBookIdText()));
            }

            if (bookDetail != null)
            {
                if (bookDetail.mFeeUnit == 10)
                {
                    BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_all_download", "book_id", getBookIdText()));
                }
                else
                {
                    BEvent.umEvent("book_detail_operation", EventParams.buildParams("operation", "click_batch_buy", "book_id", getBookIdText()));
                }
            }
        }
        else if (v == addShelfButton)
        {
            // 添加书架
            if (bookPresenter != null)
            {
                // shouldAddToShelf also queues the download when it returns true. A book already
                // on the shelf opens the home screen on its shelf instead.
                if (shouldAddToShelf())
                {
                    // 添加到书架
                    bookPresenter.addToBookshelf();
                }
                else
                {
                    //跳到书柜
                    Activity activity = APP.getCurrActivity();
                    if (activity != null)
                    {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("openShelf", true);
                        safeStartActivity(activity, intent);
                    }
                }
            }
        }

        else if (v == buyButton)
        {
            // 购买
            if (bookPresenter != null)
            {
                // A buy-started download does not count as reading for onDownloadCheck.
                readAfterDownload = false;
                bookPresenter.openReader();
            }
        }
    }


    /**
     * Tracks the page and, after a return from the restriction tip page, hides the forbid cover
     * and reloads the detail. It re-checks the shelf each time and restores the book's language.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        if (needsRefresh)
        {
            if (forbidView != null)
            {
                forbidView.setVisibility(View.GONE);
            }
            bookPresenter.loadDetail();
        }

        checkShelfStatus();
        if(isCurrentFragment()){
            BEvent.gaSendScreen("BookDetailFragment");
        }
        if (bookDetail != null)
        {
            APP.setBookLang(bookDetail.lang);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    /**
     * Tears down presenters and the title layout listener. The saved cover origin is zeroed in the
     * arguments, so a rebuilt fragment does not replay the fly-in. The global book language is
     * cleared.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (bookPresenter != null)
        {
            bookPresenter.onDestroy();
        }
        if (dataLoader != null)
        {
            dataLoader.onDestroy();
        }
        if (bookNameText != null)
        {
            bookNameText.getViewTreeObserver().removeOnGlobalLayoutListener(titleLayoutListener);
        }
        bookPresenter = null;
        dataLoader = null;
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            arguments.putInt(coverFromLeftKey, 0);
            arguments.putInt(coverFromTopKey, 0);
        }
        coverFromTop = 0;
        coverFromLeft = 0;
        APP.bookLang = "";
    }


    /**
     * Analytics id, given as the text "null" before the detail loads.
     */
    public String getBookIdText()
    {
        return bookDetail == null ? "null" : bookDetail.mId;
    }

    /**
     * Waits until layout shows the title on more than one line. It then removes itself and moves
     * the author line, so the move happens at most once. It does nothing before the detail loads.
     */
    public class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @Override
        public void onGlobalLayout()
        {
            if (bookDetail == null)
                return;
            if (bookNameText != null && bookNameText.getLineCount() > 1)
            {
                bookNameText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateAuthorLine();
            }
        }
    }

    //根据书籍名行数，安排作者行位置
    public final void updateAuthorLine()
    {
        // The author line moves below the title. When the status text has content, the word count
        // is hidden to save room. During a free or promo window the status is hidden and the
        // countdown stays.
        authorLine.setVisibility(View.GONE);
        authorLineBottom.setVisibility(View.VISIBLE);
        //调换作者行位置
        if (!TextUtils.isEmpty(updateStatusText.getText()))
        {
            wordCountText.setVisibility(View.GONE);
        }
        if (bookDetail.mIsFree || bookDetail.mPromoType != 0)
        {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * The comment callbacks from here down only forward to commentHandler. It is created in
     * initViews, and calls arriving before that are dropped.
     */
    @Override
    public void onCommentsLoaded(int pageIndex)
    {
        if (commentHandler != null)
        {
            commentHandler.onCommentsLoaded(pageIndex);
        }
    }

    @Override
    public void onLoadStarted()
    {
        if (commentHandler != null)
        {
            commentHandler.onLoadStarted();
        }
    }

    @Override
    public void onMoreLoaded(String commentId, int deletePosition)
    {
        if (commentHandler != null)
        {
            commentHandler.onMoreLoaded(commentId, deletePosition);
        }
    }

    @Override
    public void onReplySent(String commentId, int deletePosition)
    {
        if (commentHandler != null)
        {
            commentHandler.onReplySent(commentId, deletePosition);
        }
    }

    @Override
    public void showComment(CommentBean commentBean)
    {
        if (commentHandler != null)
        {
            commentHandler.showComment(commentBean);
        }
    }

    @Override
    public void showCommentsBatch(boolean isSinglePageEmpty, boolean isFullSuccess, List<CommentTypeBean> batch)
    {
        if (commentHandler != null)
        {
            commentHandler.showCommentsBatch(isSinglePageEmpty, isFullSuccess, batch);
        }
    }

    @Override
    public void showMoreReplies(int parentPosition, CommentMoreReplyBean commentHasMoreBean, List<CommentTypeBean> moreHotList)
    {
        if (commentHandler != null)
        {
            commentHandler.showMoreReplies(parentPosition, commentHasMoreBean, moreHotList);
        }
    }

    @Override
    public void showReplyItem(CommentReplyBean commentDialog, int position)
    {
        if (commentHandler != null)
        {
            commentHandler.showReplyItem(commentDialog, position);
        }
    }

    /**
     * Reacts to download and shelf broadcasts, matching each one to this page by file path or book
     * id. Unhandled codes go to the base class.
     */
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_ERROR:
            {
                // 下载失败
                String filePath = getBookFilePath();
                // The message object carries the path of the failed file. Only this book's failure
                // resets the button.
                if (msg.obj != null && msg.obj.equals(filePath))
                {
                    resetDownloadButton();
                }
                break;
            }
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_RECV:
            {
                Bundle bundle = msg.getData();
                if (bundle == null)
                {
                    return;
                }
                // Progress comes as a serialized DownloadInfo under "downloadInfo". A message
                // without data returns before anything else.
                DownloadInfo downloadInfo = (DownloadInfo) bundle.getSerializable("downloadInfo");
                String filePath = getBookFilePath();
                if (downloadInfo != null && downloadInfo.path.equals(filePath))
                {
                    float progress = (float) downloadInfo.percent;
                    readButton.setDownloadProgress(progress);
                }
                break;
            }
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_FINISH:
            {
                String filePath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(filePath))
                {
                    if (bookPresenter != null)
                    {
                        // On finish, the presenter refreshes the detail, the bar fills, the status
                        // is recorded, and the book is opened so it lands on the shelf. The shelf
                        // button switches to already-added.
                        bookPresenter.showDetail();
                    }
                    readButton.setDownloadProgress(100);
                    APP.setBookStatus(filePath, 3);
                    //下载完成后添加到书架
                    bi.BookOpener.openBook(filePath, 0, true);
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            }
            case MSG.MSG_ADD_BOOKSHELF_SUCC:
            {
                //添加书架成功
                String bookId = (String) msg.obj;
                // The id from the message must match the loaded book. Empty ids are rejected first
                // by isNullWord.
                if (bookDetail != null && !StringUtil.isNullWord(bookDetail.mId) && bookDetail.mId.equals(bookId))
                {
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            }
            case MSG.MSG_ADD_BOOKSHELF_FAIL:
            {
                //添加书架失败
                String bookId = (String) msg.obj;
                if (bookDetail != null && bookDetail.mId.equals(bookId))
                {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail);
                }
                break;
            }
            // The start message carries no path. The check uses only readAfterDownload and whether
            // the file exists.
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_START:
                onDownloadCheck(true, readAfterDownload);
                break;
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_CONTINUE:
                readButton.setTextRes(R.string.book_detail_downloading_text);
                break;
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_PAUSE:
                readButton.setTextRes(R.string.book_detail_download_pause);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Shows the volumes list in the type 13 slot, posted to the main thread. A null or empty list
     * removes the entry. An existing entry gets new data, and the first result is inserted sorted.
     */
    @Override
    public void showList(final boolean hasMore, final List<BookDetailBean> bookVolumesList)
    {
        IreaderApplication.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isActivityGone())
                {
                    return;
                }
                BookKrVolumesBean descTypeBean = new BookKrVolumesBean();
                descTypeBean.hasMore = hasMore;
                descTypeBean.bookVolumesList = bookVolumesList;
                BookDescTypeBean oldTypeBean = descAdapter.findByType(13);
                if (bookVolumesList == null || bookVolumesList.size() == 0)
                {
                    //没有分卷，移除分卷
                    if (oldTypeBean != null)
                    {
                        descAdapter.removeItemsOfType(13);
                    }
                    return;
                }
                if (oldTypeBean != null)
                {
                    //已有分卷，更新
                    oldTypeBean.data = descTypeBean;
                    descAdapter.notifyItemChanged(descAdapter.indexOf(oldTypeBean));
                }
                else
                {
                    //第一次加载
                    BookDescTypeBean typeBean = new BookDescTypeBean();
                    typeBean.type = 13;
                    typeBean.data = descTypeBean;
                    descAdapter.insertSorted(typeBean);
                }
            }
        });
    }

    /**
     * Animates the open preview back to rect, using the current page's small image, and returns
     * true. The view is removed when the animation ends. Returns false when no preview is attached
     * or previews are missing. handleBackKey passes a null rect.
     */
    public boolean closePreview(RectF rect)
    {
        if (previewRoot != null && bookDetail != null && bookDetail.mPreviews != null)
        {
            ViewGroup parent = (ViewGroup) previewRoot.getParent();
            if (parent != null)
            {
                if (previewDot != null)
                {
                    previewDot.setVisibility(View.GONE);
                }
                previewPager.animateFromRect(rect, bookDetail.mPreviews[previewPager.getCurrentItem()].mSmall, previewPager.getCurrentItem(),
                        new PreviewCloseListener(parent));
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the preview close by removing previewRoot from the parent it had when the close
     * started. The removal is posted so it runs after the animation callback returns.
     */
    public class PreviewCloseListener implements Animation.AnimationListener
    {
        private final ViewGroup parent;

        public PreviewCloseListener(ViewGroup parent)
        {
            this.parent = parent;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            handler.post(new RemovePreviewRunnable(this));
        }

        public class RemovePreviewRunnable implements Runnable
        {
            private final PreviewCloseListener listener;

            public RemovePreviewRunnable(PreviewCloseListener listener)
            {
                this.listener = listener;
            }

            @Override
            public void run()
            {
                listener.parent.removeView(previewRoot);
            }
        }
    }


    /**
     * Opens a full-screen pager over the window decor with one CartoonPicFragment per preview. It
     * zooms from the clicked view's screen rect into page clickIndex, which must be a valid index.
     * Rapid repeat taps are filtered, and null or empty previews do nothing.
     */
    public void showCartoonPreview(View view, BookDetailBean.Preview[] previews, int clickIndex)
    {
        if (Util.doubleClickFilter(0L))
        {
            return;
        }
        if (previews == null)
            return;

        if (previews.length > 0)
        {
            previewRoot = View.inflate(getActivity(), R.layout.book_detail_cartoon, null);
            previewDot = (PagerDot) previewRoot.findViewById(R.id.pager_dot_view);
            previewDot.setCount(previews.length);
            previewPager = (AnimViewPager) previewRoot.findViewById(R.id.viewpager);
            previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                    previewDot.setPosition(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position)
                {
                    previewDot.setPosition(position, 0f);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The entry animation starts from the clicked thumbnail's screen position and size.
            previewPager.animateFromStory(previews[clickIndex].mSmall, clickIndex, location[0], location[1], view.getWidth(), view.getHeight());
            List<Fragment> list = new ArrayList<>();
            for (BookDetailBean.Preview preview : previews)
            {
                // 创建添加Fragment
                Fragment fragment = new CartoonPicFragment(this);
                // Each page gets the small URL and the normal URL through its arguments.
                Bundle bundle = new Bundle();
                bundle.putString("smallUrl", preview.mSmall);
                bundle.putString("normalUrl", preview.mNormal);
                fragment.setArguments(bundle);
                list.add(fragment);
            }
            // The adapter uses the activity's fragment manager because the pager lives in the
            // decor view, outside this fragment's view.
            CartoonPicViewPagerAdapter adapter = new CartoonPicViewPagerAdapter(getActivity().getSupportFragmentManager(), list);
            previewPager.setAdapter(adapter);
            previewPager.setCurrentItem(clickIndex);
            ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // On immersive activities with a navigation bar, the overlay stops above the bar.
            if (getActivity() != null && getActivity() instanceof ImmersiveActivity)
            {
                int navi = DeviceInfor.getRealNavBarHeight(getActivity());
                if (DeviceInfor.isCanImmersive(getContext()) && navi > 0)
                {
                    ((FrameLayout.LayoutParams) lp).bottomMargin = navi;
                }
            }
            // Added to the decor view, so it covers the whole window and is found again through
            // its parent in closePreview.
            decor.addView(previewRoot, lp);
        }
    }

    /**
     * Leaves the page, filtering rapid repeats. If a fly-in happened and the overlay is detached,
     * the overlay is re-attached, flies back and is removed on end, and the pop uses the detail
     * transition animations. If it never happened or the overlay is still attached, a plain pop is
     * used.
     */
    public final void goBack()
    {
        if (Util.doubleClickFilter(0L))
        {
            return;
        }
        if (rootDecor != null)
        {
            // A still-attached overlay means the fly-in has not finished, so no reverse flight
            // starts.
            if (flyCover == null || flyCover.getParent() != null)
            {
                BookStoreFragmentManager.getInstance().popBack();
                return;
            }
            // The real cover is hidden so only the flying copy is seen leaving.
            coverContainer.setVisibility(View.INVISIBLE);
            rootDecor.addView(flyCover, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            flyCover.startFly(new Animation.AnimationListener()
            {
                public void onAnimationStart(Animation animation)
                {

                }

                public void onAnimationRepeat(Animation animation)
                {
                }

                public void onAnimationEnd(Animation animation)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // By the time this runs the fragment may be gone or the overlay
                            // already removed. Each case is checked before removing.
                            if (rootDecor == null || flyCover == null || flyCover.getParent() == null)
                            {
                                return;
                            }
                            rootDecor.removeView(flyCover);
                        }
                    });
                }
            });
            BookStoreFragmentManager.getInstance().popWithAnim(R.anim.book_detail_old_in, R.anim.book_detail_new_out);
        }
        else
        {
            BookStoreFragmentManager.getInstance().popBack();
        }
    }

    /**
     * Built once and cached: PATH.getBookDir(), then the full name, then ".ebk3" for type 0 or ".epub"
     * otherwise. Example: name "X", type 0 gives PATH.getBookDir() + "X.ebk3". Returns null before the
     * detail loads.
     */
    public final String getBookFilePath()
    {
        if (bookDetail == null)
            return null;
        if (TextUtils.isEmpty(bookFilePath))
        {
            bookFilePath = PATH.getBookDir() + bookDetail.mFullName +
                    (bookDetail.mType == 0 ? ".ebk3" : ".epub");
        }
        return bookFilePath;
    }

    /**
     * Logs a fixed message, then starts the activity. A null intent is skipped.
     */
    public static void safeStartActivity(Activity activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null)
            activity.startActivity(intent);
    }
}
