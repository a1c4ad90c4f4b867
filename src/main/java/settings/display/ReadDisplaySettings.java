/*
 * Shows a dialog of check boxes for reader display options: system status bar, immersive mode, top
 * and bottom info bars, and battery percentage. show builds a new instance each time, and
 * showDialog inflates the layout, creates the ConfigChanger, binds the boxes, then sets them from
 * ConfigMgr's read config. One shared listener sends each box change to a ConfigChanger setter and
 * records analytics events. The status bar and immersive options are kept mutually exclusive.
 */
package settings.display;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import listener.ListenerCheck;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

public class ReadDisplaySettings {

	/**
	 * Created in showDialog before the listener is installed; it is null until then.
	 */
	public ConfigChanger configChanger;

	public BaseDialog dialog;
	public Line_CheckBox stateBox;
	public Line_CheckBox immersiveBox;
	public Line_CheckBox topInfoBox;
	public Line_CheckBox bottomInfoBox;
	public Line_CheckBox batteryBox;

	public ReadDisplaySettings() {

	}

	/**
	 * Picks the box by identity with ==, so any other view is ignored. Each branch sends
	 * BEvent.event with "1" or "0" on every change, but gaEvent only when the option is turned on.
	 */
	public ListenerCheck checkListener = new ListenerCheck() {

		@Override
		public void onCheck(View view, boolean isCheck) {
			if (topInfoBox == view) {
				BEvent.event("mu050808", isCheck ? "1" : "0");
				configChanger.setTopInfoBar(isCheck);
				if (isCheck) {
					BEvent.gaEvent("ActivitySettingDefault",
							"button_press",
							"read_show_top", null);
				}
			} else if (bottomInfoBox == view) {
				BEvent.event("mu050809",
						isCheck ? "1" : "0");
				configChanger.setBottomInfoBar(isCheck);
				if (isCheck) {
					BEvent.gaEvent("ActivitySettingDefault",
							"button_press",
							"read_show_buttom", null);
				}
			} else if (batteryBox == view) {
				BEvent.event("mu050810", isCheck ? "1"
						: "0");
				configChanger.setShowBatteryNumber(isCheck);
				if (isCheck) {
					BEvent.gaEvent("ActivitySettingDefault",
							"button_press",
							"read_show_power", null);
				}
			} else if (stateBox == view) {
				BEvent.event("mu050807", isCheck ? "1"
						: "0");
				// Turning the status bar on also clears immersive mode in both the box and the
				// config. For example, with immersive on, checking this box unchecks immersiveBox
				// and calls enableShowImmersive(false). Turning it off leaves immersive unchanged.
				configChanger.enableShowSysBar(isCheck);
				if (isCheck) {
					immersiveBox.setChecked(false);
					configChanger.enableShowImmersive(false);
				}
				if (isCheck) {
					BEvent.gaEvent("ActivitySettingDefault",
							"button_press",
							"read_show_statuebar", null);
				}
			} else if (immersiveBox == view) {
				BEvent.event("full_screen",
						isCheck ? "1" : "0");
				// Mirror of the status bar branch: turning immersive on clears the status bar, and
				// turning it off touches nothing else.
				configChanger.enableShowImmersive(isCheck);
				if (isCheck) {
					stateBox.setChecked(false);
					configChanger.enableShowSysBar(false);
					BEvent.gaEvent("ActivitySettingDefault",
							"button_press",
							"read_show_full", null);
				}
			}
		}
	};

	public static void show(Context context) {
		ReadDisplaySettings displaySettings = new ReadDisplaySettings();
		displaySettings.showDialog(context);
	}

	/**
	 * Needs bindViews first, because each box field is null until then.
	 */
	public final void updateCheckStates() {
		topInfoBox.setChecked(ConfigMgr.getInstance().getReadConfig()
				.mEnableShowTopInfobar);
		bottomInfoBox.setChecked(ConfigMgr.getInstance().getReadConfig()
				.mEnableShowBottomInfobar);
		batteryBox.setChecked(ConfigMgr.getInstance().getReadConfig()
				.mEnableShowBatteryNumber);
		stateBox.setChecked(ConfigMgr.getInstance().getReadConfig()
				.mEnableShowSysBar);
		immersiveBox.setChecked(ConfigMgr.getInstance().getReadConfig()
				.mEnableShowImmersive);
	}

	/**
	 * Looks up all five boxes in the inflated content, so the layout must contain each id or a
	 * later call throws NullPointerException.
	 */
	public final void bindViews(View content) {
		stateBox = (Line_CheckBox) (content
				.findViewById(R.id.setting_read_show_state_id));
		immersiveBox = (Line_CheckBox) (content
				.findViewById(R.id.setting_read_show_immersive_id));
		topInfoBox = (Line_CheckBox) (content
				.findViewById(R.id.setting_read_show_topinfobar_id));
		bottomInfoBox = (Line_CheckBox) (content
				.findViewById(R.id.setting_read_show_bottominfobar_id));
		batteryBox = (Line_CheckBox) (content
				.findViewById(R.id.setting_read_show_battarytype_id));
		// Hiding the immersive box on unsupported devices does not unbind it; it still gets a
		// title and the listener.
		if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
			immersiveBox.setVisibility(View.VISIBLE);
		} else {
			immersiveBox.setVisibility(View.GONE);
		}

		stateBox.setTitle(R.string.setting_showState);
		immersiveBox.setTitle(R.string.setting_show_immersive);
		topInfoBox.setTitle(R.string.setting_showtopbar);
		bottomInfoBox.setTitle(R.string.setting_showbottombar);
		batteryBox.setTitle(R.string.setting_showpercentBattery);

		// All five boxes share one listener, which tells them apart by reference.
		stateBox.setListenerCheck(checkListener);
		immersiveBox.setListenerCheck(checkListener);
		topInfoBox.setListenerCheck(checkListener);
		bottomInfoBox.setListenerCheck(checkListener);
		batteryBox.setListenerCheck(checkListener);
	}

	public final void showDialog(Context context) {
		dialog = new BaseDialog(context, R.style.DialogYesDimEnabled);

		View content = LayoutInflater.from(context).inflate(
				R.layout.setting_system_default_group_display, null);

		// Must come before bindViews, because the listener it installs calls configChanger.
		configChanger = new ConfigChanger();
		dialog.setContentView(content);

		bindViews(content);
		// Runs after bindViews so the fields exist and the boxes match the current config before
		// the dialog appears.
		updateCheckStates();
		dialog.show();
		// 引导步骤为 4 时，抖动提示沉浸式选项
		if (ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive == false
				&& DeviceInfor.isCanImmersive(APP.getAppContext())
				&& SPHelperTemp.getInstance().getInt(
						"guideImmersive", 0) == 4) {
			// The shake runs 300 ms after the dialog is shown, on APP's current handler. It loads
			// the animation from the current activity.
			APP.getCurrHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Animation anim = AnimationUtils.loadAnimation(APP.getCurrActivity(), R.anim.shake);
					immersiveBox.startAnimation(anim);
					// Setting the stored value to 5 stops the condition above from matching again,
					// so the hint shakes only once. Any value other than 4, including the default
					// 0, never shakes.
					SPHelperTemp.getInstance().setInt(
							"guideImmersive", 5);
				}
			}, 300);
		}
	}
}
