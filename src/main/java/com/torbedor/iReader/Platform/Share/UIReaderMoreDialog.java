/*
 * Shows a bottom reader menu with search, bookmark and book-info rows, a cancel button, and a
 * horizontal row of share targets. The constructor inflates the layout through create(). Callers
 * set the copy-link, invite and bookmark-row flags, the bookmark state and optionally init()
 * before the first show, because onCreate reads them once to filter a copy of the Share
 * singleton's share types for ShareAdapter. show() applies the window size, gravity and animation,
 * then displays the dialog only while the activity is alive. Clicking a row or share item marks a
 * content dismissal, closes the dialog and forwards the click to UIClickListener.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogReaderMoreBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pm.StringUtil;

public class UIReaderMoreDialog extends BaseDialog {

    /**
     * Window animation style applied by show(); fixed at construction, so the non-zero check in
     * show() always passes here.
     */
    private final int mAnimationId;
    private final Activity mActivity;
    private DialogReaderMoreBinding mBinding;
    /**
     * Window gravity, BOTTOM unless init() changes it; with CENTER and no explicit width the
     * window wraps its content instead of filling the width.
     */
    private int mGravity;
    private ShareAdapter mAdapter;
    private UIClickListener mUiListenerShare;
    private GridView mGridView;
    /**
     * Zero means derive the width from mGravity in show(); any other value is used as given.
     */
    private int mWidth;
    /**
     * Zero means WRAP_CONTENT in show().
     */
    private int mHeight;
    /**
     * Read only in onCreate, which runs once, so changing it after the first show has no effect on
     * the share list.
     */
    private boolean mIsContainInvite = true;
    private boolean mIsContainCopyLink = true;
    /**
     * Drives the icon and label chosen by setBookmarkUI(); true shows the remove-bookmark variant.
     */
    private boolean mIsBookmarkAdded;
    private boolean mIsNewBookDetail = false;
    /**
     * Visibility of the bookmark row, applied only in onCreate.
     */
    private boolean mIsShowBookmarkItem = true;
    /**
     * True when the last dismissal came from a row or share-item click rather than a cancel; reset
     * on every show() so callers can tell the two apart after dismissal.
     */
    private boolean mIsContentDismiss = false;


    /**
     * create() runs here, so mBinding exists right after construction and setters like
     * setBookmarkUI() can be called before show().
     */
    public UIReaderMoreDialog(Activity activity) {
        super(activity, R.style.DialogYesDimEnabled);
        mAnimationId = R.style.Animation_menuAnim;
        mActivity = activity;
        mGravity = Gravity.BOTTOM;
        create();
    }


    /**
     * Dialog input goes to the dialog's own window, so each event is reported to the activity to
     * keep its user-interaction tracking current.
     */
    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    /**
     * Stores the inverse of check, then refreshes the row; for example check=true sets
     * mIsBookmarkAdded to false, which shows the add-bookmark icon and text.
     */
    public void changeBookmark(boolean check) {
        setBookmarkAdded(!check);
        setBookmarkUI();
    }

    @Override
    public void create() {
        // Inflated without a parent; the root becomes the whole dialog content.
        mBinding = DialogReaderMoreBinding.inflate(LayoutInflater.from(mActivity), null, false);
        setContentView(mBinding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvShareItems.setLayoutManager(layoutManager);
        mBinding.rvShareItems.setDrawingCacheEnabled(true);
        // Adds dp_10 only before the first item and after the last, keeping inner gaps at zero;
        // with 3 items position 0 gets left padding, position 2 right padding, position 1 none,
        // and a single item gets both.
        RecyclerView.ItemDecoration itemDecoration =
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                               @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        final int position = parent.getChildAdapterPosition(view);
                        int anchor = (int) APP.getResources().getDimension(R.dimen.dp_10);
                        if (position == 0) {
                            outRect.left = anchor;
                        } else {
                            outRect.left = 0;
                        }
                        if (position == parent.getAdapter().getItemCount() - 1) {
                            outRect.right = anchor;
                        } else {
                            outRect.right = 0;
                        }
                    }
                };
        mBinding.rvShareItems.addItemDecoration(itemDecoration);
        // A tap outside cancels the dialog, which triggers the cancel listener installed in
        // show().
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
     * Only takes effect if called before show() while the dialog is not yet showing, since show()
     * writes window attributes only then.
     */
    public void init(int gravity, int width, int height) {
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    public boolean isBookmarkAdded() {
        return mIsBookmarkAdded;
    }

    /**
     * Meaningful after dismissal: true means a menu row or share item was chosen.
     */
    public boolean isContentDismiss() {
        return mIsContentDismiss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works on a clone so removing filtered entries leaves the singleton's list intact; the
        // cast requires getShareTypes() to return an ArrayList, and the clone is shallow, so the
        // ShareType objects are shared.
        List<ShareType> items = (List<ShareType>) ((ArrayList) Share.getInstance().getShareTypes())
                .clone();
        Iterator<ShareType> iterator = items.iterator();
        while (iterator.hasNext()) {
            ShareType type = iterator.next();
            String shareType = type.mType;
            // Entries with a null type are always kept.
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

        // The book-info row is always hidden here, although it still gets a click listener below.
        mBinding.llMoreItemBookInfo.setVisibility(View.GONE);
        mBinding.llMoreItemBookmark.setVisibility(mIsShowBookmarkItem ? View.VISIBLE : View.GONE);
        // Icon, text and colors are set before the adapter is bound so the first frame already
        // uses the current bookmark state and theme.
        setBookmarkUI();
        setTheme();
        ConfigMgr.getInstance().getReadConfig().getFontColor();
        // The adapter copies items into its own list, so later changes to items do not reach it.
        mAdapter = new ShareAdapter(mActivity.getApplicationContext(), items);
        mBinding.rvShareItems.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
        // All four views share one listener; the receiver tells them apart by the View passed to
        // onUIItem.
        mBinding.llMoreItemSearch.setOnClickListener(mOnMoreItemClickListener);
        mBinding.llMoreItemBookmark.setOnClickListener(mOnMoreItemClickListener);
        mBinding.llMoreItemBookInfo.setOnClickListener(mOnMoreItemClickListener);
        mBinding.readerMoreCancel.setOnClickListener(mOnMoreItemClickListener);
    }

    public void setBookmarkAdded(boolean bookmarkAdded) {
        this.mIsBookmarkAdded = bookmarkAdded;
    }

    /**
     * Picks icon and label from mIsBookmarkAdded; needs mBinding, which exists from construction
     * on.
     */
    public void setBookmarkUI() {
        if (!isBookmarkAdded()) {
            mBinding.ivImgIconBookmark.setImageResource(R.drawable.ic_reader_more_bookmark_add);
            mBinding.itemNameBookmark.setText(R.string.reader_more_add_bookmark);
        } else {
            mBinding.ivImgIconBookmark.setImageResource(R.drawable.ic_reader_more_bookmark_cancel);
            mBinding.itemNameBookmark.setText(R.string.reader_more_unbookmark);
        }
    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        this.mIsContainCopyLink = isContainCopyLink;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        this.mIsContainInvite = isContainInvite;
    }

    public void setIsNewBookDetail(boolean isNewBookDetail) {
        this.mIsNewBookDetail = isNewBookDetail;
    }

    public void setShowBookmarkItem(boolean showBookmarkItem) {
        this.mIsShowBookmarkItem = showBookmarkItem;
    }

    /**
     * Labels use the full font color, icons use the font color at 0.7 transparency, and the
     * circles behind icons are tinted with the full color. Night mode selects a fixed night
     * background; otherwise the theme type derived from the background image path picks the color.
     */
    public void setTheme() {
        int themeColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        mBinding.itemNameSearch.setTextColor(themeColor);
        mBinding.itemNameBookmark.setTextColor(themeColor);
        mBinding.itemNameBookInfo.setTextColor(themeColor);
        mBinding.readerMoreCancel.setTextColor(themeColor);
        mBinding.shareLabel.setTextColor(themeColor);
        int themeColorWithTrans70 =
                ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f);
        mBinding.ivImgIconSearch.setImageTintList(ColorStateList.valueOf(themeColorWithTrans70));
        mBinding.ivImgIconBookmark.setImageTintList(ColorStateList.valueOf(themeColorWithTrans70));
        mBinding.ivImgIconBookInfo.setImageTintList(ColorStateList.valueOf(themeColorWithTrans70));
        mBinding.imgBgSearch.getBackground().setTintList(ColorStateList.valueOf(themeColor));
        mBinding.imgBgBookmark.getBackground().setTintList(ColorStateList.valueOf(themeColor));
        mBinding.imgBgBookInfo.getBackground().setTintList(ColorStateList.valueOf(themeColor));
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mBinding.getRoot().setBackgroundColor(
                    APP.getResources().getColor(R.color.color_setting_theme_night));
        } else {
            int themeType = Util.getThemeTypeByPath(
                    ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImgPath());
            int colorBg = APP.getResources().getColor(R.color.color_setting_theme_one);
            // Types 1 to 6 map to theme colors one to six; any other value, such as 0 or 7, keeps
            // the theme-one default set just above.
            switch (themeType) {
                case 1:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_one);
                    break;
                case 2:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_two);
                    break;
                case 3:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_three);
                    break;
                case 4:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_four);
                    break;
                case 5:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_five);
                    break;
                case 6:
                    colorBg = APP.getResources().getColor(R.color.color_setting_theme_six);
                    break;
                default:
                    break;
            }
            mBinding.getRoot().setBackgroundColor(colorBg);
        }

    }

    public void setUIClickListener(UIClickListener uiClickListener) {
        mUiListenerShare = uiClickListener;
    }

    @Override
    public void show() {
        // Cleared on every show so a previous click-dismissal does not carry over.
        mIsContentDismiss = false;
        if (!isShowing()) {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // For example width 0 with CENTER gives WRAP_CONTENT, width 0 with BOTTOM gives
            // MATCH_PARENT, and height 0 gives WRAP_CONTENT.
            if (mWidth != 0) {
                wl.width = mWidth;
            } else {
                wl.width = mGravity == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT;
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

        // Listeners are reinstalled on every show; a cancel is followed by a dismissal, so on a
        // cancel both listeners run and each asks the reader activity to close its nav bar if
        // idle.
        setOnCancelListener(dialog -> {
            if (mActivity != null) {
                if (mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavBarIfIdle();
                }
            }
        });
        setOnDismissListener(dialog -> {
            if (mActivity != null) {
                if (mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavBarIfIdle();
                }
            }
        });
        // Showing a dialog over a finishing or destroyed activity can fail with a bad window
        // token, so show is skipped then.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            super.show();
        }
    }


    /**
     * Shared by the search, bookmark, book-info and cancel views.
     */
    private View.OnClickListener mOnMoreItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops rapid repeated taps so one choice is not delivered twice.
            if (Util.doubleClickFilter()) {
                return;
            }
            // Set before dismiss() so the flag is already true when the dismiss listener and later
            // callers read it; the callback runs after dismissal starts.
            mIsContentDismiss = true;
            dismiss();
            if (mUiListenerShare != null) {
                mUiListenerShare.onUIItem(v);
            }
        }
    };

    private final ShareAdapter.OnItemClickListener mItemClickListener =
            new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ShareHolder holder, int position) {
                    if (Util.doubleClickFilter()) {
                        return;
                    }
                    mIsContentDismiss = true;
                    dismiss();
                    // The position comes from getAbsoluteAdapterPosition at click time, matching
                    // mAdapter's own list.
                    ShareType item = mAdapter.getItem(position);
                    if (mUiListenerShare != null) {
                        mUiListenerShare.onUIShare(item);
                    }
                }
            };

    /**
     * onUIItem receives the clicked row view; onUIShare receives the chosen share entry.
     */
    public interface UIClickListener {
        void onUIItem(View v);

        void onUIShare(ShareType type);
    }

    /**
     * Holds its own copy of the share list and captures the font color once at construction, so
     * later theme changes reach labels only through a new adapter.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {

        private final int mFontColor;
        private List<ShareType> mList;
        private Context mContext;

        public ShareAdapter(Context context, List<ShareType> list) {
            mList = new ArrayList<>();
            mContext = context;
            mFontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
            if (list != null) {
                mList.addAll(list);
            }

        }

        public ShareType getItem(int pos) {
            return mList.get(pos);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void onItemClick(ShareHolder holder, int pos);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
            ShareType type = mList.get(position);
            // Built-in icon chosen by the type string; a non-empty mIconUrl below then loads a
            // remote icon into the same view.
            if ("sms".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_sms);
            } else if ("facebook".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_facebook);
            } else if ("google_plus".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_google_plus);
            } else if ("weixin".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wx);
            } else if ("weixin_friend".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wxf);
            } else if ("twitter".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_twitter);
            } else if ("line".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_line);
            } else if ("other".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_other);
            } else if ("invite".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_invite);
            } else if ("whatsapp".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_whatsapp);
            } else if ("copylink".equals(type.mType)) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_copylink);
            }

            if (!StringUtil.isNullWord(type.mIconUrl)) {
                // The cache file name is the MD5 of the icon URL under the cache directory, so the
                // same URL always maps to the same cached file.
                String fileName = PATH.getCacheDir() + MD5.getMD5(type.mIconUrl);
                VolleyLoader.getInstance()
                        .get(type.mIconUrl, fileName, VolleyLoader.getImageListener(holder.ivShareIcon, 0, 0));
            }
            holder.tvSharePlatform.setTextColor(mFontColor);
            holder.tvSharePlatform.setText(type.mName);

            // Position is read at click time rather than captured at bind, so it stays correct if
            // items shift after binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder,
                                holder.getAbsoluteAdapterPosition());
                    }
                }
            });

        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.share_item_reader_optimize, parent, false);
            return new ShareHolder(view);
        }
    }

    /**
     * Caches the icon and label views of share_item_reader_optimize so binding avoids repeated
     * lookups.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {

        public TextView tvSharePlatform;
        public ImageView ivShareIcon;

        public ShareHolder(@NonNull View itemView) {
            super(itemView);
            ivShareIcon = itemView.findViewById(R.id.iv_share_icon);
            tvSharePlatform = itemView.findViewById(R.id.tv_share_platform);
        }
    }
}
