package com.torbedor.iReader.uploadicon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import java.util.ArrayList;

import om.AlbumClickListener;
import om.AlbumFolderAdapter;
import om.AlbumGridAdapter;
import om.ImageAlbumHelper;

/**
 * Picks a picture from the phone's albums: first the album list, then the pictures of the chosen
 * album; a picture opens {@link ActivityUploadIconEdit}, and when the edit is done this screen
 * ends with the editor's result. Extras: "isUpload" (upload the result, default true), "isAvatar".
 */
public class ActivityUploadIcon extends ActivityBase {

    /** Sent by AlbumClickListener with the pictures of the album tapped. */
    public static final int MSG_ALBUM_IMAGES = 10010;

    private GridView gridView;

    private View noPhotoView;

    private boolean isUpload;

    private boolean isAvatar;

    private boolean showingImages;

    private ArrayList<Album> albums;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_icon_album);
        isUpload = getIntent().getBooleanExtra("isUpload", true);
        isAvatar = getIntent().getBooleanExtra("isAvatar", false);
        gridView = (GridView) findViewById(R.id.upload_icon_gridview);
        noPhotoView = findViewById(R.id.upload_icon_no_photo_ll);
        ((TextView) findViewById(R.id.public_top_text_Id)).setText(R.string.upload_icon_take_local);
        findViewById(R.id.public_top_btn_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The editor tells this screen when the picture is done, and this screen hands its result on.
        ActivityUploadIconEdit.setListener(new ActivityUploadIconEdit.UploadListener() {
            @Override
            public void onUploadEvent(int code, Intent data) {
                setResult(ActivityUploadIconEdit.resultCode, data);
                finish();
            }
        });
        APP.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Album> list = ImageAlbumHelper.loadAlbums(ActivityUploadIcon.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        albums = list;
                        showAlbums();
                    }
                });
            }
        });
    }

    private void showAlbums() {
        showingImages = false;
        boolean empty = albums == null || albums.isEmpty();
        noPhotoView.setVisibility(empty ? View.VISIBLE : View.GONE);
        gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
        gridView.setNumColumns(3);
        AlbumFolderAdapter adapter = new AlbumFolderAdapter(this, albums, isUpload);
        adapter.setAvatarMode(isAvatar);
        gridView.setAdapter(adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onHandleMessage(Message msg) {
        if (msg.what != MSG_ALBUM_IMAGES) {
            return;
        }
        if (AlbumClickListener.progressDialog != null) {
            AlbumClickListener.progressDialog.hide();
        }
        showingImages = true;
        gridView.setNumColumns(4);
        AlbumGridAdapter adapter = new AlbumGridAdapter(this, (ArrayList<Album>) msg.obj, gridView, isUpload);
        adapter.setAvatar(isAvatar);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AlbumClickListener.progressDialog != null) {
            AlbumClickListener.progressDialog.hide();
        }
    }

    /** Back from an album's pictures goes to the album list; from the list it leaves. */
    private void back() {
        if (showingImages && albums != null) {
            showAlbums();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        ActivityUploadIconEdit.setListener(null);
        super.onDestroy();
    }
}
