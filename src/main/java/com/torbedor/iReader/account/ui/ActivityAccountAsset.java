/*
 * Shows the reading-point detail screen by loading the content layout and placing a new
 * AssetDetailFragment into its container. It also reports analytics: one screen event on creation,
 * plus a page start on every resume and a page end on every pause, both under the same page name.
 */
package com.torbedor.iReader.account.ui;

import android.os.Bundle;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.fragment.AssetDetailFragment;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 阅点明细
 */
public class ActivityAccountAsset extends CommonFragmentActivityBase {
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this slide-right pair replaces the default exit transition
        // for this activity.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class runs its own
        // creation.
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_asset_main_layout);

        // Must follow setContentView, because the container id only exists once the layout is
        // inflated.
        BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container, new AssetDetailFragment());

        BEvent.firebaseScreenEvent("consumption_history");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each start is closed by a matching end.
        BEvent.umOnPageEnd("me_account_payrecord_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_payrecord_page");
        BEvent.umOnPageResume(this);
    }


}
