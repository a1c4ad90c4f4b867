/*
 * Copies bundled font files from the app assets into the font directory and registers each one
 * with TypefaceManager and FontManager. It also maps reading-config values and language tags to
 * font names and font type numbers. installFonts calls copyFontIfMissing once per bundled font,
 * and each copy goes through a temp file in the cache directory that is then renamed into place.
 * getFontName reads the current read config from ConfigMgr, and fontTypeForLanguage turns a
 * language tag into the same type numbers that installFonts passes as fontType.
 */
package font

import app.bridge.FontManager
import com.torbedor.iReader.JNI.reflect.TypefaceManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE

object FontHelper {
    const val KEY_HAS_SET_FONT = "has_set_font"


    /**
     * 自动 安装字体 将字体文件放到assets目录
     */
    fun installFonts() {
        // The last argument is the font type; 5 is what fontTypeForLanguage returns for "th-"
        // tags. The asset name and the installed file name can differ, as with the "th_" prefix
        // here.
        copyFontIfMissing("TH Sarabun New.ttf", "TH Sarabun New", "th_THSarabunNew Bold.ttf", 5)
        copyFontIfMissing("Circular.ttf", "Circular", "th_Circular.ttf", 5)
        copyFontIfMissing("supermarket.ttf", "supermarket", "th_supermarket.ttf", 5)
        copyFontIfMissing("Roboto Regular.ttf", "Roboto Regular", "Roboto Regular.ttf", 1)
        copyFontIfMissing("Arimo-Regular.ttf", "Arimo-Regular", "Arimo-Regular.ttf", 1)
        copyFontIfMissing("Chilanka-Regular.ttf", "Chilanka-Regular", "Chilanka-Regular.ttf", 1)
        copyFontIfMissing("Heebo-Regular.ttf", "Heebo-Regular", "Heebo-Regular.ttf", 1)
        copyFontIfMissing("MerriweatherSans-Regular.ttf", "MerriweatherSans-Regular", "MerriweatherSans-Regular.ttf", 1)
        copyFontIfMissing("OpenSans Regular.ttf", "OpenSans Regular", "OpenSans Regular.ttf", 1)
        copyFontIfMissing("VarelaRound-Regular.ttf", "VarelaRound-Regular", "VarelaRound-Regular.ttf", 1)
        copyFontIfMissing("Times New Roman.ttf", "Times New Roman", "Times New Roman.ttf", 1)
        // 西语字体
        copyFontIfMissing("es_AbhayaLibre-Medium.ttf", "es_AbhayaLibre-Medium", "es_AbhayaLibre-Medium.ttf", 7)
        copyFontIfMissing("es_adventpro-regular.ttf", "es_adventpro-regular", "es_adventpro-regular.ttf", 7)
        copyFontIfMissing("es_Alice-Regular.ttf", "es_Alice-Regular", "es_Alice-Regular.ttf", 7)
        copyFontIfMissing("es_Anonymous_Pro_I.ttf", "es_Anonymous_Pro_I", "es_Anonymous_Pro_I.ttf", 7)
        // The two fonts below are installed only when APP.isHuayuFlavor() is true, with type 0,
        // which is the type fontTypeForLanguage gives "zh-" tags.
        val yuFlavor = APP.isHuayuFlavor()
        if (yuFlavor) {
            copyFontIfMissing("方正仿宋.ttf", "方正仿宋", "方正仿宋.ttf", 0)
            copyFontIfMissing("方正悠黑.ttf", "方正悠黑", "方正悠黑.ttf", 0)
        }
    }

    /**
     * Returns true when the font file already exists or was installed. Returns false if any step
     * throws. An existing file (from an earlier start) is not copied again, but it is registered
     * too, since a new process starts knowing no fonts.
     */
    fun copyFontIfMissing(assetFileName: String, tmpFileName: String, destFileName: String, fontType: Int): Boolean {
        val fontPath = PATH.getFontDir() + destFileName
        // The copy is written under tmpFileName in the cache directory and renamed to fontPath
        // only after FILE.copy returns, so the existence check above never sees a half-written
        // font.
        val tmpPath = PATH.getCacheDir() + tmpFileName
        try {
            if (!FILE.isExist(fontPath)) {
                // Removes a temp file left by an earlier copy that did not reach the rename.
                FILE.delete(tmpPath)
                val input = APP.getAppContext().assets.open(assetFileName)
                FILE.copy(input, tmpPath)
                FILE.rename(tmpPath, fontPath)
            }
            // The registration key is the name read from inside the font file, not any of the file
            // names passed in, so two files with the same internal name register only once.
            val name = FontNameReader().readFontName(fontPath)
            //字体名称在FontManager中不存在时才注册该字体
            if (!FontManager.getInstance().hasFont(name)) {
                TypefaceManager.getInstance().addNewFont(fontPath)
                FontManager.getInstance().addFont(name, fontPath, fontType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Type 0 returns mFontFamily, or "系统默认" when it is empty. Types 5 and 1 read mFontEnFamily,
     * and any other type reads mFontOtherFamily.
     */
    fun getFontName(type: Int): String {
        val readConfig = ConfigMgr.getInstance().getReadConfig()
        when (type) {
            0 -> {// 默认+中文字体
                return readConfig.mFontFamily.ifEmpty { "系统默认" }
            }

            5, 1 -> {
                val fontName = readConfig.mFontEnFamily
                // Falls back to ActivityAllFont.systemFontName when the stored name is null,
                // empty, or the same as the type-0 name. For example, with mFontFamily "" and
                // mFontEnFamily "系统默认", getFontName(0) is "系统默认", the two match, and
                // systemFontName is returned.
                return if (fontName.isNullOrEmpty() || fontName == getFontName(0)) {
                    ActivityAllFont.systemFontName
                } else fontName
            }

            else -> {
                val fontName = readConfig.mFontOtherFamily
                return if (fontName.isNullOrEmpty() || fontName == getFontName(0)) {
                    ActivityAllFont.systemFontName
                } else fontName
            }
        }
    }

    /**
     * 根据语言前缀返回字体类型
     * @param language 当前语言
     */
    fun fontTypeForLanguage(language: String?): Int {
        // Matching is case-sensitive and needs the hyphen, so "th-TH" gives 5, while "th" alone,
        // "TH-th" and null all give 1.
        return when {
            language == null -> 1
            language.startsWith("zh-") -> 0
            language.startsWith("ru-") -> 3
            language.startsWith("ko-") -> 4
            language.startsWith("th-") -> 5
            language.startsWith("vi-") -> 6
            language.startsWith("es-") -> 7
            else -> 1
        }
    }
}
