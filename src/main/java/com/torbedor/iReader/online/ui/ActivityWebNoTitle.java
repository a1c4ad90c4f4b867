/*
 * Turns the web activity into a full-screen page with no title bar. The parent's onCreate first
 * reads the extras and loads the URL. This class then disables gestures and the enclosing
 * pull-to-refresh, sets full-screen flags and overlays a top-left back image. That image and the
 * back key both finish at once instead of walking WebView history. Activity results with code
 * 0x1004 are forwarded to a JavaScript function in the main WebView.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import webdownload.WebDownloadHelper;

public class ActivityWebNoTitle extends ActivityWeb {
  public  ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 禁用手势
        setGuestureEnable(false);
        // 禁用游戏视图顶部下拉刷新手势
        disablePullRefreshGesture();

        // 全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 隐藏titleBar
        hideTitleBar();

        // The button is created here, so onAttachedToWindow relies on onCreate having run first.
        backButton = new ImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        backButton.setImageResource(R.drawable.game_center__html_game_view__back_icon);
        addContentView(backButton, lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键功能
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes straight away, bypassing the reader and history handling in ActivityWeb.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // ActivityWeb.finish still runs afterwards, so its result code or HomeActivity launch and
        // its transition override also take effect.
        setResult(24576);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0x1004) {
            // For this result code data is read without a null check, so the caller must supply an
            // Intent; an empty method name drops the call, and json may be null.
            String method = data.getStringExtra("CallBackMethod");
            String json = data.getStringExtra("CallBackExtra");
            if (!TextUtils.isEmpty(method)) {
                WebDownloadHelper.callJsWithString(getMainWebView(), method, json);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 禁用游戏视图顶部下拉刷新手势
    public void disablePullRefreshGesture() {
        View view = getMainWebView();
        if (view == null) {
            return ;
        }
        ZYSwipeRefreshLayout pullToRefreshBase = null;
        View tempView = view;
        // Climbs the ancestors until a parent that is not a View, stopping at the first
        // ZYSwipeRefreshLayout found.
        while (tempView.getParent() instanceof View) {
            Object parent = tempView.getParent();
            if (parent instanceof ZYSwipeRefreshLayout) {
                pullToRefreshBase = (ZYSwipeRefreshLayout)parent;
                break ;
            }
            tempView = (View)parent;
        }

        // With no such ancestor, including when the WebView has no parent, nothing changes.
        if (pullToRefreshBase == null) {
            return;
        }
        pullToRefreshBase.setEnabled(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
