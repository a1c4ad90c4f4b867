/*
 * Handles taps on folder and image cells in the picker grids. Each tap shows a progress dialog and
 * copies the cell's index into ImageAlbumHelper. It then either loads that folder's images and
 * posts them to the current activity's handler, or opens the icon edit screen for a single image.
 * The adapters create one listener per bound cell and set isUpload and isAvatar, which reach the
 * edit screen as intent extras.
 */
package om;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import app.log.ProgressDialogHelper;

import java.util.ArrayList;

public class AlbumClickListener implements View.OnClickListener {

    public boolean isAvatar;
    public boolean isUpload;
    /**
     * Public and static, so each tap replaces the previous dialog and code outside this listener
     * can reach the one now showing.
     */
    public static ProgressDialogHelper progressDialog;

    public AlbumClickListener(boolean isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Shared layout mode, written by the adapter constructors and read by AlbumFolderAdapter's
     * size helpers; setViewMode writes this same static value through an instance.
     */
    public static int viewMode;

    public static void sendAlbumList(Album album){
        final ArrayList<Album> albums = ImageAlbumHelper.loadImagesInAlbum(album.bucketId, APP.getCurrActivity());
        Message message = APP.getCurrHandler().obtainMessage();
        // The handler's receivers use this what code to tell the album list message apart from
        // others.
        message.what = 10010;
        message.obj = albums;
        APP.getCurrHandler().sendMessage(message);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View view) {
        // Only the adapters' item layouts carry an Album tag, so any other view is ignored before
        // a dialog is shown.
        if (!(view instanceof RelativeLayout)) {
            return;
        }
        if (!(view.getTag() instanceof Album)) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) view;
        progressDialog = new ProgressDialogHelper();
        progressDialog.init(APP.getCurrActivity());
        progressDialog.show(APP.getString(R.string.dealing_tip));
        final Album album = (Album) relativeLayout.getTag();
        // AlbumFolderAdapter writes selectionIndex as the list position when it binds a cell; this
        // copies it for later use by ImageAlbumHelper's readers.
        ImageAlbumHelper.selectedIndex = album.selectionIndex;
        switch (album.style) {
            // 相册文件夹：加载其中的图片列表
            case 0:
                // bucketId picks which images sendAlbumList queries, and the list reaches the UI
                // only through the handler message.
                APP.execute(() -> sendAlbumList(album));
                break;

            // 单张图片：进入编辑页面
            case 1:
                Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                intent.putExtra("Album", album);
                intent.putExtra("isUpload", isUpload);
                intent.putExtra("isAvatar", isAvatar);
                safeStartActivity(APP.getCurrActivity(), intent);
                break;
        }

    }

    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything; the activity must be non-null.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
