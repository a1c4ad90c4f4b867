/*
 * Copies the app's database and three settings XML files between the app's private directories and
 * the folder in path, on its own thread, in the direction chosen by backUp. The database is
 * handled first. If a required copy fails, run stops early with a failure toast. The settings
 * files follow, then the PDF plugin bookmark database when that plugin is installed. After a
 * restore, run fixes up a hidden book row and rebuilds shelf items when the backup database lacks
 * the shelfitem table. It then signals the current handler and calls finishTask; the type string
 * only picks the toast wording.
 */
package setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;

import app.bookshelf.ShelfItemCreator;

import filebrowser.FileOperator;

public class BackAndRestoreThread extends Thread {

    /**
     * True copies from app storage into path; false copies from path back into app storage.
     */
    public boolean backUp;
    /**
     * Folder prefix to which file names are appended directly, so it must end with a separator;
     * for example "/sdcard/bak/" gives "/sdcard/bak/iReader.db".
     */
    public String path;
    /**
     * Only "bak" or "restore" produce toasts in showFailMessage and finishTask; any other value
     * shows none, and finishTask then skips the restore follow-up.
     */
    public String type;

    public BackAndRestoreThread(boolean bak, String path, String type) {
        super("Thread_BackAndRestore");
        backUp = bak;
        this.path = path;
        this.type = type;
    }

    public final void showFailMessage() {
        if (type.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.backup_data_fail));
        } else if (type.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.restore_data_fail));
        }
    }

    // Checks whether the database at the given path contains the shelfitem table.
    public final synchronized boolean hasShelfItemTable(String path) {
        // Stays -1 if opening or querying throws or no row comes back, so the method then answers
        // false.
        int count = -1;
        Cursor c = null;
        SQLiteDatabase infileDB = null;
        try {
            // Opened read-only, so checking the backup copy does not modify it.
            infileDB = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
            c = infileDB
                    .rawQuery(
                            "select count(*) from sqlite_master where type == ? and name == ?",
                            new String[]{"table", "shelfitem"});
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
            // Closed here on success; the finally block covers the exception path and checks
            // isOpen so the database is not closed a second time.
            c.close();
            infileDB.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
            if (infileDB != null && infileDB.isOpen()) {
                infileDB.close();
            }
        }
        return count > 0 ? true : false;
    }

    public final void finishTask() {
        if (type.equals("bak")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.backup_data_succ));
        } else if (type.equals("restore")) {
            APP.showToast(APP.getAppContext().getResources()
                    .getString(R.string.restore_data_succ));
            // On restore only, DBAdapter adds its other-magazine entries. The current activity, if
            // there is one, then opens HomeActivity with the apply_skin_flag_about extra so the
            // home screen is shown again after the data changed.
            DBAdapter.getInstance().addOtherMagazine();
            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent intentSkinApply = new Intent(activity,
                        HomeActivity.class);
                intentSkinApply.putExtra("apply_skin_flag_about", true);
                activity.startActivity(intentSkinApply);
            }
        }
    }

    @Override
    public void run() {
        // backup
        FileOperator fileOriation = new FileOperator();
        // Path of the database copy inside the backup folder; only the restore branch reads it, to
        // test for the shelfitem table.
        String dbPath = path + "iReader.db";

        if (backUp) {
            // iReader.db
            if (!fileOriation.copyFile(new File(PATH.getDatabasesDir()
                            + "iReader.db"),
                    new File(path + "iReader.db"))) {
                // A failed database copy stops the backup before any settings file is touched;
                // this toast uses the backup wording whatever type holds.
                APP.showToast(APP.getAppContext().getResources()
                        .getString(R.string.backup_data_fail));
                return;
            }

            // ReadSetting.xml
            File readSetting = new File(PATH.getSharedPrefsDir()
                    + "ReadSetting.xml");
            File ReadSetting_BAK = new File(path + "ReadSetting.xml");
            // Copy the file when it is present; when it is absent, delete any older copy in path
            // so the backup set matches the current settings instead of keeping a stale file.
            if (readSetting.exists()
                    && !fileOriation.copyFile(readSetting, ReadSetting_BAK)) {
                showFailMessage();
                return;
            } else if (!readSetting.exists()) {
                fileOriation
                        .removeFile(ReadSetting_BAK);
            }
            // theme_user.xml
            File themeSetting = new File(PATH.getSharedPrefsDir()
                    + "theme_user.xml");
            File themeSetting_BAK = new File(path + "theme_user.xml");
            if (themeSetting.exists()
                    && !fileOriation.copyFile(themeSetting,
                    themeSetting_BAK)) {
                showFailMessage();
                return;
            } else if (!themeSetting.exists()) {
                fileOriation
                        .removeFile(themeSetting_BAK);
            }

            // GeneralSetting.xml
            File generalSetting = new File(PATH.getSharedPrefsDir()
                    + "GeneralSetting.xml");
            File GeneralSetting_BAK = new File(path + "GeneralSetting.xml");
            if (generalSetting.exists()
                    && !fileOriation.copyFile(generalSetting,
                    GeneralSetting_BAK)) {
                showFailMessage();
                return;
            } else if (!generalSetting.exists()) {
                fileOriation
                        .removeFile(GeneralSetting_BAK);
            }
            // The copy result here is not checked, so the backup still goes on to report success
            // whatever this copy returns.
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                File userLocalPdfMark = new File(PATH.getDatabasesDir()
                        + "db_local_bookmarks");
                File mPdfLocalBookMrakBak = new File(path
                        + "db_local_bookmarks");
                fileOriation.copyFile(userLocalPdfMark,
                        mPdfLocalBookMrakBak);
            }
            // Notify that the backup has finished
            Handler mHandler = APP.getCurrHandler();
            // The success message goes to whichever handler is current, if any; finishTask then
            // shows the toast.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG.MSG_SOFT_SET_BACKUP_SUCCESS);
            }
            this.finishTask();
        } else {
            // restore
            File sql = new File(PATH.getDatabasesDir() + "iReader.db");
            File sql_bak = new File(path + "iReader.db");
            // Restore overwrites the live database first; if that copy fails, nothing else is
            // restored.
            if (!fileOriation.copyFile(sql_bak, sql)) {
                showFailMessage();
                return;
            }

            // ReadSetting.xml
            File readSetting_BAK = new File(PATH.getSharedPrefsDir()
                    + "ReadSetting.xml");
            File ReadSetting = new File(path + "ReadSetting.xml");

            // A settings file missing from the backup is not copied; the matching config is reset
            // instead, the read config here and the theme below.
            if (ReadSetting.exists()
                    && !fileOriation.copyFile(ReadSetting,
                    readSetting_BAK)) {
                showFailMessage();
                return;
            } else if (!ReadSetting.exists()) {
                ConfigMgr.getInstance().getReadConfig().reset();
            }
            // theme_user.xml
            File themeSetting_BAK = new File(PATH.getSharedPrefsDir()
                    + "theme_user.xml");
            File themeSetting = new File(path + "theme_user.xml");
            if (themeSetting.exists()
                    && !fileOriation.copyFile(themeSetting,
                    themeSetting_BAK)) {
                showFailMessage();
                return;
            } else if (!themeSetting.exists()) {
                ConfigMgr.getInstance().getGeneralConfig().resetTheme();
            }
            // GeneralSetting.xml
            File generalSetting_BAK = new File(PATH.getSharedPrefsDir()
                    + "GeneralSetting.xml");
            File GeneralSetting = new File(path + "GeneralSetting.xml");

            // A missing GeneralSetting.xml in the backup leaves the current file and config as
            // they are.
            if (GeneralSetting.exists()
                    && !fileOriation.copyFile(GeneralSetting,
                    generalSetting_BAK)) {
                showFailMessage();
                return;
            }

            // Plugin Start
            if (PluginManager.isInstall("pluginwebdiff_pdf")) {
                File userLocalPdfMark = new File(path
                        + "db_local_bookmarks");
                File mPdfLocalBookMrakBak = new File(PATH.getDatabasesDir()
                        + "db_local_bookmarks");

                fileOriation.copyFile(userLocalPdfMark,
                        mPdfLocalBookMrakBak);
            }
            // Plugin End
            BookItem local = new BookItem();
            local.mFile = "Net_Book_Path";
            local.mType = 13;
            local.mShelfOrderWeight = -1000;
            local.mShelfHide = true;

            // Looked up by mFile; an existing row keeps its other fields and only its weight and
            // hidden flag are forced.
            BookItem net_book_path = DBAdapter.getInstance().queryBook(
                    local.mFile);
            if (net_book_path == null) {
                DBAdapter.getInstance().insertBook(local);
            } else {
                net_book_path.mShelfOrderWeight = -1000;
                net_book_path.mShelfHide = true;
                DBAdapter.getInstance().updateBook(net_book_path);
            }

            // Tests the database copy in the backup folder; when it has no shelfitem table, shelf
            // items are built again through ShelfItemCreator.
            boolean flag = hasShelfItemTable(dbPath);

            if (!flag) {
                new ShelfItemCreator().createShelfItems();
            }

            Handler mHandler = APP.getCurrHandler();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG.MSG_SOFT_SET_RESOTRE_SUCCESS);
            }
            this.finishTask();
        }
    }
}
