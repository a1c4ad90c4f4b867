/*
 * Shows the About screen: a version line, a logo image, a slogan, and rows for backup, restore,
 * sharing, the Facebook page, beta testing, terms, privacy and feedback. onCreate binds every row
 * to the single itemClickListener, which tells rows apart by reference. When a backup file already
 * exists, backup and restore ask for confirmation first, and onEvent starts the backup or restore
 * thread once the dialog is answered. When no backup file exists, backup starts at once and
 * restore only shows a toast. A backup context menu, handled by BackupMenuListener, repeats backup
 * and restore and adds cache cleaning and a full settings reset. Results come back through
 * onHandleMessage, which reloads config and theme after a restore, finishes cache cleaning or
 * shows an update dialog.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.AppBridge;
import app.bridge.AccountChangeListener;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import pm.AppUtil;
import pm.StringUtil;

import qm.TestConfigDialog;

import link.LinkOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import social.FacebookLauncher;

import setting.BackAndRestoreThread;
import setting.CacheCleanTask;

import update.SoftUpdate;

/**
 * 关于我们
 * */
public class ActivityAbout extends ActivityBase implements ListenerDialogEvent {

    /**
     * Number of quick taps on qrcodeView needed before onChannelIconClick reports the channel id
     * read by AccountChangeListener.
     */
    public final static int DEV_CLICK_THRESHOLD = 5;

    /**
     * Filled in onCreate; itemClickListener compares the clicked view against these references, so
     * each must be the exact view found in the layout.
     */
    public Line_SlideText backupItem, betaTestItem, shareItem, facebookItem, feedbackItem, serviceItem, privacyItem;

    public ThemeRelativeLayout titleLayout;
    public ZYTitleBar titleBar;
    /**
     * Set when the menu starts a cache clean and reset to null when
     * MSG_SETTING_CLEAN_CACHE_SUCCESS arrives.
     */
    public CacheCleanTask cacheTask;
    /**
     * Created afresh on each showBackupMenu call and stays null until then; BackupMenuListener
     * dismisses it before acting.
     */
    public ZYContextMenu contextMenu;
    public Line_SlideText recoveryItem;
    public static final String FACEBOOK_URL = "fb://page/123456789012345";

    /**
     * Intent extra key, set to true on the HomeActivity intent sent after a settings reset.
     */
    public static final String APPLY_SKIN_FLAG = "apply_skin_flag_about";

    public ImageView qrcodeView;
    public TextView sloganView;
    /**
     * Length of the current run of quick taps on qrcodeView; see onChannelIconClick.
     */
    public int clickCount = 0;

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish() so this screen leaves with the push-right
        // animations; ActivityLegalProvision and ActivityPolicy do the same.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public final void showBackupMenu() {
        contextMenu = new ZYContextMenu(this);
        // Menu entries come from IMenu.initModuleAboutBackUp; BackupMenuListener later reads the
        // clicked entry's Aliquot from the view tag and switches on its mAliquotId.
        ArrayList<Aliquot> list = IMenu.initModuleAboutBackUp();
        contextMenu.build(list, 19, new BackupMenuListener());
        contextMenu.show();
    }

    public final boolean isFacebookInstalled() {
        // Asks AppUtil whether the named package is available, using the activity APP reports as
        // current as context rather than this instance.
        return AppUtil.isAvailable(APP.getCurrActivity(), "com.facebook.katana");
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // 10 dp converted to pixels; used below as padding and value padding for the six rows
        // other than backup and recovery.
        int index = Util.dipToPixel(getApplicationContext(), 10);
        titleBar = findViewById(R.id.public_top);
        titleBar.setTitleRes(R.string.dialog_menu_about);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        backupItem = (Line_SlideText) findViewById(R.id.setting_soft_backup);
        recoveryItem = (Line_SlideText) findViewById(R.id.setting_soft_recovery);
        shareItem = (Line_SlideText) findViewById(R.id.about_share_this_app);
        facebookItem = (Line_SlideText) findViewById(R.id.like_us_on_facebook);
        betaTestItem = (Line_SlideText) findViewById(R.id.about_join_our_beta_testing_group);
        serviceItem = (Line_SlideText) findViewById(R.id.service_text_group);
        privacyItem = (Line_SlideText) findViewById(R.id.private_text_group);
        feedbackItem = (Line_SlideText) findViewById(R.id.feedback_text_group);

        sloganView = findViewById(R.id.slogan);
        qrcodeView = findViewById(R.id.logo_qrcode_iv);

        // 获取包管理器
        PackageManager pm = getPackageManager();
        // 获取包信息
        PackageInfo info = null;
        // If the package lookup fails, the defaults hold: versionName falls back to
        // Device.APP_VERSION and versionCode stays empty.
        String versionName = Device.APP_VERSION;
        String versionCode = "";
        try {
            info = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = info.versionName;
            versionCode = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        shareItem.setPadding(index);
        facebookItem.setPadding(index);
        betaTestItem.setPadding(index);
        serviceItem.setPadding(index);
        privacyItem.setPadding(index);
        feedbackItem.setPadding(index);
        // All rows share itemClickListener, which dispatches on which view was clicked.
        backupItem.setListenerSlideText(itemClickListener);
        recoveryItem.setListenerSlideText(itemClickListener);
        shareItem.setListenerSlideText(itemClickListener);
        facebookItem.setListenerSlideText(itemClickListener);
        betaTestItem.setListenerSlideText(itemClickListener);
        serviceItem.setListenerSlideText(itemClickListener);
        privacyItem.setListenerSlideText(itemClickListener);
        feedbackItem.setListenerSlideText(itemClickListener);

        // Tapping the slogan opens the terms-of-service page, like serviceItem, but openServiceUrl
        // also logs a behaviour event first.
        sloganView.setOnClickListener(v -> openServiceUrl(v));

        StringBuilder builder = new StringBuilder();
        // Builds "<label> <versionName> (<versionCode><channel>)" with no separator between code
        // and channel, so versionName 5.1, code 510 and channel gp give "... 5.1 (510gp)". After a
        // failed lookup, only the channel appears inside the brackets.
        builder.append(getString(R.string.about_version)).append(" ").append(versionName).append(" (");
        if (!TextUtils.isEmpty(versionCode)) builder.append(versionCode);
        // StringUtil.isNullWord decides whether DeviceInfor's channel is usable; when it is not,
        // Device.CUSTOMER_ID is shown in its place.
        builder.append(!StringUtil.isNullWord(DeviceInfor.getChannel()) ? DeviceInfor.getChannel() : Device.CUSTOMER_ID)
                .append(")");
        TextView versionView = findViewById(R.id.aboutVersion);
        versionView.setText(builder.toString());
        // The long-press debug dialog is wired only in the dev flavour; other builds give the
        // version line no long-click handler.
        if (Util.isDevFlavour()) {
            versionView.setOnLongClickListener(v -> {
                return showDebugDialog(v);
            });
        }

        // 48 dp row height in pixels, passed to each initItem; every row starts with empty value
        // text.
        int lineHeght = Util.dipToPixel(APP.getAppContext(), 48);
        backupItem.initItem(APP.getString(R.string.setting_soft_backUp), "", lineHeght);
        recoveryItem.initItem(APP.getString(R.string.setting_soft_recovery), "", lineHeght);
        shareItem.initItem(APP.getString(R.string.zz_about_share_this_app), "", lineHeght);
        facebookItem.initItem(APP.getString(R.string.zz_like_us_on_facebook), "", lineHeght);
        betaTestItem.initItem(APP
                .getString(R.string.zz_about_join_our_beta_testing_group), "", lineHeght);
        serviceItem.initItem(APP.getString(R.string.login_bottom_text_two), "", lineHeght);
        privacyItem.initItem(APP.getString(R.string.login_bottom_text_third), "", lineHeght);
        feedbackItem.initItem(APP.getString(R.string.dialog_menu_feed), "", lineHeght);

        // Only the share, Facebook and beta rows get left icons; all eight rows get the right
        // arrow.
        shareItem.setRightIcon(R.drawable.arrow_next);
        facebookItem.setRightIcon(R.drawable.arrow_next);
        shareItem.setLeftIcon(R.drawable.about_share);
        facebookItem.setLeftIcon(R.drawable.about_facebook);
        betaTestItem.setRightIcon(R.drawable.arrow_next);
        betaTestItem.setLeftIcon(R.drawable.about_google);
        serviceItem.setRightIcon(R.drawable.arrow_next);
        privacyItem.setRightIcon(R.drawable.arrow_next);
        feedbackItem.setRightIcon(R.drawable.arrow_next);
        backupItem.setRightIcon(R.drawable.arrow_next);
        recoveryItem.setRightIcon(R.drawable.arrow_next);

        // Kept so onHandleMessage can reapply its background after a restore changes the skin.
        titleLayout = (ThemeRelativeLayout) findViewById(R.id.public_title_layout_ID);
        backupItem.setItemText(APP.getString(R.string.setting_soft_backUp), "");
        recoveryItem.setItemText(APP.getString(R.string.setting_soft_recovery), "");
        backupItem.setListenerSlideText(itemClickListener);
        recoveryItem.setListenerSlideText(itemClickListener);
        backupItem.setRightIcon(R.drawable.arrow_next);
        recoveryItem.setRightIcon(R.drawable.arrow_next);
        shareItem.setValuePadding(index);
        facebookItem.setValuePadding(index);
        betaTestItem.setValuePadding(index);
        serviceItem.setValuePadding(index);
        privacyItem.setValuePadding(index);
        feedbackItem.setValuePadding(index);

        // Each tap on the logo image feeds the counter in onChannelIconClick.
        qrcodeView.setOnClickListener(v -> onChannelIconClick(v));

        // GONE removes the Facebook row from the layout entirely; its listener stays attached but
        // the row cannot be tapped.
        if (APP.isFacebookDisabled()) {
            facebookItem.setVisibility(View.GONE);
        }
    }

    /**
     * Uses no instance state, so it is static. It logs event mu0801 with value 2 and opens the
     * service URL from resources. When URL.isDebugEnv() is true, it first swaps the main host for
     * the alternate one.
     */
    public static void openServiceUrl(View view) {
        BEvent.event("mu0801", "2");
        String url = APP.getString(R.string.service_url);
        url = URL.isDebugEnv() ? URL.replaceHost(url, "https://www.books-main.example", "https://www.books-alt.example") : url;
        Online.openPage(url, 0, "");
    }

    @Override
    public void onEvent(int what, Object object, Object tag, int index) {
        // what == 2 returns before object is cast, so only other dialog events reach the Boolean
        // check.
        if (what == 2) {
            return;
        }
        Boolean result = (Boolean) object;
        // The tag is the string given to showConfirmDialog. "restore" starts BackAndRestoreThread
        // in restore mode (first argument false), and "bak" starts it in backup mode. A false
        // answer does nothing in either case.
        if (tag == "restore") {
            if (result) {
                new BackAndRestoreThread(false, PATH.getBackupDir(),
                        (String) tag).start();
            }
        } else if (tag == "bak") {
            if (result) {
                // backingUp is raised before the thread starts, the same as the no-confirmation
                // backup path in the click listeners.
                ConfigMgr.getInstance().backingUp = true;
                new BackAndRestoreThread(true, PATH.getBackupDir(),
                        (String) tag).start();
            }
        }
    }

    /**
     * The backup and recovery rows follow the same steps as cases 2 and 3 of BackupMenuListener.
     */
    public ListenerSlideText itemClickListener = new ListenerSlideText() {

        @Override
        public void onSlideClick(View view) {
            if (view == backupItem) {
                BEvent.event("mu050401");
                // The path is PATH.getBackupDir() joined directly with iReader.db, so the
                // directory string must already end in a separator.
                File file = new File(PATH.getBackupDir() + "iReader.db");
                if (file.exists()) {
                    // Util.mDate is Util's own Date field, reused here; it is set to the file's
                    // modification time just before being formatted into the overwrite prompt.
                    Date mDate = Util.mDate;
                    mDate.setTime(file.lastModified());
                    APP.showConfirmDialog(APP.getString(R.string.tanks_tip),
                            APP.getString(R.string.confirm_cover_curr_backup)
                                    + "\n" + Util.mDateFormatter.format(mDate) + "\n"
                                    + APP.getString(R.string.confirm_curr_backup),
                            ActivityAbout.this, "bak");
                } else {
                    // With no existing backup, nothing can be overwritten, so the backup starts
                    // without asking.
                    ConfigMgr.getInstance().backingUp = true;
                    new BackAndRestoreThread(true, PATH.getBackupDir(), "bak").start();
                }
            } else if (view == shareItem) {
                // The share message carries title, content and summary strings, position and type
                // values from ShareUtil, and the fixed share link and icon URLs.
                MessageReqLink ms = new MessageReqLink(APP
                        .getString(R.string.share_text_title),
                        APP.getString(R.string.share_text_content), APP
                        .getString(R.string.share_text_summary),
                        ShareUtil.getPosExp(), ShareUtil.getTypeExp(), URL.SHARE_URL,
                        URL.SHARE_ICON_URL);
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE,
                        ms, new ShareStatus());
            } else if (view == facebookItem) {
                FacebookLauncher.open(ActivityAbout.this, false);
            } else if (view == betaTestItem) {
                String url = "https://play.google.com/apps/testing/" + APP.getPackageName();
                LinkOpener.open(ActivityAbout.this, false, url);
            } else if (view == recoveryItem) {
                BEvent.event("mu050501");
                File fileRecovery = new File(PATH.getBackupDir() + "iReader.db");
                // Without a backup file there is nothing to restore, so only a toast is shown.
                if (!fileRecovery.exists()) {
                    Util.mDate.setTime(System.currentTimeMillis());
                    APP.showToast(R.string.confirm_curr_backUp_exsit);
                } else {
                    Date mDate = Util.mDate;
                    mDate.setTime(fileRecovery.lastModified());
                    // The prompt shows the backup's modification time; the answer reaches onEvent
                    // with tag restore.
                    APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery),
                            getResources().getString(R.string.curr_backup_now) + " \n" + Util.mDateFormatter.format(mDate),
                            ActivityAbout.this, "restore");
                }
            } else if (view == serviceItem) {                       // 用户协议
                String url = APP.getString(R.string.service_url);
                // Same debug host swap as openServiceUrl, but without its behaviour event.
                url = URL.isDebugEnv() ? URL.replaceHost(url, "https://www.books-main.example", "https://www.books-alt.example") : url;
                Online.openPage(url, 0, "");
            } else if (view == privacyItem) {                      // 隐私政策
                String url = APP.getString(R.string.privacy_url);
                // The privacy URL gets the same debug host swap.
                url = URL.isDebugEnv() ? URL.replaceHost(url, "https://www.books-main.example", "https://www.books-alt.example") : url;
                Online.openPage(url, 0, "");
            } else if (view == feedbackItem) {
                // Feedback opens a fixed address through Online.startOnlineURL rather than
                // Online.openPage, and it gets no debug host swap.
                Online.startOnlineURL(ActivityAbout.this, "https://service.books-main.example/u/p/feedback.php", false);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen by name each time it comes to the front.
        BEvent.gaSendScreen("ActivityAbout");
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // The MSG_SOFT_SET_RESOTRE_SUCCESS case reloads the config, reapplies the theme to the
        // title and toggles the eye filter. The MSG_SETTING_CLEAN_CACHE_SUCCESS case drops
        // cacheTask, hides the progress dialog and reports success.
        switch (msg.what) {
            case MSG.MSG_SOFT_SET_RESOTRE_SUCCESS:
                ConfigMgr.getInstance().refresh();
                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                if (titleLayout != null)
                    titleLayout.applyBackground();
                if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                    ScreenFilterService.start(ActivityAbout.this);
                } else {
                    ScreenFilterService.stop(ActivityAbout.this);
                }
                break;
            case MSG.MSG_SETTING_CLEAN_CACHE_SUCCESS:
                cacheTask = null;
                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.clean_cache_succ));
                break;
            // Hands this activity to SoftUpdate.showUpdateDialog; any other message gets only the
            // base handling above.
            case MSG.MSG_SOFT_UPDATE_HAVE:
                SoftUpdate.showUpdateDialog(ActivityAbout.this);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // logs the call and skips a null intent
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    private void onChannelIconClick(View v) {
        // Util.continuousClick() decides whether this tap continues a run; a tap that does not
        // continue one restarts the count at 1.
        if (Util.continuousClick()) {
            clickCount++;
            // Example: a non-continuous tap sets 1, and four quick taps raise it to 2, 3, 4 and
            // then 5, which meets DEV_CLICK_THRESHOLD. The count then goes back to 1, so four more
            // quick taps report the channel again.
            if (clickCount < DEV_CLICK_THRESHOLD) {
                return;
            }
            clickCount = 1;
            // With no channel file, a toast says so and nothing is read; a file that yields an
            // empty id gets a separate error toast.
            if (!AccountChangeListener.hasChannelFile()) {
                APP.showToast("No local source found.");
                return;
            }
            String channelId = AccountChangeListener.resolveChannelPath();
            if (TextUtils.isEmpty(channelId)) {
                APP.showToast("read channel file error");
            } else {
                APP.showToast("预装渠道号：" + channelId);
            }
        } else {
            clickCount = 1;
        }
    }

    /**
     * Returning true marks the long press as consumed.
     */
    private boolean showDebugDialog(View v) {
        new TestConfigDialog(this).show();
        return true;
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    /**
     * These static getters and setCacheTask read or write the given instance's fields directly.
     * The row views are null before onCreate runs, and contextMenu is null before showBackupMenu
     * runs.
     */
    public static Line_SlideText getFeedbackItem(ActivityAbout inst) {
        return inst.feedbackItem;
    }

    public static Line_SlideText getBetaTestItem(ActivityAbout inst) {
        return inst.betaTestItem;
    }

    public static Line_SlideText getServiceItem(ActivityAbout inst) {
        return inst.serviceItem;
    }

    public static Line_SlideText getBackupItem(ActivityAbout inst) {
        return inst.backupItem;
    }

    public static Line_SlideText getShareItem(ActivityAbout inst) {
        return inst.shareItem;
    }

    public static Line_SlideText getFacebookItem(ActivityAbout inst) {
        return inst.facebookItem;
    }

    public static ZYContextMenu getContextMenu(ActivityAbout inst) {
        return inst.contextMenu;
    }

    public static CacheCleanTask getCacheTask(ActivityAbout inst) {
        return inst.cacheTask;
    }

    public static Line_SlideText getRecoveryItem(ActivityAbout inst) {
        return inst.recoveryItem;
    }

    /**
     * onHandleMessage also clears this field when cache cleaning succeeds.
     */
    public static void setCacheTask(ActivityAbout inst, CacheCleanTask task) {
        inst.cacheTask = task;
    }

    public static Line_SlideText getPrivacyItem(ActivityAbout inst) {
        return inst.privacyItem;
    }

    /**
     * Handles taps in the backup context menu; each tap dismisses the menu before acting on the
     * chosen entry.
     */
    public class BackupMenuListener implements ListenerSlideText {

        @Override
        public void onSlideClick(View view) {
            contextMenu.dismiss();
            // The tag must hold an Aliquot; ids 1 to 4 are handled, and any other id does nothing.
            Aliquot item = (Aliquot) view.getTag();
            switch (item.mAliquotId) {
                case 4: // reset
                    APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP
                            .getString(R.string.tip_reset), (what, object, tag, index) -> {

                        // Only what == 1 with a true answer runs the reset; any other dialog event
                        // leaves settings as they are.
                        if (what == 1 && (Boolean) object) {
                            APP.showToast(R.string.tip_hint_resetting);
                            // Order matters: both configs are cleared before refresh() reloads
                            // them, and the theme is then reinitialised from the refreshed skin
                            // setting.
                            ConfigMgr.getInstance().getGeneralConfig().clearAll();
                            ConfigMgr.getInstance().getReadConfig().reset();
                            ConfigMgr.getInstance().refresh();
                            AppBridge.customized = false;
                            APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                            Intent intent = new Intent(ActivityAbout.this,
                                    HomeActivity.class);
                            intent.putExtra(APPLY_SKIN_FLAG, true);
                            // finish() runs before HomeActivity starts, so this screen plays its
                            // slide-out transition and the home screen receives APPLY_SKIN_FLAG
                            // set to true.
                            finish();
                            startActivityLogged(ActivityAbout.this, intent);

                            // The eye-protection filter is started or stopped to match the read
                            // config as it stands after the reset.
                            if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                                ScreenFilterService.start(ActivityAbout.this);
                            } else {
                                ScreenFilterService.stop(ActivityAbout.this);
                            }

                            APP.showToast(R.string.tip_reset_state);
                        }
                    }, "reset");
                    break;
                case 1: // clear cache
                    // Takes mHandler; the MSG_SETTING_CLEAN_CACHE_SUCCESS case in onHandleMessage
                    // clears cacheTask after cleaning.
                    cacheTask = new CacheCleanTask(
                            mHandler,
                            PATH.getCacheDir());
                    cacheTask.start();
                    break;
                // Same steps as the backup row in itemClickListener.
                case 2: // backup
                    BEvent.event("mu050401");
                    File file = new File(PATH.getBackupDir() + "iReader.db");
                    if (file.exists()) {
                        Date mDate = Util.mDate;
                        mDate.setTime(file.lastModified());
                        APP.showConfirmDialog(APP.getString(R.string.tanks_tip),
                                APP.getString(R.string.confirm_cover_curr_backup)
                                        + "\n" + Util.mDateFormatter.format(mDate) + "\n"
                                        + APP.getString(R.string.confirm_curr_backup),
                                ActivityAbout.this, "bak");
                    } else {
                        ConfigMgr.getInstance().backingUp = true;
                        new BackAndRestoreThread(true, PATH.getBackupDir(), "bak").start();
                    }
                    break;
                // Same steps as the recovery row in itemClickListener.
                case 3: // restore
                    BEvent.event("mu050501");
                    File fileRecovery = new File(PATH.getBackupDir() + "iReader.db");
                    if (fileRecovery.exists()) {
                        Date mDate = Util.mDate;
                        mDate.setTime(fileRecovery.lastModified());
                        APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery),
                                getResources().getString(R.string.curr_backup_now) + " \n" + Util.mDateFormatter.format(mDate),
                                ActivityAbout.this, "restore");
                    } else {
                        Util.mDate.setTime(System.currentTimeMillis());
                        APP.showToast(R.string.confirm_curr_backUp_exsit);
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
