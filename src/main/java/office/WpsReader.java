/*
 * Collects launch options through setters and opens a local file in an external office app by
 * sending an explicit ACTION_VIEW intent. Each setter only stores a field. openFile packs the
 * option fields into a bundle under string keys, builds the intent with a URI for the file, and
 * starts the activity from the stored Context. Nothing is sent until openFile runs, so the options
 * must be set before it.
 */
package office;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.tools.Util;

import java.io.File;

public class WpsReader implements DocumentReader {
    public final Context context;

    /**
     * Open mode code; openModeName turns it into a name only when openFile runs.
     */
    public int openMode = DocumentReader.MODE_NORMAL;
    public boolean sendSaveBroadcast = false;
    public boolean sendCloseBroadcast = false;
    public String packageName = "";
    public boolean clearBuffer = false;
    public boolean clearTrace = false;
    public boolean clearFile = false;
    public float progress = 0;
    public boolean autoJump = false;
    public String savePath = "";
    /**
     * Scale factor where 1.0 means unscaled; setZoom stores a percentage divided by 100.
     */
    public float zoom = 1.0f;
    public int scrollX = 0;
    public int scrollY = 0;

    /**
     * Path of the last file passed to openFile, stored even when the open then fails.
     */
    public String filePath = "";


    public WpsReader(Context ctx) {
        this.context = ctx;
    }


    @Override
    public void setClearBuffer(boolean clearBuffer) {
        this.clearBuffer = clearBuffer;
    }

    @Override
    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void setOpenMode(int mode) {
        this.openMode = mode;
    }


    @Override
    public void setClearTrace(boolean clearTrace) {
        this.clearTrace = clearTrace;
    }

    @Override
    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    public void setClearFile(boolean clearFile) {
        this.clearFile = clearFile;
    }

    @Override
    public void setZoom(int val) {
        // Converts a percentage to a scale factor: 150 gives 1.5f and 100 gives 1.0f. Dividing by
        // 100.0f keeps the fraction that integer division would lose.
        this.zoom = val / 100.0f;
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    @Override
    public void setSendSaveBroadcast(boolean sendSaveBroadcast) {
        this.sendSaveBroadcast = sendSaveBroadcast;
    }

    @Override
    public void setSendCloseBroadcast(boolean sendCloseBroadcast) {
        this.sendCloseBroadcast = sendCloseBroadcast;
    }


    @Override
    public boolean openFile(String filePath) {
        this.filePath = filePath;
        boolean success = false;
        // Unknown mode codes fall back to the Normal name through openModeName's default branch.
        String openMode = openModeName(this.openMode);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", openMode);
        bundle.putBoolean("SendSaveBroad", this.sendSaveBroadcast);
        bundle.putBoolean("SendCloseBroad", this.sendCloseBroadcast);
        bundle.putString("ThirdPackage", this.packageName);
        bundle.putBoolean("ClearBuffer", this.clearBuffer);
        bundle.putBoolean("ClearTrace", this.clearTrace);
        bundle.putBoolean("ClearFile", this.clearFile);
        bundle.putBoolean("AutoJump", this.autoJump);
        // SavePath is added only when set, so an unset save path leaves the key out of the bundle
        // entirely.
        if (!TextUtils.isEmpty(this.savePath)) bundle.putString("SavePath", this.savePath);
        // NEW_TASK is needed because the Context may not be an Activity, and Android requires this
        // flag to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Explicit component, so only that package's activity is targeted and no chooser appears;
        // if the package is not installed, starting the activity throws ActivityNotFoundException.
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");

        File file = new File(this.filePath);
        // A missing file returns false before any URI is built or any activity is started.
        if (!file.exists()) {
            return false;
        }

        try {
            // From API 24 a file URI cannot be shared with another app, and the read grant lets
            // the receiver open whatever URI getFileUrl returns.
            if (Build.VERSION.SDK_INT >= 24) {
                //Android 7.0
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            Uri fileUri = Util.getFileUrl(context, file);
            intent.setData(fileUri);
            intent.putExtras(bundle);
            startActivitySafely(context, intent);
            // Success means only that the launch request did not throw, not that the document
            // actually opened.
            success = true;
        } catch (ActivityNotFoundException e) {
            success = false;
            e.printStackTrace();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Maps mode codes to the string sent under OpenMode; MODE_NORMAL and any unknown value both
     * give Normal.
     */
    public final String openModeName(int mode) {
        switch (mode) {
            case MODE_NORMAL:
            default:
                return "Normal";
            case MODE_READ_ONLY:
                return "ReadOnly";
            case MODE_READ:
                return "ReadMode";
            case MODE_SAVE_ONLY:
                return "SaveOnly";
        }
    }

    @Override
    public void setSavePath(String arg) {
        this.savePath = arg;
    }

    /**
     * Logs a fixed debug line, returns quietly for a null intent, and otherwise starts the
     * activity; exceptions from startActivity reach the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
