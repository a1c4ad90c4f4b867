/*
 * Lets the user crop an image for an icon or avatar, then either uploads it or hands it back to
 * the caller. onCreate decodes the picture from an Album or Uri extra, using EXIF size and
 * rotation and a memory-based sample size. It shows the picture in a zoomable view under a crop
 * border and fits it with computeScale. The menu's confirm action crops the visible bitmap to the
 * border, scales it to 300x300 in upload mode and saves it as a JPEG at the static mIconPath. It
 * then finishes or calls startUpload; upload callbacks become handler messages that
 * onHandleMessage turns into account updates, listener calls and the activity result. The static
 * fields resultCode, listener, sampleSize and mIconPath are shared by every instance and outlive
 * each one.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import app.log.ProgressDialogHelper;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.account.PasswordRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import callback.OnModuleClickListener;

import om.AlbumClickListener;
import om.ImageAlbumHelper;

import menu.ModuleItem;

import org.json.JSONObject;

import BitmapCache.BitmapUtil;

import pm.StringUtil;

import xf.PermissionHelper;

import zh.MultipartUploader;

public class ActivityUploadIconEdit extends ActivityBase {

    /**
     * Both codes are posted to this activity's own handler by handleUploadResponse and handled in
     * onHandleMessage.
     */
    public static final int MSG_AVATAR_UPLOADED = 10086;
    public static final int MSG_UPLOAD_FAILED = 10010;
    /**
     * In upload mode the crop is stretched to exactly this size by createScaledBitmap, whatever
     * the border's aspect ratio.
     */
    public static final int ICON_WIDTH = 300; // 图标宽度
    public static final int ICON_HEIGHT = 300; // 图标高度
    /**
     * A new uploader is created on each startUpload call; onDialogCancel cancels whichever one is
     * current.
     */
    public MultipartUploader uploader; // 上传
    public UploadIconImageView imageView;
    public AlbumBorderView borderView;
    /**
     * The full decoded picture shown in imageView; recycleBitmaps recycles it.
     */
    public Bitmap sourceBitmap;
    /**
     * The crop result. When isAvatar is set it is kept alive, not recycled, because saveAvatar
     * puts it into the Volley cache.
     */
    public Bitmap editedBitmap;
    /**
     * onHandleMessage clears this after its own setResult(RESULT_OK, intent), so finish() does not
     * overwrite that result with resultCode.
     */
    public boolean finishWithResult = true;

    public class PortraitConfig {
        public boolean isPortrait = false; // 是否竖屏

        public int direction = 1; // 竖屏方向
    }

    public interface UploadListener {
        void onUploadEvent(int code, Intent data);
    }

    /**
     * It is read from the "isUpload" extra (default true) only when extras exist; without extras
     * it stays false. It drives border constraint, 300x300 scaling and upload versus plain finish.
     */
    public boolean isUploadMode;
    /**
     * It switches the sampling formula in checkMemoryAndComputeSample and reverses which axis
     * computeScale fits.
     */
    public boolean isChatStory;
    public boolean isAvatar = false; // 是否为头像，用以确定是否要更新头像

    public AliquotLinearLayout_EX enterButton;
    public AliquotLinearLayout_EX exitButton;
    /**
     * Captured in onCreate before computeScale, which reads it to place and scale the image.
     */
    public Rect borderRect;
    /**
     * Set by computeScale to the border's centre and then passed to imageView.setStartingPosition.
     */
    public float startX, startY;
    /**
     * It is static, so it is shared across instances. It gets code 5 with null data after a
     * non-upload crop, and code 5 with an intent holding avatarUrl and avatarIconPath after an
     * upload succeeds.
     */
    public static UploadListener listener; // 上传监听
    /**
     * 编辑后得到的最终返回码
     */
    public static int resultCode;
    /**
     * resultCode is static; onCreate resets it to this value and only the crop path assigns it
     * RESULT_EDITED.
     */
    public static final int RESULT_UNEDITED = 100 + 56;
    /**
     * 编辑后返回码 : 编辑后的头像有更改
     */
    public static final int RESULT_EDITED = 100 + 57;

    /**
     * 最大可接受的图片文件大小
     */
    public static int maxFileSize = 100000;

    public static void setListener(UploadListener onHttpListner) {
        listener = onHttpListner;
    }

    /**
     * 自己进行的网络请求回调
     */
    private void handleUploadResponse(int callbackId, Object obj) {
        // Callback id 0 means the request failed and id 5 carries the response text; any other id
        // is ignored.
        switch (callbackId) {
            case 0:
                getHandler().sendEmptyMessage(MSG_UPLOAD_FAILED);
                break;
            case 5:
                // A non-zero code or a parse error posts MSG_UPLOAD_FAILED; a zero code without an
                // avatar posts MSG_AVATAR_UPLOADED with a null URL, so the handler shows success
                // but leaves the account untouched.
                String avatarUrl = null;
                boolean succeeded = false;
                try {
                    // A non-String obj or malformed JSON throws here, is caught below and counts
                    // as failure unless code 0 was already seen.
                    String result = (String) obj;
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    if (code == 0) {
                        succeeded = true;
                        JSONObject body = json.optJSONObject("body");
                        avatarUrl = body.optString("avatar");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!succeeded) {
                    getHandler().sendEmptyMessage(MSG_UPLOAD_FAILED);
                    break;
                }
                Message msg = Message.obtain();
                msg.what = MSG_AVATAR_UPLOADED;
                msg.obj = avatarUrl;
                getHandler().sendMessage(msg);
                break;
        }
    }

    /**
     * 自己进行的网络请求，会调用此方法让上层能取消网络请求
     */
    private void onDialogCancel(Object tag) {
        uploader.cancel();
    }

    /**
     * This bypasses the overridden finish(), so neither setResult(resultCode) nor recycling
     * happens here; the retry path does both itself beforehand.
     */
    private void finishActivity() {
        super.finish();
    }

    /**
     * Static: checkMemoryAndComputeSample writes it and decodeAlbumBitmap reads it right after the
     * call.
     */
    public static int sampleSize = 1;
    /**
     * Worked example: a 4000x3000 image needs 4000*3000*4 bytes, or 45 MB after integer division.
     * If free memory is at least that, the non-chat path gives sampleSize 45/6 = 7. The chat path,
     * on a 1080-wide screen, gives round(3000 / (1080*0.7*16/9)) = round(2.23) = 2. When EXIF
     * gives no size, w and h are 0, so curMemory is 0 and the check passes.
     */
    public final boolean checkMemoryAndComputeSample(Album album, Context context) {
        int availableMemory = getAvailableMemoryMb(context);
        int maxMemory = availableMemory;
        int w = album.imageWidth;
        int h = album.imageHeight;
        // 计算图片需要多少内存
        int curMemory = w * h * 4 / 1024 / 1024;
        if (curMemory > maxMemory) { // 图片无法载入内存中
            return false;
        }
        if (isChatStory) {
            // 0.5625 is 9/16. Images narrower than 9:16 are sampled so their width lands near 70%
            // of the screen width; others so their height lands near a 16:9 height based on that
            // width.
            float aspectRatio = 1.0f * w / h;
            float max = 0.5625f;
            if (aspectRatio < max) {
                sampleSize = Math.round(w / (0.7f * DeviceInfor.DisplayWidth(APP.getAppContext())));
            } else {
                sampleSize = Math
                        .round(h / (DeviceInfor.DisplayWidth(APP.getAppContext()) * 0.7f * 16f / 9f));
            }
        } else {
            sampleSize = Math.round(curMemory / 6);
        }
        return true;
    }

    /**
     * availMem is in bytes; dividing twice by 1024 gives whole megabytes, rounded down.
     */
    public static int getAvailableMemoryMb(Context context) {
        // 得到可用内存
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return (int) (memoryInfo.availMem / 1024 / 1024);
    }

    /**
     * EXIF is read first because the memory check needs the image size. Rotation is applied only
     * after decoding. On a failed check it shows a toast, and on OutOfMemoryError it returns null;
     * callers then set a null bitmap on the view.
     */
    public final Bitmap decodeAlbumBitmap(Album album) {
        File file = new File(album.filePath);
        // readExifOrientation writes rotation and size into the same Album object and returns it.
        album = readExifOrientation(album); // 读取图片的旋转角度、高、宽
        if (!checkMemoryAndComputeSample(album, this)) {
            APP.showToast(APP.getString(R.string.upload_icon_edit_error));
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 默认是ARGB_8888
            options.inSampleSize = sampleSize;
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                if (album.rotation != 0) {
                    // For 90 and 270 degrees the result's width and height are swapped relative to
                    // the decoded bitmap.
                    bitmap = rotateBitmap(bitmap, album.rotation);
                }
                return bitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
    }

    /**
     * Only the three pure rotation values map to an angle; a missing tag (-1), mirrored
     * orientations and normal all give 0. An IOException leaves rotation, width and height all at
     * 0.
     */
    public final Album readExifOrientation(Album album) {
        int rotation = 0;
        int imageWidth = 0;
        int imageHeight = 0;
        try {
            ExifInterface exif = new ExifInterface(album.filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            imageWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            imageHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        album.rotation = rotation;
        album.imageWidth = imageWidth;
        album.imageHeight = imageHeight;
        return album;
    }

    /**
     * The file is recreated on each call. If the written JPEG exceeds maxFileSize, it recurses
     * with quality lowered by 20: for example, 150,000 bytes at quality 100 retries at 80, then
     * 60, until the file fits.
     */
    public void saveBitmap(Bitmap b, String filePath, int quality) {
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 控制头像大小,如果读出来的图片质量不符合要求，则压缩重新选择。
        if (file.length() > maxFileSize) {
            saveBitmap(b, filePath, quality - 20);
        }
    }

    /**
     * Static path shared by saveBitmap, the uploader, saveAvatar and the result intent.
     */
    public static String mIconPath = PATH.getCacheDir() + "icon_cache.jpg";

    /**
     * It only acts for avatars. The cache file is keyed by the account's current avatar URL, so it
     * must run after onHandleMessage stores the new URL. It overwrites that cache file with the
     * crop, removes mIconPath and puts editedBitmap into the Volley cache under the path plus
     * "00".
     */
    public void saveAvatar() { // 刷新ImageLoader里头像的图片
        if (isAvatar) {
            String key = Account.getInstance().getUserAvatar();
            String cachePath = PATH.getCacheFilePath(key);
            FILE.delete(cachePath); // 删除旧的被缓存的头像
            FILE.copy(mIconPath, cachePath); // 将编辑好的头像拷贝到要缓存的路径
            FILE.delete(mIconPath); // 删除cache中的裁剪后的头像
            if (!BitmapUtil.isNullOrRecycled(editedBitmap)) {
                VolleyLoader.getInstance().addCache(cachePath + "00", editedBitmap); // 刷新头像缓存
            }
        }
    }

    public void startUpload() {
        APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
        uploader = new MultipartUploader();
        uploader.setListener((int callbackId, Object obj) -> {
            handleUploadResponse(callbackId, obj);
        });
        // When no upload URL has been set, the default is written back into the static
        // ImageAlbumHelper.uploadUrl, so later uploads reuse it.
        if (StringUtil.isNullWord(ImageAlbumHelper.uploadUrl)) {
            ImageAlbumHelper.uploadUrl = URL.URL_UPLOAD_ICON;
        }
        uploader.setup(mIconPath, ImageAlbumHelper.uploadUrl, "upfile", true);
        uploader.start();
        // Cancelling the progress dialog cancels the running upload through onDialogCancel.
        setDialogListener((dialog) -> {
            onDialogCancel(dialog);
        } , null);
    }

    /**
     * Back-key handling calls recycleBitmaps before this, so recycling runs twice; the isRecycled
     * checks make the second pass do nothing.
     */
    @Override
    public void finish() {
        if (finishWithResult) {
            setResult(resultCode);
        }
        recycleBitmaps();
        super.finish();
    }

    /**
     * Worked example: a 1200x800 landscape bitmap in a 600x600 border with isChatStory false has
     * equal flags, so the scale is 600/800 = 0.75. The height fills the border and the 900 px
     * width overflows it. In non-chat mode the shorter side fills the border; in chat mode the
     * longer side does.
     */
    public final float computeScale() {
        startX = borderRect.exactCenterX();
        startY = borderRect.exactCenterY();
        float borderHeight = borderRect.height();
        float borderWidth = borderRect.width();
        float bitmapWidth = imageView.getDrawable().getIntrinsicWidth();
        float bitmapHeight = imageView.getDrawable().getIntrinsicHeight();
        boolean isPortrait = bitmapWidth < bitmapHeight;
        return isPortrait == isChatStory ? borderHeight / bitmapHeight : borderWidth
                / bitmapWidth;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 186 is the request code used when the camera is launched from menuListener; the captured
        // file is taken from ImageAlbumHelper.cameraImagePath.
        if (requestCode == 186 && resultCode == RESULT_OK) {
            String cameraImageName = ImageAlbumHelper.cameraImagePath;
            Album album = new Album(cameraImageName, FILE.getExt(cameraImageName),
                    FILE.getNameNoPostfix(cameraImageName));
            sourceBitmap = decodeAlbumBitmap(album);
            imageView.setImageBitmap(sourceBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // resultCode is reset first because, being static, it still holds the previous instance's
        // value.
        resultCode = RESULT_UNEDITED;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.upload_icon_lcd);
        imageView = (UploadIconImageView) findViewById(R.id.iv_photo);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                isUploadMode = intent.getExtras().getBoolean("isUpload", true);
            }
            isChatStory = intent.getBooleanExtra("isChatStory", false);
            isAvatar = intent.getBooleanExtra("isAvatar", false);
            if (intent.getExtras() != null) {
                // A Uri extra is decoded from its path. An Album extra is decoded only when
                // getUri(), parsed from its filePath, is non-null.
                Parcelable parcelableData = intent.getParcelableExtra(Album.KEY_ALBUM);
                if (parcelableData instanceof Uri) {
                    String header = ((Uri) parcelableData).getPath();
                    Album album = new Album(header, FILE.getExt(header),
                            FILE.getNameNoPostfix(header));
                    sourceBitmap = decodeAlbumBitmap(album);
                    imageView.setImageBitmap(sourceBitmap);
                } else if (parcelableData instanceof Album) {
                    Album album = (Album) parcelableData;
                    if (album.getUri() != null) {
                        sourceBitmap = decodeAlbumBitmap(album);
                        imageView.setImageBitmap(sourceBitmap);
                    }
                }
            }
        }
        borderView = (AlbumBorderView) findViewById(R.id.viewfinder_view);
        borderView.setIsConstrain(isUploadMode);

        enterButton = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_enter);
        enterButton.initModules(IMenu.initIconEditEnter(), 0, false);
        enterButton.setListener_Module(menuListener);

        exitButton = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_exit);
        exitButton.initModules(IMenu.initIconEditReelect(), 0, false);
        exitButton.setListener_Module(menuListener);

        // The initial scale and position are set only when a bitmap was decoded; a failed decode
        // leaves the view unscaled.
        if (imageView.getDrawable() != null) {
            borderRect = borderView.getRect();
            imageView.setInitalScale(computeScale());
            imageView.setBorderRect(borderView.getRect());
            imageView.setStartingPosition(startX, startY);
        }
        super.onCreate(savedInstanceState);
        // This hides the static progress dialog held by AlbumClickListener, if one is showing.
        ProgressDialogHelper pd = AlbumClickListener.progressDialog;
        if (pd != null) {
            pd.hide();
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmaps();
        super.onDestroy();
    }

    /**
     * editedBitmap is kept for avatars because saveAvatar has handed it to the Volley cache.
     */
    public final void recycleBitmaps() {
        if (!isAvatar) {
            if (editedBitmap != null && !editedBitmap.isRecycled()) {
                editedBitmap.recycle();
            }
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
    }

    /**
     * The enter and reselect buttons share this listener; module id 0 handles retry or reselect
     * and id 1 confirms the crop.
     */
    public OnModuleClickListener menuListener = new OnModuleClickListener() {

        @Override
        public void onModuleClick(View v, ModuleItem module) {
            switch (module.id) {
                case 0:
                    // viewMode 2 returns RESULT_OK with isClickRetry through finishActivity;
                    // viewMode 1 finishes with resultCode. Any other value retakes a photo, or
                    // opens the camera-permission screen when the permission is missing.
                    if (AlbumClickListener.viewMode == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("isClickRetry", true);
                        setResult(RESULT_OK, intent);
                        recycleBitmaps();
                        finishActivity();
                    } else if (AlbumClickListener.viewMode == 1) {
                        finish();
                    } else {
                        if (PermissionHelper.hasPermission(APP.getCurrActivity(),
                                Manifest.permission.CAMERA)) {
                            startActivityForResult(
                                    ImageAlbumHelper.createCameraIntent(ActivityUploadIconEdit.this),
                                    186);
                        } else {
                            Intent intent = new Intent(ActivityUploadIconEdit.this,
                                    ActivityUserCameraPermission.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case 1:
                    // This drops rapid repeat taps, so a single crop does not start two saves or
                    // uploads.
                    if (APP.isFastDoubleClick())
                        return;
                    Rect borderRect = borderView.getRect();
                    // The border's left and top are used directly as pixel offsets into this
                    // bitmap.
                    Bitmap visibleRectangleBitmap = imageView.getVisibleRectangleBitmap();
                    if (visibleRectangleBitmap == null) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        return;
                    }
                    if (borderRect.top < 0 || borderRect.left < 0 || borderRect.width() < 0
                            || borderRect.height() < 0) {
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        return;
                    }
                    // Worked clamp: with an 800x600 visible bitmap and a border at (100,50) sized
                    // 750x500, the width is min(750,800) = 750. Since 100+750 exceeds 800, it
                    // becomes 700; the height stays 500 because 50+500 ≤ 600. The crop is 700x500.
                    int borderWidth = Math.min(borderRect.width(),
                            visibleRectangleBitmap.getWidth());
                    int borderHeight = Math.min(borderRect.height(),
                            visibleRectangleBitmap.getHeight());
                    if (borderRect.left + borderWidth > visibleRectangleBitmap.getWidth()) {
                        borderWidth = visibleRectangleBitmap.getWidth() - borderRect.left;
                    }
                    if (borderRect.top + borderHeight > visibleRectangleBitmap.getHeight()) {
                        borderHeight = visibleRectangleBitmap.getHeight() - borderRect.top;
                    }
                    Bitmap croppedBitmap = Bitmap.createBitmap(visibleRectangleBitmap,
                            borderRect.left,
                            borderRect.top,
                            borderWidth,
                            borderHeight,
                            null, true);
                    if (isUploadMode) { // 头像的情况
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, ICON_WIDTH,
                                ICON_HEIGHT, true);
                        editedBitmap = scaledBitmap;
                    } else {
                        editedBitmap = croppedBitmap;
                    }
                    // Saving starts at quality 100; saveBitmap lowers it until the file is within
                    // maxFileSize.
                    saveBitmap(editedBitmap, mIconPath, 100);
                    // This is set before branching, so the finish() in the non-upload branch
                    // reports RESULT_EDITED.
                    resultCode = RESULT_EDITED;
                    if (isUploadMode) {
                        startUpload();
                    } else {
                        // The activity finishes before the listener is told; it gets code 5 and a
                        // null intent.
                        finish();
                        if (listener != null) {
                            listener.onUploadEvent(5, null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case ActivityUploadIconEdit.MSG_AVATAR_UPLOADED:
                new PasswordRequest().send();
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                String avatarUrl = msg.obj == null ? null : (String) msg.obj;
                // A null or empty URL, as posted when the response lacks an avatar, leaves the
                // stored account unchanged.
                if (isAvatar && !TextUtils.isEmpty(avatarUrl)) {
                    Account.getInstance().setUserAvatar(avatarUrl);
                    Account.getInstance().persistAccount();
                }
                Intent intent = new Intent();
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("avatarIconPath", mIconPath);
                if (listener != null) {
                    listener.onUploadEvent(5, intent);
                }
                // This must come after setUserAvatar, because saveAvatar derives the cache path
                // from the account's avatar URL.
                saveAvatar(); // 修改磁盘中的旧头像
                if (!isFinishing()) {
                    setResult(RESULT_OK, intent);
                    finishWithResult = false; // 避免finish时再次setResult
                    finish();
                }
                break;
            case MSG_UPLOAD_FAILED:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                // The activity stays open after a failure; deleting the file means the next
                // confirm saves a fresh crop before uploading.
                FILE.delete(mIconPath);
                break;
        }
    }

    /**
     * 捕获back按钮，finish以后不会再回到此页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back recycles the bitmaps and finishes with the current resultCode instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recycleBitmaps();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        this.setGuestureEnable(false);
        super.onStart();
    }
}
