/*
 * Base for settings screens that wait on an online file list. On the list-update message it clears
 * the progress dialog, refreshes the adapter and calls the subclass hook; on the error message it
 * clears the dialog and shows a network-error toast.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import listener.SettingListener;

/**
 * Subclasses must assign adapter before MSG_ONLINE_FILE_LIST_UPDATE arrives; it is dereferenced
 * there without a null check.
 */
public abstract class AbsActivitySetting extends ActivityBase implements View.OnClickListener, SettingListener {
    public BaseAdapter adapter;

    public abstract void onSettingsLoaded();

    @Override
    public void finish() {
        super.finish();
        // The slide-right animation is applied after super.finish so it replaces the default exit
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG.MSG_ONLINE_FILE_LIST_UPDATE:
                // request finished: drop the pending MSG_APP_SHOW_PROGRESS_DIALOG and refresh the
                // list
                mHandler.removeMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG);
                hideProgressDialog();
                adapter.notifyDataSetChanged();
                // Runs after notifyDataSetChanged, so subclasses see the refreshed list when this
                // hook fires.
                onSettingsLoaded();
                break;
            case MSG.MSG_ONLINE_FILE_LIST_UPDATE_ERROR:
                // network error
                hideProgressDialog();
                APP.showToast(R.string.tip_internet_error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the dialog here keeps it from staying on screen after the activity leaves the
        // foreground.
        hideProgressDialog();
    }
}
