/*
 * Listens for WeChat's refresh broadcast and answers it by calling WXApiProvider.getShareApi,
 * discarding the result; any other action, or one StringUtil counts as a null word, is ignored.
 */
package com.torbedor.read.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pm.StringUtil;

import wechat.WXApiProvider;

public class WxRegisterReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!StringUtil.isNullWord(action) && action.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
			WXApiProvider.getShareApi(context);
		}
	}

}
