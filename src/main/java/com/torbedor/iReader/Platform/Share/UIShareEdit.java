/*
 * Dialog that lets the user edit a note before sharing a passage. It fills full width and height,
 * is bottom-aligned, and reads its content from a Bundle made by initBundle. The constructor
 * inflates share_edit and finds all views, and onCreate fills the title bar, summary, content
 * image, header icon and book name from that Bundle. onCreate also wires the group buttons to
 * mListener. Confirm (type 1) can capture the share_out_scroll layout into a cache file, then
 * passes the edited text and that path to IShareEdit.onEdit. Cancel, the back key and the title
 * icon all go through onBack. Every key, touch and trackball event is also reported to the
 * Activity's onUserInteraction.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

/**
 * 分享编辑框
 */
public class UIShareEdit extends BaseDialog {

    private int mGravity; // dialog相对屏幕的对齐方式
    private int mAnimationId; // dialog进/出场动画id
    /**
     * Layout id for the group buttons, used by populateButtons in onCreate.
     */
    private int mArrayId;
    private GroupButtonUnSelected mUnSelected;
    private Activity mActivity;

    private EditText mEditText; // 编辑的内容
    private TextView mContentView; // 分享内容显示控件
    private TextView mSummaryView; // 分享摘要显示
    private LinearLayout mSummaryLayout;
    private TextView mSpeakTextView;
    private TextView mNoteTextView;

    private ImageView mOutIconView;
    private ImageView mOutContentView;
    private TextView mOutBookNameView;
    private FrameLayout mOutRootLayout;
    private IShareEdit mIShareEdit;
    private ZYTitleBar mTitleBar;
    private Bundle mBundle;
    /**
     * Set in onCreate: true when the Bundle had no initial EditText. onBack reads it to decide
     * whether to notify the reader page.
     */
    private boolean mIsOriginContentEmpty;

    /**
     * Dismisses first for every type. Type 1 then delivers the result, type 0 runs onBack, and any
     * other type only closes the dialog.
     */
    private Listener_CompoundChange mListener = new Listener_CompoundChange() {

        @Override
        public void onCompoundChangeListener(View v, CharSequence cs, int type, Object extra) {
            dismiss();
            if (type == 1) {
                // 确定
                String path = "";
                // The path stays empty when the Bundle's ScreenImage flag is false, so onEdit gets
                // "" and no file is written.
                if (getScreenImage(mBundle)) {
                    // 取截屏
                    path = PATH.getCacheDir() + "screen_" + hashCode();
                    // The capture uses the layout's current measured size. screenPicture returns
                    // null when the size is zero or allocation fails.
                    BitmapUtil.saveBitmap(screenPicture(mOutRootLayout, mOutRootLayout.getWidth(),
                            mOutRootLayout.getHeight()), path);
                }
                // The text is read after dismiss; the EditText still holds it because dismissing
                // does not clear the views.
                String text = mEditText.getText().toString();
                mIShareEdit.onEdit(text, path);
            } else if (type == 0) {
                onBack();
            }

        }
    };

    /**
     * @param act 上下文
     * @param group_type 组合按钮布局
     * @param share 回调接口
     * @param b 分享内容
     */
    public UIShareEdit(Activity act, int group_type, IShareEdit share, Bundle b) {
        super(act, R.style.DialogYesDimEnabled);
        mActivity = act;
        mAnimationId = R.style.Animation_menuAnim;
        mGravity = Gravity.BOTTOM;
        mArrayId = group_type;
        mIShareEdit = share;
        mBundle = b;

        // Runs in the constructor, so every view field is set before onCreate and the getters use
        // it.
        init(act);
    }

    private void init(Context ctx) {

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mActivity).inflate(
                R.layout.share_edit, null);
        setContentView(contentView);

        mUnSelected = (GroupButtonUnSelected) contentView.findViewById(R.id.buttom_unselected);
        mEditText = (EditText) contentView.findViewById(R.id.share_edit_note);
        mContentView = (TextView) contentView.findViewById(R.id.share_edit_content);
        mSummaryView = (TextView) contentView.findViewById(R.id.share_edit_summary);
        mTitleBar = (ZYTitleBar) contentView.findViewById(R.id.share_titleBar);
        mOutBookNameView = (TextView) contentView.findViewById(R.id.share_out_bookName);
        mOutIconView = (ImageView) contentView.findViewById(R.id.share_out_image);
        mOutContentView = (ImageView) contentView.findViewById(R.id.share_out_Content_Image);
        mOutRootLayout = (FrameLayout) contentView.findViewById(R.id.share_out_scroll);
        mSummaryLayout = (LinearLayout) contentView.findViewById(R.id.edit_layout_summary);
        mSpeakTextView = (TextView) contentView.findViewById(R.id.share_speak_tv);
        mNoteTextView = (TextView) contentView.findViewById(R.id.share_note_tv);

        // Mirrors non-blank input into mSpeakTextView and reveals its parent. Clearing the input
        // to blank leaves the last non-blank text visible.
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String w = mEditText.getText().toString();
                if (!StringUtil.isNullWord(w)) {
                    ((View) mSpeakTextView.getParent()).setVisibility(View.VISIBLE);
                    mSpeakTextView.setText(w);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    /**
     * Bundle 取Title
     * 
     * @param b Bundle
     */
    public String getTitle(Bundle b) {
        // The getters read the keys written by initBundle. Bundle.getString returns null for a
        // missing key, and getScreenImage defaults to false.
        return b.getString("Title");
    }

    /**
     * Bundle 取Summary
     * 
     * @param b Bundle
     */
    public String getSummary(Bundle b) {
        return b.getString("Summary");
    }

    /**
     * Bundle 取Content
     * 
     * @param b Bundle
     */
    public String getContent(Bundle b) {
        return b.getString("Content");
    }

    /**
     * Bundle 取imagePath
     * 
     * @param b Bundle
     */
    public String getImagePath(Bundle b) {
        return b.getString("ImagePath");
    }

    /**
     * Bundle 取Other
     * 
     * @param b Bundle
     */
    public String getOther(Bundle b) {
        return b.getString("Other");
    }

    /**
     * Bundle 取getScreenImage
     * 
     * @param b Bundle
     */
    public boolean getScreenImage(Bundle b) {
        return b.getBoolean("ScreenImage", false);
    }

    /**
     * Bundle 取EditText
     * 
     * @param b Bundle
     */
    public String getEditText(Bundle b) {
        return b.getString("EditText");
    }

    /**
     * 初始化bundle参数
     */
    public static Bundle initBundle(String Title, String Content, String summary,
            String ImagePath, String Other, String editText, boolean getScreenImage) {
        // Blank string arguments are stored as "". EditText uses TextUtils.isEmpty rather than
        // StringUtil.isNullWord, so only a null or zero-length value becomes empty.
        Bundle item = new Bundle();
        item.putString("Title", StringUtil.isNullWord(Title) ? "" : Title);
        item.putString("Content", StringUtil.isNullWord(Content) ? "" : Content);
        item.putString("Summary", StringUtil.isNullWord(summary) ? "" : summary);
        item.putString("ImagePath", StringUtil.isNullWord(ImagePath) ? "" : ImagePath);
        item.putString("Other", StringUtil.isNullWord(Other) ? "" : Other);
        item.putBoolean("ScreenImage", getScreenImage);
        item.putString("EditText", TextUtils.isEmpty(editText) ? "" : editText);
        return item;
    }

    /**
     * Relies on child 0 of the summary layout being a TextView; onCreate writes the summary itself
     * into child 1.
     */
    public void setIconSummaryText(String str) {
        ((TextView) mSummaryLayout.getChildAt(0)).setText(str);
    }

    @Override
    public void show() {
        // Window size, gravity and animation are applied only when not already showing, but the
        // listeners below are replaced on every call.
        if (!isShowing()) {
            WindowManager.LayoutParams attr = this.getWindow().getAttributes();
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            /** @see Gravity 相对于窗口的位置 */
            attr.gravity = mGravity;
            this.getWindow().setAttributes(attr);
            if (mAnimationId != 0) {
                this.getWindow().setWindowAnimations(mAnimationId);
            }
        }

        // Dialog.cancel also dismisses, so a cancel reaches closeNavBarIfIdle twice: once here and
        // once in the dismiss listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavBarIfIdle();
                }
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavBarIfIdle();
                }
            }
        });

        super.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnSelected.setColorLeft(mActivity.getResources().getColor(R.color.color_cloud_note_mark));
        mUnSelected.setColorRight(mActivity.getResources().getColor(R.color.public_white));

        mUnSelected.setButtonBackgrounds(R.drawable.share_left_selector,
                R.drawable.select_btn_selector, R.drawable.share_left_selector);
        // Passes the layout id given to the constructor.
        mUnSelected.populateButtons(mArrayId, true);
        mUnSelected.setCompoundChangeListener(mListener);

        mTitleBar.setTitleRes(R.string.share_note_remark);
        ImageView left = mTitleBar.getLeftIconView();
        if (left != null)
            left.setImageTintList(ColorStateList
                    .valueOf(APP.getResColor(R.color.color_online_title)));

        // An exception in any step skips all remaining steps, including the title icon listener at
        // the end, and the dialog still shows.
        try {
            String titleStr = getTitle(mBundle);
            String summaryStr = getSummary(mBundle);
            String contentStr = getContent(mBundle);
            // 取编辑页头部的版权 标题 封面
            String headerImgPath = getImagePath(mBundle);
            String bookNameStr = getOther(mBundle);
            if (!StringUtil.isNullWord(titleStr)) {
                mTitleBar.setTitleText(titleStr);
            }
            if (StringUtil.isNullWord(summaryStr)) {
                mSummaryLayout.setVisibility(View.GONE);
                ((View) mNoteTextView.getParent()).setVisibility(View.GONE);
            } else {

                ((TextView) mSummaryLayout.getChildAt(1)).setText(summaryStr);
                mNoteTextView.setText(summaryStr);
            }
            if (StringUtil.isNullWord(contentStr)) {
                mContentView.setVisibility(View.GONE);
            } else {
                mContentView.setText(contentStr);

            }
            if (!StringUtil.isNullWord(headerImgPath)) {
                // The header image is fetched from VolleyLoader synchronously. It is used only
                // when the result is neither null nor recycled, otherwise the icon keeps its
                // layout background.
                Bitmap bitmap = VolleyLoader.getInstance().get(headerImgPath, 0, 0);
                if (!BitmapUtil.isNullOrRecycled(bitmap)) {
                    mOutIconView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }

            if (!StringUtil.isNullWord(contentStr)) {
                int paddingPx = Util.dipToPixel(getContext(), 10);
                // Leaves 10dp on each side: if dipToPixel gives 20, a 1080-pixel-wide display
                // yields 1080 - 40 = 1040.
                int viewWidth = DeviceInfor.DisplayWidth(getContext()) - (paddingPx << 1);

                // Renders the content as a black text image at the large font size, limited to
                // viewWidth, for the share_out_scroll layout that confirm can capture.
                Bitmap finalBitmap = BitmapUtil.createStyledTextBitmap(contentStr, -1,
                        mActivity.getResources().getColor(android.R.color.black),
                        mActivity.getResources().getDimensionPixelSize(R.dimen.font_size_large__),
                        -1, viewWidth);

                mOutContentView.setImageBitmap(finalBitmap);
            }

            if (!StringUtil.isNullWord(bookNameStr)) {
                mOutBookNameView.setText(bookNameStr);
            }

            String editTextStr = getEditText(mBundle);
            if (!TextUtils.isEmpty(editTextStr)) {
                // setText fires the TextWatcher, so preset text also shows in mSpeakTextView. The
                // selection puts the cursor at the end.
                mEditText.setText(editTextStr);
                mEditText.setSelection(editTextStr.length());
                mIsOriginContentEmpty = false;
            } else {
                mIsOriginContentEmpty = true;
            }

            mTitleBar.setIconOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the cancel button, the title icon also recycles the Share singleton
                    // after closing.
                    onBack();
                    dismiss();
                    Share.getInstance().recycle();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Only when the dialog opened with no preset note and sits on the TXT reader does backing out
     * toggle the reader's highlight note.
     */
    private void onBack() {
        // 原始内容为空时通知阅读页
        if (mIsOriginContentEmpty && mActivity instanceof Activity_BookBrowser_TXT) {
            ((Activity_BookBrowser_TXT) mActivity).toggleHighLightNote();
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap, re-lays the view at its current bounds and draws it. With
     * width 0, createBitmap throws, the exception is caught and null is returned. An
     * OutOfMemoryError also yields null, after requesting a garbage collection.
     */
    private Bitmap screenPicture(View view, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, // 定义图片的大小
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);// 通过这个bitmap创建一个画布
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas); // 把view中的内容绘制在画布上
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @see onUserInteraction的回调
     */
    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    @Override
    public void onBackPressed() {
        // onBack runs before super, which cancels the dialog and so triggers the cancel and
        // dismiss listeners set in show.
        onBack();
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // The three dispatch overrides call the Activity's onUserInteraction for input the dialog
        // receives, then dispatch normally.
        notifyUserInteraction();
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent paramMotionEvent) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(paramMotionEvent);
    }

    /**
     * Exposes the title bar and group buttons so callers can adjust them after construction; both
     * are set by init in the constructor.
     */
    public ZYTitleBar getTitleBar() {
        return mTitleBar;
    }

    public GroupButtonUnSelected getGroupButtonUnSelected() {
        return mUnSelected;
    }

}
