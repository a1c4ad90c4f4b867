/*
 * Runs the recharge screen. onCreate reads the "order_from" extra, builds a ChargePresenter, and
 * asks it for the charge list, and initViews asks it for the active-time info. The presenter
 * answers through the ChargeView callbacks: showChargeList, updateActiveTime, refresh and
 * onLoadFinished. Pull-to-refresh, the error view's retry and an OK activity result carrying
 * shouldRefresh all call loadChargeList again. The countdown's finish listener sets
 * countdownFinished, which keeps the active-time banner hidden for the rest of the activity's
 * life. Purchase outcomes arrive as handler messages and show toasts.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import he.PlayServiceUtil;

import java.util.List;

import contract.ChargeView;

import errorview.LoadErrorView;

import language.LanguageUtil;

import presenter.ChargePresenter;

import xc.NetworkHelper;

public class ActivityCharge extends ActivityBase implements ChargeView {
    public View activeTimeView;
    public ActiveCountDownView countDownView;
    public View activeTimeContent;
    public TextView activeTimeText;
    public boolean countdownFinished = false;

    public SwipeRefreshLayout refreshLayout;

    public ViewGroup chargeList;

    public ChargePresenter chargePresenter;

    public ZYTitleBar titleBar;

    public LoadErrorView loadingErrorView;
    public butterknife.Unbinder mUnbinder;
    /**
     * Returns the title bar's parent only when that parent is a ViewGroup, and null if initViews
     * has not yet assigned titleBar.
     */
    @Nullable
    @Override
    public View getTitleBarParent() {
        if (titleBar != null) {
            if (titleBar.getParent() instanceof ViewGroup) {
                return (ViewGroup) titleBar.getParent();
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        mIsInitBaseStatusBar = true;
        super.onCreate(bundle);
        setContentView(R.layout.google_charge_layout);
        String str = getIntent().getStringExtra("order_from");
        // A missing or empty extra becomes "none", so start(context, "") gives the presenter
        // "none".
        final String orderFrom = TextUtils.isEmpty(str) ? "none" : str;
        mUnbinder = ButterKnife.bind(this);
        // The presenter must exist before initViews, because initViews takes the method reference
        // chargePresenter::loadChargeList and calls loadActiveInfo. A null receiver there would
        // throw a NullPointerException.
        chargePresenter = new ChargePresenter(this, orderFrom, 36);
        initViews();
        chargePresenter.loadChargeList();
        PlayServiceUtil.getInstance().dismissProgress();
    }

    private void initViews() {
        titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.charge_title);
        // In locales starting with "th-", the help button opens the in-app feedback activity with
        // a slide animation. Any other language opens an online help page instead.
        titleBar.addTextButton(APP.getString(R.string.vip_question_answer_text), view -> {
            PlayServiceUtil.getInstance().dismissProgress();
            if (LanguageUtil.getLanguage().startsWith("th-")) {
                startActivity(new Intent(ActivityCharge.this, ActivityFeedBack.class));
                Util.overridePendingTransition(ActivityCharge.this, R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Online.openUrl("https://help.example/feedback.php", -1, "", false);
            }
        });
        refreshLayout = findViewById(R.id.refresh);
        chargeList = findViewById(R.id.charge_list);
        activeTimeView = findViewById(R.id.charge_active_time);
        countDownView = findViewById(R.id.charge_countdown_view);
        activeTimeContent = findViewById(R.id.charge_active_time_tv_content);
        activeTimeText = findViewById(R.id.charge_active_time_tv);
        // The spinner this starts is stopped in showChargeList or onLoadFinished.
        refreshLayout.setOnRefreshListener(chargePresenter::loadChargeList);
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        // The stub comes from a different R class than the rest of the layout. Tapping the error
        // view reloads the list.
        loadingErrorView = LoadErrorView.create((ViewStub) findViewById(com.torbedor.read.storytube.R.id.loading_error_view_stub),
                view -> chargePresenter.loadChargeList());
        // Once true, countdownFinished is never reset, so every later updateActiveTime call hides
        // the banner.
        countDownView.setFinishListener(() -> {
            countdownFinished = true;
            activeTimeView.setVisibility(View.GONE);
            activeTimeContent.setVisibility(View.GONE);
        });
        // Requested after the finish listener is installed, so a countdown started from this
        // result can already report its end.
        chargePresenter.loadActiveInfo();
    }

    @Override
    public void updateActiveTime(long endTime, String startTime, String endDateTime) {
        // An endTime of 0, or a countdown that has already finished, hides both banner views and
        // starts no countdown.
        if (endTime == 0 || countdownFinished) {
            activeTimeView.setVisibility(View.GONE);
            activeTimeContent.setVisibility(View.GONE);
            return;
        }
        // The clock icon shows only for locales starting with "zh-".
        if (LanguageUtil.getLanguage().startsWith("zh-")) {
            findViewById(R.id.iv_time).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_time).setVisibility(View.GONE);
        }
        activeTimeView.setVisibility(View.VISIBLE);
        this.activeTimeView.setVisibility(View.VISIBLE);
        activeTimeContent.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);
        countDownView.startCountDown(endTime);
        // Builds the label followed by start and end joined with a dash; startTime "10.1" and
        // endDateTime "10.7" append "10.1-10.7".
        activeTimeText.setText(APP.getString(R.string.text_active_time) + startTime + "-" + endDateTime);
    }

    @Override
    public void showChargeList(List<ChargeBean> list) {
        // Results that arrive while the activity is finishing are dropped, and the spinner is left
        // untouched.
        if (isFinishing()) {
            return;
        } else {
            refreshLayout.setRefreshing(false);
            // Keeps the child at index 0 and removes the rest from the end. With 5 children, 4 are
            // removed before the presenter binds the new items into the container.
            while (chargeList.getChildCount() > 1) {
                chargeList.removeViewAt(chargeList.getChildCount() - 1);
            }
            chargePresenter.bindChargeItems(list, chargeList);
        }
    }

    public static void start(Context context, String orderFrom) {
        Intent intent = new Intent(context, ActivityCharge.class);
        intent.putExtra("order_from", orderFrom);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK with non-null data whose shouldRefresh extra is true. The
        // presenter null check covers results delivered before onCreate has built it.
        if (resultCode == RESULT_OK && chargePresenter != null && data != null) {
            boolean shouldRefresh = data.getBooleanExtra("shouldRefresh", false);

            if (shouldRefresh) {
                chargePresenter.loadChargeList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the presenter's cancel flag to true once the screen is destroyed.
        chargePresenter.getCancelFlag().set(true);
        PlayServiceUtil.getInstance().dismissProgress();
    }

    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        // Codes 690 and 691 both show the failure toast, but only 691 also hides the progress
        // dialog. Code 680 shows success and refreshes the account.
        switch (message.what) {
            case 690:
                APP.showToast(R.string.vip_buy_fail);
                break;
            case 691:
                APP.showToast(R.string.vip_buy_fail);
                hideProgressDialog();
                break;
            case 680:
                APP.showToast(R.string.vip_buy_succ);
                NetworkHelper.refreshAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed while the PlayServiceUtil progress is showing, so the screen
        // cannot be left then.
        if (keyCode == KeyEvent.KEYCODE_BACK && PlayServiceUtil.getInstance().isProgressShowing()) {
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_recharge_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Posted through mHandler rather than set directly, so the spinner change runs from the
        // handler's queue.
        mHandler.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public int getThemeColor() {
        return APP.getResColor(R.color.app_theme_color);
    }

    @Override
    public Resources provideResources() {
        return getResources();
    }

    @Override
    public void onLoadFinished() {
        // Despite the name, this path always stops the spinner and shows the load error view, on
        // the UI thread.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            } else {
                refreshLayout.setRefreshing(false);
                loadingErrorView.show();
            }
        });
    }
}
