/*
 * Shows the app's lock screen, where a pattern drawn on LocusPassWordView is checked against the
 * stored password. A correct pattern clears AppBridge.isLocked and finishes the screen. When
 * launched with close_app_lock it also disables the app lock and clears its password, and when
 * launched with setting_in it then opens ActivitySetPassword. While the screen exists,
 * AppBridge.isLockShowing is true from onCreate until onDestroy. The back button and back key
 * share backPressCount, which resetBackPressTask and onPause set back to zero.
 */
package com.torbedor.iReader.applock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.bridge.AppBridge;
import applock.AppLockState;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ActivityAppLock extends AppLockActivityBase implements View.OnClickListener {
	public LocusPassWordView locusPassWordView;
	public int backPressCount;
	public boolean fromSetting;
	public boolean closeAppLock;
	public TextView remindView;
	public View forgetPasswordView;
	public Animation shakeAnimation;

	public final void setupViews() {
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		forgetPasswordView = findViewById(R.id.forgetPassword);
		forgetPasswordView.setVisibility(View.VISIBLE);
		forgetPasswordView.setOnClickListener(this);
		findViewById(R.id.iv_back_app_lock).setOnClickListener(this);

		locusPassWordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		remindView = (TextView) findViewById(R.id.tv_locus_remind);

		// With no stored password, the set-password screen is opened on top, but setup of this
		// screen still continues below.
		if (locusPassWordView.isPasswordEmpty()) {
			Intent i = new Intent(this, ActivitySetPassword.class);
			startActivity(i);
			Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
		}

		locusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			@Override
			public void onComplete(String mPassword) {
				// A "-1" result is treated as a pattern too short to check, so it gets the
				// short-password message instead of a password check.
				if ("-1".equals(mPassword)) {
					BEvent.event("unlock_sign", 0);
					remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
					remindView.setText(R.string.app_lock_password_short);
					remindView.startAnimation(shakeAnimation);
				} else if (locusPassWordView.checkPassword(mPassword)) {
					AppBridge.isLocked = false;
					// The flag and the password are both cleared before finishing, so turning the
					// lock off leaves no stale password behind.
					if (closeAppLock){
						ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(false);
						ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
					}
					finish();
					if (fromSetting) {
						Intent i = new Intent(ActivityAppLock.this, ActivitySetPassword.class);
						startActivity(i);
						Util.overridePendingTransition(ActivityAppLock.this, R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} else {
					BEvent.event("unlock_sign", 0);
					remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
					remindView.setText(R.string.app_lock_password_error);
					remindView.startAnimation(shakeAnimation);
					// Marking the error before the delayed reset keeps the wrong pattern visible
					// for a moment before the view clears it.
					locusPassWordView.markError();
					locusPassWordView.delayedReset();
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening the lock screen consumes any pending request to show it; while it is up no other
		// lock screen is opened over it.
		AppLockState.showLockPending = false;
		AppBridge.isLockShowing = true;
		BEvent.event("unlock");
		// Both extras default to false, so a plain launch only unlocks, without changing settings
		// or opening the password setup.
		fromSetting = getIntent().getBooleanExtra("setting_in", false);
		closeAppLock = getIntent().getBooleanExtra("close_app_lock",false);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.app_lock_main);
		setupViews();
	}
	

	@Override
	public void finish() {
		// Paths that call super.finish() directly skip this push-right animation and set their own
		// transition or none.
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public boolean isEnableGuesture() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.forgetPassword) {
			Intent i = new Intent(ActivityAppLock.this, ActivityForgetPassword.class);
			i.putExtra("close_app_lock", closeAppLock);
			startActivity(i);
			Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
		} else if (v.getId() == R.id.iv_back_app_lock) {
			// While locked, leaving needs two presses: the first sets the count to 1, shows a
			// toast and posts a reset for 3000 ms; a second press before then makes it 2, cancels
			// the reset and exits the app.
			if (AppBridge.isLocked) {
				// A second press within 3 seconds leaves the app.
				backPressCount++;
				if (backPressCount == 1) {
					APP.showToast(R.string.app_exist);
					mHandler.postDelayed(resetBackPressTask, 3000);
					return;
				} else {
					mHandler.removeCallbacks(resetBackPressTask);
					super.finish();
					APP.exitApp();
				}
			} else {
				// Once unlocked, the button just closes this screen.
				finish();
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Both extras are checked in turn; is_exit also opens the set-password screen before
		// closing without animation.
		if (intent.getBooleanExtra("is_exit2", false)) {
			super.finish();
			Util.overridePendingTransition(this, 0, 0);
		}

		if (intent.getBooleanExtra("is_exit", false)) {
			startActivity(new Intent(this, ActivitySetPassword.class));
			super.finish();
			Util.overridePendingTransition(this, 0, 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBridge.isLockShowing = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen drops a half-finished double press, so a later press starts counting
		// from zero.
		backPressCount = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public Runnable resetBackPressTask = new Runnable() {
		@Override
		public void run() {
			backPressCount = 0;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same two-press rule as the back button; when not locked, the key falls through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppBridge.isLocked) {
				// A second press within 3 seconds leaves the app.
				backPressCount++;
				if (backPressCount == 1) {
					APP.showToast(R.string.app_exist);
					mHandler.postDelayed(resetBackPressTask, 3000);
					return true;
				} else {
					mHandler.removeCallbacks(resetBackPressTask);
					super.finish();
					APP.exitApp();
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
