/*
 * VIP vouchers privilege page. After the shared title-bar setup it binds a button that opens the
 * voucher web address through Online.startOnlineURL. Its view is built in the same inflate,
 * attachGuesture, initViews order as the other privilege pages.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

public class VipPrivilegeVouchersFragment extends VipPrivilegeCommonFragment {

    public final static String VOUCHERS_TAG = "VipPrivilegeVouchers";
    public TextView getVouchersButton;

    @Override
    public void initViews() {
        super.initViews();
        getVouchersButton = (TextView) findViewById(R.id.vip_get_vouchers_btn);
        getVouchersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is built from URL.voucherUrl through URL.IReader on each click, and
                // it opens from the activity hosting the page at that moment.
                Online.startOnlineURL(getActivity(), URL.IReader(URL.voucherUrl), false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vip_vouchers_page_layout, null);
        attachGuesture(v);
        initViews();
        return rootView;
    }
}
