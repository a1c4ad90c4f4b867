/*
 * Shows the rest reminder screen with a confirm button and an opt-out checkbox, and closes when
 * the button is pressed. If the box is ticked at that moment, the rest reminder time is written as
 * 0 through ConfigChanger before finishing. Night styling is chosen once, at creation, from the
 * general config. Volume keys are swallowed for as long as the screen is shown.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class Activity_RestMinder extends Activity {



	public CheckBox mCheckboxNoRestMinder;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_restminder);
		mCheckboxNoRestMinder = (CheckBox) this.findViewById(R.id.restminder_no_id);
		ImageView btn_yes = (ImageView) this.findViewById(R.id.yes_btn_id);
		btn_yes.setOnClickListener(view -> {
			//用户手动关闭休息提醒，下次就不需要启动了
			if(mCheckboxNoRestMinder.isChecked()){
				ConfigChanger configChanger = new ConfigChanger();
				// Only a ticked box writes 0; leaving it unticked keeps the stored time as it was.
				configChanger.setRestMindTime(0);
			}
			finish();
		});
		//夜间模式
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			btn_yes.setImageResource(R.drawable.remind_night_switch_0);
			mCheckboxNoRestMinder.setBackgroundResource(R.drawable.switch_remain_night_selector);
			((ImageView) findViewById(R.id.rest_cup)).setImageResource(R.drawable.restreminder_cup_night);
			findViewById(R.id.bg_remain).setBackgroundColor(APP.getResources().getColor(R.color.color_read_tip_night));
		}
	}

	/**
	 * 屏蔽音量加、减键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key-down, so the volume does not change while the reminder
		// is shown.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up is consumed too, so neither half of a volume press reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sent on every resume, so returning to this screen reports it again.
		BEvent.gaSendScreen("Activity_RestMinder");
	}
}
