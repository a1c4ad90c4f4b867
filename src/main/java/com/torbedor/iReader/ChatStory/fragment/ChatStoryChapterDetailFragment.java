/*
 * Shows one of the user's own chat stories: a collapsing header with its cover and a blurred
 * scrim, and below it the chapter list from local storage. When the story has syncState 1 and no
 * chapters are stored, it asks the sync presenter for the chapter list and then syncs chapters one
 * at a time. onChapterListReceived starts at index 0, and each onChapterSynced moves to the next
 * until all are done, when syncState is reset to 0 and saved. storyBean, chapters and chapterIndex
 * are the state these callbacks share. Closing can notify the user fragment when the screen came
 * from the finish flow or the story was reloaded.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.ChatWriteChapterAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.widget.ImageBlur;

import navigation.ChatStoryNavigator;

import model.ChapterBean2;
import model.StoryBean;

import db.StoryManager;

import java.util.List;

import l9.ChapterSyncPresenter;

import n9.ChapterDetailView;

import util.ImageFileHelper;
import util.ShareHelper;

public class ChatStoryChapterDetailFragment extends ChatStoryFragmentBase implements ChapterDetailView, View.OnClickListener {
    /**
     * Position in chapters of the chapter now syncing; it means something only while chapters
     * holds a sync run.
     */
    private int chapterIndex;
    /**
     * Chapters of the running sync; set by onChapterListReceived, and set back to null when the
     * run ends or a chapter's messages fail.
     */
    private List<ChapterBean2> chapters;
    private ChapterSyncPresenter syncPresenter;
    private StoryBean storyBean;
    private RecyclerView chapterRecycler;
    private ImageView coverImage;
    private CollapsingToolbarLayout collapsingToolbar;
    private ChatWriteChapterAdapter chapterAdapter;
    /**
     * 56 dp in pixels, computed once with the application context; it is the share button's size
     * and, doubled, its distance from the right edge.
     */
    private static final int EXPANDED_TITLE_MARGIN = Util.dipToPixel(APP.getAppContext(), 56);
    /**
     * Read from the arguments; together with dataChanged it decides whether closeFragment notifies
     * the user fragment.
     */
    private boolean isFromFinish = false;

    private boolean dataChanged = false;

    /**
     * Picks the cover in order. An existing local file is shown and blurred at once. Otherwise,
     * with a cover URL, the default cover shows while the image downloads, and on success the
     * local path is saved on the story and the blur runs. With neither, the default cover is shown
     * and blurred. A failed download is ignored, so the default cover stays and this call sets no
     * scrim.
     */
    private void loadCover() {
        if (!TextUtils.isEmpty(storyBean.coverPath) && FILE.isExist(storyBean.coverPath)) {
            coverImage.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(), storyBean.coverPath));
            blurCover(storyBean.coverPath);
        } else if (storyBean.hasCoverUrl()) {
            coverImage.setImageBitmap(VolleyLoader.getInstance().get(getContext(), R.mipmap.default_cover));
            // Each download gets a new local path, the cover prefix followed by the current time
            // in milliseconds, so a new cover does not reuse an older file's path.
            final String url = ImageFileHelper.getCoverPathPrefix() + System.currentTimeMillis();
            VolleyLoader.getInstance().get(storyBean.coverUrl, url, new ImageListener() {
                @Override
                public void onResponse(ImageContainer imageContainer, boolean b) {
                    // A missing or recycled bitmap is skipped, so the story keeps its old path and
                    // nothing is saved.
                    if (imageContainer.getBitmap() != null && !imageContainer.getBitmap().isRecycled()) {
                        coverImage.setImageBitmap(imageContainer.getBitmap());
                        storyBean.coverPath = url;
                        StoryManager.getInstance().saveStory(storyBean);
                        blurCover(storyBean.coverPath);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley errorVolley) {
                }
            });
        } else {
            coverImage.setImageBitmap(VolleyLoader.getInstance().get(getContext(), R.mipmap.default_cover));
            blurCover(null);
        }
    }

    /**
     * Only hides the progress dialog and shows a toast; chapters and syncState are left as they
     * are.
     */
    @Override
    public void onSyncFailed() {
        if (isActivityUnavailable()) {
            return;
        }
        APP.hideProgressDialog();
        APP.showToast(R.string.chat_story_chapter_sync_fail);
    }

    public void refreshStory() {
        // Reads the story again by its id, so changes saved by other screens show up. Only row 0,
        // the header, is redrawn.
        this.storyBean = StoryManager.getInstance().getStory(storyBean.id);
        chapterAdapter.notifyItemChanged(0);
    }

    /**
     * Like refreshStory, it re-reads the story by id, but it also reloads the cover and marks the
     * data as changed, so closing the screen notifies the user fragment.
     */
    public void reloadStory() {
        this.storyBean = StoryManager.getInstance().getStory(storyBean.id);
        loadCover();
        dataChanged = true;
    }

    @Override
    public void onChapterMsgSyncFailed() {
        if (isActivityUnavailable()) {
            return;
        }
        APP.hideProgressDialog();
        APP.showToast(R.string.chat_story_chapter_msg_sync_fail);
        this.chapters = null;
    }

    /**
     * Advances the run by one chapter. With 3 chapters: after chapter 0 the index becomes 1 and
     * chapter 1 is sent, then chapter 2; after chapter 2 the index is 3, so the dialog closes,
     * syncState becomes 0 and the story is saved. chapters must already be set by
     * onChapterListReceived.
     */
    @Override
    public void onChapterSynced() {
        if (isActivityUnavailable()) {
            return;
        }
        chapterIndex++;
        if (chapterIndex >= chapters.size()) {
            APP.hideProgressDialog();
            APP.showToast(R.string.chat_story_sync_chapter_finish);
            this.storyBean.syncState = 0;
            StoryManager.getInstance().saveStory(this.storyBean);
            chapters = null;
        } else {
            syncPresenter.syncChapter(storyBean.storyId, chapters.get(chapterIndex));
        }
    }

    /**
     * Results are applied on the application handler. A null or empty list counts as a finished
     * sync: syncState is cleared and saved without fetching any chapter. Otherwise the list is
     * shown at once, and the per-chapter sync starts from index 0 under a new progress dialog.
     */
    @Override
    public void onChapterListReceived(final List<ChapterBean2> chapterList) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                APP.hideProgressDialog();
                if (chapterList == null || chapterList.size() == 0) {
                    APP.showToast(R.string.chat_story_chapter_sync_finish);
                    storyBean.syncState = 0;
                    StoryManager.getInstance().saveStory(storyBean);
                } else {
                    APP.showProgressDialog(APP.getString(R.string.chat_story_sync_chapter_msg));
                    chapters = chapterList;
                    chapterAdapter.setChapters(chapters);
                    chapterIndex = 0;
                    syncPresenter.syncChapter(storyBean.storyId, chapters.get(chapterIndex));
                }
            }
        });
    }

    @Override
    public StoryBean getStory() {
        return this.storyBean;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.chat_back_image) {
            closeFragment();
        } else if (id == R.id.chat_share_image) {
            // Only a positive storyId can be shared; any other value shows a toast instead.
            int storyId = this.storyBean.storyId;
            if (storyId > 0) {
                ShareHelper.share(String.valueOf(storyBean.storyId), storyBean.title, storyBean.desc, storyBean.coverUrl, "userStory");
                BEvent.gaEvent("ChatStory", "works", "personal_works_share", null);
            } else {
                APP.showToast(R.string.chat_story_can_not_share_tip);
            }
        } else if (id == R.id.tool_image) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("story_bean", getStory());
            // is_next_step is true when there is no story or its storyId is not positive, and
            // false otherwise; the bundle is opened through the navigator with id 4.
            if (getStory() != null && getStory().storyId > 0) {
                bundle.putSerializable("is_next_step", false);
            } else {
                bundle.putSerializable("is_next_step", true);
            }
            ChatStoryNavigator.getInstance().open(4, bundle);
            BEvent.gaEvent("ChatStory", "works", "personal_works_edittitle", null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // storyBean must come from the arguments, because initViews and setupChapterList read its
        // fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storyBean = (StoryBean) bundle.getSerializable("story_bean");
            isFromFinish = bundle.getBoolean("is_from_finish", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        syncPresenter = new ChapterSyncPresenter(this);
        rootView = inflater.inflate(R.layout.fragment_chat_story_chapter_detail_layout, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        syncPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // count is taken at resume time. When this fragment is on top of a stack of more than two,
        // the navigator is asked 450 ms later to remove fragments with arguments 1 and count - 2,
        // so a stack of five gives 1 and 3.
        final int count = ChatStoryNavigator.getInstance().getFragmentCount();
        if (count > 2) {
            if (ChatStoryNavigator.getInstance().getTopFragment() == this) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChatStoryNavigator.getInstance().removeFragments(1, count - 2, 0, 0);
                    }
                }, 450);
            }
        }

    }

    @Override
    public void initScreenName() {
        screenName = "ChatStoryChapterDetailFragment";
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // The user fragment is notified after the close, and only when this screen came from the
        // finish flow or reloadStory ran.
        if (isFromFinish || dataChanged) {
            notifyUserFragment();
        }
        BEvent.gaEvent("ChatStory", "works", "personal_works_back", null);
    }

    public void initViews() {
        // Assigns collapsingToolbar while fetching its params. Exit-until-collapsed plus scroll
        // makes the header collapse as the list scrolls and stop at the toolbar.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) (this.collapsingToolbar = (CollapsingToolbarLayout) this.findView(R.id.collapsing_toolbar_layout)).getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        this.collapsingToolbar.setLayoutParams(params);
        this.collapsingToolbar.setExpandedTitleMarginStart(Util.dipToPixel(getContext(), 56));
        // Assigns coverImage the same way; the cover collapses with a parallax multiplier of 0.7,
        // while the toolbar below is pinned.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) (this.coverImage = (ImageView) this.findView(R.id.tool_image)).getLayoutParams();
        layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        layoutParams.setParallaxMultiplier(0.7f);
        this.coverImage.setLayoutParams(layoutParams);
        Toolbar toolbar = (Toolbar) this.findView(R.id.toolbar);
        CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(toolbarLayoutParams);
        toolbar.setContentInsetsRelative(0, 0);

        this.chapterRecycler = (RecyclerView) this.findView(R.id.chat_story_chapter_list);
        CoordinatorLayout.LayoutParams behaviorParams = (CoordinatorLayout.LayoutParams) chapterRecycler.getLayoutParams();
        behaviorParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        chapterRecycler.setLayoutParams(behaviorParams);

        ImageView share = (ImageView) this.findView(R.id.chat_share_image);
        Toolbar.LayoutParams shareLayoutParams = new Toolbar.LayoutParams(EXPANDED_TITLE_MARGIN, EXPANDED_TITLE_MARGIN);
        // Places the button two margins in from the right edge: a 1080 px screen with a 168 px
        // margin gives 1080 - 336 = 744 px.
        shareLayoutParams.leftMargin = DeviceInfor.DisplayWidth() - EXPANDED_TITLE_MARGIN * 2;
        share.setLayoutParams(shareLayoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.chapterRecycler.setLayoutManager(linearLayoutManager);

        setupChapterList();

        share.setOnClickListener(this);
        toolbar.findViewById(R.id.chat_back_image).setOnClickListener(this);
        this.coverImage.setOnClickListener(this);
        this.loadCover();
    }


    /**
     * On the first call, the adapter is built from the locally stored chapters, and a chapter sync
     * starts only when syncState is 1 and nothing is stored. Later calls give the adapter the
     * stored list again without starting a sync.
     */
    public void setupChapterList() {
        final List<ChapterBean2> recordedList = StoryManager.getInstance().getChapters(storyBean.id);
        if (chapterAdapter == null) {
            chapterAdapter = new ChatWriteChapterAdapter(this, chapterRecycler, recordedList);
            this.chapterRecycler.setAdapter(chapterAdapter);
            if (this.storyBean.syncState == 1 && (recordedList == null || recordedList.size() == 0)) {
                APP.showProgressDialog(APP.getString(R.string.chat_story_sync_chapter_data));
                syncPresenter.syncChapterList(storyBean.storyId);
            }
        } else {
            chapterAdapter.setChapters(recordedList);
        }
    }


    /**
     * Blurs on a new thread and posts the result to the fragment's handler. A null path blurs the
     * default cover, and radius 99 is passed in both cases. Any Throwable falls back to a solid
     * colour scrim, posted only if the handler exists and applied only while the activity is
     * available.
     */
    private void blurCover(final String coverPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap blurSourceBmp;
                    if (coverPath == null) {
                        blurSourceBmp = ImageBlur.doBlurJniBitMap(APP.getAppContext(), R.mipmap.default_cover, 99);
                    } else {
                        blurSourceBmp = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), coverPath, 99);
                    }
                    if (blurSourceBmp != null) {
                        // The blurred image is copied into a new ARGB bitmap and tinted there, so
                        // the source can be recycled before the copy is posted.
                        final Bitmap blurred = Bitmap.createBitmap(blurSourceBmp.getWidth(), blurSourceBmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint();
                        Canvas canvas = new Canvas(blurred);
                        canvas.drawBitmap(blurSourceBmp, 0, 0, paint);
                        // Both tint layers use alpha 0x66, about 40 percent, and the black one is
                        // drawn over the white.
                        paint.setColor(0x66ffffff); //white
                        canvas.drawRect(0, 0, blurSourceBmp.getWidth(), blurSourceBmp.getHeight(), paint);
                        paint.setColor(0x66000000);//black
                        canvas.drawRect(0, 0, blurSourceBmp.getWidth(), blurSourceBmp.getHeight(), paint);
                        blurSourceBmp.recycle();
                        ChatStoryChapterDetailFragment.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                collapsingToolbar.setContentScrim(new BitmapDrawable(APP.getResources(), blurred));
                            }
                        });
                    }
                } catch (Throwable e) {
                    if (ChatStoryChapterDetailFragment.this.handler == null) {
                        return;
                    }
                    ChatStoryChapterDetailFragment.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityUnavailable()) return;
                            collapsingToolbar.setContentScrim(new ColorDrawable(getContext().getResources().getColor(R.color.plugin_top_bg)));
                        }
                    });
                }

            }
        }).start();
    }

}
