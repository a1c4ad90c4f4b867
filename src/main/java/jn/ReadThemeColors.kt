/*
 * Caches the reading page's background color, text color and whether the background is dark, all
 * taken from the current render config. The fields start at 0, false and a zero array, so refresh
 * must run before they are read; each call overwrites them.
 */
package jn

import android.text.TextUtils
import androidx.core.graphics.ColorUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util

object ReadThemeColors {
    var backgroundColor = 0
    var textColor = 0
    var isDarkBackground = false

    var labColor = DoubleArray(3)

    /**
     * get background color & text color from the render config & compute labColor of the background
     */
    fun refresh() {
        val renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig()
        backgroundColor = renderConfig.getBgColor()
        if (renderConfig.isUseBgImg() && !TextUtils.isEmpty(renderConfig.getBgImgPath())) {
            val appContext = APP.getAppContext()
            val bitmap = VolleyLoader.getInstance().get(appContext, renderConfig.getBgImgPath())
            // If the image isn't returned by the loader, the configured solid color stays as the
            // background.
            backgroundColor = bitmap?.let { Util.getAverageColor(it) } ?: backgroundColor
        }
        textColor = renderConfig.getFontColor()
        ColorUtils.colorToLAB(backgroundColor, labColor)
        labColor = Util.upperLuminanceColor(labColor)
        // The dark flag compares the first component of the adjusted array against 50.
        isDarkBackground = labColor[0] < 50
    }
}
