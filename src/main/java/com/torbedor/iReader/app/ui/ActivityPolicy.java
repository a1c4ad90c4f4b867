/*
 * Shows the privacy policy in the same about_legalprovision layout used for the legal terms. It
 * fills only the first text view, with policy_content, 300 ms after onCreate via mHandler; leaving
 * the screen plays the push-right transition.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 关于我们  隐私政策
 * */
public class ActivityPolicy extends ActivityBase {

    public TextView contentText ;

    private void showContent() {
        contentText.setText(APP.getString(R.string.policy_content));
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_legalprovision);

        ZYTitleBar mTitleBar = findViewById(R.id.public_top);
        contentText = findViewById(R.id.legalprovision);
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
        mTitleBar.setTitleRes(R.string.login_bottom_text_third);
        // contentText is assigned above before this post, so the delayed showContent can set its
        // text.
        mHandler.postDelayed(() -> showContent(), 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityPolicy");
    }
}
