/*
 * VIP medal privilege page. It inflates its layout, passes it to attachGuesture and runs only the
 * shared title-bar setup, so its sole controls are the title bar's close icon and the back key.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class VipPrivilegeMedalFragment extends VipPrivilegeCommonFragment {

    public final static String MEDAL_TAG = "VipPrivilegeMedal";

    @Override
    public void initViews() {
        super.initViews();

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vip_medal_page_layout, null);
        attachGuesture(v);
        initViews();
        return rootView;
    }


}
