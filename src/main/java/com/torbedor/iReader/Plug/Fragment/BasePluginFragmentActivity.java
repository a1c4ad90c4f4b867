/*
 * Gives a plugin fragment page an Activity-like surface. View, intent, context and
 * fragment-manager calls go to a real proxy FragmentActivity, and package-name and platform
 * lookups go to the attached plugin package. attach must run before any other method, because
 * every forwarding method reads the fields it sets, and those fields are null until then.
 */
package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Plug.IPlatform;

public abstract class BasePluginFragmentActivity implements FragmentPlugin {
    public static final String TAG = "BasePluginFragmentAct";
    public FragmentActivity mProxyActivity;
    public FragmentActivity that;
    public PluginPackage mPluginPackage;

    /**
     * 不管是动态加载还是静态加载 都有一个attach 所以说这个方法必不可少
     *
     * @param proxyActivity 代理activity  （也就是在xml中声明的activity）
     * @param packge        插件包
     */
    @Override
    public void attach(Activity proxyActivity, PluginPackage packge) {
        Log.d(TAG, "attach: proxyActivity= " + proxyActivity);
        // The cast requires the proxy to be a FragmentActivity; any other Activity fails here with
        // a ClassCastException.
        mProxyActivity = (FragmentActivity) proxyActivity;
        // Holds the same object as mProxyActivity, under a second name for plugin code.
        that = (FragmentActivity) proxyActivity;
        mPluginPackage = packge;
    }

    public View findViewById(int id) {
        return mProxyActivity.findViewById(id);
    }

    public void setContentView(View view) {
        mProxyActivity.setContentView(view);
    }

    public void setContentView(int viewid) {
        mProxyActivity.setContentView(viewid);
    }

    /**
     * Both key hooks default to false, reporting the event as not handled unless a subclass
     * overrides them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public FragmentManager getSupportFragmentManager() {
        return mProxyActivity.getSupportFragmentManager();
    }

    public String getPackageName() {
        return mPluginPackage.mPackageName;
    }

    public Intent getIntent() {
        return mProxyActivity.getIntent();
    }

    public Context getBaseContext() {
        return mProxyActivity.getBaseContext();
    }

    public IPlatform getPlatform() {
        return mPluginPackage.mPlatForm;
    }
}
