/*
 * Hosts the search screens. It creates a platform object for the search plugin, registers it with
 * the SearchManager singleton and shows SearchDefaultFragment in the content root. Back handling
 * asks visible BackPressHandler fragments first, then checks for a result fragment at the top of
 * the back stack, then falls back to the default behaviour. finish slides the screen out to the
 * right.
 */
package com.torbedor.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.read.R;

import java.util.List;

import listener.BackPressHandler;

import vk.NovelPlatform;

import search.SearchManager;

public class SearchFragmentActivity extends FragmentActivityBase {
    public static final String TAG = "SearchFragmentActivity";
    public IPlatform platform;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager()==null){
            super.onBackPressed();
            return;
        }
        // Read before any fragment handles the press, so it reflects the stack as it was.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // The first visible handler that returns true consumes the press; fragments are asked
            // in the manager's list order.
            if (fragment != null && fragment.isVisible() && fragment instanceof BackPressHandler) {
                if (((BackPressHandler) fragment).onBackPressed())
                    return;
            }
        }
        if (count > 0) {
            FragmentManager.BackStackEntry fragmentEntity = getSupportFragmentManager().getBackStackEntryAt(count - 1);
            // Only when the top entry is named SearchResultFragment#1 and a fragment with that
            // same tag exists does popAllBackStack replace the normal single pop.
            if (fragmentEntity != null && !TextUtils.isEmpty(fragmentEntity.getName()) && fragmentEntity.getName().equals("SearchResultFragment#1")) {
                SearchResultFragment fragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
                if (fragment != null) {
                    fragment.popAllBackStack();
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and registered before the layout and fragments exist, so fragment code can reach
        // it through SearchManager.
        platform = new NovelPlatform("pluginweb_search");
        SearchManager.getInstance().setPlatform(this.platform);
        setContentView(R.layout.search_main_view);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new SearchDefaultFragment(this.platform);
        Intent intent = getIntent();
        if (intent != null) {
            // The launching intent's extras become the default fragment's arguments; null extras
            // leave it without arguments.
            fragment.setArguments(intent.getExtras());
        }
        SystemBarUtil.initBaseStatusBar(this, getStatusBarColor(), false);
        // After recreation the fragment manager restores its own fragments, so the new instance is
        // not added and the default fragment does not appear twice.
        if (savedInstanceState == null) {
            transaction.add(R.id.search_main_view__content_root_view, fragment);
        }
        // Committing without state checks avoids an exception if state was already saved; on
        // recreation the transaction is empty.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onKeyDown runs before onBackPressed, so this logs back presses made with exactly one
        // back stack entry, before any pop.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            this.platform.gaEvent(TAG, "search", "searchback_back", null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
