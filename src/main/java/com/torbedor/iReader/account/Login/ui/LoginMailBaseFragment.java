/*
 * Forms the base of each screen in the mail flow. It inflates the subclass layout and wires the
 * shared title bar, tip text and agreement footer. It also holds navigation helpers that act on
 * the host LoginMailActivity's fragment manager. The host reference is taken in onCreate and
 * cleared in onDestroy, so each helper checks it and returns false or null when it is absent.
 * Subclasses supply a layout id and tag, may override onBackPressed to consume the back key, and
 * show messages through showTip.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.account.AccountRequest;

import app.account2.ResourceReleaser;

import app.deeplink.AnalyticsHelper;

public abstract class LoginMailBaseFragment extends CommonFragmentBase {
    /**
     * Nothing here assigns mode. isValidMode and getModeName recognise only these three values,
     * and getModeName reports "unknow" for any other.
     */
    public static final int MODE_REGISTER = 1;
    public static final int MODE_FORGET = 2;
    public static final int MODE_BIND = 3;
    public int mode;

    public ZYTitleBar titleBar;
    public TextView inputTipView;
    public View bottomView;
    public View rootView;

    public LoginMailActivity activity;

    /**
     * Only the first showTip call recolours the tip text; later calls keep that colour.
     */
    public boolean firstTip = true;

    public boolean isValidMode() {
        return mode == MODE_REGISTER || mode == MODE_FORGET || mode == MODE_BIND;
    }

    /**
     * Checks the app's current foreground activity rather than the stored activity field, so this
     * is false once another activity is in front or the host is finishing.
     */
    public boolean isActivityValid() {
        return APP.getCurrActivity() != null && APP.getCurrActivity() instanceof LoginMailActivity
                && !APP.getCurrActivity().isFinishing();
    }

    public void clearInputTip() {
        if (inputTipView != null) {
            inputTipView.setText("");
        }
    }

    public abstract int getLayoutId();

    @Override
    public abstract String getFragmentTag();

    public void finishActivity() {
        if (activity != null)
            activity.finish();
    }

    /**
     * Returns null before onCreate or after onDestroy, when no host is held.
     */
    public AccountRequest getRequest() {
        if (activity != null) {
            return activity.getAccountRequest();
        }
        return null;
    }

    public void hideKeyboard(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            UiUtil.hideVirtualKeyboard(APP.getAppContext(), view);
        }
    }

    /**
     * Called from onCreateView after rootView is assigned; the privacy text is looked up through
     * rootView, so it depends on that order. The title bar's left icon behaves like one step back.
     */
    public void initViews(View root) {
        //title bar
        titleBar = root.findViewById(R.id.account_main_header);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStackOrFinish();
            }
        });

        //input tip
        inputTipView = root.findViewById(R.id.input_tip_text);

        //bottom agreement
        bottomView = root.findViewById(R.id.login_mail_bottom);
        TextView tv = (TextView) rootView.findViewById(R.id.bottom_text_privacy);
        if (tv != null) {
            SpannableStringBuilder bottomTextSpannable = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));

            // Builds the footer as text one, a space, a clickable service link, " , ", a clickable
            // privacy link and " . ". Each span sets linkColor before calling super, so the base
            // ClickableSpan paints the link in that colour.
            bottomTextSpannable
                    .append(" ")
                    .append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.linkColor = APP.getResColor(R.color.login_bottom_text);
                            super.updateDrawState(ds);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            Online.openUrl(APP.getString(R.string.service_url), 0, "");
                        }
                    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" , ")
                    .append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Online.openUrl(APP.getString(R.string.privacy_url), 0, "");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.linkColor = APP.getResColor(R.color.login_bottom_text);
                            super.updateDrawState(ds);
                        }
                    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" . ");

            tv.setText(bottomTextSpannable);
            tv.setClickable(true);
            // LinkMovementMethod is what delivers taps to the clickable spans; the transparent
            // highlight hides the pressed background.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns false without showing anything when no host activity is held.
     */
    public boolean addFragment(LoginMailBaseFragment fragment, Bundle bundle) {
        if (activity != null) {
            activity.addFragment(fragment, bundle);
            return true;
        }
        return false;
    }

    public String getModeName() {
        if (mode == MODE_REGISTER)
            return "register";
        else if (mode == MODE_BIND)
            return "bind";
        else if (mode == MODE_FORGET)
            return "forget";
        else
            return "unknow";
    }

    /**
     * Records email as the login type and broadcasts the login-exit action with loginStatus true
     * to local receivers. It then tags analytics with the bind type and closes the mail flow.
     */
    public void onEmailBound() {

        ResourceReleaser.saveLogin("email");

        Intent it = new Intent("com.torbedor.iReader.account.LoginActivity.exit");
        it.putExtra("loginStatus", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(it);
        AnalyticsHelper.helper.registerSuperPairs("bind_type", "email");

        finishActivity();
    }

    /**
     * Pops synchronously until the back stack is empty, which leaves only the first screen placed
     * by showInitialFragment. The host is re-checked on every pass. The result is true whenever a
     * host was present at the start.
     */
    public boolean popAllBackStack() {
        if (activity != null) {
            while (true) {
                if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    activity.getSupportFragmentManager().popBackStackImmediate();
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * An empty back stack means only the first screen is showing, so the whole activity finishes;
     * otherwise one entry is popped asynchronously.
     */
    public boolean popBackStackOrFinish() {
        if (activity != null) {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                activity.finish();
            } else {
                activity.getSupportFragmentManager().popBackStack();
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0 pops every entry above the one named tag and keeps that entry. If no entry has that
     * name, nothing is popped.
     */
    public boolean popBackStackTo(String tag) {
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack(tag, 0);
            return true;
        }
        return false;
    }

    public void showTipRes(int resId) {
        showTip(APP.getString(resId));
    }

    public void showTip(String tip) {
        if (inputTipView != null) {
            if (firstTip) {
                inputTipView.setTextColor(getResources().getColor(R.color.color_font_default_title));
                firstTip = false;
            }
            inputTipView.setText(tip);
            // Clearing the running animation first lets a repeated tip restart the shake from the
            // beginning.
            inputTipView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(APP.getAppContext(), R.anim.mail_tip_shake);
            inputTipView.startAnimation(animation);
        }
    }

    /**
     * By default the back key is not consumed, so the activity's normal handling runs.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is LoginMailActivity; any other host throws ClassCastException
        // here.
        activity = (LoginMailActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

}
