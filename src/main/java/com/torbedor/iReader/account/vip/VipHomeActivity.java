/*
 * Hosts a HomeVipFragment with its back control enabled, and is opened through launch with a
 * push-left slide transition. launch builds an explicit intent, starts it through
 * startActivitySafely and then applies the entering animation. onBackPressed pairs the base back
 * handling with the closing transition. onCreate inflates the container layout and adds the
 * fragment only on a fresh start, because after recreation the fragment manager restores the
 * fragment from saved state.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class VipHomeActivity extends FragmentActivityBase {

    /**
     * A null activity makes the call do nothing, so no intent is built and no transition is
     * applied.
     */
    public static void launch(final Activity activity) {
        if (activity == null) return;
        final Intent intent = new Intent();
        intent.setClass(activity, VipHomeActivity.class);
        startActivitySafely(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_fragment_main);
        mIsInitBaseStatusBar = false;
        // On recreation the earlier fragment is restored into the container, so adding a new one
        // here would stack a duplicate over it.
        if (savedInstanceState != null) return;
        final Fragment vipFragment = new HomeVipFragment();
        Bundle args = new Bundle();
        // The fragment reads its options from this arguments bundle, which survives recreation
        // along with the fragment.
        args.putBoolean("showBack", true);
        vipFragment.setArguments(args);

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, vipFragment, "tag");
        ft.show(vipFragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved;
        // the cost is that the add can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    // Logs the call and skips a null intent
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The activity is not checked here, so callers must pass a non-null one; launch checks
        // this before calling.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
