package util;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import om.ImageAlbumHelper;

/**
 * Where the chat story pages keep story covers and the photo the camera takes for one.
 */
public class ImageFileHelper {
    public static String cameraPhotoPath = getCoverPathPrefix() + "camera.jpg";

    public static void init() {
        FILE.createDir(getCoverPathPrefix());
    }

    /** The cover directory, ending with a separator: covers are named by appending to it. */
    public static String getCoverPathPrefix() {
        return PATH.getCacheDir() + "chatstory/";
    }

    /** Takes a photo into cameraPhotoPath. */
    public static Intent getCameraIntent(Activity activity) {
        return ImageAlbumHelper.createCameraIntentFor(activity, cameraPhotoPath);
    }
}
