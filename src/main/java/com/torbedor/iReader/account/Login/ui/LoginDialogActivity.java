/*
 * Hosts the login chooser dialog over a transparent activity and turns its buttons into
 * third-party sign-ins. onCreate shows the non-cancelable options dialog. Google and Facebook taps
 * record an event, set loginPlatform and start the matching login in the base class, while the
 * close button or a back key finishes the activity. The key handlers share lastKeyEventTime and
 * the paused flag, so back keys are ignored while paused and a back key that closes the confirm
 * dialog does not also close the options dialog. finish dismisses the options dialog and clears
 * it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bq.EventTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginDialogCloseEventModel;

import language.LanguageUtil;

import app.account.PhoneBindDialog;

import dialog.ConfirmDialog;

import app.account2.LoginDialog;

public class LoginDialogActivity extends LoginBaseActivity implements View.OnClickListener {
    private ImageView googleButton;
    private ImageView facebookButton;
    private ImageView lineButton;
    private ImageView emailButton;
    private LoginDialog loginOptionsDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Event time of the last key seen by the confirm dialog, compared against in handleOptionsKey.
     */
    private long lastKeyEventTime;
    /**
     * True between onPause and onResume; back keys are not handled during that time.
     */
    private boolean paused = false;
    private PhoneBindDialog loginHelper;
    /**
     * Name of the platform last chosen, set right after loginWithThirdPlatform.
     */
    public String loginPlatform;

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void initLayout(){}


    private boolean handleOptionsKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && !paused)
        {
            Dialog dlg = loginOptionsDialog;
            if (dlg != null && dlg.isShowing())
            {
                // ignore a back key that arrives right after the one that closed the confirm dialog
                if (lastKeyEventTime + 100 > event.getEventTime())
                {
                    return true;
                }
                loginOptionsDialog.dismiss();
                // The dialog is dismissed now and the activity finishes 300 ms later.
                getHandler().postDelayed(this::finish, 300);
                return true;
            }
        }
        // Returning false leaves every other key to the dialog's own handling.
        return false;
    }

    private boolean handleConfirmKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        // Recorded for every key, before the back check.
        lastKeyEventTime = event.getEventTime();
        if (keyCode == KeyEvent.KEYCODE_BACK && !paused)
        {
            Dialog dlg = confirmDialog;
            if (dlg != null && dlg.isShowing())
            {
                // Back on the confirm dialog returns to the login options rather than closing.
                confirmDialog.dismiss();
                showLoginOptions();
                return true;
            }
        }
        return false;
    }

    private void onConfirmChecked(View buttonView, CharSequence token, int buttonIndex, Object state)
    {
        // state holds the button's checked value; only true has an effect.
        if ((boolean) state)
        {
            confirmDialog.dismiss();
            showLoginOptions();
        }
    }

    private void showLoginFlow(){
        if (loginHelper == null)
        {
            // Created lazily and reused; the problem, dismiss and cancel paths each release it
            // before moving on.
            loginHelper = PhoneBindDialog.create(2);
        }
        loginHelper.showWithListeners(this, phoneLoginCallback, accountChangeListener, new PhoneBindDialog.PhoneLoginListener()
        {
            private void dismissDialog()
            {
                LoginDialogActivity.this.finish();
            }

            @Override
            public void onProblem()
            {
                // A problem returns the user to the options dialog.
                loginHelper.release();
                showLoginOptions();
            }

            @Override
            public void onDismissed()
            {
                loginHelper.release();
                LoginDialogActivity.this.finish();
            }

            @Override
            public void onCancel()
            {
                loginHelper.release();
                // Cancel finishes after 300 ms, while dismissal finishes at once.
                getHandler().postDelayed(this::dismissDialog, 300);
            }

            @Override
            public void onSubmit()
            {
                BEvent.gaEvent("LoginActivity", "button_press", "click-Phone", null);
            }

        });
    }

    private void showLoginOptions()
    {
        // Returns early when a dialog is already showing, so repeated calls do not stack dialogs.
        Dialog dlg = loginOptionsDialog;
        if (dlg != null && dlg.isShowing())
        {
            return;
        }
        if (dlg != null)
        {
            // The listeners of an old, hidden dialog are detached before it is replaced.
            dlg.setOnKeyListener(null);
            loginOptionsDialog.setOnDismissListener(null);
        }
        loginOptionsDialog = new LoginDialog(this);
        // With no cancel and no outside-touch cancel, only the key handler and the close button
        // end the dialog.
        loginOptionsDialog.setCancelable(false);
        loginOptionsDialog.setCanceledOnTouchOutside(false);
        loginOptionsDialog.setOnKeyListener((dialog, keyCode, event) -> handleOptionsKey(dialog, keyCode, event));
        loginOptionsDialog.setFacebookClickListener(v -> {
            LoginClickEventModel event1 = new LoginClickEventModel();
            event1.setM("facebook_dialog");
            EventTracker.trackEvent(event1);
            loginWithThirdPlatform("facebook");
            loginPlatform = "facebook";
            loginWithFacebook();
            BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
        });
        loginOptionsDialog.setGoogleClickListener(v -> {
            LoginClickEventModel event12 = new LoginClickEventModel();
            event12.setM("google_dialog");
            EventTracker.trackEvent(event12);
            loginWithThirdPlatform("google_plus");
            loginPlatform = "google_plus";
            loginWithGoogle();
            BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
        });
        loginOptionsDialog.setCloseClickListener(v -> {
            EventTracker.trackEvent(new LoginDialogCloseEventModel());
            LoginDialogActivity.this.finish();
        });
        loginOptionsDialog.show();
    }

    private void showConfirmDialog()
    {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setOnKeyListener((dialog, keyCode, event) -> handleConfirmKey(dialog, keyCode, event));
        confirmDialog.setCanceledOnTouchOutside(false);
        // Any dismissal reported through this listener finishes the activity.
        confirmDialog.setOnDismissedListener(this::finish);
        confirmDialog.setTitle(R.string.dict_dlg_restmind_title);
        // A single button, initially checked.
        Boolean[] states = { true };
        TextView textView = confirmDialog.getMessageView();
        if (textView != null)
        {
            // Message padding is removed only when the view exists.
            textView.setPadding(0, 0, 0, 0);
        }
        confirmDialog.setMessage(R.string.login_have_account_content);

        final int textColorId = APP.getResources().getColor(
                R.color.color_font_default_title_dialog);
        final int focusColorId = APP.getResources().getColor(
                R.color.color_font_default_hint_dialog);
        final int borderColorId = APP.getResources().getColor(
                R.color.color_font_default_hint_dialog);

        confirmDialog.setColorButtons(new String[]{APP.getString(R.string.login_dialog_i_know)}, states, textColorId,
                focusColorId, borderColorId);

        confirmDialog.setCompoundListener((buttonView, token, buttonIndex, state) -> onConfirmChecked(buttonView, token, buttonIndex, state));
        confirmDialog.show();
    }

    @Override
    public void finish()
    {
        super.finish();
        // 关闭动画
        Util.overridePendingTransition(this, 0, 0);
        // Dismissed here so that the dialog does not outlive the finishing activity; the field is
        // cleared so showLoginOptions builds a new one.
        if (loginOptionsDialog != null && loginOptionsDialog.isShowing())
        {
            loginOptionsDialog.dismiss();
        }
        loginOptionsDialog = null;
    }

    @Override
    public void onClick(View v)
    {
        if (v == googleButton)
        {
            loginWithThirdPlatform("google_plus");
            loginPlatform = "google_plus";
            loginWithGoogle();
            BEvent.gaEvent("LoginActivity", "button_press", "click-G+", null);
        }
        else if (v == emailButton)
        {
            // Email opens LoginMailActivity with a left slide and logs the launcher type.
            Activity context = LoginDialogActivity.this;
            Intent intent = new Intent(context, LoginMailActivity.class);
            safedkStartActivity(context, intent);
            Util.overridePendingTransition(context, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("LoginActivity", "click-mail", launcherTypeName(launcherType), null);
        }
        else if (v == facebookButton)
        {
            loginWithThirdPlatform("facebook");
            loginPlatform = "facebook";
            loginWithFacebook();
            BEvent.gaEvent("LoginActivity", "button_press", "click-FB", null);
        }
        else if (v == lineButton)
        {
            loginWithThirdPlatform("line");
            loginPlatform = "line";
            loginWithLine();
            BEvent.gaEvent("LoginActivity", "button_press", "click-line", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Cleared before super.onCreate; together with isCanInitStatusBar returning false, the
        // status bar is instead made transparent just below.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.setMainStatusBarTransparent(this);
        showLoginOptions();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Blocks back handling in both key handlers until onResume.
        paused = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
    }

    private void bindViews(View root)
    {
        googleButton = (ImageView)root.findViewById(R.id.login_dialog_gp_btn);
        facebookButton = (ImageView)root.findViewById(R.id.login_dialog_fb_btn);
        lineButton = (ImageView)root.findViewById(R.id.login_dialog_line_btn);
        // 英文弹窗去掉line登录
        if (LanguageUtil.getLocaleTag().startsWith("en-")) {
            lineButton.setVisibility(View.GONE);
        }
        emailButton = (ImageView)root.findViewById(R.id.login_dialog_email_btn);
        // Without Google Play services the Google button gets a disabled background, but its click
        // listener is still set.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LoginDialogActivity.this) != ConnectionResult.SUCCESS){
            googleButton.setBackgroundResource(R.drawable.login_google_disable);
        }

        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
    }

    /**
     * Logs the call, ignores a null intent, then starts the activity.
     */
    public static void safedkStartActivity(Activity activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivity(intent);
    }
}
