/*
 * Lets the user create or edit a story's title, description and cover, then publishes or updates
 * it through a story publisher and reacts to that publisher's callbacks. A cover comes from the
 * camera or the album and passes through an icon-edit activity. The edited file is renamed to a
 * cover path, stored on the story bean and saved locally. Most publish callbacks first call
 * uploadCoverIfNeeded, which may start a cover upload and leave navigation to onCoverUploaded;
 * otherwise navigateAfterSave opens the next page or closes this one. The fields coverChanged and
 * coverUploadOnly carry state from the image pick through the publish callbacks to the upload
 * callback.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.LongSparseArray;
import androidx.core.content.PermissionChecker;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;

import navigation.ChatStoryNavigator;

import model.ChapterBean2;
import model.ChapterDraft;
import model.ChapterInfo;
import model.StoryBean;

import java.io.File;
import java.util.List;

import db.StoryManager;

import presenter.ChapterPublisher;
import l9.StoryPublisher;

import n9.StoryEditListener;
import contract.StoryWriteCallback;

import util.ImageFileHelper;

/**
 * 用户新建/修改故事的页面
 */
public class StoryWriteInfoFragment extends ChatStoryFragmentBase implements
        StoryEditListener, StoryWriteCallback, View.OnClickListener {

    /**
     * Menu ids for the cover chooser, matched in onClick against the mAliquotId of the tapped
     * Aliquot.
     */
    public static final int CAMERA_OPTION_ID = 1;

    public static final int ALBUM_OPTION_ID = 2;

    /**
     * Request code for a camera capture; an OK result sends the photo at
     * ImageFileHelper.cameraPhotoPath on to the icon-edit activity.
     */
    public static final int REQUEST_CAPTURE = 186;

    /**
     * Handler message code sent when a cover upload starts for a story that is already published;
     * msg.obj carries the progress text.
     */
    public static final int MSG_UPLOAD_COVER = 3;

    /**
     * Result codes read under REQUEST_PICK_ICON: RESULT_OPEN_CAMERA makes this fragment launch the
     * camera, and RESULT_EDIT_DONE means the edited image waits at
     * ActivityUploadIconEdit.mIconPath.
     */
    public static final int RESULT_OPEN_CAMERA = 156;
    public static final int RESULT_EDIT_DONE = 157;

    public EditText descEdit;

    public EditText titleEdit;

    public StoryBean storyBean;

    /**
     * Read from argument "is_next_step" with default true; navigateAfterSave uses it to choose
     * between opening navigator page 6 and closing this page.
     */
    public boolean isNextStep;//是否是下一步的状态

    /**
     * Read from "is_request_focus" with default false; when set, initViews requests the keyboard
     * for the title 400 ms later.
     */
    public boolean requestFocus;//是否需要拉起

    public LinearLayout chooseLayout;
    public ImageView coverView;
    /**
     * 发布书籍
     */
    public StoryPublisher storyPublisher;
    /**
     * 发布章节
     */
    public ChapterPublisher chapterPublisher;

    /**
     * Null until onSubmitResult takes role drafts from the write-message page; getRolesById
     * returns it unchanged.
     */
    public LongSparseArray<ChapterDraft> chapters;

    /**
     * Set once a newly picked cover file is saved; it forces uploadCoverIfNeeded to upload and
     * makes closeFragment reload the chapter detail page.
     */
    public boolean coverChanged = false;

    /**
     * True only for an upload started straight from the image pick, so onCoverUploaded keeps the
     * user on this page instead of navigating.
     */
    private boolean coverUploadOnly = false;

    public static final int REQUEST_PICK_ICON = 187;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when there is no host, because the steps below start activities and read
        // the host.
        Activity activity = getHostActivity();
        if (activity == null)
            return;

        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled capture leaves no photo, so the editor is not opened.
                if(resultCode!=Activity.RESULT_OK){
                    return;
                }
                Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                intent.putExtra("isUpload", false);
                intent.putExtra("isChatStory", true);
                intent.putExtra("Album", Uri.fromFile(new File(ImageFileHelper.cameraPhotoPath)));
                // The editor answers under REQUEST_PICK_ICON, the same code the album picker uses,
                // so both paths share the handling below.
                startActivityForResult(intent, REQUEST_PICK_ICON);
                break;
            case REQUEST_PICK_ICON:
                if(resultCode == RESULT_OPEN_CAMERA) {
                    intent = ImageFileHelper.getCameraIntent(activity);
                    startActivityForResult(intent, REQUEST_CAPTURE);
                }else if(resultCode == RESULT_EDIT_DONE){
                    // Decoding first confirms the edited file is a readable image; a null bitmap
                    // shows the failure toast and nothing is moved.
                    Bitmap bitmap = BitmapFactory.decodeFile(ActivityUploadIconEdit.mIconPath);
                    if(bitmap != null){
                        coverView.setImageBitmap(bitmap);
                        // The millisecond suffix gives each picked cover its own file name under
                        // the cover prefix.
                        storyBean.coverPath = ImageFileHelper.getCoverPathPrefix() + System.currentTimeMillis();
                        // The edited file is renamed into the cover location rather than copied,
                        // then the bean with the new path is saved.
                        FILE.rename(ActivityUploadIconEdit.mIconPath, storyBean.coverPath);
                        StoryManager.getInstance().saveStory(storyBean);
                        coverChanged = true;
                        //已发布的故事需要立即上传封面
                        if (storyBean.storyId > 0) {
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = MSG_UPLOAD_COVER;
                                msg.obj = APP.getString(R.string.chat_story_uploading_cover);
                                handler.sendMessage(msg);
                            }
                            // Set before the upload call so onCoverUploaded sees it and skips
                            // navigation; a story with id 0 or less keeps only the local file,
                            // which uploadCoverIfNeeded sends during publishing.
                            coverUploadOnly = true;
                            storyPublisher.uploadCover(storyBean.storyId, storyBean.coverPath);
                        }
                    }else {
                        APP.showToast(R.string.chat_story_select_cover_fail);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initViews, onBackKey and onClick dereference storyBean without null checks, so the
            // "story_bean" argument is required.
            storyBean = (StoryBean) bundle.getSerializable("story_bean");
            isNextStep = bundle.getBoolean("is_next_step", true);
            requestFocus = bundle.getBoolean("is_request_focus", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setGestureEnabled(false);
        // Both publishers take this fragment as their callback; onDestroy releases them.
        storyPublisher = new StoryPublisher(this);
        chapterPublisher = new ChapterPublisher(this);
        View c = inflater.inflate(R.layout.fragment_chat_story_write_layout, null);
        wrapWithGesture(c);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storyPublisher.release();
        chapterPublisher.release();
        chapters = null;
    }

    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (storyPublisher.isPublishing() || chapterPublisher.isPublishing())
                return true;
            String title = titleEdit.getText().toString().trim();
            String desc = descEdit.getText().toString().trim();
            boolean needSave = false;

            // Values are trimmed before comparing, so a stored title "abc" against typed "abc "
            // counts as unchanged and causes no save.
            if (!title.equals(storyBean.title)) {
                storyBean.title = title;
                needSave = true;
            }
            if (!desc.equals(storyBean.desc)) {
                storyBean.desc = desc;
                needSave = true;
            }
            if (needSave)
                StoryManager.getInstance().saveStory(storyBean);
        }
        return super.onBackKey(keyCode, event);
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // The chapter detail page underneath shows the cover, so it reloads the story only when a
        // new cover was picked here.
        if(coverChanged){
            ChatStoryFragmentBase base = ChatStoryNavigator.getInstance().getTopFragment();
            if(base instanceof ChatStoryChapterDetailFragment){
                ((ChatStoryChapterDetailFragment)base).reloadStory();
            }
        }
    }

    @Override
    public void initScreenName() {
        this.screenName = "StoryWriteInfoFragment";
    }

    /**
     * Fills the fields from the bean and picks a cover source in order: an existing local file,
     * else a download of coverUrl into a new local path, else the default placeholder.
     */
    public void initViews() {
        chooseLayout = (LinearLayout) findView(R.id.chat_choose_picture_layout);
        titleEdit = (EditText) findView(R.id.chat_book_title);
        descEdit = (EditText) findView(R.id.chat_book_desc);
        coverView = (ImageView) findView(R.id.iv_cover);
        titleEdit.setText(storyBean.title);
        descEdit.setText(storyBean.desc);
        if (!TextUtils.isEmpty(storyBean.title)) {
            // Places the cursor after the existing title.
            titleEdit.setSelection(storyBean.title.length());
        }
        chooseLayout.setOnClickListener(this);
        findView(R.id.chat_published_btn).setOnClickListener(this);
        findView(R.id.back_icon).setOnClickListener(this);
        if (requestFocus) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiUtil.requestVirtualKeyboard(getHostActivity(), titleEdit);
                }
            }, 400);
        }
        // A stored path whose file no longer exists falls through to the URL download or the
        // placeholder.
        if(!TextUtils.isEmpty(storyBean.coverPath) && FILE.isExist(storyBean.coverPath)){
            coverView.setImageBitmap(VolleyLoader.getInstance().get(APP.getAppContext(),
                    storyBean.coverPath));
        }else if(storyBean.hasCoverUrl()){
            // The path is fixed before the request so the callback saves the same path the loader
            // was given.
            final String coverPath = ImageFileHelper.getCoverPathPrefix() + System.currentTimeMillis();
            VolleyLoader.getInstance().get(storyBean.coverUrl, coverPath,new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // A null or recycled bitmap leaves both the view and the bean untouched.
                    if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
                        coverView.setImageBitmap(response.getBitmap());
                        StoryWriteInfoFragment.this.storyBean.coverPath = coverPath;
                        StoryManager.getInstance().saveStory(StoryWriteInfoFragment.this.storyBean);

                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        }else{
            coverView.setImageResource(R.drawable.default_upload_cover);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (chooseLayout == v) {
            final Activity activity = getHostActivity();
            final ZYContextMenu menu = new ZYContextMenu(getHostActivity());
            menu.build(IMenu.initIconButton(), Gravity.LEFT | Gravity.CENTER_VERTICAL, new ListenerSlideText() {

                @Override
                public void onSlideClick(View view) {
                    menu.dismiss();
                    Aliquot b = (Aliquot) view.getTag();
                    int selectId = b.mAliquotId;
                    switch (selectId) {
                        case CAMERA_OPTION_ID:
                            // Without camera permission a separate activity gets the photo path;
                            // it is started without a result, so nothing returns to
                            // onActivityResult from it.
                            if (PermissionChecker.checkSelfPermission(APP.getCurrActivity(), Manifest
                                    .permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = ImageFileHelper.getCameraIntent(activity);
                                startActivityForResult(intent, REQUEST_CAPTURE);
                            } else {
                                Intent intent = new Intent(activity,ActivityUserCameraPermission.class);
                                intent.putExtra("photoPath",ImageFileHelper.cameraPhotoPath);
                                startActivity(intent);
                            }
                            break;
                        case ALBUM_OPTION_ID:
                            //选择封面图片
                            Intent intent = new Intent(activity, ActivityUploadIcon.class);
                            intent.putExtra("isUpload", false);
                            startActivityForResult(intent, REQUEST_PICK_ICON);
                            break;
                        default:
                            break;
                    }
                }
            });
            menu.show();
            BEvent.gaEvent("ChatStory", "edit", "personal_edit_addpic", null);
        } else if (v.getId() == R.id.back_icon) {
            closeFragment();
        } else if (v.getId() == R.id.chat_published_btn) {

            String title = titleEdit.getText().toString().trim();
            String desc = descEdit.getText().toString().trim();
            // Checks run in order: empty title, a title StoryManager reports as existing, then
            // empty description. Each stops with a toast and still reports the click to the
            // tracker, because it returns before the call at the end.
            if (TextUtils.isEmpty(title)) {
                APP.showToast(R.string.chat_story_no_title_publish_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if(StoryManager.getInstance().isStoryNameExist(title)){
                APP.showToast(R.string.chat_story_create_exist_name_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                APP.showToast(R.string.chat_story_no_desc_publish_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            boolean needSave = false;
            //无论在哪个页面修改,最终都要更新或者创建书籍
            if (!title.equals(storyBean.title)) {
                storyBean.title = title;
                needSave = true;
            }
            if (!desc.equals(storyBean.desc)) {
                storyBean.desc = desc;
                needSave = true;
            }
            if (needSave) {
                StoryManager.getInstance().saveStory(storyBean);
            }

            hideKeyboard();
            // An id of zero or less means the story was never published, so it is created;
            // otherwise it is updated. The result comes back in onSubmitResult or onSubmitFailed.
            if (storyBean.storyId <= 0) {
                APP.showProgressDialog(APP.getString(R.string.chat_story_publishing_story));
                storyPublisher.publishStory();
            } else {
                APP.showProgressDialog(APP.getString(R.string.chat_story_updating_story));
                storyPublisher.updateStory();
            }
            BEvent.gaEvent("ChatStory", "edit", "personal_edit_finish", null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSubmitResult(boolean success) {
        APP.hideProgressDialog();
        if (success) {
            // When an upload starts, navigation waits for onCoverUploaded.
            if (uploadCoverIfNeeded()) {
                return;
            }
            APP.showToast(R.string.chat_story_update_succ);
        } else {
            // A failed submit is not treated as an error when the write-message page sits at
            // navigator index 1. There the story record is still sent on as chapter content, and
            // the roles are kept so getRolesById can return them to the publisher.
            ChatStoryFragmentBase fragment = ChatStoryNavigator.getInstance().getFragment(1);
            if (fragment instanceof ChapterWriteMessageFragment) {
                APP.showProgressDialog(APP.getString(R.string.chat_story_publishing_content));
                ChapterWriteMessageFragment messageFragment = (ChapterWriteMessageFragment) fragment;
                //发布章节
                ChapterBean2 chapter = messageFragment.getChapter();
                List<ChapterInfo> contents = messageFragment.getMessageList();
                // Keeps the drafts alive for the chapter publisher through getRolesById. onDestroy
                // drops them again.
                chapters = messageFragment.getRolesById();
                // The chapter publish reports back through onPublishSuccess or onPublishFailed, so
                // this path returns without navigating.
                chapterPublisher.publishChapter(storyBean, chapter, contents);
                return;
            }
            if (uploadCoverIfNeeded()) {
                return;
            }
            APP.showToast(R.string.chat_story_publish_succ);
        }
        // Posted to the application handler so navigation runs after this callback returns.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                navigateAfterSave();
            }
        });

    }

    /**
     * With isNextStep the bean goes to navigator page 6; otherwise this page closes, and a chapter
     * detail page that is then on top is refreshed on a later handler pass.
     */
    private void navigateAfterSave() {
        //切换到查看页面
        if (isNextStep) {
            hideKeyboard();
            Bundle bundle = new Bundle();
            bundle.putSerializable("story_bean", storyBean);
            ChatStoryNavigator.getInstance().open(6, bundle);
        } else {
            closeFragment();
            final ChatStoryFragmentBase base = ChatStoryNavigator.getInstance().getTopFragment();
            if (base instanceof ChatStoryChapterDetailFragment) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The host may be gone by the time the posted task runs, so the refresh is
                        // skipped then.
                        if (isActivityUnavailable()) {
                            return;
                        }
                        ((ChatStoryChapterDetailFragment) base).refreshStory();
                    }
                });

            }
        }
    }

    @Override
    public void onSubmitFailed(boolean isUpdateBook) {
        APP.hideProgressDialog();
        if (isUpdateBook) {
            if (uploadCoverIfNeeded()) {
                return;
            }
            APP.showToast(R.string.chat_story_update_fail);
        } else {
            APP.showToast(R.string.chat_story_publish_fail);
        }
    }

    /**
     * 发布整本书籍成功
     */
    @Override
    public void onPublishSuccess() {

        // Moves to the application handler and checks the host first, since the chapter publish
        // may finish after the page has gone.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                APP.hideProgressDialog();
                if (uploadCoverIfNeeded()) {
                    return;
                }
                APP.showToast(R.string.chat_story_publish_content_succ);
                navigateAfterSave();
            }
        });

    }

    /**
     * 发布整本书籍失败
     */
    @Override
    public void onPublishFailed() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            // Failure takes the same path as success, cover upload or navigation, and differs only
            // in the toast.
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                APP.hideProgressDialog();
                if (uploadCoverIfNeeded()) {
                    return;
                }
                APP.showToast(R.string.chat_story_publish_content_fail);
                navigateAfterSave();
            }
        });

    }

    /**
     * 上传封面失败
     */
    @Override
    public void onUploadCoverFailed() {
        // Only hides progress and shows a toast; there is no navigation, so the user stays on this
        // page.
        if (isActivityUnavailable()) {
            return;
        }
        APP.hideProgressDialog();
        APP.showToast(R.string.chat_story_upload_cover_fail);
    }

    /**
     * 上传封面成功
     */
    @Override
    public void onCoverUploaded(final String uri, final String coverName) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (isActivityUnavailable()) {
                    return;
                }
                APP.hideProgressDialog();
                APP.showToast(R.string.chat_story_upload_cover_succ);
                // The name and URL returned by the upload are stored on the bean and saved
                // locally.
                storyBean.coverName = coverName;
                storyBean.coverUrl = uri;
                StoryManager.getInstance().saveStory(storyBean);
                // Uploads started by a pick stay on the page; uploads started during a save finish
                // by navigating.
                if (!coverUploadOnly) {
                    navigateAfterSave();
                }
            }
        });
    }

    /**
     * 如有需要则上传封面,返回是否开始了上传
     */
    private boolean uploadCoverIfNeeded() {
        // Reads as (no cover URL and a non-empty local path) or coverChanged. A story with a
        // coverUrl and no new pick uploads nothing; picking a new image sets coverChanged and
        // forces an upload.
        if (!storyBean.hasCoverUrl() && !TextUtils.isEmpty(storyBean.coverPath) || coverChanged) {
            APP.showProgressDialog(APP.getString(R.string.chat_story_uploading_cover));
            // Cleared so that onCoverUploaded goes on to navigateAfterSave for uploads started
            // here.
            coverUploadOnly = false;
            storyPublisher.uploadCover(storyBean.storyId, storyBean.coverPath);
            return true;
        }
        return false;
    }

    @Override
    public StoryBean getStoryBean() {
        return storyBean;
    }

    @Override
    public LongSparseArray<ChapterDraft> getRolesById() {
        return chapters;
    }
}
