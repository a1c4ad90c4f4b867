/*
 * Runs a chat-style story screen with two faces: a cover panel showing book details and a reading
 * panel that reveals a chapter's message pages one at a time. A StoryPresenter loads story info
 * and chapters and answers through the ChatStoryView callbacks, which post to the UI thread, bind
 * the book info and put pages into the message adapter. The adapter holds the revealed prefix of
 * pageList, and its last position is the reading progress. Taps reveal the next page, while long
 * presses and the play button toggle an auto-play loop driven by autoPlayHandler. The cover flies
 * in from the rectangle given in the arguments and flies back out on back; update, payment and
 * like states are applied as results arrive, and progress is saved when stopping or leaving.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.StoryChatMessageAdapter;
import com.torbedor.iReader.ChatStory.ui.ChatDetailCoverGroup;
import com.torbedor.iReader.ChatStory.ui.ChatFlyCoverView;
import com.torbedor.iReader.ChatStory.ui.ItemSpace;
import com.torbedor.iReader.ChatStory.ui.NumIconView;
import com.torbedor.iReader.ChatStory.ui.ReadProgressView;
import com.torbedor.iReader.ChatStory.ui.ReadRecycleView;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.ChatStoryConstant;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.kt.chatstory.model.EBNeedPayEvent;

import events.EventHelper;

import navigation.ChatStoryNavigator;
import router.PageSourceUtil;

import model.CoverImageListener;
import model.StoryAccessInfo;
import model.StoryBean;
import model.StoryPageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import presenters.StoryPresenter;

import contract.ChatStoryView;

import org.greenrobot.eventbus.Subscribe;

import utils.ChatStoryUiUtil;
import util.ShareHelper;
import util.TextLengthUtil;

public class ChatStoryDetailFragment extends BaseLoadingView implements View.OnClickListener, ChatStoryView {

    /**
     * Argument keys for the source cover rectangle, read in onCreateView. The plain keys fill
     * coverFromLeftScale, coverFromTopScale, coverFromWidth and coverFromHeight. The keys below
     * with the _SCALE suffix fill coverFromLeftPos, coverFromTopPos, coverFromWidthScale and
     * coverFromHeightScale.
     */
    public static String KEY_COVER_FROM_LEFT = "mCoverFromLeft";
    public static String KEY_COVER_FROM_TOP = "mCoverFromTop";
    public static String KEY_COVER_FROM_WIDTH = "mCoverFromWidth";
    public static String KEY_COVER_FROM_HEIGHT = "mCoverFromHeight";

    public static String KEY_COVER_FROM_LEFT_SCALE = "mCoverFromLeftScale";
    public static String KEY_COVER_FROM_WIDTH_SCALE = "mCoverFromWidthScale";
    public static String KEY_COVER_FROM_HEIGHT_SCALE = "mCoverFromHeightScale";
    public static String KEY_COVER_FROM_TOP_SCALE = "mCoverFromTopScale";

    public static final String TAG = "ChatStoryDetailFragment";

    /**
     * Message codes for autoPlayHandler. MSG_IMMEDIATE is sent once when auto-play starts and only
     * zeroes the computed delay; every follow-up tick is sent as MSG_DELAYED.
     */
    public static final int MSG_IMMEDIATE = 1;
    public static final int MSG_DELAYED = 0;
    public static final int FADE_OUT_DURATION = 100;
    public static final int FADE_IN_DURATION = 100;
    /**
     * Lower bound in milliseconds on the gap between auto-play ticks, applied after the
     * text-length delay is computed.
     */
    public static final int MIN_DELAY_MS = 1500;
    /**
     * Bundle key holding the chosen chapter in onDataReceived when its type is 0.
     */
    public static final String KEY_CHAPTER_ID = "chapter_id";

    /**
     * Defaults apply only when the fragment has no arguments; when arguments exist, a missing key
     * reads as 0 and replaces these values.
     */
    public int coverFromLeftScale = 100;
    public int coverFromTopScale = 300;
    public float coverFromWidth;
    public float coverFromHeight;

    public float coverFromWidthScale = 0;
    public float coverFromHeightScale = 0;

    public ChatFlyCoverView coverView;
    public ReadRecycleView messageRecycler;
    /**
     * 是否自动播放
     */
    public boolean autoPlaying;
    public LinearLayout contentLayout;
    public View updateLayout;
    public View finishLayout;
    public TextView uvText;
    public TextView chapterText;
    public TextView descText;
    public TextView bookNameText;
    public TextView authorText;
    public FrameLayout readContainer;
    public ImageView pauseButton;
    public ImageView playButton;
    public ZYTitleBar titleBar;
    public View bottomOption;
    public NumIconView readCommentView;
    public NumIconView readLikeView;
    public View readShareView;

    public ObjectAnimator titleAnimator;
    public ObjectAnimator bottomAnimator;
    public View readToTopView;

    public StoryPresenter presenter;

    public StoryChatMessageAdapter messageAdapter;
    /**
     * Stays -1 until a chapter arrives; checkPayment does nothing while it is -1, and the first
     * load in onViewCreated asks the presenter for chapter -1.
     */
    public int chapterId = -1;
    /**
     * Every page of the current chapter, replaced by onStoryPage; the adapter shows only the pages
     * revealed so far, so adapter position + 1 against this size gives the reading progress.
     */
    public List<CoverImageListener> pageList = new ArrayList<>();
    /**
     * Created in initViews and used to post scrolls, view updates and the delayed payment and
     * loading tasks.
     */
    public Handler uiHandler;
    public int chapterCount = 0;
    /**
     * Item decoration on the message list; resetReadState resets its scrolled state before a new
     * chapter's pages are added.
     */
    public ItemSpace itemSpace = new ItemSpace();

    public ReadProgressView progressView;
    public NumIconView coverLikeView;
    public NumIconView coverCommentView;
    public NumIconView coverShareView;

    /**
     * 封面图是否加载完毕
     */
    public boolean coverReady = false;
    public Bitmap coverBitmap;
    /**
     * True when the shown cover came from the small cached image or the default image; the fly-in
     * end handler then looks in the cache again for the full-size cover.
     */
    public boolean coverFromNetwork;

    // 是否有进入封面飞入飞出动画
    public boolean hasFlyAnimation = true;

    /**
     * Set when a pay event is posted and cleared 800 ms later, so repeated checks within that
     * window post only one event.
     */
    public boolean payEventSent;
    public ChatDetailCoverGroup coverGroup;
    //封面启动点位置x的百分比
    public int coverFromLeftPos = 0;
    //封面启动点位置y的百分比
    public int coverFromTopPos = 0;
    public String fromPage;
    public String storyId;
    public String coverSmall;
    public String coverNormal;
    public String bookName;
    public String bookDesc;
    //上一页信息
    public String prePageInfo;
    //是否是已点赞
    public boolean isVoted = false;
    //是否直接打开阅读页
    public boolean openReadPage;
    //付费的故事id
    public String payStoryId;

    /**
     * Calls the static no-argument method on DeviceInfor by reflection and unboxes its result; any
     * exception, including a null return failing to unbox, is printed and 0 is returned.
     */
    public static int getDisplayCutoutHeight() {
        try {
            Method method = DeviceInfor.class.getDeclaredMethod("getAndroidPDisplayCutoutHeight");
            return (Integer) method.invoke(null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Picks the cover bitmap from the cache in three steps, starts either the fly-in from the
     * source rectangle or a plain fade, and when that animation ends reveals the reading and
     * content layouts. The full-size network cover, if still fetching, replaces the first image
     * either here at animation end or in loadNetworkCover's response.
     */
    private void loadCover() {
        coverReady = false;
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(coverNormal);
        // 1.获取已缓存大图
        Bitmap normalBmp = VolleyLoader.getInstance().getCachedBitmap(path, ChatStoryConstant.NORMAL_IMAGE_WIDTH, ChatStoryConstant.NORMAL_IMAGE_HEIGHT);
        // No cached full-size cover: fall back to the cached small one, which may also be null,
        // and mark the image as needing a later swap.
        if (normalBmp == null) {
            String smallPath = FileDownloadConfig.getDownloadFullIconPathHashCode(coverSmall);
            // 2.若无则获取已缓存小图
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(smallPath, ChatStoryConstant.IMAGE_WIDTH, ChatStoryConstant.IMAGE_HEIGHT);
            coverFromNetwork = true;
            // 3.若无则加载网络大图
            if (!TextUtils.isEmpty(coverNormal) && coverNormal.startsWith("http")) {
                loadNetworkCover();
            }
        } else {
            coverBitmap = normalBmp;
            coverFromNetwork = false;
        }
        // coverReady becomes true only after the entry animation, which is what lets a late
        // network response draw straight onto the cover view.
        Animation.AnimationListener animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverReady = true;
                // Posted so the layout changes run after the animation callback returns; the cache
                // is checked again because the network fetch may have finished during the
                // animation.
                uiHandler.post(() -> {
                    readContainer.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    if (coverFromNetwork) {
                        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(coverNormal);
                        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(coverPath);
                        if (bmp != null && !bmp.isRecycled()) {
                            coverView.showBitmap(bmp);
                        }
                    }
                    fadeInContent();
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // The fly-in needs a bitmap and the fly flag; the top values have IMenu.MENU_HEAD_HEI
        // subtracted so the start rectangle lines up with this screen's content rather than the
        // full window.
        if (coverBitmap != null && hasFlyAnimation) {
            coverView.startFlyFromRect(coverBitmap, coverFromLeftScale, coverFromTopScale - IMenu.MENU_HEAD_HEI, coverFromWidth, coverFromHeight, coverFromLeftPos, coverFromTopPos - IMenu.MENU_HEAD_HEI, coverFromWidthScale, coverFromHeightScale, animListener);
        } else {
            // With no image at all the default cover is drawn without animation; either way a 500
            // ms fade from 0.5 to 1 alpha stands in for the fly-in and drives the same end
            // listener.
            if (coverBitmap == null) {
                coverBitmap = VolleyLoader.getInstance().get(getHostActivity(), R.mipmap.default_cover);
                coverView.setBitmapNoAnimation(coverBitmap);
            } else {
                coverView.showBitmap(coverBitmap);
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(animListener);
            coverView.startAnimation(alphaAnimation);
        }
    }

    /**
     * True once every page is revealed: with 10 pages, last position 9 gives 9 + 1 >= 10. An empty
     * adapter on an empty list also counts as the last page if its last position is -1.
     */
    private boolean isLastPage() {
        return this.messageAdapter.getLastPosition() + 1
                >= this.pageList.size();
    }

    /**
     * Fetches the full-size cover into its hashed download path unless it is already cached there;
     * errors are ignored, so the first image simply stays.
     */
    private void loadNetworkCover() {
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(coverNormal);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(path, ChatStoryConstant.NORMAL_IMAGE_WIDTH, ChatStoryConstant.NORMAL_IMAGE_HEIGHT);
        if (bitmap == null) {
            VolleyLoader.getInstance().get(coverNormal, path, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The fragment's view may be gone by the time the image arrives, so the
                    // response is dropped then.
                    if (isViewDestroyed() || coverView == null) {
                        return;
                    }
                    // Before coverReady the entry animation owns the cover view, and the image is
                    // instead picked from the cache when that animation ends.
                    if (coverReady && response.getBitmap() != null) {
                        if (!response.getBitmap().isRecycled()) {
                            coverView.showBitmap(response.getBitmap());
                        }
                    }
                }
            }, ChatStoryConstant.NORMAL_IMAGE_WIDTH, ChatStoryConstant.NORMAL_IMAGE_HEIGHT);
        }
    }


    /**
     * Receives gestures from the reading list: taps reveal pages, touches stop auto-play, long
     * presses toggle it, and page switches show or hide the title and bottom bars.
     */
    public ReadRecycleView.ReadTouchListener readTouchListener = new ReadRecycleView.ReadTouchListener() {
        @Override
        public void onSingleTap() {
            if (pageList != null) {
                int nextId = messageAdapter.getLastPosition() + 1;
                // At the end of the chapter a tap shows the finish layout and keeps the list on
                // the last page instead of adding anything.
                if (isLastPage()) {
                    showReadFinish();
                    messageRecycler.scrollToPosition(messageAdapter.getLastPosition());
                } else {
                    // Progress is computed before the new page is added: with 10 pages and last
                    // position 3 it is set to 0.3, then page 4 is appended.
                    progressView.setProgress(messageAdapter.getLastPosition() / Float.valueOf(pageList.size()));
                    messageAdapter.addItem(pageList.get(nextId));
                    // Posted so the scroll runs after the adapter has taken the new item.
                    uiHandler.post(() -> messageRecycler.scrollToPosition(messageAdapter.getLastPosition()));
                    BEvent.gaEvent("ChatStory",
                            "details", "cover_details_read", null);
                    BEvent.gaEvent("ChatStory",
                            "clickreading", "bid_" + storyId + "_cid_" + chapterId, null);
                }

            }
        }

        @Override
        public void onTouchStart() {
            // Clearing autoPlaying here means a chapter loaded after a manual touch does not
            // resume auto-play in onStoryPage.
            autoPlaying = false;
            setAutoPlayState(false);
            playButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLongPress() {
            // Long press toggles auto-play; on the last page setAutoPlayState(true) shows the
            // finish layout again and does not start the loop.
            if (messageRecycler.isAutoPlay()) {
                setAutoPlayState(false);
            } else {
                // 开始自动阅读
                if (isLastPage()) {
                    showReadFinish();
                }
                setAutoPlayState(true);
                BEvent.gaEvent("ChatStory",
                        "details", "cover_details_autoread", null);
                BEvent.gaEvent("ChatStory",
                        "clickautoreading", "bid_" + storyId + "_cid_" + chapterId, null);
            }
        }

        @Override
        public void onPageSwitch(boolean show) {
            // A running title animation is left to finish rather than restarted, so fast repeated
            // switches do not stutter the bars.
            if (titleAnimator != null && titleAnimator.isRunning()) {
                return;
            }
            animateChrome(show);
        }
    };

    /**
     * 执行自动阅读动作中
     */
    public Handler autoPlayHandler = new Handler() {
        // Each tick reveals one page through onSingleTap and schedules the next tick, giving a
        // self-repeating loop that setAutoPlayState cancels by clearing this handler's queue.
        @Override
        public void handleMessage(final Message msg) {
            // Same test as isLastPage; the loop ends here without scheduling another tick.
            if (messageAdapter.getLastPosition() + 1
                    >= pageList.size()) {
                showReadFinish();
                return;
            }
            readTouchListener.onSingleTap();
            int delayTime = 0;
            try {
                // The delay grows with the plain-text length of the page just revealed, at 180 ms
                // per character and capped at 4000 ms; any failure leaves it at 0.
                int length = TextLengthUtil.getPlainText(messageAdapter.getLastItem().getContent()).length();
                delayTime = Math.min(4 * 45 * length, 4 * 1000);
            } catch (Exception e) {
            }
            // For the first tick the delay is zeroed, so the floor below applies: a 5-character
            // page gives 900, raised to 1500; a 20-character page waits 3600; a 30-character page
            // gets 5400 capped to 4000.
            if (msg.what == MSG_IMMEDIATE) {
                delayTime = 0;
            }
            autoPlayHandler.sendEmptyMessageDelayed(MSG_DELAYED,
                    delayTime > MIN_DELAY_MS ? delayTime : MIN_DELAY_MS);
        }
    };
    /**
     * Sets progress to full and shows the finish layout, inflating its stub on first use and
     * wiring its next-story button; the fade-in only plays when the layout is not already shown.
     */
    private void showReadFinish() {
        progressView.setProgress(1);
        if (finishLayout == null) {
            ViewStub viewStub = (ViewStub) findView(R.id.story_read_finish_layout);
            finishLayout = viewStub.inflate();
            finishLayout.findViewById(R.id.tv_read_finish).setOnClickListener(this);
        }
        if (!finishLayout.isShown()) {
            finishLayout.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1);
            alphaAnimation.setDuration(300);
            finishLayout.startAnimation(alphaAnimation);
        }
    }

    /**
     * Sends a view intent for this app's market details page, restricted to the store app's
     * package.
     */
    public static void openMarket() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + APP.getPackageName()));
        intent.setPackage("com.android.vending");
        APP.startActivity(intent);
    }

    /**
     * Copies the current auto-play state into autoPlaying before stopping it, so onStoryPage
     * restarts auto-play once chapter chapterId + 1 arrives.
     */
    private void goToNextStory() {
        autoPlaying = messageRecycler.isAutoPlay();
        setAutoPlayState(false);
        presenter.loadChapter(storyId, chapterId + 1);
        BEvent.gaEvent("ChatStory",
                "details", "cover_details_next", null);
    }

    /**
     * Clears everything tied to the previous chapter: the finish layout, scroll decoration state,
     * title alpha, revealed pages and both play buttons.
     */
    private void resetReadState() {
        if (finishLayout != null) {
            finishLayout.setVisibility(View.INVISIBLE);
        }
        itemSpace.resetScrolled();
        titleBar.setAlpha(0f);
        messageAdapter.clearItems();
        messageRecycler.setAutoPlay(false);
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
    }

    private void fadeOutContent() {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(contentLayout, "alpha", 1.0f, 0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(100);
        anim.start();
    }

    private void fadeInContent() {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(contentLayout, "alpha", 0f, 1.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(100);
        anim.start();
    }

    /**
     * Posts a pay event when the current chapter is at or past the free-chapter count, for example
     * free count 3 and chapterId 3; nothing happens before a chapter id is known.
     */
    private void checkPayment() {
        if (chapterId == -1 || presenter == null) {
            return;
        }
        if (presenter.getFreeChapterCount() <= chapterId && !payEventSent) {
            EventHelper.getDefault().post(new EBNeedPayEvent(payStoryId));
            payEventSent = true;
            if (uiHandler != null) {
                // After 800 ms the throttle is lifted and the cover panel is brought back if the
                // reading panel is showing, so the paid chapter is not left on screen.
                uiHandler.postDelayed(() -> {
                    payEventSent = false;
                    if (coverGroup != null && !coverGroup.isCoverVisible()) {
                        coverGroup.showCover();
                    }
                }, 800);
            }
        }
    }

    /**
     * With no pages yet loading hides at once; once pages exist it hides 200 ms later.
     */
    @Override
    public void hideLoading() {
        if (pageList != null && pageList.isEmpty()) {
            super.hideLoading();
        } else {  // 首次不延迟
            uiHandler.postDelayed(() -> super.hideLoading(), 200);
        }
    }

    /**
     * Records the paid story and chapter from the presenter, then runs checkPayment against them.
     */
    @Override
    public void onStoryChanged(String paidStoryId, int ccid) {
        hideLoading();
        chapterId = ccid;
        payStoryId = paidStoryId;
        checkPayment();
        if (uiHandler != null) {
            uiHandler.postDelayed(() -> {
            }, 800);
        }
    }

    /**
     * BACK is always consumed: it first stops auto-play and otherwise runs handleBackPressed;
     * other keys are left to the caller.
     */
    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (messageRecycler.isAutoPlay()) {
                setAutoPlayState(false);
                return true;
            } else {
                handleBackPressed();
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the application handler, then dismisses the progress dialog shown by onCreateView
     * when there is no fly animation.
     */
    @Override
    public void onStoryInfo(final StoryBean bean) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isViewDestroyed()) {
                return;
            }
            //如果是点击封面时，请求详情接口后关闭菊花
            APP.hideProgressDialog();
            // The loaded info is written back into the arguments so onSaveInstanceState, which
            // copies them, keeps it and onViewCreated can read it after recreation.
            Bundle arg = getArguments();
            if (arg == null) {
                arg = new Bundle();
            }
            arg.putString("id", storyId);
            arg.putString("book_name", bean.title);
            arg.putString("des", bean.desc);
            arg.putString("author_name", bean.authorName);
            arg.putInt("chapter_count", bean.chapterCount);
            arg.putString("uv", String.valueOf(bean.uv));
            arg.putString("cover_small", bean.coverSmall);
            arg.putString("cover_normal", bean.coverNormal);
            bookName = bean.title;
            bookDesc = bean.desc;
            chapterCount = bean.chapterCount;
            coverSmall = bean.coverSmall;
            coverNormal = bean.coverNormal;
            bindBookInfo(bookName, bookDesc, bean.authorName, chapterCount, String.valueOf(bean.uv));
            loadCover();
            // The root view was hidden in onCreateView for the no-fly case; it appears only after
            // the info and cover are bound.
            rootView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Applies a chapter result on the UI thread, choosing one of three cases from the access info:
     * show the update prompt, open the purchase page, or load the pages.
     */
    @Override
    public void onStoryPage(StoryPageData data) {
        uiHandler.post(() -> {
            if (isViewDestroyed()) {
                return;
            }
            StoryAccessInfo accessInfo = data.getAccessInfo();
            // The update layout's stub is inflated once, and its button opens the market through
            // onClick.
            if (accessInfo.needUpdate()) { //校验版本号时需要升级
                if (updateLayout == null) {
                    ViewStub upateViewStub = (ViewStub) findView(R.id.store_need_update);
                    updateLayout = upateViewStub.inflate();
                    updateLayout.findViewById(R.id.chat_story_update).setOnClickListener(ChatStoryDetailFragment.this);
                }
                updateLayout.setVisibility(View.VISIBLE);
            } else if (accessInfo.needPay() && !coverGroup.isCoverVisible()) { //需要付费
                Bundle bundle = new Bundle();
                bundle.putString("ID", storyId);
                bundle.putString("textdes", bookDesc);
                bundle.putString("textname", bookName);
                bundle.putString("coverUrl", coverSmall);
                ChatStoryNavigator.getInstance().open(8, bundle);
            } else { //有读的权限
                setCommentCounts(data.getCommentCount());
                // A voted chapter marks the like icons without sending a like or changing the
                // counts.
                if (data.isVoted() == true) {//true为已点赞
                    applyLike(false, false);
                }
                coverLikeView.setNum(data.getLikeCount());
                readLikeView.setNum(data.getLikeCount());
                readCommentView.setNum(data.getCommentCount());
                // The chapter id from the data is parsed as an integer; a non-numeric value throws
                // here.
                chapterId = Integer.valueOf(data.getChapterId());
                titleBar.setTitleText(data.getTitle());
                int pos = data.getReadPosition();
                messageRecycler.setVisibility(View.VISIBLE);
                pageList = data.getPages();
                // Pages are replaced only when the new list has content, so an empty chapter keeps
                // the revealed pages of the last one.
                if (pageList != null && !pageList.isEmpty()) {
                    resetReadState();
                    // The saved read position is restored by revealing pages 0 through pos: with
                    // 10 pages and pos 3, four pages show; pos 0 or pos 12 shows only the first.
                    if (pos == 0 || data.getReadPosition() > pageList.size() - 1) {
                        messageAdapter.addItem(pageList.get(0));
                    } else {
                        messageAdapter.addItems(pageList.subList(0, pos + 1));
                    }
                    // Scrolling is posted so it runs after the adapter has taken the items;
                    // progress uses last position / size, so 4 revealed pages out of 10 give 0.3.
                    uiHandler.post(() -> messageRecycler.scrollToPosition(pos));
                    progressView.setProgressAnimated((Float.valueOf(messageAdapter.getLastPosition()) / Float.valueOf(pageList.size())), false);
                }
                if (autoPlaying) {
                    setAutoPlayState(true);
                }

                //开启阅读页
                if (openReadPage && coverGroup != null) {
                    // The flag is cleared so later chapter loads do not hide the cover again.
                    openReadPage = false;
                    coverGroup.hideCover(false);
                    LOG.I(TAG, "open chat story read page");
                }
            }
        });
    }

    /**
     * Type 0 carries a chosen chapter: auto-play stops, the chapter loads and the reading panel
     * opens. Any other type adds one to both comment counters.
     */
    @Override
    public void onDataReceived(Bundle bundle) {
        super.onDataReceived(bundle);
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            if (type == 0) {
                setAutoPlayState(false);
                autoPlayHandler.removeCallbacksAndMessages(null);
                chapterId = bundle.getInt(KEY_CHAPTER_ID);
                presenter.loadChapter(storyId, chapterId);
                coverGroup.hideCover(false);
            } else {
                readCommentView.setNum(readCommentView.getNum() + 1);
                coverCommentView.setNum(coverCommentView.getNum() + 1);
            }
        }
    }

    /**
     * Retries the chapter that was last requested or loaded.
     */
    @Override
    public void reload() {
        presenter.loadChapter(storyId, chapterId);
    }

    @Override
    public void onLoadFail() {
        APP.showToast(R.string.chat_story_loading_story_info_fail);
        closeFragment();
    }

    /**
     * Dispatches every click wired in initViews by view id; each branch also logs an analytics
     * event, and the click is tracked at the end for all ids.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_story_play) {  // 开始自动阅读
            this.setAutoPlayState(true);
            BEvent.gaEvent("ChatStory",
                    "details", "cover_details_autoreadstart", null);
        } else if (id == R.id.btn_story_pause) {//取消自动阅读
            // Clearing autoPlaying stops a following chapter load from resuming auto-play.
            autoPlaying = false;
            this.setAutoPlayState(false);
            BEvent.gaEvent("ChatStory",
                    "details", "cover_details_autoreadstop", null);
        } else if (id == R.id.chat_detail_chapter_text) { //点击"切换章节"
            autoPlaying = false;
            Bundle bundle = new Bundle();
            bundle.putString("tid", storyId);
            ChatStoryNavigator.getInstance().open(3, bundle);
            BEvent.gaEvent("ChatStory",
                    "cover_content" + PageSourceUtil.getSourceSuffix(fromPage),
                    "cover_" + storyId, null);
        } else if (id == R.id.btn_cover_share || id == R.id.read_share) { //点击分享按钮
            ShareHelper.share(storyId, bookName, bookDesc, coverSmall, "read");
            BEvent.gaEvent("ChatStory",
                    "details", "cover_details_share", null);
            if (view.getId() == R.id.btn_cover_share) {
                BEvent.gaEvent("ChatStory",
                        "cover_share", storyId, null);
            } else {
                BEvent.gaEvent("ChatStory",
                        "detail_share", storyId, null);
            }
        } else if (id == R.id.tv_read_finish) {// 点击“下一个故事”直接进行下一个故事的阅读
            this.goToNextStory();
        } else if (id == R.id.chat_story_update) {
            openMarket();
            BEvent.gaEvent("ChatStory", "lvup", "cover_lvup_upnow", null);
        } else if (id == R.id.btn_cover_comment || id == R.id.read_comment) {// 点击评论
            setAutoPlayState(false);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", storyId);
            bundle.putString("channel", "chatstory");
            ChatStoryNavigator.getInstance().open(11, bundle);
            if (view.getId() == R.id.btn_cover_comment) {
                BEvent.gaEvent("ChatStory",
                        "cover_comment", storyId, null);
            } else {
                BEvent.gaEvent("ChatStory",
                        "detail_comment", storyId, null);
            }
        } else if (id == R.id.btn_cover_like || id == R.id.read_like) {//点赞
            if (view.getId() == R.id.btn_cover_like) {
                BEvent.gaEvent("ChatStory", "cover_like", storyId, null);
            } else {
                BEvent.gaEvent("ChatStory", "detail_like", storyId, null);
            }
            applyLike(true, true);
        } else if (id == R.id.read_to_top) {
            BEvent.gaEvent("ChatStory", "top", "top_click", null);
            messageRecycler.smoothScrollToPosition(0);
            titleBar.setAlpha(1f);
        }
        // Runs for every id, including ones with no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 标记为已点赞，isAction 为 true 时提交点赞，isAdd 为 true 时点赞数加一
     */
    private void applyLike(boolean isAction, boolean isAdd) {
        // The isVoted guard makes this a one-way switch: a second call neither sends another like
        // nor adds to the counts again.
        if(isVoted) return;
        isVoted = true;
        readLikeView.setImageResource(R.mipmap.icon_chat_story_read_like_yes_bottom);
        coverLikeView.setImageResource(R.mipmap.icon_chat_story_like_detail_yes);
        if (isAction) {
            presenter.like(storyId);
        }
        if(isAdd) {
            readLikeView.setNum(readLikeView.getNum() + 1);
            coverLikeView.setNum(coverLikeView.getNum() + 1);
        }
    }

    /**
     * Registers for bus events once; the isRegistered check covers onCreate running again on the
     * same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventHelper.getDefault().isRegistered(this)) {
            EventHelper.getDefault().register(this);
        }
    }

    /**
     * Reads the cover geometry and story fields from the arguments, creates the presenter,
     * inflates the layout and binds the views, which also starts loadCover.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle argument = getArguments();
        if (argument != null) {
            coverFromLeftScale = argument.getInt(KEY_COVER_FROM_LEFT);
            coverFromTopScale = argument.getInt(KEY_COVER_FROM_TOP);
            coverFromWidth = argument.getFloat(KEY_COVER_FROM_WIDTH);
            coverFromHeight = argument.getFloat(KEY_COVER_FROM_HEIGHT);

            coverFromLeftPos = argument.getInt(KEY_COVER_FROM_LEFT_SCALE);
            coverFromTopPos = argument.getInt(KEY_COVER_FROM_TOP_SCALE);
            coverFromWidthScale = argument.getFloat(KEY_COVER_FROM_WIDTH_SCALE);
            coverFromHeightScale = argument.getFloat(KEY_COVER_FROM_HEIGHT_SCALE);
            // 读取存储的配置
            storyId = argument.getString("id");
            coverSmall = argument.getString("cover_small");
            coverNormal = argument.getString("cover_normal");
            // Without a fly animation the story info is fetched here and the screen stays hidden
            // until onStoryInfo binds it.
            hasFlyAnimation = argument.getBoolean("hasFlyAnimation", true);
            fromPage = argument.getString("fromPage");
            prePageInfo = argument.getString("PrePageInfo");
        }
        // Must precede initViews because the views read presenter-independent fields set above.
        setShowTitleBar(false);
        presenter = new StoryPresenter(this);
        presenter.setPrePageInfo(prePageInfo);
        rootView = (inflater.inflate(R.layout.fragment_chat_story_detail_layout, null));
        initViews();
        if (!hasFlyAnimation) {
            rootView.setVisibility(View.INVISIBLE);
            APP.showProgressDialog(APP.getString(R.string.chat_story_loading_story_info));
            presenter.loadStoryInfo(storyId);
        }
        return rootView;
    }

    /**
     * Clears pending auto-play ticks before the presenter is destroyed so no tick reaches a dead
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        autoPlayHandler.removeCallbacksAndMessages(null);
        presenter.destroy();
        if (EventHelper.getDefault().isRegistered(this)) {
            EventHelper.getDefault().unregister(this);
        }
    }


    /**
     * Listens for plain string events; only the pack-payment success string clears the pending
     * payment and reloads the current chapter.
     */
    @Subscribe
    public void onEventPackPaySuccess(String event) {
        LOG.I(TAG, event);
        if ("EventPackPaySuccess".equals(event)) {
            payStoryId = null;
            presenter.loadChapter(storyId, chapterId);
        }
    }

    /**
     * Copies the arguments, including what onStoryInfo wrote into them, into the saved state read
     * back by onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(getArguments());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Position 0 is the first page, so nothing is saved until at least one page beyond it is
        // revealed.
        if (messageAdapter.getLastPosition() >= 1) { //起始情况不保存
            presenter.saveProgress(storyId, chapterId, messageAdapter.getLastPosition());
        }
    }

    /**
     * Prefers the saved state over the arguments, starts the first chapter load with id -1, and
     * binds the counts, vote state and book info passed in.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setTitleTextColor(getResources().getColor(R.color.public_black));
        titleBar.getTitleView().setTextSize(16);
        Bundle arguments = savedInstanceState;
        if (arguments == null) {
            arguments = getArguments();
        }
        if (arguments != null) {
            storyId = arguments.getString("id");
            openReadPage = arguments.getBoolean("isOpenReadPage", false);
            presenter.loadChapter(storyId, -1);
            bookName = arguments.getString("book_name");
            bookDesc = arguments.getString("des");
            String authorName = arguments.getString("author_name");
            chapterCount = arguments.getInt("chapter_count");
            // A story with zero or one chapter hides the chapter switcher; otherwise it reads as a
            // range such as "1-5" plus the chapter label.
            if (chapterCount <= 1) {
                chapterText.setVisibility(View.INVISIBLE);
            } else {
                chapterText.setText("1-" + chapterCount + getContext().getResources().getString(R.string.story_chapter));
            }
            chapterCount = arguments.getInt("chapter_count");
            int numLike = arguments.getInt("num_like");
            int numComment = arguments.getInt("num_comment");
            // A vote passed in from the previous page only marks the icons, with no like request
            // and no count change.
            if (arguments.getBoolean("is_vote")) {
                this.applyLike(false, false);
            }
            coverLikeView.setNum(numLike);
            readLikeView.setNum(numLike);
            readLikeView.setType(1);
            coverCommentView.setNum(numComment);
            readCommentView.setNum(numComment);
            readCommentView.setType(1);
            String uv = arguments.getString("uv");
            bindBookInfo(bookName, bookDesc, authorName, chapterCount, uv);
        }

    }

    @Override
    public void initScreenName() {
        screenName = "ChatStoryDetailCoverFragment";
    }

    /**
     * Closes the cover panel and leaves the screen, or, when the reading panel is showing, returns
     * to the cover.
     */
    public void handleBackPressed() {
        // Drops back presses that come too close together.
        if (Util.doubleClickFilter(0)) {
            return;
        }
        // A press during a cover or fly animation is ignored so two transitions never overlap.
        if (coverGroup.isAnimating() || coverView.isInProgress()) {
            return;
        }
        if (coverGroup.isCoverVisible()) {
            fadeOutContent();
            if (coverView.isCoverShown()) {
                readContainer.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                // When the fly-out starts, navigation happens in its end callback; when it cannot
                // start, the screen is left at once.
                if (!coverView.startFlyAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // For open type 1 the host gets a result with the story id and whether the
                        // current chapter equals the chapter count.
                        if (ChatStoryNavigator.getInstance().getOpenType() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("storyId", storyId);
                            intent.putExtra("readLast", chapterId == chapterCount);
                            getHostActivity().setResult(Activity.RESULT_OK, intent);
                        }
                        ChatStoryNavigator.getInstance().backWithData(!hasFlyAnimation, null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                })) {
                    ChatStoryNavigator.getInstance().back(!hasFlyAnimation);
                }
                BEvent.gaEvent("ChatStory",
                        "details", "cover_details_back", null);
            } else {
                ChatStoryNavigator.getInstance().back(!hasFlyAnimation);
                if (updateLayout != null && updateLayout.getVisibility() == View.VISIBLE) {
                    BEvent.gaEvent("ChatStory",
                            "lvup", "cover_lvup_back", null);
                } else {
                    BEvent.gaEvent("ChatStory",
                            "cover_back" + PageSourceUtil.getSourceSuffix(fromPage),
                            "cover_" + storyId, null);
                }
            }
            // Progress is saved whenever the cover path is taken, even when only the first page
            // was revealed.
            presenter.saveProgress(storyId, chapterId, messageAdapter.getLastPosition());
        } else if (!coverGroup.isCoverVisible()) {
            coverGroup.showCover();
        }

    }

    /*初始化View*/
    public void initViews() {
        // Binds views, listeners and the adapter; loadCover near the end starts the entry
        // animation, so the fields it uses must already be set.
        coverView = (ChatFlyCoverView) findView(R.id.chat_detail_cover);
        readContainer = (FrameLayout) findView(R.id.chat_read_container_layout);
        contentLayout = (LinearLayout) findView(R.id.chat_detail_content_layout);
        titleBar = (ZYTitleBar) findView(R.id.chat_story_title);
        // In immersive mode the title bar grows by the status bar height and is padded by the same
        // amount, keeping its 57 dp content below the status bar.
        if (ChatStoryUiUtil.isImmersive()) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 57) + IMenu.MENU_HEAD_HEI);
            titleBar.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
            titleBar.setLayoutParams(param);
        }
        coverGroup = (ChatDetailCoverGroup) findView(R.id.chat_read_root);
        coverGroup.coverId = storyId;
        coverGroup.coverType = fromPage;
        pauseButton = (ImageView) findView(R.id.btn_story_pause);
        playButton = (ImageView) findView(R.id.btn_story_play);
        messageRecycler = (ReadRecycleView) findView(R.id.message_recycleview);
        messageRecycler.addItemDecoration(itemSpace);
        descText = (TextView) findView(R.id.chat_detail_desc_text);
        authorText = (TextView) findView(R.id.chat_detail_author_text);
        uvText = (TextView) findView(R.id.chat_uv_read_text);
        chapterText = (TextView) findView(R.id.chat_detail_chapter_text);
        chapterText.setOnClickListener(this);
        bookNameText = (TextView) findView(R.id.chat_detail_bookname_text);
        // Caps the book name at three quarters of the display width.
        bookNameText.setMaxWidth(DeviceInfor.DisplayWidth() * 3 / 4);
        readToTopView = findView(R.id.read_to_top);
        messageAdapter = new StoryChatMessageAdapter(getHostActivity());
        messageRecycler.setAdapter(messageAdapter);
        messageRecycler.setHasFixedSize(true);
        uiHandler = new Handler();

        titleBar.getLeftIconView().setImageDrawable(getResources().getDrawable(R.mipmap.chat_story_back));
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        readToTopView.setOnClickListener(this);
        messageRecycler.setReadTouchListener(readTouchListener);
        // The title bar's back icon returns to the cover panel rather than leaving the screen.
        titleBar.getLeftIconView().setOnClickListener(v -> {
            coverGroup.showCover();
            BEvent.gaEvent("ChatStory",
                    "details", "cover_details_back", null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Tracks which panel is showing for screen reporting; when the reading panel opens with a
        // payment pending, checkPayment runs and no screen is reported.
        coverGroup.setOnCoverStoryViewChangeListener(new ChatDetailCoverGroup.OnCoverStoryViewChangeListener() {
            @Override
            public void onCoverVisibilityChanged(boolean isShow) {
                if (isShow) {// 展开详情页封面（章节内容页消失）
                    screenName = "ChatStoryDetailCoverFragment";
                } else {// 展开内容页（详情页封面消失）
                    screenName = "ChatStoryDetailContentFragment";
                    if (payStoryId != null) {
                        checkPayment();
                        return;
                    }
                }
                BEvent.gaSendScreen(screenName);
            }

            @Override
            public void onDismiss() {
                // Dismissing the panel stops auto-play first, then takes the normal back path.
                if (messageRecycler.isAutoPlay()) {
                    setAutoPlayState(false);
                }
                handleBackPressed();
            }
        });
        // With a payment pending, a click only re-checks payment; otherwise it opens the reading
        // panel unless the cover animation is still running.
        coverGroup.setOnClickListener(v -> {
            // 待付费时点击再次检查付费
            if (payStoryId != null) {
                checkPayment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!coverView.isInProgress()) {
                coverGroup.hideCover(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bottomOption = findView(R.id.read_bottom_option);
        readCommentView = (NumIconView) findView(R.id.read_comment);
        readLikeView = (NumIconView) findView(R.id.read_like);
        readShareView = findView(R.id.read_share);
        bottomOption.setOnClickListener(this);
        readCommentView.setOnClickListener(this);
        readLikeView.setOnClickListener(this);
        readShareView.setOnClickListener(this);
        readCommentView.setTextColor(R.color.num_read_color);
        readLikeView.setTextColor(R.color.num_read_color);

        progressView = (ReadProgressView) findView(R.id.read_progress);
        coverLikeView = (NumIconView) findView(R.id.btn_cover_like);
        coverCommentView = (NumIconView) findView(R.id.btn_cover_comment);
        coverLikeView.setOnClickListener(this);
        coverCommentView.setOnClickListener(this);
        coverShareView = (NumIconView) findView(R.id.btn_cover_share);
        coverShareView.setOnClickListener(this);
        coverShareView.hideText();

        loadCover();
        messageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager manager = messageRecycler.getLayoutManager();
                    // Shows the back-to-top button once the first visible child is past position 4
                    // and auto-play is off; the catch covers a missing layout manager or an empty
                    // list.
                    if (manager.getPosition(recyclerView.getChildAt(0)) > 4 && !messageRecycler.isAutoPlay()) {
                        readToTopView.setVisibility(View.VISIBLE);
                    } else {
                        readToTopView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*底部按钮评论数更新*/
    private void setCommentCounts(int counts) {
        // Writes the same count to the reading panel's and the cover panel's comment counters.
        readCommentView.setNum(counts);
        coverCommentView.setNum(counts);
    }

    /*阅读状态下顶部栏与底部栏出现消失时的动画效果*/
    private void animateChrome(boolean isHide) {
        // Cancelling both animators first lets a new show or hide start from the current alpha
        // instead of racing the old one.
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
        }
        // True fades both bars to 0 over 300 ms; false fades them to 1 and also hides the finish
        // layout.
        if (isHide) {
            titleAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", titleBar.getAlpha(), 0f).setDuration(300);
            bottomAnimator = ObjectAnimator.ofFloat(bottomOption, "alpha", titleBar.getAlpha(), 0f).setDuration(300);
        } else {
            titleAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", titleBar.getAlpha(), 1.0F).setDuration(300);
            bottomAnimator = ObjectAnimator.ofFloat(bottomOption, "alpha", titleBar.getAlpha(), 1.0F).setDuration(300);
            if (finishLayout != null) {
                this.finishLayout.setVisibility(View.INVISIBLE);
            }
        }
        titleAnimator.start();
        bottomAnimator.start();
    }

    /*标志位控制是否自动阅读的开关*/
    private void setAutoPlayState(boolean isAutoPlaying) {
        // Any pending tick is dropped first, so repeated calls never leave two auto-play loops
        // scheduled.
        autoPlayHandler.removeCallbacksAndMessages(null);
        // Starting on the last page shows the finish layout and leaves auto-play off.
        if (isLastPage() && isAutoPlaying) {
            pauseButton.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            messageRecycler.setAutoPlay(false);
            showReadFinish();
            return;
        }
        // Start: hides the bars, shows the pause button and sends MSG_IMMEDIATE, which reveals the
        // next page at once.
        if (isAutoPlaying) {
            animateChrome(true);
            progressView.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            autoPlayHandler.sendEmptyMessage(MSG_IMMEDIATE);
            messageRecycler.setAutoPlay(true);
            Activity context = getHostActivity();
            // The 50 ms vibration only happens when autoPlaying is false, so a resume after
            // goToNextStory, where it is true, starts silently.
            if (context != null && !autoPlaying) {
                if (PermissionChecker.checkSelfPermission(APP.getAppContext(), Manifest.permission.VIBRATE) == PermissionChecker.PERMISSION_GRANTED) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(50);
                    }
                } else {
                    // Without the vibrate permission it is requested and no vibration happens this
                    // time.
                    requestPermissions(new String[]{Manifest.permission.VIBRATE}, 0);
                }
            }

        } else {
            // Stop: the play button returns only if the pause button was on screen, so stopping
            // while nothing was shown keeps both hidden.
            if (pauseButton.isShown()) {
                playButton.setVisibility(View.VISIBLE);
            }
            pauseButton.setVisibility(View.INVISIBLE);
            messageRecycler.setAutoPlay(false);
        }
    }

    /*详情页顶部数据*/
    private void bindBookInfo(String bookName, String desc, String authorName, int count, String uv) {
        descText.setText(desc);
        // When the description fits on one line within the display width minus 16 dp on each side,
        // the bottom margin is reduced by 15 dp.
        if (!TextUtils.isEmpty(desc) && descText.getPaint().measureText(desc) < DeviceInfor.DisplayWidth() - Util.dipToPixel(descText.getContext(), 16) * 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descText.getLayoutParams();
            params.bottomMargin = params.bottomMargin - Util.dipToPixel(descText.getContext(), 15);
            descText.setLayoutParams(params);
        }
        bookNameText.setText(bookName);
        authorText.setText(getContext().getResources().getString(R.string.story_author) + authorName);
        if (chapterCount <= 1) {
            chapterText.setVisibility(View.INVISIBLE);
        } else {
            chapterText.setVisibility(View.VISIBLE);
            chapterText.setText("1-" + count + getContext().getResources().getString(R.string.story_chapter));
        }
        chapterText.setText("1-" + count + getContext().getResources().getString(R.string.story_chapter));
        // uv is parsed as an integer; zero, negative, null or non-numeric values hide the visitor
        // count.
        try {
            Integer uvInt = Integer.valueOf(uv);
            if (uvInt > 0) {
                uvText.setVisibility(View.VISIBLE);
                uvText.setText(String.format(getContext().getResources().getString(R.string.story_uv), uvInt));
            } else {
                uvText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            uvText.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }
    }
}
