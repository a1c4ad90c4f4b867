/*
 * VIP privilege page for free books. It inflates its own layout, runs the shared title-bar setup,
 * and binds a button that opens BookStoreMainActivity. The click passes type 5, the "VIP" tab
 * position and a single-page flag as extras, and starts the activity through a private helper that
 * logs the call and skips a null intent.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.read.R;

public class VipPrivilegeFreeBookFragment extends VipPrivilegeCommonFragment {

    public final static String FREE_BOOK_TAG = "VipPrivilegeFreeBook";

    public TextView goBookStoreButton;

    @Override
    public void initViews() {
        super.initViews();
        goBookStoreButton = (TextView) findViewById(R.id.vip_go_book_store);
        goBookStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read when the click happens, not when the listener is created,
                // so the intent targets whichever activity hosts the page at that moment.
                Intent intent = new Intent(getActivity(),
                        BookStoreMainActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("tabPosition", "VIP");
                intent.putExtra("isSinglePage", true);
                // This resolves to the anonymous listener's own private helper, not the static one
                // on VipHomeActivity, although both run the same steps.
                startActivitySafely(getActivity(), intent);
            }

            // Logs the call and skips a null intent
            private void startActivitySafely(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not resolved against any container.
        View v = inflater.inflate(R.layout.vip_free_book_page_layout, null);
        attachGuesture(v);
        initViews();
        // The privilege pages share the same order: inflate, attachGuesture, initViews. The view
        // returned is the base class's rootView, not the local v.
        return rootView;
    }

}
