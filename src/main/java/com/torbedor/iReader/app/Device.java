package com.torbedor.iReader.app;

import android.content.Context;

import app.bridge.AppBridge;

public class Device {
	
	public static final String	PREV_CUSTOMER_ID	= "120160";
	/**
	 * Not final, so it can be reassigned at runtime. getCustomerId returns the current value, and
	 * DEFAULT_CUSTOMER_ID keeps the starting one.
	 */
	public static       String	CUSTOMER_ID				= "120161";
	public static final String	ALT_CUSTOMER_ID					= "501644";
	public static final String DEFAULT_CUSTOMER_ID  = "120161";

	
	public static final String	SERVER_ID			= "4129";
	public static String		APP_VERSION			= "8.6.4";
	/** The app's version code, sent with requests as p3 and as version_id. */
	public static String		versionCode			= "864";
	public static final String	P3					= versionCode;
	public static final String	P3_VALUE			= versionCode;
	public static final String	APP_VERSION_ID		= versionCode;
	public static final String	VERSION_ID			= versionCode;
	public static final String	VERSION_CODE		= versionCode;
	public static final String	versionId			= versionCode;
	/**
	 * The version code that an update package is compared by (SoftUpdate reads this field from a
	 * downloaded package by name). The test settings dialog may change it.
	 */
	public static String		APP_UPDATE_VERSION	= versionCode;
	/** Where AutoScrollHelper's count of auto-scroll tips starts. */
	public static String		autoScrollNumDefault	= "0";

	/** 默认的渠道号 */
	public static String CHANNEL_ID 				= "391044";

	public static String CUSTOMER_KEY				= "customer_id";
	public static String CHANNEL_KEY				= CUSTOMER_KEY;
	
	public static String getDeviceId() {
		return DeviceInfor.getDeviceId();
	}
	
	public static String getCustomerId() {
		return CUSTOMER_ID;
	}

	/**
	 * Initialises device info against the application context from AppBridge.
	 */
	public static void initDeviceInfo() {
		DeviceInfor.init(AppBridge.getAppContext());
	}

	/**
	 * The overloads without a Context use the application context from AppBridge.
	 */
	public static String getDeviceInfoSync() {
		return  DeviceInfor.getDeviceInfoSync(AppBridge.getAppContext());
	}

	public static String getDeviceInfoSync(Context context) {
		return DeviceInfor.getDeviceInfoSync(context);
	}

	public static int getNetworkClass(Context context) {
		return DeviceInfor.getNetworkClass(context);
	}

	public static int getNetworkClass() {
		return DeviceInfor.getNetworkClass(AppBridge.getAppContext());
	}

	/**
	 * The network type, or -1 when there is none to use.
	 */
	public static int getNetType(Context context) {
		return DeviceInfor.getNetType(context);
	}

	public static int getNetType() {
		return DeviceInfor.getNetType(AppBridge.getAppContext());
	}

	public static int getNetworkType() {
		return getNetType();
	}

	public static String getVersionId() {
		return versionCode;
	}

	/**
	 * The device part of the request parameters, handed to web pages.
	 */
	public static String getUrlParam() {
		return getDeviceInfoSync();
	}
	
	public static String getChannelId() {
		return CHANNEL_ID;
	}
}
