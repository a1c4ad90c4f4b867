/*
 * Holds the description of one pushed book and derives where its file is stored on the device.
 */
package cm;

import android.text.TextUtils;

import java.io.File;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class PushBookInfo {

    public int bookId;
    public int resourceId;
    public int resourceType;
    public int resourceVersion;

    public String url;
    public String name;
    public String extra;
    public String tag;
    public String resourceName;
    public String fileName;
    public String updateInfo;

    /**
     * The extension comes from the url, defaulting to ebk3; passing the name through File.getName
     * drops any directory part, so a name of "a/Tale" with no url extension gives the book
     * directory plus "Tale.ebk3".
     */
    public String getFilePath() {
        String ext = FILE.getExt(url);
        if (TextUtils.isEmpty(ext))
            ext = "ebk3";
        String fileName = new File(name + "." + ext).getName();
        return PATH.getBookDir() + fileName;
    }

    /** A book can be fetched only with its address and a name to store it under. */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(name);
    }
}
