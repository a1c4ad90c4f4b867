/*
 * Shows a font picker activity that slides in from the bottom and lists the fonts available for
 * the app language. onCreate applies fullscreen flags when the reader is immersive, inflates the
 * binding and tints the back control. It then calls initViews to position the sheet and attach the
 * shared FontAdapter, and loadFonts to fill it. loadFontList turns FontManager's map of display
 * name to file path into rows. For type 0 it first deletes files whose name contains a marker,
 * unless that file is the current family. It then sorts the rows, lifts Times New Roman to the top
 * and puts a default row without a path at index 0. FontNameMap indexes the same map by file name
 * without extension.
 */
package com.torbedor.read.kt.font

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.bridge.FontManager
import java.util.Collections
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActFontListDialogBinding
import com.torbedor.read.kt.model.HideReadMenu
import ni.DownloadInfo
import events.EventHelper
import font.FontHelper
import language.LanguageUtil
import lang.SortKeyUtil
import strings.isNullWord
import viewutil.iconDrawable
import extensions.dpToPx

class ActivityFontDialog : FragmentActivityBase() {
    var binding: ActFontListDialogBinding? = null
    /**
     * Same literal as FontAdapter.defaultFontLabel; a map entry with this name is skipped, and the
     * leading row of a type 0 list carries it.
     */
    val defaultFontLabel = "系统默认"
    var language: String = ""
    /**
     * Created with the activity so initViews can attach it before loadFonts sets its items.
     */
    var adapter = FontAdapter()

    companion object {
        // Shared with FontAdapter; onCreate replaces it with the localized string before any rows
        // are built or compared.
        var systemFontName = "System Font"

        // Sort-key comparator. Names whose sort key is a null word come after the others and
        // compare equal among themselves.
        private fun compareFontNames(lhs: DownloadInfo, rhs: DownloadInfo): Int {
            val leftName = lhs.displayName
            val rightName = rhs.displayName
            val left = SortKeyUtil.toSortKey(leftName)
            val right = SortKeyUtil.toSortKey(rightName)
            // Example: left is a null word and right is not, so true.compareTo(false) gives 1 and
            // left sorts after right.
            if (left.isNullWord() || right.isNullWord()) {
                return left.isNullWord().compareTo(right.isNullWord())
            }
            return left.compareTo(right)
        }
    }

    /**
     * The slide animation is set after super.finish, so the back button and the outside tap both
     * close the same way.
     */
    override fun finish() {
        super.finish()
        Util.overridePendingTransition(
            this, R.anim.slide_in_bottom, R.anim.slide_out_bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In immersive reading mode the force-not-fullscreen flag is dropped and FLAG_FULLSCREEN
        // is set, so this window also runs fullscreen.
        if (ConfigMgr.getInstance().readConfig.isImmersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setGuestureEnable(false)

        // Must run before loadFonts: non-zero types label their leading row with systemFontName,
        // and FontAdapter compares rows against it.
        systemFontName = APP.getString(R.string.system_font)

        binding = ActFontListDialogBinding.inflate(layoutInflater)
        // The content view must be set before initViews reads root.layoutParams and root.parent.
        binding?.let { setContentView(it.root) }

        binding?.backId?.setTextColor(
            ConfigMgr.getInstance().readConfig.getFontColorWithTrans(
                0.7f
            )
        )
        binding?.backId?.iconDrawable()
            ?.setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))

        initViews()
        loadFonts()
    }

    private fun loadFonts() {
        language = LanguageUtil.getAPPLanguage()
        // The type is resolved twice here, and both results must match so isSelected checks the
        // same stored family as the list shows.
        adapter.items = loadFontList(FontHelper.fontTypeForLanguage(language))
        adapter.selectedFontType = FontHelper.fontTypeForLanguage(language)
    }

    /**
     * Never returns null; the result always starts with the default row, even when FontManager has
     * no map.
     */
    fun loadFontList(fontType: Int): List<DownloadInfo>? {
        LOG.E("font", "initDatas $fontType")
        val fontMap = FontManager.getInstance().getFontMap(fontType)
        // Cleanup runs only for type 0; a matching entry stays if it is the current mFontFamily,
        // so the active font keeps its file.
        if (fontType == 0 && fontMap != null) {
            val currentEnFontShowName = ConfigMgr.getInstance().readConfig.mFontFamily
            // Delete the files of these fonts unless one of them is the current font
            val fontNamesNeedToDelete = ArrayList<String>()
            for (showName in fontMap.keys) {
                if (showName.contains(
                        "\u7fbf\u521b"
                    ) && showName != currentEnFontShowName
                ) {
                    val filePath = fontMap[showName]
                    FILE.delete(filePath)
                    fontNamesNeedToDelete.add(showName)
                }
            }
            // Keys are removed in a second pass, not while iterating fontMap.keys, so the map is
            // not changed under its own iterator.
            for (fontName in fontNamesNeedToDelete) {
                fontMap.remove(fontName)
            }
        }
        val items = mutableListOf<DownloadInfo>()
        // Only showNameMap is used here; the file-name index is built but not read.
        val fontNameMap = fontMap?.let { FontNameMap(it) }

        val map = fontNameMap?.showNameMap
        if (map != null && map.isNotEmpty()) {
            for ((fontName: String, filePath: String) in map.entries) {
                // The default row is added at index 0 below, so a map entry with the same label
                // would show twice.
                if (defaultFontLabel == fontName) {
                    continue
                }
                // Each row gets file type 4096, which selectFont needs before it applies a font,
                // plus the file path and display name.
                var fileDownloadInfor = DownloadInfo(
                    4096, filePath, "", "", "", "", 0.0, fontName, false
                )
                fileDownloadInfor.fileInfo.status = 4
                items.add(fileDownloadInfor)
            }
        }
        // With a single row, both sorting and the Times New Roman move are skipped.
        if (items.size > 1) {
            Collections.sort(
                items
            ) { lhs: DownloadInfo, rhs: DownloadInfo ->
                compareFontNames(
                    lhs, rhs
                )
            }

            // Times New Roman goes to the top of the sorted list
            var timesNewRoman: DownloadInfo? = null
            // Only the first exact match is moved to index 0; the other rows keep their sorted
            // order.
            for (font in items) {
                if (font.displayName == "Times New Roman") {
                    timesNewRoman = font
                    break
                }
            }
            timesNewRoman?.let {
                items.remove(it)
                items.add(0, it)
            }
        }
        // Type 0 labels the leading row defaultFontLabel and every other type uses systemFontName;
        // isSelected's fallbacks match these labels.
        val fontName =
            if (fontType == 0) defaultFontLabel else systemFontName
        // An empty path means this row loads no font file; loadTypeface also skips position 0.
        val defaultFontType = DownloadInfo(
            4096, "", "", "", "", "", 0.0, fontName, false
        )
        defaultFontType.fileInfo.status = 4
        items.add(0, defaultFontType)

        return items
    }

    private fun initViews() {
        // Orientation 0 puts the top at a quarter of the display width; otherwise 326dp are left
        // below. Example: height 2000 at density 3 gives 2000 - 978 = 1022.
        var topMargin = if (intent.getIntExtra("orientation", 1) == 0) {
            DeviceInfor.DisplayWidth() / 4
        } else {
            DeviceInfor.DisplayHeight() - 326.dpToPx()
        }
        val hight = intent.getIntExtra("hight", 0)
        // A positive hight extra wins. Example: 2000 - 600 - 60 (20dp at density 3) gives 1340, so
        // the sheet spans hight plus 20dp.
        if (hight > 0) {
            topMargin = APP.getCurrActivity().windowManager.defaultDisplay
                .height - hight - Util.dipToPixel(APP.getAppContext(), 20)
        }
        binding?.apply {
            val rootViewLayoutParams = root.layoutParams
            // The root must sit in a FrameLayout, or this cast throws.
            val lp = rootViewLayoutParams as FrameLayout.LayoutParams
            lp.topMargin = topMargin
            // The params are assigned back so the new margin takes effect in layout.
            root.layoutParams = rootViewLayoutParams
            val parent = root.parent
            if (parent is ViewGroup) {
                // A tap outside the sheet also hides the read menu through an event, which the
                // back button does not.
                parent.setOnClickListener {
                    EventHelper.post(
                        HideReadMenu()
                    )
                    finish()
                }
            }
            backId?.setOnClickListener {
                finish()
            }
            fontList?.apply {
                layoutManager = ExceptionLinearLayoutManager(binding!!.root.context)
                adapter = this@ActivityFontDialog.adapter
            }
            root?.setBackgroundColor(ConfigMgr.getInstance().getWindowBackColor())
        }
    }

    /**
     * Keeps the given display-name-to-path map and builds a reverse index from the file name
     * without its extension to the display name. Lookups by file name go through both maps.
     */
    class FontNameMap(showNameMap: MutableMap<String, String>) {
        val showNameMap: MutableMap<String, String>? = showNameMap
        val fileNameMap = HashMap<String, String>()

        init {
            if (showNameMap != null) {
                for (showName in showNameMap.keys) {
                    val filePath = showNameMap[showName]
                    val fileName = FILE.getName(filePath)
                    if (TextUtils.isEmpty(fileName)) {
                        continue
                    }
                    // The name is cut at the first dot, so a.b.ttf becomes key a. Names without a
                    // dot are not indexed, and a later duplicate stem overwrites an earlier one.
                    val index = fileName.indexOf(".")
                    if (index < 0) {
                        continue
                    }
                    val fileNameWithoutPostfix = fileName.substring(0, index)
                    fileNameMap[fileNameWithoutPostfix] = showName
                }
            }
        }

        fun containsShowName(showName: String): Boolean {
            return showNameMap?.containsKey(showName) ?: false
        }

        fun containsFileName(fileName: String): Boolean {
            return fileNameMap.containsKey(fileName)
        }

        val isEmpty: Boolean
            get() = showNameMap == null || showNameMap.isEmpty()

        fun getFilePath(showName: String?): String? {
            return showNameMap?.get(showName)
        }

        fun getFilePathByFileName(fileName: String): String? {
            return showNameMap?.get(fileNameMap[fileName])
        }

        fun getFileName(showName: String?): String {
            return FILE.getName(showNameMap?.get(showName))
        }

        fun getShowName(fileName: String): String? {
            return fileNameMap[fileName]
        }

        /**
         * Only showNameMap changes; fileNameMap keeps the entry, so containsFileName and
         * getShowName still find it.
         */
        fun removeShowName(showName: String?) {
            showNameMap?.remove(showName)
        }

        /**
         * Goes through the file-name index to find the display name, then removes only from
         * showNameMap.
         */
        fun removeFileName(fileName: String) {
            showNameMap?.remove(fileNameMap[fileName])
        }
    }
}
