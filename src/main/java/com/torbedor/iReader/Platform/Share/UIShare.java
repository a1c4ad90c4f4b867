/*
 * Shows a plain share dialog as a three-column grid of share targets built in code. onCreate
 * copies the Share singleton's share types and drops copy-link and invite entries according to
 * flags set before the first show. The remaining entries are bound through UIShareAdapter. show()
 * applies the optional init() size and gravity, then displays the dialog only while the activity
 * is alive. A tap dismisses the dialog and passes the chosen entry's enum to UIListenerShare.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIShare extends BaseDialog {


    private final int mAnimationId;
    private final Activity mActivity;
    private int mGravity;
    private BaseAdapter mAdapter;
    private UIListenerShare mUiListenerShare;
    private GridView mGridView;
    private int mWidth;
    private int mHeight;
    private boolean mIsContainInvite = true;
    private boolean mIsContainCopyLink = true;
    /**
     * create() runs immediately, so the grid exists before onCreate binds the adapter.
     */
    public UIShare(Activity activity) {
        super(activity, R.style.DialogYesDimEnabled);
        mAnimationId = R.style.Animation_menuAnim;
        mActivity = activity;
        mGravity = Gravity.BOTTOM;
        create();
    }

    /**
     * Dialog input goes to the dialog's own window, so each event is reported to the activity as
     * user interaction.
     */
    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    @Override
    public void create() {
        mGridView = new GridView(mActivity.getApplicationContext());
        mGridView.setBackgroundColor(getContext().getResources().getColor(R.color.bookshelf_all_bg));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        mGridView.setLayoutParams(params);
        // A transparent selector hides the pressed highlight on grid cells.
        mGridView.setSelector(android.R.color.transparent);
        mGridView.setNumColumns(3);
        mGridView.setDrawingCacheEnabled(true);
        setContentView(mGridView);
        // Padding reuses the spacings crosswise: left and right get vSpacing (10dp), while top and
        // bottom get hSpacing (20dp).
        int hSpacing = Util.dipToPixel(getContext(), 20);
        int vSpacing = Util.dipToPixel(getContext(), 10);
        mGridView.setVerticalSpacing(vSpacing);
        mGridView.setHorizontalSpacing(hSpacing);
        mGridView.setPadding(vSpacing, hSpacing, vSpacing, hSpacing);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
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
     * Takes effect only before the first show() while not showing; 0 for width or height selects
     * the default size.
     */
    public void init(int gravity, int width, int height) {
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filters a shallow clone so the singleton's list is untouched; entries with a null type
        // are kept. The flags are read once, since onCreate runs once.
        List<ShareType> items = (List<ShareType>) ((ArrayList) Share.getInstance().getShareTypes()).clone();
        Iterator<ShareType> iterator = items.iterator();
        while (iterator.hasNext()) {
            ShareType type = iterator.next();
            String shareType = type.mType;
            if (shareType != null) {
                switch (shareType) {
                    case "copylink":
                        if (!mIsContainCopyLink) {
                            iterator.remove();
                        }
                        break;
                    // "invite" entries are controlled by mIsContainInvite.
                    case "invite":
                        if (!mIsContainInvite) {
                            iterator.remove();
                        }
                        break;
                    default:
                        break;
                }
            }

        }
        mAdapter = new UIShareAdapter(items, mActivity.getApplicationContext());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mItemClickListener);

    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        this.mIsContainCopyLink = isContainCopyLink;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        this.mIsContainInvite = isContainInvite;
    }

    public void setUIListenerShare(UIListenerShare uiListenerShare) {
        mUiListenerShare = uiListenerShare;
    }

    @Override
    public void show() {
        // Width 0 gives WRAP_CONTENT for CENTER and MATCH_PARENT otherwise; height 0 gives
        // WRAP_CONTENT.
        if (!isShowing()) {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            if (mWidth != 0) {
                wl.width = mWidth;
            } else {
                wl.width = mGravity == Gravity.CENTER ?
                        ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (mHeight != 0) {
                wl.height = mHeight;
            } else {
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            wl.gravity = mGravity;
            getWindow().setAttributes(wl);
            if (mAnimationId != 0) {
                getWindow().setWindowAnimations(mAnimationId);
            }
        }
        // Both listeners run on a cancel, because a cancel is followed by a dismissal.
        setOnCancelListener(dialog -> {
            if (mActivity != null) {
                if (mActivity instanceof Activity_BookBrowser_TXT){
                    ((Activity_BookBrowser_TXT)mActivity).closeNavBarIfIdle();
                }
            }
        });
        setOnDismissListener(dialog -> {
            if (mActivity != null) {
                if (mActivity instanceof Activity_BookBrowser_TXT){
                    ((Activity_BookBrowser_TXT)mActivity).closeNavBarIfIdle();
                }
            }
        });
        // Skips showing over a finishing or destroyed activity, where adding the window can fail.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            super.show();
        }
    }

    /**
     * Unlike the reader menu, there is no double-tap filter here; the dialog is dismissed first,
     * then the entry's enum goes to the listener.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            ShareType item = (ShareType) mAdapter.getItem(position);
            if (mUiListenerShare != null) {
                mUiListenerShare.onUIShare(item.getEnum());
            }
        }
    };

}
