package util;

import android.net.Uri;

import app.bridge.AppBridge;

/**
 * Shares a chat story through the app's share sheet, as a link that opens the story in the app.
 */
public class ShareHelper {

    /** from names the page that shares, such as "read" or "publishStory". */
    public static void share(String storyId, String title, String desc, String imageUrl, String from) {
        String link = "native://chatstorydetail?id=" + storyId + "&name=" + Uri.encode(title == null ? "" : title);
        AppBridge.share(title, desc, desc, storyId, from, link, imageUrl);
    }
}
