/*
 * Backs a font picker list in which each row shows a downloadable or system font with its status,
 * size and icon. Tapping the row or its status button either applies a font that is already
 * unpacked or starts, resumes or toggles its download. getView recycles rows through ViewHolder,
 * whose bindData fills a row and whose click listener drives DownloadManager, FontManager and
 * applyFont. applyFont writes the choice through ConfigChanger and refreshes the host's adapters,
 * and getFontFamily reads the current choice back from ConfigMgr for isFontInUse. All rows share
 * the adapter's fontName and fontPath fields: isFontInUse fills them when a body font matches, and
 * bindData shows them on the system-font row.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.bridge.FontManager;

import BitmapCache.BitmapUtil;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;


import download.DownloadManager;
import ni.DownloadInfo;

import font.FontNameReader;

import java.util.List;

import language.LanguageUtil;

public class FontAdapter extends BaseAdapter {
    /**
     * Left null, the list is empty; setFonts only swaps the reference and does not notify, so rows
     * change only after notifyDataSetChanged.
     */
    public List<DownloadInfo> fonts;
    public ConfigChanger configChanger;
    /**
     * Font slot this list edits, passed to ConfigChanger, FontManager and getFontFamily: 0 reads
     * mFontFamily, 1 mFontEnFamily, 5 mFontThFamily and any other value mFontOtherFamily.
     */
    public int fontType = 0;
    /**
     * Top and bottom margin of each row's icon: 10 dp, converted to pixels once per adapter.
     */
    public int itemMargin = Util.dipToPixel(APP.getAppContext(), 10);
    /**
     * Captured once in the constructor; applyFont checks its prefix, so a later language change is
     * not seen by this adapter.
     */
    public String language;
    public FontListView listView;
    /**
     * Static, so it is shared by every adapter, and each constructor overwrites it with the
     * localized resource; it is compared with display names to find the system-font row.
     */
    public static String systemFontName = "System Font";
    /**
     * Start empty; isFontInUse overwrites them and fontPath when a body-font row matches.
     */
    public String fontName;
    public String fontPath;

    /**
     * Family value stored for the built-in default; getFontFamily(0) also returns it when no body
     * family is set.
     */
    public static final String SYSTEM_DEFAULT = "系统默认";

    public FontAdapter(FontListView listView, int type) {
        this.fontType = type;
        this.listView = listView;
        language = LanguageUtil.getLanguage();
        fontName = "";
        fontPath = "";
        systemFontName = APP.getString(R.string.system_font);
    }

    public void setFonts(List<DownloadInfo> fonts) {
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts == null ? null : fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row gets a holder bound once to its child views; a recycled row keeps its holder
        // and only has fontType refreshed before bindData repaints it for this position.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(APP.getAppContext(), listView.getItemLayout(), null);
            holder = new ViewHolder();
            holder.fontType = fontType;
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            holder.fontType = fontType;
        }
        DownloadInfo font = (DownloadInfo) getItem(position);
        holder.bindData(font);
        return view;
    }

    /**
     * Holds one row's views and the item it was last bound to; because rows are recycled, the
     * click listener always acts on the most recently bound item.
     */
    public class ViewHolder {
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is null when the row was bound to a null entry, which makes the tap do
                // nothing.
                if (item != null) {
                    if (item.fileType == 4096) {// 系统默认字体
                        applyFont(item.displayName, fontType);
                        sendFontChangedBroadcast();
                        BEvent.event("use_font", item.displayName);
                        return;
                    }
                    // Taps on status 5 are ignored; updateStatus shows that status with the
                    // download-complete text.
                    if (item.fileInfo.status == 5) {
                        return;
                    }

                    String savePath = item.fileInfo.path; // 字体保存的路径
                    // Whether this unpacked file exists, not the status, decides whether the font
                    // can be applied at once.
                    String tmpPath = FileDownloadConfig.getPackageFilePath(item.fileName);
                    /**
                     * status为4或字体文件存在时, 直接使用此字体或继续已有任务
                     */
                    if (item.fileInfo.status == 4 || FILE.isExist(tmpPath)) {// 下载后
                        // fontType 0阅读正文 ，1英文字体
                        if (FILE.isExist(tmpPath)) {// 已下载直接使用
                            // Tapping the font already in use only logs an event; nothing is
                            // reloaded or broadcast.
                            if (isFontInUse(item, fontType)) {
                                BEvent.event("font_in_use", item.displayName);
                                return;
                            }
                            loadFontFile(tmpPath, fontType);
                            BEvent.event("use_font", item.displayName);
                            return;
                        } else if (FILE.isExist(savePath) && DownloadManager.getInstance().getTask(savePath) != null) {// 字体存在且任务存在
                            // A partial file whose task still exists is resumed rather than
                            // toggled, so this tap never pauses it.
                            DownloadManager.getInstance().resumeNovel(savePath);
                            return;
                        }
                    }

                    // Only the analytics event depends on the status; every path reaching here
                    // ends in the same directory check and toggle below.
                    if (item.fileInfo.status == 0
                            || (item.fileInfo.status == 4 && FILE.isExist(tmpPath))) { // 下载
                        BEvent.event("down_font", item.displayName);
                    } else {
                        if (item.fileInfo.status == 1) {// 下载中
                            BEvent.event("suspend_down_font", item.displayName);
                        } else {// 其他状态 继续下载
                            BEvent.event("continue_down_font", item.displayName);
                        }
                    }

                    // The font directory is created first so the download has a destination; if it
                    // still does not exist, a toast is shown and no task is touched.
                    FILE.createDir(PATH.getFontDir());
                    if (FILE.isDirExist(PATH.getFontDir())) {
                        DownloadManager.getInstance().toggleTask(savePath);
                    } else {
                        APP.showToast(APP.getString(R.string.create_folder_fail));
                    }
                }
            }
        };

        /**
         * If parsing or addFont throws, or the parsed name is empty, nothing is applied or
         * broadcast. Otherwise the parsed name is applied and a font change is broadcast.
         */
        public final void loadFontFile(String tmpPath, int fontType) {
            FontNameReader parser = new FontNameReader();
            String fontName = "";
            try {
                fontName = parser.readFontName(tmpPath);
                // The file is registered with FontManager under the name read from it before
                // applyFont stores that name in the config.
                FontManager.getInstance().addFont(fontName, tmpPath, fontType);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (TextUtils.isEmpty(fontName)) {
                return;
            }
            applyFont(fontName, fontType);
            sendFontChangedBroadcast();
        }

        public ImageView iconView;
        public TextView nameView;
        public UIDownloadStatuTextView statusView;
        public TextView sizeView;
        public DownloadInfo item;
        public int fontType;
        /**
         * Key of the icon this row should currently show; the load callback compares against it to
         * discard late images.
         */
        private String iconCacheKey;

        /**
         * Called once per inflated row. The icon box takes the size of the default typeface
         * bitmap, whatever image is loaded later, and taps on the status view and on the whole row
         * go to the same listener. The margin cast requires the icon's parent in the row layout to
         * be a LinearLayout.
         */
        public final void bindViews(View view) {
            iconView = (ImageView) view.findViewById(R.id.download_item_Icon);
            nameView = (TextView) view.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) view.findViewById(R.id.download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);
            Bitmap bm = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
            iconView.getLayoutParams().width = bm.getWidth();
            iconView.getLayoutParams().height = bm.getHeight();
            statusView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.bottomMargin = itemMargin;
            layoutParams.topMargin = itemMargin;
        }

        public DownloadInfo getItem() {
            return item;
        }

        /**
         * A row matches the slot's current family in one of three ways: it is the system-font row
         * and the family is SYSTEM_DEFAULT, its display name equals the family, or its non-empty
         * title equals it. For example, family "A" matches an item titled "A" whatever its display
         * name. A body-slot match also records the item's icon URL and name in the adapter, so
         * even a status refresh changes what the system-font row shows. An empty display name
         * never matches.
         */
        public final boolean isFontInUse(DownloadInfo item, int fontType) {
            String displayName = item.displayName;
            String name = item.title;
            if (TextUtils.isEmpty(displayName))
                return false;
            String fontFamily = getFontFamily(fontType);
            boolean isSelected = (systemFontName.equals(displayName) && "系统默认".equals(fontFamily))
                    || displayName.equals(fontFamily)
                    || (!TextUtils.isEmpty(name) && name.equals(fontFamily));
            if (isSelected && fontType == 0) {
                fontPath = item.iconUrl;
                fontName = item.displayName;
            }
            return isSelected;
        }

        /**
         * The size text is hidden when size is empty or the status is 4. Status 2 shows the
         * downloaded percentage, so progress 0.37 gives 37; other statuses show the raw size.
         * Status 5 then replaces the text and sets progress to 100 before it reaches the status
         * view.
         */
        public final void updateStatus(String title, String size, double progress, int status) {
            if (!TextUtils.isEmpty(LanguageUtil.getLanguage())) {
                // 仅在zh-tw、zh-hk下转换名称
                if ("zh-tw".equalsIgnoreCase(LanguageUtil.getLanguage())||"zh-hk".equalsIgnoreCase(LanguageUtil.getLanguage())) {
                    title = core.convertStrFanJian(title, 1);
                }
            }
            nameView.setText(title);
            if (!TextUtils.isEmpty(size) && status != 4) {
                sizeView.setVisibility(View.VISIBLE);
                if (status == 2) {
                    sizeView.setText(APP.getString(R.string.already_downloaded) + (int) (progress * 100) + "%");
                } else {
                    sizeView.setText(size);
                }
            } else {
                sizeView.setVisibility(View.GONE);
            }
            if (status == 5) {
                sizeView.setText(APP.getResources().getText(R.string.download_complete));
                progress = 100;
            }
            statusView.setDownloadStatus(status, progress, isFontInUse(item, fontType));

            // The icon picked here is provisional: bindData runs next and, when the icon URL is
            // empty, always replaces it.
            int resId = R.drawable.typeface_default;
            if (fontType != 0) {
                // In non-body lists the system-font row follows the body family: SYSTEM_DEFAULT
                // keeps the default icon, one particular family gets the other-font icon, and any
                // other family gets the English default.
                if (systemFontName.equals(item.displayName)) {
                    String fontFamily = getFontFamily(0);
                    if ("方正悠黑 507R".equals(fontFamily)) {
                        resId = R.drawable.typeface_other_icon;
                    } else if (!"系统默认".equals(fontFamily)) {
                        resId = R.drawable.typeface_default_en;
                    }
                } else {
                    resId = R.drawable.typeface_default_en;
                }
            } else {
                if (!"系统默认".equals(item.displayName)) {
                    resId = R.drawable.typeface_other_icon;
                }
            }
            iconView.setImageResource(resId);
        }

        /**
         * Refreshes only the status view and size text from the item's live counts, without
         * rebinding name or icon. A fraction of 0.5 at status 1 shows the downloading text with
         * 50; status 2 shows the downloaded text; other statuses, or 100 percent, hide the size.
         */
        public void updateProgress() {
            double progress = zh.DownloadInfo.fraction(item.fileInfo.totalSize,
                    item.fileInfo.currentSize);
            statusView.setDownloadStatus(item.fileInfo.status, progress, isFontInUse(item, fontType));
            int percent = (int) (progress * 100);
            int status = item.fileInfo.status;
            if (status == 2) {
                sizeView.setText(APP.getString(R.string.already_downloaded) + percent + "%");
            } else if (percent == 100 || status != 1) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setText(APP.getString(R.string.downloadeding) + percent + "%");
            }
        }

        /**
         * item is set before the null check, so a row bound to null keeps no stale item for the
         * click listener.
         */
        public final void bindData(DownloadInfo font) {
            item = font;
            if (font == null)
                return;
            sizeView.setVisibility(View.VISIBLE);

            String size = this.item.showSize;
            double progress = 0;
            // For supported types, an unpacked file on disk sets the item's status to 4 in place,
            // which later taps and refreshes then see.
            if (DownloadInfo.isSupportedType(font.fileType)) {
                progress = zh.DownloadInfo.fraction(item.fileInfo.totalSize,
                        item.fileInfo.currentSize);
                String path = FileDownloadConfig.getPackageFilePath(item.fileName);
                if (item.fileInfo.status != 4 && FILE.isExist(path)) {
                    item.fileInfo.status = 4;
                }
            }

            updateStatus(item.displayName, size, progress, item.fileInfo.status);

            String fontName = font.displayName;
            // 如果是系统默认字体,读取本地持有的字体名称和路径
            boolean isSystemFont = systemFontName.equals(item.displayName);
            // Runs after updateStatus, whose isFontInUse call may just have refreshed the cached
            // body font name and path. font.iconUrl is overwritten on the item itself.
            if (isSystemFont) {
                fontName = FontAdapter.this.fontName;
                font.iconUrl = FontAdapter.this.fontPath;
            }
            // The key comes from the font name, so the system-font row uses the same key as the
            // body font it mirrors.
            final String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(fontName);
            iconCacheKey = cacheKey;
            if (TextUtils.isEmpty(font.iconUrl)) {
                Bitmap bitmap = null;
                // With no icon URL, a local bitmap is shown at once: one for slot 5, the body
                // default for slot 0 and the English default for every other slot.
                if (fontType == 5)
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(),
                            R.drawable.th_default_font);
                else if (fontType == 0)
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(),
                            R.drawable.typeface_default);
                else
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(),
                            R.drawable.typeface_default_en);
                iconView.setImageBitmap(bitmap);
            } else {
                VolleyLoader.getInstance().get(font.iconUrl, cacheKey, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // A load can finish after the row was rebound; checking the current
                        // iconCacheKey drops images meant for an earlier item, and null or
                        // recycled bitmaps are not shown.
                        if (!BitmapUtil.isNullOrRecycled(response.bitmap)
                                && response.cacheKey.equals(iconCacheKey)) {
                            iconView.setImageBitmap(response.bitmap);
                            iconView.postInvalidate();
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            }
        }


    }

    /**
     * An empty name does nothing. In slot 1 the localized system-font name is stored as
     * SYSTEM_DEFAULT rather than as the display text.
     */
    public final void applyFont(String fontName, int fontType) {
        if (TextUtils.isEmpty(fontName))
            return;

        if (configChanger == null)
            configChanger = new ConfigChanger();
        if(fontType == 1 && fontName.equals(systemFontName)){
            fontName = SYSTEM_DEFAULT;
        }
        BEvent.event("mu050102", fontName);
        configChanger.setFontStyle(fontName, fontType);
        // The host may have no adapter for a slot, hence the null checks. A body change also
        // refreshes list 1 because getFontFamily(1) compares against the body family; under
        // Russian or Korean locales an English change refreshes list 3 or list 1.
        BaseAdapter adapter = listView.getAdapter(fontType);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (fontType == 0) { // 设置正文字体时同时刷新英文字体列表
            adapter = listView.getAdapter(1);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (fontType == 1 && language.startsWith("ru")) {
            adapter = listView.getAdapter(3);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (fontType == 1 && language.startsWith("ko")) {
            adapter = listView.getAdapter(1);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    /**
     * The body slot falls back to SYSTEM_DEFAULT when unset. The other slots fall back to the
     * localized systemFontName when unset or equal to the body family: body "A" with English "A"
     * yields systemFontName, while English "B" yields "B".
     */
    public final String getFontFamily(int fontType) {
        String fontFamily = "";
        if (fontType == 0) {// 正文
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if (TextUtils.isEmpty(fontFamily)) {
                fontFamily = SYSTEM_DEFAULT;
            }
        } else if (fontType == 1) {// 英文
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if (TextUtils.isEmpty(fontFamily) || fontFamily.equals(getFontFamily(0)))
                fontFamily = systemFontName;
        } else if (fontType == 5) {
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontThFamily;
            if (TextUtils.isEmpty(fontFamily) || fontFamily.equals(getFontFamily(0)))
                fontFamily = systemFontName;
        } else { // 其他字体
            fontFamily = ConfigMgr.getInstance().getReadConfig().mFontOtherFamily;
            if (TextUtils.isEmpty(fontFamily) || fontFamily.equals(getFontFamily(0)))
                fontFamily = systemFontName;
        }
        return fontFamily;
    }

    /**
     * Implemented by the host of the font lists: getAdapter returns the adapter for a slot index,
     * or null, and getItemLayout returns the row layout that getView inflates.
     */
    public interface FontListView {
        public FontAdapter getAdapter(int index);

        public int getItemLayout();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for the
     * action hear it; both apply paths in the click listener end here.
     */
    public final void sendFontChangedBroadcast() {
        Intent intent = new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
    }
}
