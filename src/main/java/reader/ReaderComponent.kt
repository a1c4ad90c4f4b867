/*
 * Base class for parts of the text reader screen. It holds the reader activity and its view
 * binding, gives empty defaults for lifecycle and display hooks, and requires each subclass to
 * return a type number from getType.
 */
package reader

import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.BrowserTxtBinding
import model.ReadInfo

abstract class ReaderComponent(
    private val readActivity: Activity_BookBrowser_TXT,
    private val mBinding: BrowserTxtBinding
) {
    open fun refresh() {
    }

    open fun showPopup(): Boolean {
        return false
    }

    open fun setUp() {

    }

    open fun update(info: ReadInfo) {

    }

    open fun onDestroy() {

    }

    open fun isShowing(): Boolean {
        return false
    }

    open fun onShow() {

    }

    // Night mode is on, or the current reading theme is one of the dark themes
    fun isNightMode(): Boolean {
        // The global night flag wins; otherwise the theme name loses any "@string/" prefix and is
        // compared to the two names below.
        return if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            true
        } else {
            // Example: with night mode off, "@string/cheme5" becomes "cheme5" and the method
            // returns true; a name without the prefix is compared unchanged.
            val theme = ConfigMgr.getInstance().readConfig.mRead_Theme.mThemeName.let {
                if (it.startsWith("@string/")) {
                    it.substring("@string/".length)
                } else {
                    it
                }
            }
            theme == "cheme5" || theme == "cheme6"
        }
    }

    fun binding(): BrowserTxtBinding {
        return mBinding
    }

    fun activity(): Activity_BookBrowser_TXT {
        return readActivity
    }

    abstract fun getType(): Int

    open fun onHide() {
    }

    open fun onResume() {

    }
}
