/*
 * Binds the rows from ActivityFontDialog.loadFontList into a RecyclerView and applies a font when
 * a row is tapped. onBindViewHolder draws each name in its own typeface and tints the text and
 * divider with the reader font color. It shows the check mark when isSelected matches the row
 * against the stored family that resolveFontName gives for selectedFontType. A tap on a row of
 * file type 4096 calls applyFont, which stores the font through ConfigChanger and rebinds all
 * rows. selectFont then sends a local font_changed broadcast and a statistics event. The activity
 * must set items and selectedFontType, and replacing items refreshes the whole list.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R
import com.torbedor.read.databinding.FontListItemBinding
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent
import ni.DownloadInfo
import font.FontHelper

class FontAdapter : RecyclerView.Adapter<FontViewHolder>() {
    var items: List<DownloadInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stays 1 until loadFonts sets it; it picks the family that isSelected compares against and
     * the type passed to ConfigChanger.
     */
    var selectedFontType = 1

    private val defaultFontLabel = "系统默认"

    private fun applyFont(fontName: String?, fontType: Int) {
        if (TextUtils.isEmpty(fontName)) {
            return
        }
        // When type 1 picks the system font row, defaultFontLabel is stored first, and then the
        // unconditional call below stores the row's own name.
        if (fontType == 1 && fontName == ActivityFontDialog.systemFontName) {
            ConfigChanger().setFontStyle(defaultFontLabel, fontType)
        }
        ConfigChanger().setFontStyle(fontName, fontType)
        // All rows are rebound so the check mark moves from the old row to the new one.
        notifyDataSetChanged()
    }

    fun refreshItem(fileDownloadInfor: DownloadInfo?) {
        fileDownloadInfor ?: return

        // Matches by file path, so an info object from elsewhere still finds its row; an empty
        // path matches the default row.
        var position = items?.find { it.fileInfo.filePath == fileDownloadInfor.fileInfo.filePath }
        if (position != null) {
            notifyItemChanged(items?.indexOf(position) ?: 0)
        }

    }

    private fun sendFontChangedBroadcast() {
        val intent = Intent("com.torbedor.iReader.read.font_changed")
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        items?.get(position)?.let { downloadFileInfo ->
            holder.binding.fontNameTxt.text = downloadFileInfo.displayName
            holder.binding.fontNameTxt.setTextColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(
                    0.7f
                )
            )
            // Position 0 is the default row, which keeps the TextView's default typeface.
            holder.binding.fontNameTxt.typeface = loadTypeface(position)
            holder.binding.selectId.visibility =
                if (isSelected(downloadFileInfo, selectedFontType)) View.VISIBLE else View.GONE
            holder.binding.selectId.imageTintList =
                ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color))
            holder.binding.dividerId.setBackgroundColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f)
            )
            // selectedFontType is read when the row is clicked, not when it is bound.
            holder.binding.root.setOnClickListener {
                selectFont(downloadFileInfo, selectedFontType)
            }
        }
    }

    private fun selectFont(downloadFileInfo: DownloadInfo?, fontType: Int) {
        downloadFileInfo ?: return
        // Every row built by loadFontList has type 4096, so any of them can be applied.
        if (downloadFileInfo.fileType == 4096) {
            applyFont(downloadFileInfo.displayName, fontType)
            sendFontChangedBroadcast()
            traceReadSettingEvent(
                "edit_read_setting_font", downloadFileInfo.displayName
            )
        }
    }

    private fun isSelected(info: DownloadInfo?, fontType: Int): Boolean {
        if (info == null) {
            return false
        }
        val displayName = info.displayName
        val title = info.title
        if (TextUtils.isEmpty(displayName)) {
            return false
        }
        val fontName: String = resolveFontName(fontType)
        // There are three matches. The first is the systemFontName row while the stored name
        // resolves to defaultFontLabel. The others are an equal display name or an equal non-empty
        // title. Example: type 0 with an empty mFontFamily resolves to defaultFontLabel, which
        // matches row 0 by name.
        return (ActivityFontDialog.systemFontName == displayName && defaultFontLabel == fontName) || displayName == fontName || !TextUtils.isEmpty(
            title
        ) && title == fontName
    }

    /**
     * An empty stored name falls back to defaultFontLabel for type 0 and to the system font name
     * otherwise. Type 5 also falls back when it equals the type 0 font. Other types fall back when
     * they equal FontHelper.getFontName(0).
     */
    private fun resolveFontName(fontType: Int): String {
        return when (fontType) {
            0 -> {
                var fontName = ConfigMgr.getInstance().readConfig.mFontFamily
                if (TextUtils.isEmpty(fontName)) {
                    fontName = defaultFontLabel
                }
                fontName
            }
            1 -> {
                var fontName = ConfigMgr.getInstance().readConfig.mFontEnFamily
                if (TextUtils.isEmpty(fontName)) {
                    fontName = ActivityFontDialog.systemFontName
                }
                fontName
            }
            5 -> {
                var fontName = ConfigMgr.getInstance().readConfig.mFontThFamily
                // Example: if mFontThFamily and mFontFamily are both A, the system font row shows
                // as selected for type 5.
                if (TextUtils.isEmpty(fontName) || fontName == resolveFontName(0)) {
                    fontName = ActivityFontDialog.systemFontName
                }
                fontName
            }
            else -> {
                var fontName = ConfigMgr.getInstance().readConfig.mFontOtherFamily
                if (TextUtils.isEmpty(fontName) || fontName == FontHelper.getFontName(0)) {
                    fontName = ActivityFontDialog.systemFontName
                }
                fontName
            }
        }
    }

    /**
     * Each bind creates a new Typeface from the file; an empty or missing path returns null.
     */
    private fun loadTypeface(position: Int): Typeface? {
        if (position == 0) {
            return null
        }
        val fontFile = items?.get(position)?.fileInfo?.filePath ?: ""
        if (FILE.isExist(fontFile)) {
            return Typeface.createFromFile(fontFile)
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = FontListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }
}
