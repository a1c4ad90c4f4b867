/*
 * Font manager screen with one or two tabs, chosen by the UI language; each tab is a FontAdapter
 * page supplied by FontTabAdapter. Switching pages fetches the remote list through
 * DownloadListLoader behind a progress dialog that can cancel it. When the loader reports
 * completion, getPageItems merges download records with fonts already on disk through FontNameMap,
 * sorts them and puts the default or system entry first. bindPageItems then hands that list to the
 * page adapter on the UI thread. Progress events refresh only the visible row whose path matches.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import app.bridge.FontManager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import language.LanguageUtil;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import em.TabLayoutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import download.DownloadListLoader;
import ni.DownloadInfo;
import download.DownloadManager;

import download.DownloadHelper;

import pm.StringUtil;

public class ActivityAllFont extends ActivityPluginBase implements FontTabAdapter.Host, FontAdapter.FontListView {

    /**
     * Map key of the built-in default entry. It is skipped when disk fonts are added, because
     * getPageItems always adds its own first entry.
     */
    public static final String defaultFontKey = "系统默认";
    /**
     * Static and overwritten in every onCreate with the localized string. getPageItems uses it as
     * the first entry's name on every page except page type 0.
     */
    public static String systemFontName = "System Font";

    public String language;
    public int padding;
    public TabLayout tabLayout;
    public ViewStub autoDownloadViewStub;

    public FontTabAdapter tabAdapter;

    /**
     * Must be set by initLanguage before FontTabAdapter is built, since the adapter is created
     * with this count.
     */
    public int tabCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemFontName = APP.getString(R.string.system_font);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityAllFont");
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initPadding() {
        padding = Util.dipToPixel(getApplicationContext(), 10);
    }

    @Override
    public void initViews() {

        initPadding();
        // initPadding runs first so getDividerHeight has a value when the pages build their lists.
        // setContentView must come before any findViewById call.
        setContentView(R.layout.font_manager);

        initTitleBar();
        setPageTitle(getString(R.string.title_font));

        // 字体wifi自动下载提示
        checkAutoDownloadTip();

        // Sets language and tabCount, which the adapter below and setupTabs both read.
        initLanguage();

        ViewPager viewPager = (ZYViewPager) findViewById(R.id.fm_view_pager);
        tabAdapter = new FontTabAdapter(tabCount, this);
        viewPager.setAdapter(tabAdapter);

        tabLayout = findViewById(R.id.public_tablayout);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
        setupTabs(); // 初始化、添加TAB
    }

    public final void initLanguage() {
        language = LanguageUtil.getLanguage();

        // Uses the same prefixes as setupTabs, so the number of titles always matches the number
        // of pages.
        if (language.startsWith("zh")
                || language.startsWith("ru")
                || language.startsWith("ko")) {
            tabCount = 2;
        } else {
            tabCount = 1;
        }
    }

    public final void checkAutoDownloadTip() {

        final ActivityAllFont me = this;

        // The tip appears at most once per auto-download run: the flag is cleared when the tip is
        // inflated. The codes are checked in order and the check stops at the first one that has
        // an item with status 1.
        if (DownloadHelper.autoDownloadStarted) {

            boolean isShowTips = hasDownloadingFonts(1);
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(7);
            }
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(8);
            }
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(9);
            }
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(10);
            }
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(12);
            }
            if (!isShowTips) {
                isShowTips = hasDownloadingFonts(13);
            }

            if (isShowTips) {
                DownloadHelper.autoDownloadStarted = false;
                autoDownloadViewStub = findViewById(R.id.font_wifi_auto_download_viewstub);
                autoDownloadViewStub.inflate();
                ImageView close = findViewById(R.id.font_wifi_auto_download_colse_botton);

                close.setOnClickListener(e -> me.hideAutoDownloadTip(e));
            }
        }
    }

    private void hideAutoDownloadTip(View view) {
        autoDownloadViewStub.setVisibility(View.GONE);
    }

    /**
     * Uses the list DownloadManager returns for the given code. A null list counts as empty and
     * returns false.
     */
    public final boolean hasDownloadingFonts(int downloadFontStatus) {
        int count = 0;
        ArrayList<DownloadInfo> novels = DownloadManager.getInstance().listByStatus(downloadFontStatus);
        if (novels != null) {
            count = novels.size();
        }

        for (int i = 0; i < count; ++i) {
            if (novels.get(i).fileInfo.status == 1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPageChanged(int i) {
        // The listener gets the page type. Only the fetch call below receives the converted font
        // type, because getPageItems does that conversion itself.
        int pageType = getPageType(i); // 计算对应的字体类型

        String msg = getString(R.string.dealing_tip);
        // Cancelling the dialog calls onDialogAction, which cancels whichever loader is stored in
        // reader at that moment.
        APP.showProgressDialogWithListener(msg, this::onDialogAction, null);

        reader = new DownloadListLoader(createFontListCallback(pageType));
        pageType = FontManager.toFontType(pageType);

        reader.fetchForType(pageType);
    }

    private void onDialogAction(Object o) {
        DownloadListLoader task = this.reader;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.download_list_status_item_layout;
    }

    @Override
    public int getFooterLayoutRes() {
        return R.layout.list_footer_load_more_layout;
    }

    // 调整TAB键和标题
    public final void setupTabs() {

        // len is only the starting capacity. The titles actually added depend on the language
        // prefix alone.
        int len = tabCount;
        List<String> titles = new ArrayList<>(len);
        if (language.startsWith("zh")) {
            titles.add(APP.getString(R.string.font_cn));
            titles.add(APP.getString(R.string.font_en));
        } else if (language.startsWith("ru")) {
            titles.add(APP.getString(R.string.font_ru));
            titles.add(APP.getString(R.string.font_en));
        } else if (language.startsWith("ko")) {
            titles.add(APP.getString(R.string.font_ko));
            titles.add(APP.getString(R.string.font_en));
        } else {
            titles.add(APP.getString(R.string.font_en));
        }

        // 设置Tab布局和样式
        TabLayoutUtil.populateTabsFixed(tabLayout, titles, Util.dipToPixel(APP.getAppContext(), 14), Util.sp2px(APP.getAppContext(), 16.0F));
        // Always starts on the first tab, whatever page was shown before.
        TabLayoutUtil.selectTab(tabLayout, 0);

        // 如果获取了背景资源id，设置单独的tab背景，否则保持原先的样式
        if (getTabBackgroundResId() != -1) {
            int tabCount = titles.size();
            for (int index = 0; index < tabCount; index++) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                View tabView = tabStrip.getChildAt(index);
                tabView.setBackgroundResource(getTabBackgroundResId());
            }
        }

    }

    public int getTabBackgroundResId() {
        return -1;
    }

    @Override
    public int getDividerHeight() {
        return padding;
    }

    @Override
    public int getPageType(int i) {
        String language = this.language;
        int pageType = 1;

        if (language.startsWith("zh-")) {
            pageType = i == 0 ? 0 : pageType;

        } else if (language.startsWith("ru-")) {
            pageType = i == 0 ? 3 : pageType;

        } else if (language.startsWith("ko-")) {
            pageType = i == 0 ? 4 : pageType;
        } else if (language.startsWith("th-")) {
            pageType = 5;
        } else if (language.startsWith("vi-")) {
            pageType = 6;
        } else if (language.startsWith("es-")) {
            pageType = 7;
        }
        return pageType;
    }


    @Override
    public List<DownloadInfo> getPageItems(int pageType) {
        int fontType = FontManager.toFontType(pageType);

        List<DownloadInfo> novels = DownloadManager.getInstance().filterByType(fontType);
        HashMap<String, String> fontMap = FontManager.getInstance().getFontMap(pageType);
        // On page type 0, every disk font whose name starts with 羿创 is deleted, unless it is the
        // current reading font. It is also dropped from the map, so it is not listed as a disk
        // font below.
        if (pageType == 0 && null != fontMap) {
            String font = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            List<String> fontList = new ArrayList<>();
            for (String name : fontMap.keySet()) {
                if (name.startsWith("羿创") && !name.equals(font)) {
                    FILE.delete(fontMap.get(name));
                    fontList.add(name);
                }
            }
            for (String name : fontList) {
                fontMap.remove(name);
            }
        }

        // FontNameMap wraps fontMap itself, so every removal below also changes that map object.
        FontNameMap fontNameMap = new FontNameMap(fontMap);

        List<DownloadInfo> remainingNovels = new ArrayList<>();
        List<DownloadInfo> novels_file = new ArrayList<>();

        int len = novels == null ? 0 : novels.size();
        if (len > 0) {
            // 1.挑选已下载的字体, 放同一层
            for (DownloadInfo item : novels) {
                // Records with this prefix are never shown, whether or not a file exists.
                if (item.displayName.startsWith("羿创")) {
                    continue;
                }
                if (!fontNameMap.isEmpty() &&
                        (fontNameMap.containsShowName(item.displayName)
                                || fontNameMap.containsFileName(item.fileName))) {

                    // A matched record without a download url is replaced by a new item that
                    // points at the disk file and carries its size. A matched record with a url is
                    // kept as it is.
                    if (TextUtils.isEmpty(item.downloadUrl)) {
                        String path = fontNameMap.containsFileName(item.fileName)
                                ? fontNameMap.getFilePathByFileName(item.fileName)
                                : fontNameMap.getFilePathByShowName(item.displayName);
                        String size = Util.fileSize2Str(FILE.getSize(path));
                        DownloadInfo newItem = new DownloadInfo(4096, path, "", item.iconUrl, "",
                                size, 0.0, item.displayName, false);
                        newItem.fileInfo.status = 4; // 直接标识完成
                        novels_file.add(newItem);
                    } else {
                        remainingNovels.add(item);
                    }

                    // 纠正字体名称
                    item.title = fontNameMap.getShowNameByFileName(item.fileName);
                    if (TextUtils.isEmpty(item.title)) {
                        String fullName = fontNameMap.getFileNameByShowName(item.displayName);
                        int dot = fullName == null ? -1 : fullName.lastIndexOf(".");
                        item.fileName = dot < 0 ? fullName : fullName.substring(0, dot);
                        item.title = fontNameMap.getShowNameByFileName(item.fileName);
                        fontNameMap.removeByShowName(item.displayName);
                    } else {
                        fontNameMap.removeByFileName(item.fileName);
                    }
                } else {
                    remainingNovels.add(item);
                }
            }
        }

        if (!remainingNovels.isEmpty()) {
            novels_file.addAll(remainingNovels);
        }
        // At this point the list is the disk replacements followed by every other record. The sort
        // below reorders all of them.
        remainingNovels = novels_file;

        // 2.手动加入没有连接到网络书籍里面的字体
        Map<String, String> filePathMap = fontNameMap.showNameMap;
        String name = defaultFontKey;
        // Only disk fonts that matched no record are still left in the map. Each one becomes a
        // finished item named by its show name.
        if (filePathMap != null && !filePathMap.isEmpty()) {

            for (Map.Entry<String, String> entry : filePathMap.entrySet()) {
                String path = entry.getValue();
                String showName = entry.getKey();

                if (defaultFontKey.equals(showName)) {
                    continue;
                }

                DownloadInfo fileItem = new DownloadInfo(4096, path, "", "", "", "", 0.0, showName, false);
                fileItem.fileInfo.status = 4; // 直接标识完成
                remainingNovels.add(fileItem);
            }
        }

        //排序
        if (remainingNovels.size() > 1) {
            // Items are ordered by the novel path of their display names. Items without a path
            // come after those with one and compare equal among themselves.
            Collections.sort(remainingNovels, (o1, o2) -> compareFontNames(o1, o2));
        }

        // 3.手动加入系统字体
        if (pageType != 0) { // 默认字体
            name = systemFontName;
        }

        DownloadInfo fileItem = new DownloadInfo(4096, "", "", "", "", "", 0.0, name, false);
        fileItem.fileInfo.status = 4; // 直接标识完成
        // Inserted after sorting, so the default or system entry always sits at index 0.
        remainingNovels.add(0, fileItem);

        return remainingNovels;
    }

    /**
     * showNameMap maps a show name to a file path. baseNameMap maps the file's base name to the
     * show name: for example, "Kai" to "/f/kai.ttf" adds "kai" to "Kai". A path whose name is
     * empty or has no dot is left out of baseNameMap.
     */
    public static class FontNameMap {

        public Map<String, String> showNameMap;
        public HashMap<String, String> baseNameMap;

        public FontNameMap(Map<String, String> nameMap) {
            showNameMap = nameMap;
            baseNameMap = new HashMap<>();
            if (showNameMap != null) {
                for (String showName : showNameMap.keySet()) {
                    String path = showNameMap.get(showName);
                    String name = FILE.getName(path);
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    int index = name.lastIndexOf(".");
                    if (index < 0) {
                        continue;
                    }

                    String fileName = name.substring(0, index);
                    baseNameMap.put(fileName, showName);
                }
            }
        }

        /**
         * Only entries in showNameMap are removed; baseNameMap keeps its keys, so containsFileName
         * can still be true afterwards.
         */
        public void removeByFileName(String fileName) {
            String showName = baseNameMap.get(fileName);
            showNameMap.remove(showName);
        }

        public final String getShowNameByFileName(String fileName) {
            return baseNameMap.get(fileName);
        }

        public void removeByShowName(String showName) {
            showNameMap.remove(showName);
        }

        public String getFileNameByShowName(String showName) {
            String path = showNameMap.get(showName);
            return FILE.getName(path);
        }

        public final boolean containsFileName(String fileName) {
            return baseNameMap.containsKey(fileName);
        }

        public final boolean containsShowName(String showName) {
            return showNameMap.containsKey(showName);
        }

        public final String getFilePathByFileName(String name2) {
            String showName = baseNameMap.get(name2);
            return showNameMap.get(showName);
        }

        public boolean isEmpty() {
            return showNameMap == null || showNameMap.isEmpty();
        }

        public String getFilePathByShowName(String showName) {
            return showNameMap.get(showName);
        }
    }

    @Override
    public FontAdapter getAdapter(int pageType) {
        return tabAdapter.getPageAdapter(pageType);
    }

    @Override
    public void onDownloadUpdate(DownloadInfo info) {
        if (info != null) {
            // Only info objects of these seven file types pass; any other type is ignored.
            switch (info.fileType) {
                case 1:
                case 7:
                case 8:
                case 9:
                case 12:
                case 13:
                case 10:
                    break;

                default:
                    return;
            }

        }

        int pageCount = tabAdapter.getCount();
        // Only rows currently attached to each ListView are scanned. The first row whose item path
        // equals the event's path is updated, and the method returns at once.
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            ListView listView = tabAdapter.getListView(pageIndex);
            if (listView != null) {
                int childCount = listView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View view = listView.getChildAt(index);
                    Object tag = view.getTag();
                    if (tag instanceof FontAdapter.ViewHolder) {
                        FontAdapter.ViewHolder fontItemViewHolder = (FontAdapter.ViewHolder) tag;
                        if (fontItemViewHolder.getItem() != null &&
                                fontItemViewHolder.getItem().fileInfo.path.equals(info.fileInfo.path)) {
                            fontItemViewHolder.updateProgress();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindPageItems(final List<DownloadInfo> items, final int pageType) {
        // Posted with runOnUiThread, so the adapter only changes on the UI thread, whichever
        // thread calls this.
        runOnUiThread(() -> updateFontList(pageType, items));
    }

    private void updateFontList(int pageType, List<DownloadInfo> novels) {
        FontAdapter pageHolder = tabAdapter.getPageAdapter(pageType);
        if (pageHolder != null) {
            pageHolder.setFonts(novels);
            pageHolder.notifyDataSetChanged();
        }
    }

    public DownloadListLoader.Listener createFontListCallback(int pageType) {
        return new FontStatusListener(pageType);
    }

    @Override
    public FontAdapter createAdapter(int pageType) {
        return new FontAdapter(this, pageType);
    }

    public class FontStatusListener implements DownloadListLoader.Listener {

        /**
         * Holds the page type passed from onPageChanged, not a converted font type; getPageItems
         * converts it.
         */
        public int fontType;

        public FontStatusListener(int fontType) {
            this.fontType = fontType;
        }

        @Override
        public void onResult(int status, ArrayList<DownloadInfo> novelList) {

            // Only status 0 and status 5 close the dialog. Any other status leaves it open and
            // changes nothing.
            switch (status) {
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
                case 5:
                    APP.showToast(R.string.font_list_over);
                    // The list is rebuilt from local records and disk files, not from novelList.
                    bindPageItems(getPageItems(fontType), fontType);
                    APP.hideProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both names go through getFontFilePath, so the comparison is of the font dir plus the name
     * with ".ttf" ensured. "Kai" and "Kai.ttf" therefore compare equal. An empty path comes only
     * from a null or empty display name.
     */
    public static int compareFontNames(DownloadInfo o1, DownloadInfo o2) {
        String path1 = FileDownloadConfig.getFontFilePath(o1.displayName);
        String path2 = FileDownloadConfig.getFontFilePath(o2.displayName);
        boolean empty1 = StringUtil.isNullWord(path1);
        boolean empty2 = StringUtil.isNullWord(path2);
        if (!empty1 && !empty2) {
            return path1.compareTo(path2);
        }
        return Boolean.compare(empty1, empty2);
    }
}
