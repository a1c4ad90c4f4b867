/*
 * Shared base for feedback screens, made of a length-capped text box, a horizontal photo picker
 * and a send button. Picking a photo opens the system chooser. The chosen image is scaled and
 * saved under the feedback directory on a new thread, then uploaded through the presenter. The
 * result comes back through onUploadResult, which posts a Message so that handleMessage can add
 * the photo and update the count. Subclasses create the presenter in initPresenter, which onCreate
 * calls, and send the text and image URLs in submitFeedback. initViews must run first, because the
 * upload and send paths use the views and adapter it creates.
 */
package com.torbedor.iReader.feedback.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.read.R;

import java.util.List;

import imageutil.ImageScaleUtil;
import feedback.FeedbackPresenter;

public abstract class FeedbackBaseFragment extends CommonFragmentBase {
    /**
     * Request code that onActivityResult matches to recognise the image pick.
     */
    public static final int REQUEST_PICK_IMAGE = 101;
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_SAVE_PATH = "imageSavePath";
    /**
     * This value caps the photos in handleMessage and is also shown as the maximum in the upload
     * count text.
     */
    public static final int MAX_PHOTO_COUNT = 6;
    public static final int MAX_CONTENT_LENGTH = 3000;
    public static final String KEY_SCALE_SAVE_SUCCESS = "isScaleSaveSuccess";
    public TextInputEditText contentEditText;
    public Button sendButton;
    public TextView uploadCountText;
    public FeedbackPhotoAdapter photoAdapter;
    public FeedbackPresenter presenter;
    public RecyclerView photoList;

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View rootView) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        photoList = rootView.findViewById(R.id.feedback_picture_list_layout);
        photoList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        photoList.addItemDecoration(new FeedbackPhotoItemDecoration());
        photoAdapter = new FeedbackPhotoAdapter(getContext());
        // Delete removes the tagged bean and refreshes the count. A tap opens the chooser only for
        // the add entry, and taps on uploaded photos do nothing.
        photoAdapter.setOnItemListener(new FeedbackPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onDeleteClick(View view) {
                FeedbackPictureBean pictureItem = (FeedbackPictureBean) view.getTag();
                photoAdapter.removePhoto(pictureItem);
                updateUploadCount(photoAdapter.getUploadedCount());
            }

            @Override
            public void onClick(View view) {
                FeedbackPictureBean pictureItem = (FeedbackPictureBean) view.getTag();
                if (pictureItem != null) {
                    // feedbackType 0 is the "add picture" entry
                    if (pictureItem.feedbackType == 0) {
                        Intent getAlbum = new Intent(Intent.ACTION_PICK);
                        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                        Intent lastIntent = Intent.createChooser(getAlbum, null);
                        // Started from the fragment, not its activity, so the result is delivered
                        // to this fragment's onActivityResult.
                        FeedbackBaseFragment.this.startActivityForResult(lastIntent, REQUEST_PICK_IMAGE);
                    }
                }
            }
        });
        photoList.setAdapter(photoAdapter);
        uploadCountText = rootView.findViewById(R.id.feedback_upload_limit_count_text);
        updateUploadCount(0);
        contentEditText = rootView.findViewById(R.id.feedback_edit_text);
        // The touch handler lets the box scroll its own text inside a scrolling parent.
        contentEditText.setOnTouchListener((v, event) -> onEditTouch(v, event));
        sendButton = rootView.findViewById(R.id.feedback_send_btn);
        sendButton.setOnClickListener(this::onSendClick);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncates overlong input: pasting 3500 characters keeps the first 3000 and puts
                // the cursor at the end. The setText call triggers this method again, but the
                // length is then 3000, so nothing more is cut.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    contentEditText.setText(s.subSequence(0, MAX_CONTENT_LENGTH));
                    contentEditText.setSelection(MAX_CONTENT_LENGTH);
                }
            }
        });
    }

    /**
     * While the text can scroll, the parent is kept from taking the gesture, and it is released
     * again on ACTION_UP. Returning false leaves normal touch handling to the EditText.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.feedback_edit_text) {
            if (canScrollEditText(contentEditText)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void onSendClick(View view) {
        // Text is trimmed, so whitespace-only input gets the empty-content toast before any
        // progress dialog appears.
        String content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            APP.showToast(R.string.feedback_null_content_tip);
            return;
        }
        // The dialog opened here is closed by the subclass's result callbacks, such as
        // clearRecords and showLoading in FeedbackDetailFragment.
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        List<String> images = photoAdapter.getImageUrls();
        submitFeedback(content, images);
    }

    public abstract void submitFeedback(String content, List<String> images);

    /**
     * scrollRange is the text layout height minus the inner visible height. For example, layout
     * 500 in a 300 view with paddings 20 and 20 gives 500 - 260 = 240. Text shorter than the box
     * gives a negative range, and both checks are then false.
     */
    public final boolean canScrollEditText(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        // True when the text is scrolled down at all or has not reached the bottom; with range 240
        // that means scrollY > 0 or scrollY < 239.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Runs on the thread started in onActivityResult. The image is scaled to the display size and
     * saved as the feedback directory plus the current time in milliseconds.
     */
    private void uploadPhoto(Uri uri) {
        Point imageSize = ImageScaleUtil.getDisplaySize(APP.getAppContext());
        String savePath = PATH.getFeedbackDir() + System.currentTimeMillis();
        boolean flag = ImageScaleUtil.scaleAndSaveImage(APP.getAppContext(), uri, imageSize.x, imageSize.y, savePath);
        // On success the progress message is swapped and the saved file is handed to
        // presenter.uploadImage. On failure the result is reported at once, with no URL.
        if (flag) {
            APP.hideProgressDialog();
            APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
            presenter.uploadImage(savePath);
        } else {
            onUploadResult(false, savePath, null);
        }
    }

    /**
     * Called from the worker thread or from presenter callbacks, it packs the result into a
     * Bundle. arg1 carries the value that handleMessage switches on, so the two must stay the
     * same.
     */
    public void onUploadResult(boolean isScaleSaveSuccess, String imageSavePath, String imageUrl) {
        Message message = Message.obtain();
        message.arg1 = 11100001;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SCALE_SAVE_SUCCESS, isScaleSaveSuccess);
        bundle.putString(KEY_IMAGE_SAVE_PATH, imageSavePath);
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void clearInput() {
        contentEditText.setText("");
        photoAdapter.resetPhotos();
        updateUploadCount(0);
    }

    public void updateUploadCount(int count) {
        // The format string takes the current count first and then the maximum; with two photos
        // the arguments are (2, 6).
        String content = String.format(APP.getString(R.string.feedback_upload_photo_count), count, MAX_PHOTO_COUNT);
        uploadCountText.setText(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with non-null data proceeds, so a cancelled pick does nothing.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    final Uri uri = data.getData();
                    APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                    // Scaling and saving the image run on a new thread rather than the caller's
                    // thread.
                    new Thread(() -> {
                        uploadPhoto(uri);
                    }).start();
                }
            }
        }
    }

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter in onCreate ensures it exists before onCreateView and the views
        // use it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoAdapter != null) {
            photoAdapter.release();
            photoAdapter = null;
        }
        // This assumes initPresenter has assigned presenter.
        presenter.release();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            // result of scaling and uploading a picked image
            case 11100001:
                APP.hideProgressDialog();
                Bundle bundle = msg.getData();
                boolean succRst = bundle.getBoolean(KEY_SCALE_SAVE_SUCCESS);
                String savePath = bundle.getString(KEY_IMAGE_SAVE_PATH);
                String imageUrl = bundle.getString(KEY_IMAGE_URL);
                if (succRst) {
                    // The bean keeps the local path, which binding uses for the thumbnail, and the
                    // remote URL, which getImageUrls sends.
                    FeedbackPictureBean photoItem = new FeedbackPictureBean();
                    photoItem.setImagePath(savePath);
                    photoItem.setImageUrl(imageUrl);
                    photoAdapter.addPhoto(photoItem);
                    // More than MAX_PHOTO_COUNT items means six photos plus the add entry: with
                    // five photos and the add entry (6), adding gives 7, so the add entry is
                    // dropped.
                    if (photoAdapter.getItemCount() > MAX_PHOTO_COUNT) {
                        photoAdapter.removeAddItem();
                    }
                    photoList.smoothScrollToPosition(photoAdapter.getItemCount() - 1);
                    updateUploadCount(photoAdapter.getUploadedCount());
                    APP.showToast(R.string.upload_icon_msg_succ);
                } else {
                    APP.showToast(R.string.upload_icon_msg_error);
                }
                break;
        }
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // The back key is always consumed and handled through handleBackPressed; other keys go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.handleBackKey(keyCode, event);
    }
}
