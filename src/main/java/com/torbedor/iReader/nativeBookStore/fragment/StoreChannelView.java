/*
 * Shows one bookstore channel as a pull-to-refresh RecyclerView and acts as the view side of a
 * StoreChannelPresenter and a CommentPresenter. onCreateView builds the views, adapter and
 * presenter once, and onViewCreated starts the first load when the adapter is empty. The
 * presenters answer through the listener callbacks; the comment callbacks post to the application
 * handler and splice beans into the adapter's data list in place. A static listener list, guarded
 * by the VipRefreshListener class lock, lets notifyVipChannelRefresh reload every registered VIP
 * channel, or remember the request until one registers. New-user sign and read-task items exist
 * only on the first channel, and handler messages drive download progress and reloads.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hk.PopupFlags;
import hk.HomeDataParser;
import bookstore.TagReporter;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.kt.bookstore.decoration.BookStoreDecoration;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventNewUserRefreshData;
import com.torbedor.read.kt.model.SignTotal;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

import zh.DownloadInfo;

import events.EventHelper;

import zj.WelfareSignLoader;
import helper.ScrollOffsetListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import yj.CommentListener;
import yj.StoreListListener;

import language.LanguageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import presenter.CommentPresenter;
import presenter.StoreChannelPresenter;

/**
 * Serves as the presenter's list listener, the comment presenter's listener and the title bar's
 * click handler, so one instance owns the list, the comment bar and the auth and error overlays
 * for a single channel.
 */
public class StoreChannelView extends BookStoreFragmentBase implements StoreListListener, CommentListener, View.OnClickListener {
    public static final int DEFAULT_SPAN_COUNT = 2;
    /**
     * onCreateView reads these argument keys as string literals with the same values, so a changed
     * constant must be matched there. It also reads "NAV_DATA", "TITLE_NAME" and "PrePageInfo",
     * which have no constant here.
     */
    public static final String ARG_ID = "ID";
    public static final String ARG_TYPE = "type";
    public static final String ARG_NAME = "NAME";
    public static final String ARG_POSITION = "POSITION";
    public static final String ARG_CHANNEL_PARENT_ID = "CHANNEL_PARENT_ID";
    public static final String ARG_DATA = "DATA";
    public static final String ARG_TITLE = "TITLE";
    public static final String ARG_ISBOOKSHELF = "ISBOOKSHELF";
    public static final String ARG_ISHOMEPAGE = "ISHOMEPAGE";
    public static final String ARG_CHANNEL_IS_SUB_CHANNEL = "CHANNEL_IS_SUB_CHANNEL";
    public static final String ARG_CHANNEL_IS_HIDE_HEAD_OFFSET = "CHANNEL_IS_HIDE_HEAD_OFFSET";
    /**
     * Shared by all instances and changed only inside a block that locks VipRefreshListener.class.
     * setVipChannel(true) adds the instance's listener on each call, and setVipChannel(false)
     * removes one occurrence. onDestroy calls setVipChannel(false), so a destroyed channel is no
     * longer called.
     */
    public static List<VipRefreshListener> sRefreshListeners = new ArrayList<>();
    // Set when a VIP refresh was requested before any VIP channel registered
    public static boolean sPendingRefresh = false;
    /**
     * Created once and reused, so the same object that was added to sRefreshListeners can later be
     * found and removed.
     */
    public VipRefreshListener mVipRefreshListener;
    public View mAuthView;
    public boolean mShowTitle;
    /**
     * Read from the "PrePageInfo" argument (empty by default) and passed to every loadItems call,
     * including the retry on the error view.
     */
    public String mPrePageInfo;
    /**
     * Parsed only in the branch of onCreateView that builds the views, so it has to be set before
     * the first view creation to prefill the list.
     */
    public String mCachedJson;
    /**
     * Created only when canLoadFirstPage is true at view creation. While it is null,
     * refreshNewUserTasks does nothing.
     */
    public WelfareSignLoader mNewUserTaskHelper;
    public ScrollOffsetListener mScrollOffsetListener;
    public StoreChannelPresenter mPresenter;
    public CommentPresenter mCommentPresenter;
    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public StoreHomePageRVAdapter mAdapter;
    public String mChannelId;
    public String mChannelName;
    public int mPosition;
    public String mChannelParentId;
    public View mErrorView;
    public ZYTitleBar mTitleBar;
    public ZYShadowBottomLinearLayout mRootLayout;
    public ViewStub mCommentBottomStub;
    public LinearLayout mCommentBottomLayout;
    public boolean mIsBookshelf;
    /**
     * Set when the auth link is clicked, so the next onResume reloads the channel. showItems and a
     * swipe refresh clear it.
     */
    public boolean mNeedRefresh = false;
    /**
     * Recomputed from the first list item by updateAdTopFlag whenever new items arrive, from the
     * cache or from the presenter.
     */
    public boolean mIsAdTop = true;
    /**
     * onPause sets this and onResume does not clear it, so after the first pause every resume
     * refreshes the new-user tasks.
     */
    public boolean mPaused = false;

    /**
     * Called from outside to reload all VIP channels. If none is registered, it only raises
     * sPendingRefresh, which setVipChannel consumes later. Otherwise each listener's onRefresh
     * runs in turn while the class lock is held. With two VIP channels registered, both reload
     * their new-user tasks and their items with the force flag true.
     */
    public static void notifyVipChannelRefresh() {
        synchronized (VipRefreshListener.class) {
            if (sRefreshListeners.size() == 0) {
                sPendingRefresh = true;
                return;
            }
            for (VipRefreshListener listener : sRefreshListeners) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public void showCommentCount(final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StoreChannelView.this.isViewDestroyed()) {
                    return;
                }
                try {
                    // Guards the position + 1 lookup. For example, position 4 in a five-item list
                    // has no following item, so nothing changes.
                    if (position + 1 >= mAdapter.getItems().size()) {
                        return;
                    }
                    BaseStoreItemBean bean = mAdapter.getData().get(position + 1);
                    if (!(bean instanceof StoreCommentTypeBean)) {
                        return;
                    }
                    CommentMoreReplyBean mCommentMoreReplyBean = ((StoreCommentTypeBean) bean).mCommentMoreReplyBean;
                    if (mCommentMoreReplyBean == null) {
                        return;
                    }
                    mCommentMoreReplyBean.isLoadingMore = false;
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {}
            }
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        StoreHomePageRVAdapter adapter = this.mAdapter;
        if (adapter != null) {
            if (isVisible) {
                refreshNewUserTasks();
                this.mAdapter.setHidden(false);
                this.mAdapter.onChannelShown(getHostFragment() != null ? getHostFragment().getCurrentChannelId() : "");
            } else {
                adapter.pauseBanners();
            }
        }
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    // New user tasks are only shown on the first channel
    public final boolean canLoadFirstPage() {
        // mPosition comes from the "POSITION" argument with a default of 0, so a channel created
        // without arguments also counts as the first channel.
        return !APP.isYouthMode() && !APP.isBasicMode() && mPosition == 0;
    }

    /**
     * Wraps each comment type by its mType: 0 becomes a top-level comment, 1 a reply and 2 a "more
     * replies" row. Any other type is dropped, so the output can be shorter than the input while
     * keeping its order. For example, types [0, 1, 5] produce two beans. A null list throws, so
     * callers check for null first.
     */
    public final List<StoreCommentTypeBean> convertToStoreComments(List<CommentTypeBean> commentTypeBeanList) {
        List<StoreCommentTypeBean> list = new ArrayList<>(commentTypeBeanList.size());
        for (int i = 0; i < commentTypeBeanList.size(); i++) {
            CommentTypeBean bean = commentTypeBeanList.get(i);
            int mType = bean.mType;
            if (mType == 0) {
                list.add(new StoreCommentTypeBean(bean.mCommentBean));
            } else if (mType == 1) {
                list.add(new StoreCommentTypeBean(bean.mCommentReplyBean));
            } else if (mType == 2) {
                list.add(new StoreCommentTypeBean(bean.mCommentMoreReplyBean));
            }
        }
        return list;
    }

    /**
     * A factory that can be overridden. onCreateView calls it exactly once, in the branch that
     * builds the views.
     */
    public StoreChannelPresenter createPresenter() {
        return new StoreChannelPresenter(this);
    }

    @Override
    public void showCommentBar() {
        getCommentPresenter().loadCommentList();
        if (mCommentBottomLayout == null) {
            mCommentBottomLayout = (LinearLayout) mCommentBottomStub.inflate();
            mRootLayout.setBottomShadowShow(true);
            mCommentBottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PopupFlags.checkLogin(StoreChannelView.this.getActivity())) {
                        StoreChannelView.this.mCommentPresenter.showCommentInput("comment_click");
                    }
                }
            });
        }
    }

    /**
     * Created lazily with the channel id as it stands at the first call, with channel "channel"
     * and a page size of 5. A later change to mChannelId does not reach an existing presenter.
     */
    public CommentPresenter getCommentPresenter() {
        if (mCommentPresenter == null) {
            (mCommentPresenter = new CommentPresenter(this, mChannelId)).setChannel("channel");
            mCommentPresenter.setPageSize(5);
        }
        return mCommentPresenter;
    }

    /**
     * Runs only on the first channel with a helper present. The loader's callbacks change the
     * adapter: no data removes the new-user item, and a read-task list or sign total is built into
     * a bean and added as an extra item. The callbacks do not check whether the view still exists.
     */
    public final void refreshNewUserTasks() {
        if (canLoadFirstPage()) {
            WelfareSignLoader helper = mNewUserTaskHelper;
            if (helper != null) {
                helper.loadSignState(new WelfareSignLoader.WelfareCallback() {
                    @Override
                    public void onNoData() {
                        mAdapter.removeNewUserTask();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReadWelfare(@NonNull ReadTaskList readTaskList) {
                        NewUserReadTaskBean bean = NewUserReadTaskBean.build(readTaskList, 0);
                        mAdapter.addExtraItem(bean, true);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSignTotal(@NonNull SignTotal signTotal) {
                        NewUserSignBean bean = NewUserSignBean.build(signTotal, 0);
                        mAdapter.addExtraItem(bean, true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // Korean locales get a description item appended at the end of the list
    public final void appendKoreanDescBean(List<BaseStoreItemBean> beans) {
        // Runs only for language codes starting with "ko-" on a non-empty list. The last-item
        // check stops repeated calls on the same list from adding a second entry. For example,
        // "ko-KR" with [A, B] becomes [A, B, KR_DESC], and a second call leaves it unchanged. The
        // caller's list is changed in place.
        if (LanguageUtil.getLanguage().startsWith("ko-") && beans != null && !beans.isEmpty()
                && !"STYLE_KR_DESC".equals(beans.get(beans.size() - 1).mStyle)) {
            BaseStoreItemBean bean = new BaseStoreItemBean();
            bean.mStyle = "STYLE_KR_DESC";
            beans.add(bean);
        }
    }

    @Override
    public void onMoreLoaded(String commentId, int deletePosition) {
        APP.hideProgressDialog();
        APP.showToast(com.torbedor.read.R.string.comment_delete_failure);
    }

    /**
     * A null or empty list keeps the previous flag. Otherwise the flag is true only when the first
     * item's style is one of the three listed. For example, a first style of "AD_STYLE_BIG_IMG"
     * gives true, and an empty or missing style gives false.
     */
    public final void updateAdTopFlag(List<BaseStoreItemBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            BaseStoreItemBean bean = beans.get(0);
            mIsAdTop = !TextUtils.isEmpty(bean.mStyle) && (bean.mStyle.equals("AD_STYLE_TOP_IMAGE")
                    || bean.mStyle.equals("AD_STYLE_BIG_IMG") || bean.mStyle.equals("SECTION_STYLE_CUSTOM_PD"));
        }
    }

    @Override
    public void showComment(final CommentBean comment) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StoreChannelView.this.isViewDestroyed()) {
                    return;
                }
                if (comment != null && mAdapter != null && mAdapter.getData() != null) {
                    List<BaseStoreItemBean> list = mAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if ("comment_item".equals(list.get(i).mStyle)) {
                            list.add(i, new StoreCommentTypeBean(comment));
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Must be called before onCreateView, because only the first view creation reads the cached
     * JSON.
     */
    public void setCachedJson(String json) {
        mCachedJson = json;
    }

    public void setScrollOffsetListener(ScrollOffsetListener listener) {
        mScrollOffsetListener = listener;
    }

    /**
     * Registers or unregisters this channel for VIP refreshes. Registering also consumes a pending
     * request: it clears the flag and reloads at once with the force flag true. If mPresenter is
     * still null, the flag is cleared and no reload runs. Unregistering drops the listener, so the
     * next registration creates a new one.
     */
    public void setVipChannel(boolean isVipChannel) {
        // The same class object that notifyVipChannelRefresh locks on, so adding, removing and
        // iterating never overlap.
        Class<VipRefreshListener> lock = VipRefreshListener.class;
        if (isVipChannel) {
            if (mVipRefreshListener == null) {
                mVipRefreshListener = new VipRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (mPresenter != null) {
                            refreshNewUserTasks();
                            mPresenter.reload(StoreChannelView.this.mChannelId, true);
                        }
                    }
                };
            }
            synchronized (lock) {
                sRefreshListeners.add(mVipRefreshListener);
            }
            if (sPendingRefresh) {
                sPendingRefresh = false;
                if (mPresenter != null) {
                    refreshNewUserTasks();
                    mPresenter.reload(mChannelId, true);
                }
            }
        } else if (mVipRefreshListener != null) {
            synchronized (lock) {
                sRefreshListeners.remove(mVipRefreshListener);
            }
            mVipRefreshListener = null;
        }
    }

    @Override
    public void showCommentsBatch(boolean isCanLoad, boolean isAppend, final List<CommentTypeBean> comments) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                List list = comments;
                if (list != null && list.size() != 0 && mAdapter != null && mAdapter.getData() != null) {
                    List storeComments = convertToStoreComments(comments);
                    List items = mAdapter.getData();
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    if (!isAppend && items.size() > 0) {
                        try {
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                if ("comment_item".equals(((BaseStoreItemBean) iterator.next()).mStyle)) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Insert the comments right after the "comment" header item
                    for (int i = 0; i < items.size(); i++) {
                        if (((BaseStoreItemBean) items.get(i)).mStyle.equals("comment")) {
                            // Moves past the header, so the comments follow it. A header at index
                            // 3 puts the batch at index 4 onward. With no "comment" header, the
                            // batch is not inserted.
                            i++;
                            items.addAll(i, storeComments);
                            break;
                        }
                    }
                    if (StoreChannelView.this.isViewDestroyed()) {
                        return;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void showSettingPasswordDialog() {
        // Returns at once when an app-lock password already exists. Otherwise it waits 2000 ms,
        // then asks the user. A selection whose object is Boolean true opens the settings screen
        // with the slide animations.
        if (ConfigMgr.getInstance().getGeneralConfig().appLockPassword != null) {
            return;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleMsgDialogUtil.showMsgSelectDialog(StoreChannelView.this.getActivity(),
                        APP.getString(com.torbedor.read.R.string.tts_dlg_restmind_title),
                        APP.getString(com.torbedor.read.R.string.store_to_setting_password),
                        com.torbedor.read.R.array.store_to_setting, new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View view, CharSequence value, int index, Object currObject) {
                        if (currObject instanceof Boolean && (Boolean) currObject) {
                            Intent intent = new Intent(StoreChannelView.this.getActivity(), ActivitySettingAbroad.class);
                            safeStartActivity(StoreChannelView.this.getActivity(), intent);
                            Util.overridePendingTransition(StoreChannelView.this.getActivity(),
                                    com.torbedor.read.R.anim.anim_slide_item_in,
                                    com.torbedor.read.R.anim.anim_slide_item_out);
                        }
                    }
                });
            }
        }, 2000L);
    }

    /**
     * Logs the call and starts the activity, doing nothing for a null intent.
     */
    private static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void showAuth(final String authUrl) {
        if (mAuthView == null) {
            mAuthView = ((ViewStub) findView(com.torbedor.read.R.id.store_auth)).inflate();
        }
        mAuthView.findViewById(com.torbedor.read.R.id.tv_store_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeedRefresh = true;
                Online.startURL(URL.appendURLParam(authUrl), -1, null, false);
                showSettingPasswordDialog();
            }
        });
        mRefreshLayout.setRefreshing(false);
        mAdapter.setItems(new ArrayList<>());
        View errorView = this.mErrorView;
        if (errorView != null) {
            errorView.setVisibility(4);
        }
    }

    public final void updateDownloadProgress(String downloadPath, int progress) {
        // Finds the row by its path tag, then updates the bean stored under the object-type tag as
        // well as the view, so a rebind shows the same progress. Only exactly 100 marks the item
        // complete.
        View view = mRecyclerView.findViewWithTag(downloadPath);
        if (view != null && view.getTag(com.torbedor.read.R.id.store_download_object_type) != null) {
            DownloadAbleBean tag = (DownloadAbleBean) view.getTag(com.torbedor.read.R.id.store_download_object_type);
            tag.mProgress = progress;
            tag.mIsComplete = progress == 100;
            ((BaseStoreItemView) view).setProgress(progress);
        }
    }

    @Override
    public void showMoreReplies(final int position, final CommentMoreReplyBean moreReplyBean,
            final List<CommentTypeBean> replies) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StoreChannelView.this.isViewDestroyed()) {
                    return;
                }
                if (position + 1 < mAdapter.getData().size()) {
                    BaseStoreItemBean next = mAdapter.getData().get(position + 1);
                    CommentMoreReplyBean mCommentMoreReplyBean = next instanceof StoreCommentTypeBean
                            ? ((StoreCommentTypeBean) next).mCommentMoreReplyBean : null;
                    if (mCommentMoreReplyBean != null) {
                        CommentMoreReplyBean bean = moreReplyBean;
                        if (bean != null) {
                            mCommentMoreReplyBean.isLoadingMore = bean.isLoadingMore;
                            mCommentMoreReplyBean.page = bean.page;
                            mCommentMoreReplyBean.pageCount = bean.pageCount;
                        }
                    }
                }
                List list = replies;
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(position + 1, convertToStoreComments(replies));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onReplySent(String commentId, final int position) {
        APP.hideProgressDialog();
        APP.showToast(com.torbedor.read.R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StoreChannelView.this.isViewDestroyed()) {
                    return;
                }
                BaseStoreItemBean bean = mAdapter.getData().get(position);
                if (!(bean instanceof StoreCommentTypeBean)) {
                    return;
                }
                StoreCommentTypeBean commentBean = (StoreCommentTypeBean) bean;
                if ("comment_item".equals(commentBean.mStyle)) {
                    commentBean.mCommentBean.mStatus = "delete";
                } else if ("comment_item_reply".equals(commentBean.mStyle)) {
                    commentBean.mCommentReplyBean.status = "delete";
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showReplyItem(final CommentReplyBean reply, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StoreChannelView.this.isViewDestroyed()) {
                    return;
                }
                if (reply != null && mAdapter != null && mAdapter.getData() != null) {
                    mAdapter.getData().add(position + 1, new StoreCommentTypeBean(reply));
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.torbedor.read.R.id.title_search_icon) {
            PluginFactory.openSearch(getActivity());
            BEvent.umEvent("channel_operation", EventParams.of("operation", "click_search"));
        } else if (v.getId() == com.torbedor.read.R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for @Subscribe events. onDestroy unregisters, so the two must stay paired.
        EventHelper.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            mPresenter.attachListView(this);
        } else {
            (rootView = attachGuesture(inflater.inflate(com.torbedor.read.R.layout.store_homepage_page_layout, null)))
                    .setBackgroundColor(APP.getResColor(com.ralnevan.applog.R.color.white));
            mPresenter = createPresenter();
            String type;
            if (getArguments() != null) {
                mChannelId = getArguments().getString("ID", "");
                mChannelName = getArguments().getString("NAME", "");
                mPosition = getArguments().getInt("POSITION", 0);
                mChannelParentId = getArguments().getString("CHANNEL_PARENT_ID", "");
                type = getArguments().getString("type", "");
                this.mIsBookshelf = getArguments().getBoolean("ISBOOKSHELF", false);
            } else {
                type = "";
            }
            mAdapter = new StoreHomePageRVAdapter(getActivity(), handler, mChannelId, this.mIsBookshelf);
            if (getArguments() != null) {
                List navData = (List) getArguments().getSerializable("NAV_DATA");
                // By default the head offset is hidden when there is no nav data or exactly one
                // entry. An explicit "CHANNEL_IS_HIDE_HEAD_OFFSET" argument overrides this. For
                // example, three nav entries and no flag give false.
                boolean hideHeadOffset = navData == null || navData.size() == 1;
                mAdapter.setHideHeadOffset(getArguments().getBoolean("CHANNEL_IS_HIDE_HEAD_OFFSET", hideHeadOffset));
            }
            mAdapter.setHidden(false);
            mAdapter.setChannelView(this);
            mAdapter.setChannelName(mChannelName);
            mAdapter.setPageEventParam(new PageEventParam(type, mChannelId, "discover", mPosition));
            mRootLayout = (ZYShadowBottomLinearLayout) findView(com.torbedor.read.R.id.store_homepage_root);
            mTitleBar = (ZYTitleBar) findView(com.torbedor.read.R.id.home_title);
            mShowTitle = getArguments().getBoolean("TITLE", true);
            this.mIsBookshelf = getArguments().getBoolean("ISBOOKSHELF", false);
            mRefreshLayout = (SwipeRefreshLayout) findView(com.torbedor.read.R.id.home_pull_loading);
            (mRecyclerView = (RecyclerView) findView(com.torbedor.read.R.id.home_page_recycleview))
                    .addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getImageLoader(), true));
            // Tracks the total scroll only on the first channel. Subtracting dy makes it negative
            // as content moves up; scrolling down by 30 and then 10 reports -40. The anonymous
            // class keeps the count per listener.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public int mScrollOffset = 0;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (canLoadFirstPage()) {
                        mScrollOffset -= dy;
                        if (mScrollOffsetListener != null) {
                            mScrollOffsetListener.onScrollOffset(mScrollOffset);
                        }
                    }
                }
            });
            mRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
            // The helper exists only when canLoadFirstPage holds here, so later mode changes do
            // not create it.
            if (canLoadFirstPage()) {
                mNewUserTaskHelper = new WelfareSignLoader();
            }
            // Adds the store decoration only when none is attached, so a second pass does not
            // stack spacing.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new BookStoreDecoration(0, 64));
            }
            // With a title, the bar is VISIBLE with a back handler and text from "TITLE_NAME".
            // Without one, the root background is removed, the bar is GONE and the shadow is
            // hidden.
            if (mShowTitle) {
                mTitleBar.setVisibility(0);
                mTitleBar.findViewById(com.torbedor.read.R.id.title_iv_back).setOnClickListener(this);
                mTitleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
                mTitleBar.applyStyle();
            } else {
                rootView.setBackground(null);
                mTitleBar.setVisibility(8);
                mRootLayout.hideShadow();
            }
            mPrePageInfo = getArguments().getString("PrePageInfo", "");
            mCommentBottomStub = (ViewStub) findView(com.torbedor.read.R.id.comment_bottom_layout);
            // The spinner starts 60 dp above the top and rests 85 dp down, both converted to
            // pixels for the device.
            mRefreshLayout.setProgressViewOffset(false, -Util.dipToPixel(getContext(), 60), Util.dipToPixel(getContext(), 85));
            mRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(com.torbedor.read.R.color.app_theme_color));
            // A manual pull clears a pending auth reload and reloads with the force flag true.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mNeedRefresh = false;
                    refreshNewUserTasks();
                    mPresenter.reload(StoreChannelView.this.mChannelId, true);
                }
            });
            // A parse failure is swallowed and leaves the adapter empty, so onViewCreated then
            // sees no items and loads from the presenter.
            if (!TextUtils.isEmpty(mCachedJson)) {
                try {
                    List<BaseStoreItemBean> list = HomeDataParser.parseBodyItems(new JSONObject(mCachedJson));
                    updateAdTopFlag(list);
                    mAdapter.setItems(list);
                } catch (Exception e) {}
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StoreChannelPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.detachView();
        }
        StoreHomePageRVAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.releaseChannelView();
        }
        setVipChannel(false);
        EventHelper.unregister(this);
    }

    @Subscribe
    public void onEventChannelChanged(EventHomeChannelChanged event) {
        StoreHomePageRVAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.onChannelShown(event.getChannelId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        StoreHomePageRVAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPaused) {
            refreshNewUserTasks();
        }
        if (mNeedRefresh) {
            mPresenter.reload(mChannelId, false);
        }
        StoreHomePageRVAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.onShow(getHostFragment() != null ? getHostFragment().getCurrentChannelId() : "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mRefreshLayout == null) {
            return;
        }
        if (rootView != null) {
            if (mAdapter.getItemCount() == 0) {
                if (getArguments() != null) {
                    mChannelId = getArguments().getString("ID");
                }
                refreshNewUserTasks();
                mPresenter.loadItems(mChannelId, mPrePageInfo, false);
            }
        } else if (mAdapter.isItemsEmpty()) {
            refreshNewUserTasks();
            mPresenter.loadItems(mChannelId, mPrePageInfo, false);
        }
        BEvent.iEventClick("", "channel", "", mChannelId);
    }

    @Override
    public void showError(String errorCode) {
        mRefreshLayout.setRefreshing(false);
        mRecyclerView.setVisibility(4);
        if (mErrorView == null) {
            ((TextView) (mErrorView = ((ViewStub) findView(com.torbedor.read.R.id.store_loading_error)).inflate())
                    .findViewById(com.torbedor.read.R.id.online_error_btn_retry))
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshNewUserTasks();
                    StoreChannelPresenter presenter = mPresenter;
                    StoreChannelView view = StoreChannelView.this;
                    presenter.loadItems(view.mChannelId, view.mPrePageInfo, true);
                }
            });
        }
        View authView = mAuthView;
        if (authView != null) {
            authView.setVisibility(8);
        }
        mErrorView.setVisibility(0);
        AnalyticsHelper.INSTANCE.track("channel_expose", "channel_id", mChannelId, "channel_name", mChannelName,
                "is_normal_expose", Boolean.FALSE, "error_code", errorCode);
    }

    @Subscribe
    public void refreshNewUserData(EventNewUserRefreshData event) {
        if (event != null) {
            refreshNewUserTasks();
        }
    }

    @Override
    public void showItems(List<BaseStoreItemBean> beans) {
        if (getActivity() == null) {
            return;
        }
        mNeedRefresh = false;
        mRecyclerView.setVisibility(0);
        updateAdTopFlag(beans);
        View errorView = this.mErrorView;
        if (errorView != null) {
            errorView.setVisibility(8);
        }
        View authView = mAuthView;
        if (authView != null) {
            authView.setVisibility(8);
        }
        appendKoreanDescBean(beans);
        mAdapter.setData(beans);
        PrefsStore prefs = PrefsStore.INSTANCE;
        // A refresh by user tags returned no recommendations: report the selected tags once
        if (prefs.getBoolean("IS_REFRESH_BY_USER_TAGS", false)
                && prefs.getBoolean("IS_NO_RECOMMEND_DATA_FROM_TAGS", false)) {
            // Only the refresh flag is cleared, so the no-data flag stays set and the report is
            // sent once per tag-based refresh.
            prefs.putBoolean("IS_REFRESH_BY_USER_TAGS", false);
            BaseEntity entity = new BaseEntity();
            entity.setText(prefs.getString("USER_SELECTED_TAGS", ""));
            TagReporter.report(mChannelId, "tag", entity);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        int what = msg.what;
        // For MSG_ONLINE_EBK3_DOWNLOAD_RECV, the DownloadInfo is read from the message data under
        // "downloadInfo". For MSG_ONLINE_EBK3_DOWNLOAD_FINISH, the path comes in msg.obj and the item
        // is set straight to 100.
        if (what != MSG.MSG_ONLINE_EBK3_DOWNLOAD_RECV) {
            if (what != MSG.MSG_ONLINE_EBK3_DOWNLOAD_FINISH) {
                switch (what) {
                    case MSG.MSG_BOOK_STORE_CHANNEL_UPDATE:
                        refreshNewUserTasks();
                        mPresenter.reload(mChannelId, false);
                        break;
                    case MSG.MSG_BOOK_STORE_VIP_LOGIN:
                        refreshNewUserTasks();
                        mPresenter.reload(mChannelId, true);
                        break;
                    case MSG.MSG_BOOK_STORE_CHANNEL_TO_SETTING:
                        showSettingPasswordDialog();
                        break;
                    default:
                        break;
                }
            } else {
                Object obj = msg.obj;
                if (obj != null) {
                    updateDownloadProgress((String) obj, 100);
                }
            }
        } else {
            DownloadInfo info = (DownloadInfo) msg.getData().getSerializable("downloadInfo");
            if (info != null) {
                updateDownloadProgress(info.path, (int) info.percent);
            }
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back key closes the comment windows first
        if (keyCode == 4 && mCommentBottomLayout != null) {
            WindowControl windowControl = this.windowControl;
            if (windowControl != null && windowControl.isShowing(900000012)) {
                this.windowControl.dissmiss(900000012);
                return true;
            }
            WindowControl control = this.windowControl;
            if (control != null && control.isShowing(900000014)) {
                this.windowControl.dissmiss(900000014);
                return true;
            }
        }
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public void onCommentsLoaded(int page) {}

    @Override
    public void onLoadStarted() {}

    @Override
    public String getPageName() {
        return "StoreChannelView";
    }

    /**
     * The callback kept in sRefreshListeners. Its class object also serves as the lock for that
     * list.
     */
    public interface VipRefreshListener {
        void onRefresh();
    }
}
