/*
 * Manages a stack of web-page covers inside an OnlineCoverViewContainer. Link taps inside a cover
 * reach shouldOverrideUrl, which either loads the URL in the same web view, hands it to the
 * Callback to open as a page, or pushes a new cover through createCover. currentCover tracks the
 * top child and is refreshed whenever a cover is created or removed, and each change is reported
 * to the Callback together with whether back should be enabled. The constructor must receive a
 * non-null container because it calls initContainer at once. Without setCallback most navigation
 * becomes a no-op. Two one-time guide popups are shown only while GuideUtil allows it, and their
 * shown state is persisted in SPHelperTemp.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * Registered as the container's state listener in initContainer, and as load processor and
 * operation listener on every cover built by createCover.
 */
public class OnlineCoverController implements OnlineCoverViewContainer.OnViewStateChangeListener,
        ProgressWebView.UrlInterceptor, OnlineCoverView.CoverViewListener {

    /**
     * Category and action passed to BEvent.gaEvent for the user-center and search buttons in
     * onEvent.
     */
    public static final String ACTIVITY_NAME_ONLINE = "ActivityOnline";
    public static final String EVENT_BUTTON_PRESS = "button_press";

    public static final int NO_TYPE = -1;

    /**
     * Both flags start from SPHelperTemp in loadGuideFlags and are set to true after the matching
     * popup is shown; onViewRemoved reads homeGuideShown.
     */
    public boolean homeGuideShown;
    public boolean gestureGuideShown;

    public static final int FLAG_HOME_GUIDE_SHOWN_DEFAULT = 0;
    public static final int FLAG_GESTURE_GUIDE_SHOWN_DEFAULT = 0;
    /**
     * 滑动返回手势引导浮层
     */
    public popup.GuidePopupWindow gestureGuidePopup;

    /**
     * Built lazily in showHomeGuide; while it shows, handleBackPress swallows back without
     * dismissing it, so only its close view hides it.
     */
    public PopupWindow homeGuidePopup;

    /**
     * Besides inflating views, it is checked for being an ActivityOnline (write icon) or an
     * Activity with a parent (home guide wording).
     */
    public Context context;

    /**
     * 当前文库页面
     */
    public OnlineCoverView currentCover;
    /**
     * 文库页面容器
     */
    public OnlineCoverViewContainer container;

    /**
     * When null, openUrl, loadUrl, openUrlInNewPage and the back-enable updates all do nothing.
     */
    public Callback callback;

    public OnlineCoverController(Context context, OnlineCoverViewContainer container) {
        this.context = context;
        this.container = container;
        initContainer();
    }

    @Override
    public void onCanTouchChanged(boolean isHome) {
        if (callback != null) {
            // This is the inverse rule of onViewRemoved and createCover, which pass
            // !hasStackedCovers(). Here back is also enabled whenever isHome is true.
            callback.setBackEnabled(isHome || !hasStackedCovers());
        }
    }

    /**
     * 处理webview中的url跳转
     *
     * @return
     */
    @Override
    public boolean shouldOverrideUrl(ProgressWebView view, String url) {
        // 打开地址
        CustomWebView vw = view.getWebView();
        // Without a web view the request is not overridden and the page handles it itself.
        if (vw == null) {
            return false;
        }
        // The hit-test result tells whether the navigation came from a touched link or image; any
        // other type, such as text input, falls through to return false.
        WebView.HitTestResult testResult = vw.getHitTestResult();
        if (testResult == null) {
            return false;
        }
        int type = testResult.getType();
        if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                || type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || type == WebView.HitTestResult.UNKNOWN_TYPE
                || type == WebView.HitTestResult.IMAGE_TYPE) {
            String uri;
            // When the WebView passes no URL, the href or image source stored in the hit-test
            // extra is used instead.
            if (TextUtils.isEmpty(url)) {
                uri = vw.getHitTestResult().getExtra();
            } else {
                uri = url;
            }
            if (!TextUtils.isEmpty(uri)) {
                // A view already marked ready loads every URL in place and returns false, so none
                // of the launch parameters below are examined.
                if (vw.isReady()) {
                    vw.loadUrl(uri);
                    return false;
                }
                // The bookshelf-return marker also clears this view's history, so back cannot step
                // into the pages before it.
                boolean isBack = uri.contains("tab=gobackbookshelf");
                // Reloading the URL already shown stays in this view and returns true.
                if (uri.equals(vw.getUrl())) {
                    //如果是同一个url就直接加载
                    vw.loadUrl(uri);
                    return true;
                } else if (uri.contains("launch=inpage") || isBack) {
                    if (isBack) {
                        vw.clearHistory();
                    }
                    vw.markReady();
                    openUrl(uri);
                    return false;
                } else if (uri.contains("launch=newtabpage")) {
                    openNewCover(uri);
                    return true;
                } else if (uri.contains("launch=newpage")) {
                    // 打开新的页面
                    openNewCover(uri);
                    return true;
                } else if (vw.isNativeLoadType()) {
                    vw.markReady();
                    openUrl(uri);
                    return false;
                } else if (vw.isSpecialLoadType()) {
                    openNewCover(uri);
                    return true;
                } else {
                    // The default path opens through the callback like the native case and reaches
                    // the final return false.
                    vw.markReady();
                    openUrl(uri);
                }
            }
        }

        return false;
    }

    /**
     * 打开搜索页面
     */
    public void openSearch() {
        // Logs the event with position "online#0" before handing off to the search plugin.
        HashMap<String, String> map = new HashMap<>();
        map.put("pos", "online#" + 0);
        BEvent.event("search", map);

        PluginFactory.openSearch(context);
    }

    /**
     * 打开购物车
     */
    public void openShoppingCart() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pos", "online#" + 0);
        BEvent.event("shopping_cart", map);

        String userId = Account.getInstance().getUserName();
        // A network type of -1 stops the method after the toast, before the account is checked.
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        // Needs both a user name and a token; the cart URL is URL.cartIndex followed by the user
        // name. Otherwise the host's back handling runs instead.
        if (!TextUtils.isEmpty(userId) && Account.getInstance().hasToken()) {
            openNewCover(URL.cartIndex + userId);
        } else {
            if (callback != null) {
                callback.onBackPressed();
            }
        }
    }

    /**
     * 打开用户中心
     */
    public void openUserCenter() {
        // Logged-in users get a user-center cover on the stack, and others are sent to
        // LoginActivity.
        if (Account.getInstance().hasToken()) {
            String url = URL.userPhpKey1U1;
            createCover(url, false);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            safeStartActivity(intent);
        }
    }

    /**
     * 打开新的窗口
     *
     * @param url
     */
    public void openUrlInNewPage(String url) {
        // Uses add=true, the same as openUrl.
        if (callback != null) {
            callback.openPage(url, true);
        }
    }

    public final void openUrl(String url) {
        loadUrl(url, true);
    }

    /**
     * shouldAdd goes straight to Callback.openPage; openUrl always passes true.
     */
    public final void loadUrl(String url, boolean shouldAdd) {
        if (callback != null) {
            callback.openPage(url, shouldAdd);
        }
    }

    /**
     * 判断back事件是否在这里被消费
     *
     * @return
     */
    public boolean handleBackPress() {
        // Checks run in priority order: the home guide, then the gesture guide, then the cover
        // stack.
        if (homeGuidePopup != null && homeGuidePopup.isShowing()) {
            return true;
        }
        if (gestureGuidePopup != null && gestureGuidePopup.isShowing()) {
            gestureGuidePopup.dismiss();
            return true;
        }
        if (hasStackedCovers()) {
            // 正在scrolling的时候，就消费掉back事件
            if (!container.isScrollSettled()) {
                return true;
            }

            // The last child is the visible top cover.
            int count = container.getChildCount();
            View cur = container.getChildAt(count - 1);
            if (cur instanceof OnlineCoverView) {
                OnlineCoverView coverView = (OnlineCoverView) cur;
                // The page's own web view gets the first chance to handle back. Only when it
                // declines does the container animate to the next cover.
                boolean bRet = coverView.getProgressWebView().handleBack();
                if (!bRet) {
                    container.animateToNext();
                }
                // Once the top child is a cover, back is consumed whether the web view or the
                // container handled it.
                return true;
            }
        }
        // Returning false lets the host activity apply its default back behavior.
        return false;
    }


    /**
     * 是否有叠加的文库待显示页面
     *
     * @return
     */
    public boolean hasStackedCovers() {
        // The null chain guards a cover whose web view is not built yet. When isBackActionTwo is
        // true, the stack is reported as empty before the container is examined.
        if (currentCover != null && currentCover.getProgressWebView() != null && currentCover.getProgressWebView().webView != null) {
            if (currentCover.getProgressWebView().webView.isBackActionTwo()) {
                return false;
            }
        }

        // Any cached view counts as stacked, even when APP.stackChildCovers is off.
        if (container != null && container.cachedViews != null && container.cachedViews.size() > 0) {
            return true;
        }

        // For example, with the flag on and no cached views, three children give true and one
        // child gives false.
        if (!APP.stackChildCovers) {
            return false;
        }
        if (container == null || container.getChildCount() <= 1) {
            return false;
        }
        return true;
    }

    /**
     * 打开一个新的文库页面
     *
     * @param url
     * @return
     */
    public OnlineCoverView openNewCover(String url) {
        // A cover opened this way is never a bookshelf cover.
        return createCover(url, false);
    }

    /**
     * 展示滑动返回手势引导
     */
    public final void showGestureBackGuide() {
        // The gate covers only GuideUtil; gestureGuideShown is not checked here, so callers decide
        // whether to show it again.
        if (!GuideUtil.shouldShowGuide()) {
            return;
        }
        // Runs 500 ms later on the container's handler, after the triggering layout change.
        container.postDelayed(new Runnable() {
            public void run() {
                // Built once and reused; a tap anywhere on its content dismisses it.
                if (gestureGuidePopup == null) {
                    View contentView = View.inflate(context, R.layout.online_gesture_back_guide, null);
                    gestureGuidePopup = new popup.GuidePopupWindow(contentView);
                    TextView guideText = (TextView) contentView.findViewById(R.id.online_gesture_back_guide_text);
                    guideText.setText(Html.fromHtml("<font color='#e8554d'>右</font>滑返回上一页"));
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gestureGuidePopup.dismiss();
                        }
                    });
                }
                // While the home screen shows, the popup is skipped and the flag is not persisted,
                // so a later call can still show it.
                if (callback != null) {
                    if (callback.isHomeShowing()) {
                        return;
                    }
                }
                gestureGuidePopup.showAtLocation(container, Gravity.CENTER, 0, 0);

                // This key is the one loadGuideFlags reads back into gestureGuideShown.
                SPHelperTemp.getInstance().setBoolean("online_gesture_back", true);

                gestureGuideShown = true;
            }

        }, 500);
    }

    /**
     * UI初始化
     */
    public final void initContainer() {
        // Left scrolling is disabled here; createCover enables right scrolling once a cover is not
        // stacked.
        container.setCanScrollLeft(false);
        container.setOnViewStateChangeListener(this);

        loadGuideFlags();
    }

    /**
     * A single shared instance: each attachPendingIconReveal call retargets it, so only the latest
     * cover is revealed when it runs.
     */
    public IconRevealTask iconRevealTask = new IconRevealTask();

    /**
     * 改变编辑按钮的状态
     *
     * @param flags      要改变的view的标志位
     * @param visibility 要改变的状态
     */
    public void applyEditIconVisibility(final AbsDownloadWebView webView, final int flags, final int visibility) {
        // Acts only when the given web view belongs to the top cover; calls for covers underneath
        // are ignored.
        if (container != null && container.getChildCount() > 0) {
            int count = container.getChildCount();
            View cur = container.getChildAt(count - 1);
            if (cur instanceof OnlineCoverView) {
                final OnlineCoverView cover = (OnlineCoverView) cur;
                if (cover != null && cover.getProgressWebView().getWebView() == webView) {
                    // Cancels a pending title/back-icon reveal on this cover before the edit icon
                    // is changed.
                    cover.removeCallbacks(iconRevealTask);
                    cover.post(new Runnable() {

                        @Override
                        public void run() {
                            // Waits until scrolling settles or at least two children exist,
                            // retrying every 20 ms.
                            if (container.isScrollSettled() || container.getChildCount() >= 2) {
                                // Each of the bits 1, 0x10, 8, 0x40, 2 and 0x80 applies the same
                                // visibility, to the cover's own icon when covers are stacked or
                                // to the activity's write icon otherwise. Other bits, such as 4,
                                // change nothing.
                                if ((flags & 1) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                                if ((flags & 0x10) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                                if ((flags & 8) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                                if ((flags & 0x40) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                                if ((flags & 2) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                                if ((flags & 0x80) != 0) {
                                    if (hasStackedCovers()) {
                                        cover.setEditIconVisiable(visibility);
                                    } else {
                                        if (context != null && context instanceof ActivityOnline) {
                                            ((ActivityOnline) context).setWriteIconVisible(visibility);
                                        }
                                    }
                                }
                            } else {
                                cover.postDelayed(this, 20);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 展示首页按钮引导
     */
    public final void showHomeGuide() {
        if (!GuideUtil.shouldShowGuide()) {
            return;
        }
        // Posted rather than delayed, so it runs after the container's current layout pass.
        container.post(new Runnable() {
            public void run() {
                if (homeGuidePopup == null) {
                    TextView textView = new TextView(context);
                    android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
                    FrameLayout mainLayout = new FrameLayout(context);
                    mainLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));//半透明
                    mainLayout.setLayoutParams(params);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Util.dipToPixel(context, 195), Util.dipToPixel(context, 64));
                    layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    int[] locations = new int[2];
                    // The guide pieces are placed relative to the container's on-screen y, so they
                    // follow it when it does not start at the top.
                    container.getLocationOnScreen(locations);
                    layoutParams.rightMargin = Util.dipToPixel(context, 28);
                    // The text sits dipToPixel(context, 40) below the container's top, and the
                    // icon at 451 sits exactly at that top.
                    layoutParams.topMargin = locations[1] + Util.dipToPixel(context, 40);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.online_back_home_guide_bg);
                    textView.setGravity(Gravity.CENTER);
                    mainLayout.addView(textView);
                    //添加home图标提示
                    ImageView imageView = new ImageView(context);
                    FrameLayout.LayoutParams imageP = new FrameLayout.LayoutParams(Util.dipToPixel(context, 50), Util.dipToPixel(context, 50));
                    imageP.gravity = Gravity.TOP | Gravity.RIGHT;
                    imageP.topMargin = locations[1];
                    imageP.rightMargin = Util.dipToPixel(context, 50) * 2;
                    imageView.setLayoutParams(imageP);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // An activity hosted inside a parent activity gets the bookshelf icon and
                    // text; otherwise the home icon and text are shown.
                    if (context != null && context instanceof Activity
                            && ((Activity) context).getParent() != null) {
                        imageView.setImageResource(R.drawable.online_bookshelf);
                        textView.setText(Html.fromHtml("点击回到<font color='#e8554d'>书架</font>"));
                    } else {
                        imageView.setImageResource(R.drawable.online_home);
                        textView.setText(Html.fromHtml("点击回到<font color='#e8554d'>书城首页</font>"));
                    }
                    mainLayout.addView(imageView);
                    //关闭按钮
                    TextView closeView = new TextView(context);
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(Util.dipToPixel(context, 75), Util.dipToPixel(context, 38));
                    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeParams.rightMargin = Util.dipToPixel(context, 87);
                    // The close button lies dipToPixel(context, 122) below the container's top,
                    // under the text.
                    closeParams.topMargin = locations[1] + Util.dipToPixel(context, 122);
                    closeView.setText(R.string.online_home_guide_close);
                    closeView.setTextColor(0xff999999);
                    closeView.setLayoutParams(closeParams);
                    closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    closeView.setGravity(Gravity.CENTER);
                    closeView.setBackgroundResource(R.drawable.img_online_guide_btn_bg_selector);
                    //点击事件监听
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homeGuidePopup.dismiss();
                        }
                    });
                    mainLayout.addView(closeView);
                    homeGuidePopup = new popup.GuidePopupWindow(mainLayout);
                    homeGuidePopup.setFocusable(true);
                    homeGuidePopup.setTouchable(true);
                    homeGuidePopup.setBackgroundDrawable(null);
                }
                // As with the gesture guide, nothing is shown or persisted while the home screen
                // is showing.
                if (callback != null) {
                    if (callback.isHomeShowing()) {
                        return;
                    }
                }
                homeGuidePopup.showAtLocation(container, Gravity.CENTER, 0, 0);
                // This key is the one loadGuideFlags reads into homeGuideShown.
                SPHelperTemp.getInstance().setBoolean("online_home", true);

                homeGuideShown = true;
            }
        });
    }

    /**
     * 文库页面按钮操作监听
     */
    @Override
    public void onEvent(OnlineCoverView view, int id, Object obj) {
        // Ids 1, 2, 4, 8 and 128 each trigger one action; any other id is ignored. Id 128 needs
        // currentCover to be set, which createCover and onViewRemoved do.
        switch (id) {
            case 1:
                if (callback != null) {
                    callback.onReadingStarted();
                }
                break;
            case 2:
                if (container != null) {
                    container.animateToNext();
                }
                break;
            case 4://我的，点击用户中心按钮
                openUserCenter();
                BEvent.gaEvent(ACTIVITY_NAME_ONLINE, EVENT_BUTTON_PRESS, "user_center", null);
                break;
            case 8://搜索
                openSearch();
                BEvent.gaEvent(ACTIVITY_NAME_ONLINE, EVENT_BUTTON_PRESS, "online_search", null);
                break;
            // Calls the spaceUrl JavaScript function defined by the page in the current cover.
            case 128:
                currentCover.loadUrl("javascript:spaceUrl()");
                break;
        }
    }


    /**
     * 页面状态变化监听
     */
    @Override
    public void onViewRemoved(View v) {
        // Any removed view is assumed to be a cover; a null view returns early.
        OnlineCoverView cover = (OnlineCoverView) v;
        if (cover == null) {
            return;
        }

        int count = container.getChildCount();
        // With nothing left in the container, currentCover and the callback keep their previous
        // state.
        if (count == 0) {
            return;
        }
        // 首次刷新手势引导
        if (GuideUtil.shouldShowGuide() && (container.cachedViews.size() >= 1 || container.getChildCount() >= 2) && !homeGuideShown) {
            OnlineCoverView top = (OnlineCoverView) container.getChildAt(count - 1);
        }

        // The new top child becomes currentCover so later callbacks and onEvent act on the visible
        // page.
        final OnlineCoverView top = (OnlineCoverView) container.getChildAt(count - 1);
        currentCover = top;

        if (callback != null && currentCover != null) {//将状态传递给回调
            callback.onWebViewChanged(currentCover.getProgressWebView().webView);
        }
        if (callback != null) {
            // The local name isHome holds hasStackedCovers(), so back is enabled only when nothing
            // is stacked.
            boolean isHome = hasStackedCovers();
            callback.setBackEnabled(!isHome);

            if (count > 0) {
                OnlineCoverView tag = (OnlineCoverView) container.getChildAt(count - 1);
                if (tag != null) {
                    // Refreshes the position state of the cover that is now on top.
                    tag.updateCurrentPosition();
                }
            }
        }
    }


    /**
     * Polls every 20 ms until the container's scroll settles, then shows the back icon and title
     * of the cover it targets.
     */
    public class IconRevealTask implements Runnable {
        public OnlineCoverView coverView;

        public void setCoverView(OnlineCoverView coverView) {
            this.coverView = coverView;
        }

        @Override
        public void run() {
            // Does nothing until setCoverView has given it a cover.
            if (coverView == null)
                return;
            if (container.isScrollSettled()) {
                coverView.setBackIconVisiable(View.VISIBLE);
                coverView.setTitleTextVisiable(View.VISIBLE);
            } else {
                coverView.postDelayed(this, 20);
            }
        }
    }

    /**
     * 根据url创建不同的文库页面
     */
    public OnlineCoverView createCover(String url, boolean isBookShelf) {
        OnlineCoverView coverView;
        // Second-level URLs carry a book name between "&id=" and the next "&". For example,
        // "...&id=abc&p=1" gives "abc". If no "&" follows, substring gets -1 and throws, and the
        // name stays "".
        if (!isBookShelf && url.contains("cLevel=2")) {
            String bookName = "";
            try {
                int i = url.indexOf("&id=") + 4;
                int j = url.indexOf("&", i);
                bookName = url.substring(i, j);
            } catch (Exception e) {
                e.printStackTrace();
            }
            coverView = new OnlineCoverView(context, bookName);
        } else if (url.contains("launch=newtabpage")) {
            coverView = new OnlineTabCoverView(context, url);
        } else {
            coverView = new OnlineCoverView(context, isBookShelf);
        }
        // Routes this cover's link taps to shouldOverrideUrl and its button events to onEvent.
        coverView.setLoadUrlProcesser(this);
        coverView.setCoverViewOperationListener(this);

        // The reveal task is posted before the cover is added, so it first runs after the add and
        // keeps polling until scrolling settles.
        attachPendingIconReveal(coverView);

        // Marking the view ready means links tapped in the new cover load in place through the
        // isReady branch.
        coverView.getProgressWebView().getWebView().markReady();
        coverView.setWebViewCacheMode(WebSettings.LOAD_DEFAULT);

        coverView.setShouldShowProgressBar(true);

        // The URL starts loading before the cover is attached to the container.
        coverView.loadUrl(url);
        container.addCoverView(coverView, isBookShelf);
        currentCover = coverView;

        if (callback != null) {
            callback.onWebViewChanged(currentCover.getProgressWebView().webView);
        }

        if (callback != null) {
            boolean isHome = hasStackedCovers();
            callback.setBackEnabled(!isHome);
            // With covers stacked, back stays disabled and the cover updates its position.
            // Otherwise, right scrolling is enabled on the container.
            if (isHome) {
                coverView.updateCurrentPosition();
            } else {
                container.setCanScrollRight(true);
            }
        }

        return coverView;
    }

    /**
     * 布局完成之后恢复显示Title和回退按钮
     *
     * @param coverView
     */
    public final void attachPendingIconReveal(final OnlineCoverView coverView) {
        // Null covers are ignored; the task runs after the current message on the cover's handler.
        if (coverView != null) {
            iconRevealTask.setCoverView(coverView);
            coverView.post(iconRevealTask);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadGuideFlags() {
        // Both flags default to false when nothing is stored.
        homeGuideShown = SPHelperTemp.getInstance().getBoolean("online_home", false);
        gestureGuideShown = SPHelperTemp.getInstance().getBoolean("online_gesture_back", false);
    }

    public static void safeStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        // Null intents are dropped after the log line; others go to APP.startActivity.
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    /**
     * Implemented by the host. onWebViewChanged receives the top cover's web view after every
     * create or remove; isHomeShowing suppresses both guides; openPage carries every in-place
     * navigation; and setBackEnabled follows hasStackedCovers.
     */
    public interface Callback {
        public void onWebViewChanged(CustomWebView path);

        public boolean isHomeShowing();

        public void openPage(String url, boolean add);

        public void onReadingStarted();

        public void onBackPressed();

        public void setBackEnabled(boolean bEnable);
    }
}
