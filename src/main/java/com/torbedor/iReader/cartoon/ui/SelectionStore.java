/*
 * Keeps lists of selected integer ids, one per string key, in a static map that each method locks
 * before use. A key's list is created on first add and removed entirely by clearSelection, so
 * getSelection returns null until something is added again. checkNetworkThenDownload routes a
 * download decision to a callback: no network, a confirmation dialog on a non-type-3 network when
 * alerts are enabled, or direct readiness.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import im.CancelCallback;
import im.ButtonDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 选择管理器
 */
public class SelectionStore {

	public static final String DOWNLOAD_EDIT_KEY = "Cartoon_Download_Edit"; // 下载管理编辑key
	public static final String CHAPTER_EDIT_KEY = "Cartoon_Chapter_Edit"; // 章节下载编辑key

	/**
	 * getSelection hands out the stored list itself, so callers reading it after the lock is
	 * released see later changes.
	 */
	public static final LinkedHashMap<String, ArrayList<Integer>> selections = new LinkedHashMap<String, ArrayList<Integer>>();

	public static void addSelection(String key, int value) {
		synchronized (selections) {
			if (selections.containsKey(key)) {
				ArrayList<Integer> list = selections.get(key);
				// No duplicate check here; toggleItem avoids doubles by calling isSelected first.
				list.add(value);
			} else {
				ArrayList<Integer> list = new ArrayList<Integer>();
				list.add(value);
				selections.put(key, list);
			}
		}
	}

	public static boolean isSelected(String key, int value) {
		synchronized (selections) {
			if (selections.containsKey(key)) {
				ArrayList<Integer> list = selections.get(key);
				return list.contains(value);
			}
			return false;
		}
	}

	/**
	 * 删除某选项
	 */
	public static void removeSelection(String key, Integer value) {
		synchronized (selections) {
			if (selections.containsKey(key)) {
				ArrayList<Integer> list = selections.get(key);
				// The Integer parameter makes this remove by value, dropping the first equal
				// element rather than an index.
				list.remove(value);
			}
		}
	}

	public static void clearSelection(String key) {
		synchronized (selections) {
			selections.remove(key);
		}
	}

	public static void setSelection(String key, ArrayList<Integer> list) {
		synchronized (selections) {
			ArrayList<Integer> arraylist = null;
			if (selections.containsKey(key)) {
				arraylist = selections.get(key);
			} else {
				arraylist = new ArrayList<Integer>();
			}
			// Copying first means passing the key's own list, e.g. setSelection(k,
			// getSelection(k)), is not emptied by clear before addAll.
			ArrayList<Integer> copy = new ArrayList<Integer>(list);
			arraylist.clear();
			arraylist.addAll(copy);
			selections.put(key, arraylist);
		}
	}

	public static ArrayList<Integer> getSelection(String key) {
		synchronized (selections) {
			return selections.get(key);
		}
	}

	/**
	 * 检查网络后回调：<br>
	 * 1.无网络时回调onNoNetwork；<br>
	 * 2.网络类型不为3且开启了流量提示时，弹出提示框，由用户选择继续或取消；<br>
	 * 3.否则回调onNetworkReady
	 */
	public static void checkNetworkThenDownload(final Activity context, int tipRes,
			final DownloadCallback callback, Boolean[] value) {
		int netType = DeviceInfor.getNetType(APP.getAppContext());
		// -1 is treated as having no connection at all.
		if (netType == -1) {
			callback.onNoNetwork();
			return;
		}

		boolean isMobAndNeed = (netType != 3) && CartoonHelper.isNetworkAlertEnabled();
		if (isMobAndNeed) {
			callback.onDialogShown();
			final ButtonDialog alert = new ButtonDialog(context);
			alert.setCanceledOnTouchOutside(false);
			alert.setTitle(R.string.tanks_tip);
			alert.setTipTextFromId(R.string.chapter_net_prompt);

			int themeFontTitleColor = APP.getResources().getColor(
					R.color.color_font_default_title_dialog);
			int themeFontTextColor = APP.getResources().getColor(
					R.color.color_font_default_hint_dialog);

			alert.setButtons(R.array.cartoon_net_alert, value, themeFontTitleColor, themeFontTextColor, themeFontTextColor);
			alert.setCompoundListener(new Listener_CompoundChange() {

				@Override
				public void onCompoundChangeListener(View v, CharSequence msg, int what, Object obj) {
					// -1 turns off future alerts, 0 cancels and 1 continues; the dialog is
					// dismissed after any of them.
					if (what == -1) {
						// 不再提示
						CartoonHelper.setNetworkAlertEnabled(false);
					} else if (what == 0) {
						callback.onCancel();
					} else if (what == 1) {
						callback.onContinue();
					}

					if (alert != null && alert.isShowing()) {
						alert.dismiss();
					}
				}
			});
			// Dismissing the dialog by cancel also reports onCancel to the caller.
			alert.setCancelCallback(new CancelCallback() {
				@Override
				public void onCancel(Object obj) {
					callback.onCancel();
				}
			});
			if (!alert.isShowing()) {
				alert.show();
			}
		} else {
			// Reached on network type 3 or when alerts are off, with no dialog shown.
			callback.onNetworkReady();
		}
	}

	/**
	 * 网络检测回调
	 */
	public interface DownloadCallback {

		public void onDialogShown();

		public void onCancel();

		public void onContinue();

		public void onNoNetwork();

		public void onNetworkReady();
	}
}
