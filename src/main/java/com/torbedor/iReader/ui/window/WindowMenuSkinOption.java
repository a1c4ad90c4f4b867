/*
 * Builds a bottom popup panel holding two text options, left and right, that share one click
 * listener and fade in and out. The listener tells the two options apart by their string tags,
 * TAG_LEFT and TAG_RIGHT. Call setListener before build, because build hands whatever
 * clickListener holds at that moment to both views, and later calls never reach them.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class WindowMenuSkinOption extends WindowBase {
    public static final String TAG_LEFT = "menu_left";
    public static final String TAG_RIGHT = "menu_right";
    public TextView leftText;
    public TextView rightText;
    public View.OnClickListener clickListener;

    public WindowMenuSkinOption(Activity activitySupport, AttributeSet attrs, int defStyle) {
        super(activitySupport, attrs, defStyle);
    }

    public WindowMenuSkinOption(Activity activitySupport, AttributeSet attrs) {
        super(activitySupport, attrs);
    }

    public WindowMenuSkinOption(Activity activitySupport) {
        super(activitySupport);
    }

    /**
     * Overridden with an empty body, so calls through this type change nothing; build colours the
     * bottom area itself instead.
     */
    @Override
    public void setButtomBackground(int id) {

    }

    @Override
    public void build(int id) {
        super.build(id);
        mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.menu_bg));
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.skin_option_stub_layout, null);
        leftText = (TextView) vg.findViewById(R.id.skin_option_left);
        rightText = (TextView) vg.findViewById(R.id.skin_option_right);
        // The shared listener can compare v.getTag() with TAG_LEFT or TAG_RIGHT to learn which
        // option was tapped.
        leftText.setTag(TAG_LEFT);
        rightText.setTag(TAG_RIGHT);
        // Read once here; if setListener has not run yet, both views get a null listener.
        leftText.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
        addButtom(vg);
    }

    @Override
    public void onCloseAnimation() {
        Animation popup_menu_out = new AlphaAnimation(1f,
                0f);
        popup_menu_out.setDuration(200);
        // Fill-after keeps the end alpha of 0, so the panel stays invisible after the 200 ms fade
        // instead of snapping back to full opacity.
        popup_menu_out.setFillAfter(true);
        onCloseButtomAnimation(popup_menu_out);
    }

    @Override
    public void onEnterAnimation() {
        Animation popup_menu_in = new AlphaAnimation(0f,
                1f);
        popup_menu_in.setDuration(300);
        popup_menu_in.setFillAfter(true);
        onStartButtomAnimation(popup_menu_in);
    }

    public void setListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
