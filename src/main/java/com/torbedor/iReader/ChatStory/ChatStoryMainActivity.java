/*
 * Hosts the chat-story pages. onCreate reads the launch extras, sets the container layout and
 * calls initContent, which starts the first page through the ChatStoryNavigator singleton and
 * initializes StoryManager and the image helper. launchType, fixed at creation, shapes later
 * behaviour: type 1 runs full screen without swipe-back; type 2 gets a transparent status bar, a
 * slide-out exit and plain back handling on its last page. Back keys, write-info results,
 * finishing and gesture state are routed through the navigator's page stack.
 */
package com.torbedor.iReader.ChatStory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.StoryWriteInfoFragment;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

import navigation.ChatStoryNavigator;

import db.StoryManager;

import util.ImageFileHelper;
import util.ResourceUtil;

import app.bridge.AppBridge;

public class ChatStoryMainActivity extends FragmentActivityBase {
    /**
     * While a message with this code is queued on mHandler, the back key removes it and cancels
     * the progress dialog instead of navigating.
     */
    public static final int MSG_DISMISS_PROGRESS = 3;
    /**
     * Results for this request code go to the top page when it is a StoryWriteInfoFragment, and to
     * the default handling otherwise.
     */
    public static final int REQUEST_CODE_WRITE_INFO = 186;
    // 非全屏界面改变手势可用性
    public boolean swipeBackEnabled = true;
    // 保持db连接状态
    public boolean keepDbOpen = false;
    /**
     * Read from the "type" extra in onCreate, defaulting to 1.
     */
    public int launchType;

    /**
     * Does nothing for a null activity or below KitKat. On Lollipop and later the translucent
     * flags are cleared again, and the layout is drawn behind a transparent status bar instead.
     */
    public static void applyTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // On both paths a black view of height IMenu.MENU_HEAD_HEI is added to the decor view,
            // and the content starts below it. Each call adds another one.
            ViewGroup group = (ViewGroup) window.getDecorView();
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);
            statusBarView.setBackgroundColor(Color.BLACK);
            group.addView(statusBarView, layoutParams);
            group.findViewById(android.R.id.content).setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
        }
    }

    private void initContent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("param");

        // swipeBackEnabled is cleared here so that later updateGestureEnabled calls keep the
        // gesture off, even when only one page is open.
        if (launchType==1) {
            setFullScreen(true);
            setGuestureEnable(false);
            swipeBackEnabled = false;
        }

        ChatStoryNavigator.getInstance().startFragment(launchType, bundle, 0, 0);
        // Called after startFragment, so the gesture state reflects the navigator's page count at
        // that point.
        updateGestureEnabled();

        StoryManager.getInstance().init();
        ImageFileHelper.init();
    }

    /**
     * Leaving full screen also forces the not-fullscreen flag and reapplies the status bar colour
     * through AppBridge. Entering full screen clears that forcing flag first so that
     * FLAG_FULLSCREEN takes effect.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            AppBridge.initStatusBar(this, getStatusBarColor());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish, where the platform applies it to this
        // exit; only type 2 slides out to the right.
        if (launchType==2) {
            Util.overridePendingTransition(
                    ChatStoryMainActivity.this,
                    ResourceUtil.getResId("push_right_in", "anim"),
                    ResourceUtil.getResId("push_right_out", "anim"));
        }
        ChatStoryNavigator.getInstance().onFinish();
    }

    @Override
    public void finishNoAnim() {

        super.finishNoAnim();
        // Like finish, this tells the navigator the activity is finishing, but it sets no exit
        // animation.
        ChatStoryNavigator.getInstance().onFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_WRITE_INFO) {
            Fragment top = ChatStoryNavigator.getInstance().getTopFragment();
            if (top instanceof StoryWriteInfoFragment) {
                top.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags and setInitBaseStatusBar(false) are applied before super.onCreate; the
        // navigator is prepared with init before any page is started.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setInitBaseStatusBar(false);
        super.onCreate(savedInstanceState);
        ChatStoryNavigator.getInstance().init();
        Intent intent = getIntent();
        launchType = intent.getIntExtra("type", 1);
        keepDbOpen = intent.getBooleanExtra("notCloseDb", false);
        // 全局隐身状态栏
        if (launchType==2) {
            applyTransparentStatusBar(this);
        }
        setContentView(R.layout.chat_story_container);
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // StoryManager is released unless the "notCloseDb" extra was true, in which case it is left
        // as it is.
        if (!keepDbOpen) {
            StoryManager.getInstance().release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHandler.hasMessages(MSG_DISMISS_PROGRESS)) {
                mHandler.removeMessages(MSG_DISMISS_PROGRESS);
                cancelProgressDialog();
                return true;
            }
        }
        // For type 2 with a single page left, the navigator is bypassed and the key goes straight
        // to the superclass.
        if (launchType==2 && ChatStoryNavigator.getInstance().getFragmentCount()==1) {
            return super.onKeyDown(keyCode, event);
        }
        // In all other cases the navigator gets the key first, and the superclass sees it only
        // when the navigator returns false.
        if (ChatStoryNavigator.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeTopFragment() {
        ChatStoryNavigator.getInstance().back(true);
    }

    /**
     * Shows or hides the pages under the current one, which a full-page window such as the
     * comments covers.
     */
    public void setMainContentVisible(boolean visible) {
        ChatStoryNavigator.getInstance().setLowerPagesVisible(visible);
    }

    /**
     * Swipe-back is on only when this activity is not embedded in another ChatStoryMainActivity,
     * the navigator holds exactly one page and swipeBackEnabled is true. For example, launchType 1
     * with one page still turns it off.
     */
    public void updateGestureEnabled() {
        if (getParent()!=null && getParent() instanceof ChatStoryMainActivity) {
            setGuestureEnable(false);
            return;
        }

        if (ChatStoryNavigator.getInstance().getFragmentCount()==1) {
            if (swipeBackEnabled) setGuestureEnable(true);
            else setGuestureEnable(false);
            return;
        }

        setGuestureEnable(false);
    }


}
