/*
 * Shows the legal terms screen. onCreate loads the about_legalprovision layout, titles it, and
 * posts showContent to mHandler with a 300 ms delay; showContent then fills both text views from
 * string resources. Closing the screen plays the push-right transition.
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
 * 关于我们   法律条款
 * */
@Deprecated
public class ActivityLegalProvision extends ActivityBase {
	
	public TextView contentText ;
	public TextView contentText2 ;
	
	private void showContent(){
		contentText.setText(APP.getString(R.string.LegalTerms_Content));
		contentText2.setText(APP.getString(R.string.LegalTerms_Content2));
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
		contentText = (TextView) findViewById(R.id.legalprovision);
		contentText2 = (TextView)findViewById(R.id.legalprovision2);
		ZYTitleBar mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
		Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
		mTitleBar.setTitleRes(R.string.about_legal_provision);
		// Both text views are bound above before the post, so the delayed showContent finds them
		// set.
		mHandler.postDelayed(() -> showContent(), 300);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen("ActivityLegalProvision");
	}

}
