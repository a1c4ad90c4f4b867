/*
 * Runs the two-step pattern setup. The first complete pattern drawn on the grid view is held in
 * memory, and the second must match it; then the pattern is saved, the lock requirement is cleared
 * and the screen closes. The view reports each finished trace through a completion listener, and
 * the activity only updates the hint text and resets the grid. When a password is mandatory, the
 * back key and the on-screen back icon share a press-twice-to-exit rule, and a runnable clears the
 * press count after three seconds.
 */
package com.torbedor.iReader.applock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import applock.AppLockState;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 图案密码设置类
 *
 */
public class ActivitySetPassword extends AppLockActivityBase implements View.OnClickListener {

    public LocusPassWordView mLocusPassWordView;
    public TextView mTextTip;
    public View mTextReset;
    /**
     * Null or empty means the next complete pattern counts as the first entry; the reset link
     * clears it to start over.
     */
    public String mParaString; // 第一次输入的SET密码
    public Animation mShakeAnimation;
    /**
     * Counts back presses while a password is mandatory; 1 means one press inside the three-second
     * window, and mExitRunnable sets it back to 0.
     */
    public int mErrorCount; // 连按返回的次数
    /**
     * Read from the "open_app_lock" intent extra; when true, success also returns RESULT_OK and
     * turns the app lock on in the general config.
     */
    public boolean mIsFromSettings;// 是否为开启应用锁而设置密码

    @Override
    public void finish() {
        super.finish();
        // Every normal close slides the screen out to the right; the exit paths below call
        // super.finish() and so skip this transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public final void initViews() {
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mLocusPassWordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        mTextTip = (TextView) findViewById(R.id.tv_locus_remind);
        mTextReset = findViewById(R.id.tv_reset_password);
        mTextReset.setOnClickListener(this);
        // Hidden until a first pattern has been stored, since there is nothing to reset before
        // that.
        mTextReset.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back_app_lock).setOnClickListener(this);
        mLocusPassWordView.setOnCompleteListener(new ReadingCompleteListener());
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset_password) {
            BEvent.event("reset_password");
            // Dropping the stored first pattern makes the next trace count as a first entry again.
            mParaString = null;
            mTextTip.setTextColor(getResources().getColor(R.color.public_white));
            mTextTip.setText(R.string.app_lock_def_remind);
            mTextReset.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.iv_back_app_lock) {
            // Example: a first tap at 0 ms shows the toast and posts the count reset for 3000 ms;
            // a second tap at 1500 ms finds mErrorCount at 2, cancels the reset and exits the app,
            // while a tap after 3000 ms starts again at 1.
            if (AppLockState.needSetPassword) {
                mErrorCount++;
                if (mErrorCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(mExitRunnable, 3000);
                } else {
                    mHandler.removeCallbacks(mExitRunnable);
                    super.finish();
                    APP.exitApp();
                }
            } else {
                finish();
            }
        }
    }

    private class ReadingCompleteListener implements LocusPassWordView.OnCompleteListener {

        @Override
        public void onComplete(String string) {
            if (mIsFromSettings) {
                if (TextUtils.isEmpty(mParaString)) {
                    BEvent.event("set_password");
                } else {
                    BEvent.event("affirm_password");
                }
            }
            // The view sends "-1" when the trace had fewer nodes than its minimum (4 by default);
            // the grid schedules its own reset in that case, so only the hint changes here.
            if ("-1".equals(string)) {
                // 输入点不足
                mTextTip.setTextColor(getResources().getColor(R.color.app_lock_orange));
                mTextTip.setText(R.string.app_lock_password_short);
                mTextTip.startAnimation(mShakeAnimation);
            } else if (TextUtils.isEmpty(mParaString)) { // 第一次输入SET密码
                // A first entry such as "0,1,2,5" is kept, and the hint asks for the same pattern
                // again.
                mParaString = string;
                // The view disabled touch before reporting, and this delayed reset turns it back
                // on after the pause.
                mLocusPassWordView.delayedReset();
                mTextTip.setTextColor(getResources().getColor(R.color.public_white));
                mTextTip.setText(R.string.app_lock_resetpassword);
                mTextReset.setVisibility(View.VISIBLE);

            } else if (mParaString.equals(string)) {
                // 和第一次输入点相同，设置密码成功
                AppLockState.needSetPassword = false;
                // Only a matching second entry is persisted; the string lists node indices in
                // drawing order, so both entries must pass the same nodes in the same order.
                mLocusPassWordView.savePassword(string);
                mLocusPassWordView.delayedReset();
                APP.showToast(R.string.app_lock_setpassword_ok);
                if (mIsFromSettings) {
                    // The result is set before finish() so the calling activity receives it.
                    setResult(RESULT_OK);
                }
                finish();
                if (mIsFromSettings) {
                    // The lock is switched on only after the password has been saved.
                    ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(true);
                }
            } else {
                // 两次输入点不同，设置密码失败
                mTextTip.setTextColor(getResources().getColor(R.color.app_lock_orange));
                // A mismatch keeps the first pattern, so only the confirmation is retried; the
                // reset link starts over from scratch.
                mTextTip.setText(R.string.app_lock_resetpassword_error);
                mTextTip.startAnimation(mShakeAnimation);
                mLocusPassWordView.delayedReset();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra means the screen was not opened from settings.
        mIsFromSettings = getIntent().getBooleanExtra("open_app_lock", false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_lock_set_password);
        // initViews looks views up by id, so the layout must be set first.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppLockState.needSetPassword) {
                mErrorCount++;
                if (mErrorCount == 1) {
                    APP.showToast(R.string.app_exist);
                    mHandler.postDelayed(mExitRunnable, 3000);
                    // Consuming the first press keeps the activity open.
                    return true;
                } else {
                    mHandler.removeCallbacks(mExitRunnable);
                    super.finish();
                    // After exitApp, the call still falls through to the default back handling
                    // below.
                    APP.exitApp();
                }

            }
        }
        // When no password is required, back keeps the platform's default behavior.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivitySetPassword");
    }

    /**
     * Posted on the first guarded back press; clearing the count makes the next press start a new
     * three-second window.
     */
    public Runnable mExitRunnable = new Runnable() {

        @Override
        public void run() {
            mErrorCount = 0;
        }
    };

}
