/*
 * Meets the ad.IAdView contract while showing nothing: getView returns a new empty FrameLayout on
 * the application context each call, and every other callback does nothing.
 */
package placeholder

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torbedor.iReader.app.IreaderApplication

/**
 * 不展示任何内容的占位视图
 */
class EmptyAdView(val placement: String) : ad.IAdView {


    override fun getView(): View {
        return FrameLayout(IreaderApplication.getInstance());
    }

    override fun setExtras(bundle: Bundle) {

    }

    override fun onVisibilityChanged(isVisible: Boolean) {

    }

    override fun release() {

    }

    override fun load() {

    }

    override fun refresh() {

    }
}
