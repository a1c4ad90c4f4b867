/*
 * Queries the device's MediaStore image tables to build Album lists for an image picker.
 * loadAlbums groups images into folder entries with a running count, and loadImagesInAlbum lists
 * the separate images of one bucket. Both pass each row through isValidImage, which drops rows
 * with no path, small files, files under the app's work directory or hidden storage entries, and
 * excluded bucket names. A static map from image id to thumbnail file, filled by loadThumbnailMap,
 * lets loadAlbumBitmap decode a stored thumbnail instead of scaling the full image, at the size
 * set by updateThumbnailSize. All state is static, so loadThumbnailMap and updateThumbnailSize
 * must run before bitmaps are loaded for their values to apply.
 */
package om;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.ui.ActivityOnlineBase;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageAlbumHelper {

    /**
     * 跳转到拍照界面
     */
    public static final int REQUEST_CAMERA = 187;
    /**
     * 跳转到图片浏览界面
     */
    public static final int REQUEST_GALLERY = 186;
    /**
     * 图片裁剪
     */
    public static final int REQUEST_CROP = 188;

    /**
     * 最小文件大小，过滤掉太小的图片
     */
    public static int minFileSize = 5 * 1024; // 5k;

    /**
     * 显示缩略图高度，默认120
     */
    public static int thumbHeight = 120;
    /**
     * 显示缩略图宽度，默认160
     */
    public static int thumbWidth = 160;

    /** 排除的相册 */
    public static String[] excludedBuckets = {"cache",};

    /** 拍照照片保存地址 */
    public static String cameraImagePath = PATH.getCacheDir() + "user_carame.jpg";
    /** 用户选择照片保存地址 */
    public static String userImagePath = PATH.getCacheDir() + "user_image.jpg";

    /** 缩略图缓存 */
    public static HashMap<String, String> thumbnailPaths = new HashMap<String, String>();

    /** 相册信息是否加载完成 */
    public static boolean isLoaded;
    /** 已经选择的位置 */
    public static int selectedIndex;

    /** 上传地址 */
    public static String uploadUrl;

    /**
     * Walks images newest first by date taken and returns one entry per distinct Album as judged
     * by Album.equals. If the query yields no cursor or throws, the list built so far is returned.
     */
    public static ArrayList<Album> loadAlbums(Context context) {
        // The projection must include _size, bucket_display_name and _data because isValidImage
        // reads those columns from every row.
        final String[] projectionPhotos = {"_id", "bucket_id", "bucket_display_name",
                "_data", "bucket_id", "_size"};
        ArrayList<Album> list = new ArrayList<Album>();
        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos,
                    null, null /* selectionArgs */,
                    "datetaken DESC"/* sortOrder */);
            if (cur == null) {
                return list;
            }
            while (cur.moveToNext()) {
                if (!isValidImage(cur)) {
                    continue;
                }
                String _id = cur.getString(cur
                        .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                int b_id = cur.getInt(cur
                        .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                String bucket_name = cur.getString(cur
                        .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String file_path = cur.getString(cur
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                Album temp = new Album(_id, b_id, bucket_name,
                        file_path, 0);
                // Relies on Album.equals. The first matching row, the most recently taken, becomes
                // the entry, and each later match only raises its spanCount; e.g. three matching
                // valid images give one entry whose count rose twice.
                if (!list.contains(temp)) {
                    list.add(temp);
                } else {
                    list.get(list.indexOf(temp)).spanCount++;
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        } finally {
            // The finally block runs on every exit, including the early return for a null cursor
            // and the exception path.
            Util.close(cur);
        }
    }

    /**
     * Builds an image-capture intent that asks the camera app to write to cameraImagePath; if
     * Util.getFileUrl throws, the intent is returned without EXTRA_OUTPUT.
     */
    public static Intent createCameraIntent(Context context) {
        File saveFile = new File(cameraImagePath);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, saveFile));
        } catch (Exception e) {
        }
        return cameraIntent;
    }

    public static void updateThumbnailSize() {

        DeviceInfor.DeviceType type = DeviceInfor.deviceType;

        int pixel = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();

        // Pads always get 240x180. Phones get 200x150 only when width times height reaches
        // 1,024,000: 1280x800 gives exactly that and qualifies, while 800x480 gives 384,000.
        // Smaller phones and other device types keep the current values, 160x120 at first.
        if (type == DeviceInfor.DeviceType.PAD) {
            thumbWidth = 240;
            thumbHeight = 180;
        } else if (type == DeviceInfor.DeviceType.PHONE) {
            if (pixel >= 1024000) {
                thumbWidth = 200;
                thumbHeight = 150;
            }
        }
    }

    /**
     * Fills thumbnailPaths from the MediaStore thumbnail table, mapping each source image id to
     * its thumbnail file. Entries are added or overwritten, never removed. With no catch here,
     * query failures reach the caller, though the finally block still closes the cursor.
     */
    public static void loadThumbnailMap(Context context) {

        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            String[] proj = {MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
            };
            cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst followed by a count-bounded loop that calls moveToNext visits each
                // row exactly once.
                cursor.moveToFirst();
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    String imageId = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));

                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Thumbnails.DATA));

                    // A later row for the same image id replaces the earlier path.
                    thumbnailPaths.put(imageId, path);
                    cursor.moveToNext();
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public static String getThumbnailPath(Album album) {
        // Looks up by album.id, the string loadThumbnailMap stored from IMAGE_ID; returns null
        // when no thumbnail was recorded or the map was never filled.
        return thumbnailPaths.get(album.id);
    }

    /**
     * 设置上传地址
     */
    public static void setUploadUrl(Activity activity, final String uploadUrl) {
        // The URL is stored before the type checks, so it is kept for any activity. The
        // ActivityUploadIcon check runs first and returns, and only an ActivityOnlineBase is asked
        // to show its upload menu with the URL.
        ImageAlbumHelper.uploadUrl = uploadUrl;
        if (activity instanceof ActivityUploadIcon) {
            return;
        } else if (activity instanceof ActivityOnlineBase) {
            ActivityOnlineBase activityOnlineBase = (ActivityOnlineBase) activity;
            activityOnlineBase.showUploadMenu(uploadUrl);
        }
    }

    /** 加载相册图片，优先使用缩略图缓存 */

    public static Bitmap loadAlbumBitmap(Album album, Context context) {
        // album.checked records which route was taken: true when a stored thumbnail file was
        // decoded, false when the full image was scaled by decodeThumbnail.
        HashMap<String, String> thumbs = thumbnailPaths;
        if (thumbs != null && thumbs.get(album.id) != null) {
            album.checked = true;
            // BitmapFactory.decodeFile returns null for a file it can't decode, and that null is
            // returned as is.
            return BitmapFactory.decodeFile(thumbnailPaths.get(album.id));
        }
        album.checked = false;
        return ImageAlbumHelper.decodeAlbumBitmap(album);
    }

    /** 加载文件夹图片 */

    public static Bitmap decodeAlbumBitmap(Album album) {
        // Decodes the file at the path of album.getUri() through decodeThumbnail, so the result
        // has the thumbWidth and thumbHeight size.
        return ImageAlbumHelper.decodeThumbnail(album.getUri());
    }

    /** 加载相册中的图片列表 */

    public static ArrayList<Album> loadImagesInAlbum(int album_dir_id,
                                                      Context context) {

        // Returns each valid image in the given bucket as a separate Album, newest added first;
        // when the query yields no cursor, an empty list comes back.
        ArrayList<Album> list = new ArrayList<Album>();
        // //得到一个ContentResolver对象
        ContentResolver cr = context.getContentResolver();
        // //指定要查询的URI资源
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 查询条件
        String selection = MediaStore.Images.Media.BUCKET_ID + " = \"" + album_dir_id + "\"";
        // SIZE is in the projection only because isValidImage reads it; the other columns feed the
        // Album fields.
        String[] proj = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE};
        // 查询该相册中的图片
        Cursor cursor = cr.query(uri, proj, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {

            if (!isValidImage(cursor)) {
                continue;
            }

            // //获取图片的路径
            String fullpath = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            // //获取该图片的名称
            String title = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.TITLE));

            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Images.Media._ID));
            String bucketName = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String mime_type = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

            Album AIE = new Album(id + "", fullpath, bucketName, title, 1, 0, 0, mime_type);
            list.add(AIE);
        }
        cursor.close();
        return list;
    }

    /**
     * Decodes the whole file at uri.getPath() and centre-crops it to thumbWidth x thumbHeight with
     * ThumbnailUtils. A file that can't be decoded gives a null source and so a null result.
     */
    @SuppressLint("NewApi")
    public static Bitmap decodeThumbnail(Uri uri) {
        Bitmap sourceBitmap = null;
        Bitmap resultBitmap = null;
        sourceBitmap = BitmapFactory.decodeFile(uri.getPath());
        resultBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, thumbWidth,
                thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // OPTIONS_RECYCLE_INPUT can already have recycled the source, and the isRecycled check
        // keeps it from being recycled twice.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        return resultBitmap;
    }

    /** 获取用户头像图片URI */

    public static Uri getUserImageUri() {
        // Uri.parse on a bare absolute path gives a Uri without a scheme whose getPath() is that
        // path, so decodeThumbnail can read it back.
        return Uri.parse(userImagePath);
    }

    /** 获取拍照图片URI */
    public static Uri getCameraImageUri() {
        // The same form as getUserImageUri, for the file that createCameraIntent asks the camera
        // app to write.
        return Uri.parse(cameraImagePath);
    }

    /** 过滤非法图片 */
    public static boolean isValidImage(Cursor cursor) {
        // Reads size, bucket name and path from the current row, so the cursor must project all
        // three columns or getColumnIndex yields -1.
        int size = cursor.getInt(cursor
                .getColumnIndex(MediaStore.Images.Media.SIZE));

        String bucketName = cursor.getString(cursor
                .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

        String file_path = cursor.getString(cursor
                .getColumnIndex(MediaStore.Images.Media.DATA));

        // The empty-path check comes before the startsWith calls, which would throw on a null
        // path.
        if (TextUtils.isEmpty(file_path)) {
            return false;
        }

        // 过滤掉不合法的小图片
        if (size < minFileSize && size > 0) {
            // A size of 0 passes, so rows with an unknown size are kept. Against the 5,120-byte
            // minimum, 3,000 bytes is rejected and 5,120 passes.
            return false;
        }

        // Images stored under the app's own work directory are never offered.
        if (file_path.startsWith(PATH.getWorkDir())) {
            return false;
        }

        // Rejects paths that start with the storage directory string followed directly by a dot,
        // i.e. hidden entries at that level.
        if (file_path.startsWith(SDCARD.getStorageDir() + ".")) {
            return false;
        }
        // 过滤掉排除的相册
        for (int i = 0; i < excludedBuckets.length; i++) {
            // Exact, case-sensitive match; a null bucket name never matches because equals is
            // called on the array element.
            if (excludedBuckets[i].equals(bucketName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers an existing JPEG path in the MediaStore images table through the current
     * activity's resolver, so queries like loadAlbums can return it; no file is written here.
     */
    public static void insertImage(String imageurl) {
        // content provider
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imageurl);
        values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Works like createCameraIntent but with an output path chosen by the caller, and likewise
     * leaves out EXTRA_OUTPUT if building the file Uri throws.
     */
    public static Intent createCameraIntentFor(Context context, String path) {

        File saveFile = new File(path);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, saveFile));
        } catch (Exception e) {
        }
        return cameraIntent;
    }
}
