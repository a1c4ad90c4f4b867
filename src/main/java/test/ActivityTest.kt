/*
 * Shows a screen that inflates its view binding, applies the main status bar styling and wires the
 * title bar's back icon.
 */
package test

import android.os.Bundle
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.ActivityTestBinding

class ActivityTest :ActivityBase(){
    lateinit var mBinding: ActivityTestBinding

    fun initListeners() {
        // Back icon closes the screen with the finish transition
        mBinding.titleBar.setIconOnClickListener {
            finish()
            Util.overridePendingTransitionFinish(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        SystemBarUtil.initMainStatusBar(this)
        // This runs last because it reads the lateinit mBinding, which throws if read before the
        // assignment above.
        initListeners()
    }
}
