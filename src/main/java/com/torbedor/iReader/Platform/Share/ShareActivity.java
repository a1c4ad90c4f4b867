/*
 * Launches one share flow, chosen by the "shareType" intent extra (Facebook, Google+, Line or
 * invite), using content the caller has left in the public static fields before starting this
 * activity. The Facebook, Google+ and Line paths take a local copy of their static data and clear
 * it before launching, so each handoff is used at most once. The invite bean is not cleared.
 * Results come back through onActivityResult. It forwards them to the Facebook callback manager
 * and InviteHelper, reports RESULT_OK successes to the Share singleton by request code, and then
 * finishes without a transition animation.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

import invite.InviteHelper;
import invite.InviteBean;

public class ShareActivity extends Activity {
    /**
     * Static handoff slots are written by the caller before this activity starts and are read in
     * onCreate; null or empty values make the matching share method return without launching
     * anything.
     */
    public static ShareContent FB_SHARECONTENT;
    public static Intent GPLUS_INTENT;
    public static InviteBean mInviteMsgBean;
    public static String LINE_SHARE_TYPE;
    public static String LINE_SHARE_CONTENT;
    private String mShareType;
    /**
     * Created only in shareFB, so for the other share types it stays null and onActivityResult
     * skips Facebook forwarding.
     */
    private CallbackManager mFBCallbackManager;

    /**
     * Request codes that let onActivityResult tell a Google+ result from a Line result; the invite
     * result is matched against the literal 4102 instead.
     */
    private static int REQUEST_GPLUS_CODE = 1012;
    private static int REQUEST_LINE_CODE = 1013;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareType = getIntent().getStringExtra("shareType");
        if ("facebook".equals(mShareType)) {
            shareFB();
        } else if ("google_plus".equals(mShareType)) {
            shareGPLUS();
        } else if ("line".equals(mShareType)) {
            shareLine();
        } else if ("invite".equals(mShareType)) {
            shareInvite();
        }
    }

    private void shareFB() {
        if (FB_SHARECONTENT != null) {
            try {
                mFBCallbackManager = CallbackManager.Factory.create();
                ShareContent shareLinkContent = FB_SHARECONTENT;
                // Cleared before the dialog is shown so a later launch cannot reuse this content;
                // the local copy keeps it alive for show().
                FB_SHARECONTENT = null;
                ShareDialog shareDialog = new ShareDialog(this);
                // Outcome codes posted on the event bus are 0 for success, 1 for error and 2 for
                // cancel; only success also notifies Share.
                shareDialog.registerCallback(mFBCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onCancel() {
                        EventHelper.post(new EventShareResult("facebook", 2));
                    }

                    @Override
                    public void onError(FacebookException e) {
                        EventHelper.post(new EventShareResult("facebook", 1));
                    }

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Share.getInstance().onShareFBSuccess();
                        EventHelper.post(new EventShareResult("facebook", 0));
                    }
                });
                shareDialog.show(shareLinkContent);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
            }

        }
    }

    private void shareGPLUS() {
        if (GPLUS_INTENT != null) {
            try {
                Intent intent = GPLUS_INTENT;
                GPLUS_INTENT = null;
                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(this, intent, REQUEST_GPLUS_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                APP.showToast(R.string.google_plus_not_installed);
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.share_fail);
            }
        }
    }

    private void shareInvite() {
        // Unlike the other handoff fields this bean is not nulled, so it stays set for later
        // launches.
        if (mInviteMsgBean == null) {
            return;
        }
        try {
            InviteHelper.showShareDialog(this, mInviteMsgBean);
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.share_fail);
            // No activity result will arrive after this failure, so the activity finishes itself
            // here.
            finish();
        }
    }


    private void shareLine() {
        // Both parts are needed to build the URI; if either is null or empty nothing is launched
        // and no event is posted.
        if (TextUtils.isEmpty(LINE_SHARE_TYPE) || TextUtils.isEmpty(LINE_SHARE_CONTENT)) {
            return;
        }

        try {
            Intent wifiHotspot = new Intent(Intent.ACTION_VIEW);
            wifiHotspot.setData(Uri.parse("line://msg/" + LINE_SHARE_TYPE + "/"
                    + LINE_SHARE_CONTENT));
            wifiHotspot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LINE_SHARE_CONTENT = null;
            LINE_SHARE_TYPE = null;
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(this, wifiHotspot, REQUEST_LINE_CODE);
            // Success is posted as soon as the launch call returns without throwing, before
            // anything is known about what the user does in Line.
            EventHelper.post(new EventShareResult("line", 0));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            EventHelper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.Line_not_installed);
        } catch (Exception e) {
            e.printStackTrace();
            EventHelper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.share_fail);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results must pass through the callback manager for the ShareDialog callback
        // registered in shareFB to fire.
        if (mFBCallbackManager != null) {
            mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // InviteHelper gets every result, whatever its request code.
        InviteHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GPLUS_CODE) {
                Share.getInstance().onShareGPLUSSuccess();
            } else if (requestCode == REQUEST_LINE_CODE) {
                Share.getInstance().onShareLineSuccess();
            } else if (requestCode == 4102) {
                Share.getInstance().onInviteSuccess();
            }
        }
        // Every result ends this activity, including cancelled ones and ones with unknown request
        // codes.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the enter and exit animations for the close.
        Util.overridePendingTransition(this, 0, 0);
    }

    /**
     * Logs the call, then starts the intent for a result on the given activity; a null intent is
     * ignored without starting anything.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }
}
