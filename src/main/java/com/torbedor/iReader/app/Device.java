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
	public static String		VERSION_NAME		= "8.6.4";

	/** 默认的渠道号 */
	public static String CHANNEL_ID 				= "391044";

	public static String CUSTOMER_KEY				= "customer_id";
	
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
	
	public static String getChannelId() {
		return CHANNEL_ID;
	}
}
