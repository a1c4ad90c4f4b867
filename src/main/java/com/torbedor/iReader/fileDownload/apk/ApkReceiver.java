/*
 * Listens for package install and removal broadcasts through one static receiver instance.
 * register builds a filter for PACKAGE_ADDED and PACKAGE_REMOVED with the package data scheme and
 * registers it along with DownloadReceiver. It then sets a static flag so repeat calls return
 * early; unregister undoes both and clears the flag. onReceive takes the package name from the
 * data string and, when it is this app, records the install state as a user property. It then
 * passes the name on to the notifiers, and on install also rebroadcasts it.
 */
package com.torbedor.iReader.fileDownload.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.tools.LOG;

import install.InstallNotifier;

import ni.ExtConfig;

public class ApkReceiver extends BroadcastReceiver
{

	/**
	 * Set only after both registerReceiver and DownloadReceiver.register return without throwing;
	 * unregister clears it the same way.
	 */
	public static boolean registered;
	public static IntentFilter filter;
	public static ApkReceiver receiver = new ApkReceiver();

	/* 注册广播 */
	public static void register(Context context)
	{
		if (registered)
		{
			return;
		}
		try
		{
			filter = new IntentFilter();
			// Package broadcasts carry a package: URI as data, so the filter needs this scheme to
			// match them.
			filter.addDataScheme("package");
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addAction("android.intent.action.PACKAGE_REMOVED");
			context.registerReceiver(receiver, filter);
			DownloadReceiver.getInstance().register(context);
			registered = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/* 取消注册广播 */
	public static void unregister(Context context)
	{
		if (!registered)
		{
			return;
		}
		try
		{
			context.unregisterReceiver(receiver);
			DownloadReceiver.getInstance().unregister(context);
			registered = false;
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// The null checks let substring(8) below run on a real data string; for example
			// "package:com.example" gives "com.example".
			if (intent == null || intent.getAction() == null || intent.getDataString() == null)
			{
				return;
			}
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
			{
				// 去掉 "package:" 前缀
				String packageName = intent.getDataString().substring(8);
				// Receiving ADDED for this app's own name marks user_uninstall false; the REMOVED
				// branch sets it true.
				if (APP.getPackageName().equals(packageName))
				{
					BEvent.firebaseUserProperty("user_uninstall", "false");
				}
				InstallNotifier.onPackageAdded(packageName);
				APP.getCurrHandler();
				LOG.I("LOG", "ApkReceiver packageName:" + packageName);
				Intent broadcast = new Intent();
				// Rebroadcasts the installed package name under a custom action, with the name in
				// the packageName extra.
				broadcast.setAction("com.torbedor.iReader.download.Install");
				broadcast.putExtra("packageName", packageName);
				context.sendBroadcast(broadcast);
				ExtConfig.notifyInstalled(packageName);
			}
			else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
			{
				String packageName = intent.getDataString().substring(8);
				if (APP.getPackageName().equals(packageName))
				{
					BEvent.firebaseUserProperty("user_uninstall", "true");
				}
				InstallNotifier.onPackageRemoved(packageName); // app已卸载
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
