/*
 * Reacts to a shake by opening a book from the shelf while the shakeOpenBook setting is on.
 * onShake queries the shelf and wraps the rows in a ShakeBookHelper. It then either opens a book
 * at once through openBook or, when shakeOpenNoTip is set, shows a switch dialog whose buttons
 * call openBook. showDialog builds that dialog only once. openBook relies on shelfHelper having
 * been set by onShake first.
 */
package shake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import helper.ShakeBookHelper;
import listener.ListenerCheck;
import switchdialog.ShakeSwitchDialog;
import tab.EnableAware;

public class ShakeBookHandler extends ShakeHandler {

    public ShakeBookHelper shelfHelper;

    public ShakeBookHandler(Activity activity, ShakeDetector shakeDetector) {
        super(activity, shakeDetector);
    }

    @Override
    public void onShake() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            return;
        }
        // Inside a ProxyFragmentActivity the shake is forwarded: ActivityShakeCompatProxy is
        // started with no transition animation and nothing else is done here.
        if (activity instanceof ProxyFragmentActivity) {
            Intent intent = new Intent(activity, ActivityShakeCompatProxy.class);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            Util.overridePendingTransition(activity, 0, 0);
            return;
        }
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Shelf rows whose shelfItemType is 3 or 4 are left out; the rest come in shelfItemOrder
        // order.
        Cursor c = DBAdapter.getInstance().execRawQuery("select * from shelfitem where shelfItemType <> 3 and shelfItemType <> " +
                "4 order by shelfItemOrder");
        // Empty shelf: an enabled EnableAware activity gets the already-in-bookstore notice, any
        // other activity gets a confirm dialog whose positive answer opens the store; then the
        // recent-book key is cleared, the phone vibrates 300 ms and the cursor is closed.
        if (c.getCount() == 0) {
            // 书架为空
            if (activity instanceof EnableAware && ((EnableAware)activity).isEnabled()) {
                ShakeBookHelper.showAlreadyInBookstore(activity);
            } else {
                APP.showConfirmDialog(APP.getString(R.string.settings_shake_sort_book), APP.getString(R.string.dialog_shake_open_store_tip), new ListenerDialogEvent() {
                            @Override
                            public void onEvent(int buttonIndex, Object obj, Object extra, int which) {
                                // A null result is ignored; only Boolean true opens the store.
                                if (obj == null) {
                                    return;
                                }
                                if ((boolean) (Boolean) obj) {
                                    ShakeBookHelper.openBookStore(activity);
                                }
                            }
                        }
                        , null
                );
            }
            SPHelperTemp.getInstance().setString("shake_sort_rencent_book", "");
            vib.vibrate(300);
            c.close();
            return;
        }
        // The cursor is handed to the helper here and is not closed in this method.
        shelfHelper = new ShakeBookHelper(c);
        // With shakeOpenNoTip set, the shake only shows the dialog, reusing it and calling show
        // only if it is not already visible.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenNoTip) {
            showDialog();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        // Direct path: a short 100 ms vibration, then the book opens, and a proxy activity started
        // by the forwarding branch is then finished.
        vib.vibrate(100);
        openBook();
        if (activity instanceof ActivityShakeCompatProxy) {
            activity.finish();
        }
    }

    public final void openBook() {
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_click", null);

        // shakeOpenBook is checked again because the dialog path can call this later; when it is
        // off the detector is stopped instead. A settings activity is only finished, not given a
        // book.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (activity instanceof ActivityBaseSetting) {
                activity.finish();
            } else {
                shelfHelper.openShakeBook(activity);
            }
        } else {
            shakeDetector.stop();
        }
    }

    public final void showDialog() {
        // Built once per handler; later calls keep the first dialog and its listeners.
        if (dialog != null) {
            return;
        }
        dialog = new ShakeSwitchDialog(activity, R.array.lab_shake_open_btn);
        dialog.setTitle(R.string.settings_shake_open_book);
        dialog.setContent(activity.getResources().getString(R.string.settings_shake_open_book_tip));
        dialog.setSwitchLabel(activity.getResources().getString(R.string.settings_shake_open_book_switch_tip), true);
        dialog.setSwitchListener(new ListenerCheck() {
            @Override
            public void onCheck(View v, boolean value) {
                // The switch writes straight to shakeOpenNoTip, so unticking it makes later shakes
                // open a book with no dialog.
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(value);
            }
        });
        dialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both side buttons open the book; the left one also turns shakeOpenBook off
                // afterwards, so later shakes return at once in onShake. Any other view only logs
                // a close event.
                if (v == dialog.getRightButton() || v == dialog.getLeftButton()) {
                    openBook();
                    if (v == dialog.getLeftButton()) {
                        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(false);
                    }
                } else {
                    BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_close", null);
                }
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null )
        {
            activity.startActivity(intent);
        }}}
