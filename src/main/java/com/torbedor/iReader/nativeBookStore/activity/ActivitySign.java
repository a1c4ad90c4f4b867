package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;

import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;

/**
 * The daily sign-in page. Opening it goes through login first when no one is logged in; "from"
 * names the entry that opened it.
 */
public class ActivitySign extends ActivityWelfare {

    public static void launch(Activity activity, String from) {
        HomeNewWelfareFragment.startSignActivityFrom(activity, from);
    }

    public static void start(Activity activity, String from) {
        HomeNewWelfareFragment.startSignActivityFrom(activity, from);
    }
}
