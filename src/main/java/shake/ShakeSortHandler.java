/*
 * Handles shakes on the home screen by sorting or restoring the shelf order. onShake checks the
 * shelf tab and the book count, then showSortMenu uses the shakeSortBook and shakeRecoverBook
 * settings to pick between a switch dialog and a value list. Both dialogs are built lazily, kept
 * in dialog and sortDialog, reused on later shakes and closed by dismiss. The sort mode stored in
 * config, 1 to 3, selects the BaseSort task that sortBooks runs; the recover choice runs
 * RestoreSort.
 */
package shake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import java.util.ArrayList;

import helper.ShakeBookHelper;
import listener.ListenerCheck;
import lordetia.BaseSort;
import lordetia.CategorySort;
import lordetia.DateSort;
import lordetia.FolderOrderSort;
import lordetia.RestoreSort;
import switchdialog.ShakeSwitchDialog;
import switchdialog.ValueMenuDialog;
import tab.EnableAware;

/**
 * Offers shelf sorting or recovery on shake, only while an EnableAware activity has its shelf tab selected.
 */
public class ShakeSortHandler extends ShakeHandler {

    /**
     * List dialog for the sort-or-recover choice, created on the first showSortList call.
     */
    public ValueMenuDialog sortDialog;
    public ShakeSortHandler(Activity activity, ShakeDetector shakeDetector) {
        super(activity, shakeDetector);
    }

    @Override
    public void onShake() {
        if (activity instanceof EnableAware && ((EnableAware)activity).isShelfTabSelected()) {
            // With fewer than three books, for example two, no menu is shown: the user is pointed
            // to the store and the phone vibrates 100 ms.
            if (DBAdapter.queryALLBook().size() < 3) {
                final Vibrator vib = (Vibrator) activity
                        .getSystemService(Context.VIBRATOR_SERVICE);
                if (activity instanceof EnableAware && ((EnableAware)activity).isEnabled()) {
                    ShakeBookHelper.showAlreadyInBookstore(activity);
                } else {
                    APP.showConfirmDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_store_tip), new ListenerDialogEvent() {
                                @Override
                                public void onEvent(int buttonIndex, Object obj, Object extra, int which) {
                                    // Only a Boolean true result opens the store; null is ignored.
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
                vib.vibrate(100);
                return;
            }
            // An enabled EnableAware activity gets no menu even with three or more books.
            if (activity instanceof EnableAware && ((EnableAware)activity).isEnabled()) {
                return;
            }

            // Reached only on the shelf tab, with three or more books, and when the activity is
            // not enabled.
            showSortMenu();
        }
    }

    public final void sortBooks() {
        // Runs only while shakeSortBook is on; a mode outside 1 to 3, such as 0, picks no task and
        // returns without feedback.
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
            return;
        }
        BaseSort sortTask = null;
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sortTask = new FolderOrderSort();
                break;
            case 2:
                sortTask = new CategorySort();
                break;
            case 3:
                sortTask = new DateSort();
                break;
        }

        if (sortTask == null) {
            return;
        }

        sortTask.setListener(new BaseSort.SortListener() {
            @Override
            public void onResult(int errorCode) {
                // Only result code 3 is acted on, and only once: while shakeSortFirst is set and
                // recovery is off, the flag is reset and a dialog offers to open
                // ActivityIReaderLab, which a Boolean true answer starts.
                if (errorCode == 3) {
                    if (ConfigMgr.getInstance().getGeneralConfig().shakeSortFirst && !ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
                        ConfigMgr.getInstance().getGeneralConfig().resetShakeSortFirst();
                        APP.showConfirmDialogWithButtons(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_tip), R.array.lab_goto_open_tip, new ListenerDialogEvent() {
                                    @Override
                                    public void onEvent(int buttonIndex, Object obj, Object extra, int which) {
                                        if (obj == null) {
                                            return;
                                        }
                                        if ((boolean) (Boolean) obj) {
                                            Intent intent = new Intent(activity, ActivityIReaderLab.class);
                                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                                        }
                                    }
                                }
                                , null
                        );
                    }
                }
            }
        });
        // start is called after the listener is set, so the result callback is in place before the
        // task runs.
        sortTask.start();
    }

    public final void showSortDialog() {
        // Later calls just show the dialog built first again, with its mode label and button state
        // as they were left.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new ShakeSwitchDialog(activity, R.array.lab_shake_option_btn);
        dialog.setTitle(R.string.settings_shake_sort_book);
        dialog.setContent(activity.getResources().getString(R.string.settings_shake_sort_book_tip));
        dialog.setSwitchLabel(activity.getResources().getString(R.string.dialog_shake_sort_book_switch), true);
        dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
        // The left button names the current mode; with no valid mode the right button, which
        // sorts, is disabled until a mode is picked from the left button's menu.
        switch(ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            case 2:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;
            case 3:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            default:
                dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                dialog.getRightButton().setEnabled(false);
        }
        dialog.setSwitchListener(new ListenerCheck() {
            @Override
            public void onCheck(View v, boolean value) {
                // Turning the switch off clears shakeSortBook, which makes sortBooks return at
                // once and changes what showSortMenu offers on the next shake.
                ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(value);
            }
        });
        dialog.setButtonClickListener(mainClickListener);
        dialog.show();
    }

    /**
     * Reads the dialog field at click time, so it only works once showSortDialog has created the
     * dialog.
     */
    public View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v == dialog.getRightButton()) {
                dialog.dismiss();
                // 整理书籍
                sortBooks();
            } else if (v == dialog.getMiddleButton()) {
                dialog.dismiss();
            } else if (v == dialog.getLeftButton()) {
                // The three menu entries are string resource ids; the handler compares the picked
                // item's id with them and also passes it to setText, so the left button shows the
                // picked mode's string.
                int[] ids = new int[]{R.string.settings_shake_sort_book_mode_color,
                    R.string.settings_shake_sort_book_mode_type,
                    R.string.settings_shake_sort_book_mode_time };
                final ZYMenuPopWindow menu = new ZYMenuPopWindow(ids);
                menu.setOnItemClick(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        menu.dismiss();
                        // The sort button is re-enabled on any pick, even one that matches none of
                        // the three ids.
                        dialog.getRightButton().setEnabled(true);
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            // Mode numbers 1, 2 and 3 map to FolderOrderSort, CategorySort and
                            // DateSort in sortBooks.
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_1",null);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_2",null);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_3",null);
                        }
                        dialog.getLeftButton().setText((int) id);
                    }
                });
                BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_show",null);
                menu.show(v);
            }
        }
    };

    public final void showSortMenu() {
        // Both settings on: full list with the option buttons; sorting only: the switch dialog;
        // recovery only: the same list minus its first entry, with the alert_btn_d buttons;
        // neither: nothing is shown.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook && ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            showSortList(IMenu.initAliquotLabSortRecover(), R.array.lab_shake_option_btn);
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
            showSortDialog();
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            ArrayList<Aliquot> list = IMenu.initAliquotLabSortRecover();
            list.remove(0);
            showSortList(list, R.array.alert_btn_d);
        }
    }

    public final void showSortList(ArrayList<Aliquot> books, int button) {
        // Only the first call builds the dialog, so the list and buttons passed then stay for this
        // handler even if the settings change.
        if (sortDialog != null) {
            sortDialog.show();
            return;
        }
        sortDialog = new ValueMenuDialog(activity, button);
        sortDialog.setTitle(R.string.settings_shake_sort_book_mode);

        sortDialog.build(books, Gravity.LEFT | Gravity.CENTER_VERTICAL, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                // Each row carries its Aliquot in the view tag; tapping a row records its value as
                // the selection that sortClickListener reads.
                Aliquot Aliquot = (Aliquot) v.getTag();
                sortDialog.setSelectedValue(Aliquot.mAliquotValue);
            }
        });

        // Same mode label and sort-button rule as in showSortDialog.
        switch(ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            case 2:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;
            case 3:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            default:
                sortDialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                sortDialog.getRightButton().setEnabled(false);
        }

        sortDialog.setButtonClickListener(sortClickListener);
        sortDialog.show();
    }

    public View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == sortDialog.getRightButton()) {
                sortDialog.dismiss();
                // Selected value 1 sorts by the configured mode and 2 restores through
                // RestoreSort; any other value only closes the dialog.
                switch (sortDialog.getSelectedValue()) {
                    case 1:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_1", null);
                        sortBooks();
                        break;
                    case 2:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_2", null);
                        startSortTask();
                        break;
                }
            } else if (v == sortDialog.getMiddleButton()) {
                sortDialog.dismiss();
            } else if (v == sortDialog.getLeftButton()) {
                int[] ids = new int[]{R.string.settings_shake_sort_book_mode_color,
                        R.string.settings_shake_sort_book_mode_type,
                        R.string.settings_shake_sort_book_mode_time };
                final ZYMenuPopWindow menu = new ZYMenuPopWindow(ids);
                menu.setOnItemClick(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        menu.dismiss();
                        // Same mode picking as in mainClickListener, except that no event is
                        // logged per pick.
                        sortDialog.getRightButton().setEnabled(true);
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                        }
                        sortDialog.getLeftButton().setText((int) id);
                    }
                });
                menu.show(v);
            }
        }
    };

    @Override
    public void dismiss() {
        // Closes both dialogs this handler may have shown; ShakeDetector.stop calls this before
        // unregistering.
        super.dismiss();
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
    }

    public final void startSortTask() {
        // A new RestoreSort is started on each call, with no listener attached.
        new RestoreSort().start();
    }

    /**
     * Logs the call, then starts the activity only for a non-null intent.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null )
        {
            activity.startActivity(intent);
        }}

}
