package zl;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.read.R;

/**
 * Shares the app's link from a web page's request, through the system share sheet.
 */
public class ShareHelper {

    /** platform names the target the page asked for; it becomes the share sheet's title. */
    public static void openShare(Context context, String platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, ShareUtil.getDefaultShareURL());
        Intent chooser = Intent.createChooser(intent, platform);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
