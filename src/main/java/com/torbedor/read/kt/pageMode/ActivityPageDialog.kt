/*
 * Shows a list dialog of page effect options, placed on screen from intent extras. onCreate
 * optionally goes fullscreen, inflates the binding, tints the back button and divider with the
 * reading font color, and colors the panel by theme. It then calls setupViews, which positions the
 * root and wires clicks, and loadEffectItems, which fills the adapter. Tapping the surrounding
 * parent posts HideReadMenu before closing, while the back button only closes. Every close runs
 * through finish, which adds a bottom slide animation.
 */
package com.torbedor.read.kt.pageMode

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActPageListDialogBinding
import com.torbedor.read.kt.font.PageAdapter
import com.torbedor.read.kt.model.HideReadMenu
import events.EventHelper
import viewutil.iconDrawable
import policy.PageEffectPolicy

class ActivityPageDialog : FragmentActivityBase() {
    /**
     * Stays null until onCreate inflates it, hence the safe calls.
     */
    var binding: ActPageListDialogBinding? = null
    var pageAdapter: PageAdapter = PageAdapter()

    /**
     * Wired to the root's parent, so tapping outside the panel also hides the read menu.
     */
    fun onContinueClicked(view: View?) {
        EventHelper.post(HideReadMenu())
        finish()
    }

    fun onOkClicked(view: View?) {
        finish()
    }

    fun setupViews() {
        var top = 0
        // orientation extra: 0 means landscape
        if (intent.getIntExtra("orientation", 1) == 0) {
            // With the orientation extra missing, the default 1 takes the portrait branch: a 1920
            // px tall display gives a top margin of 960.
            top = DeviceInfor.DisplayWidth() / 4
        } else {
            top = DeviceInfor.DisplayHeight() / 2
        }
        val hight = intent.getIntExtra("hight", 0)
        // A positive height extra overrides both branches: a screen 1920 high, a hight of 600 and
        // 20dp at 3x density (60 px) give 1920 - 600 - 60 = 1260.
        if (hight > 0) {
            val display = APP.getCurrActivity().windowManager.defaultDisplay
            val screenHight = display.height
            top = screenHight - hight - Util.dipToPixel(APP.getAppContext(), 20)
        }
        binding?.let {
            val view = it.root
            // The cast needs the root's layout params to be FrameLayout.LayoutParams, or it throws
            // ClassCastException.
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = top
            view.layoutParams = layoutParams
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).setOnClickListener(View.OnClickListener { view -> onContinueClicked(view) })
            }
        }


        binding?.backId?.setOnClickListener(View.OnClickListener { view -> onOkClicked(view) })

        binding?.fontList?.let {
            it.layoutManager = ExceptionLinearLayoutManager(binding!!.root.context)
            it.adapter = pageAdapter
        }
    }

    /**
     * Also hands the adapter a reference to this dialog.
     */
    fun loadEffectItems() {
        pageAdapter.items = buildEffectItems()
        pageAdapter.pageDialog = this@ActivityPageDialog
    }

    override fun finish() {
        // The transition is applied after super.finish, so the back button, the outside tap and
        // any other caller all get the bottom slide.
        super.finish()
        Util.overridePendingTransition(
            this@ActivityPageDialog,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
    }

    fun applyThemeBackground(summaryType: Int, layout: LinearLayout) {
        // Night mode wins over any theme. Types 1 to 6 pick a color, and any other value leaves
        // the background as it was.
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night))
            return
        }
        when (summaryType) {
            1 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one))
            2 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two))
            3 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three))
            4 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four))
            5 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five))
            6 -> layout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six))
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode swaps the force-not-fullscreen flag for fullscreen before the content
        // view is set.
        if (ConfigMgr.getInstance().getReadConfig().isImmersive()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setGuestureEnable(false)
        binding = ActPageListDialogBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.root)
        }
        // The back text and its icon share 70% of the font color, while the divider below uses
        // 10%.
        binding?.backId?.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        binding?.backId?.let {
            val d: Drawable? = it.iconDrawable()
            d?.setTint(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        }

        binding?.dividerId?.setBackgroundColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
        // The theme number comes from the render config's theme path and feeds
        // applyThemeBackground.
        var summeryTheme: Int = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getThemePath())
        var layout = binding!!.themellPage

        applyThemeBackground(summeryTheme, layout)

        // Must follow setContentView, because setupViews reads the root's layout params and
        // parent.
        setupViews()
        loadEffectItems()
    }

    /**
     * Always returns a non-null list of two to four items.
     */
    fun buildEffectItems(): List<Aliquot>? {
        var aliquots: MutableList<Aliquot> = java.util.ArrayList<Aliquot>()
        var aliquot1 = Aliquot(
            APP.getString(R.string.pageturn_effect_null),
            R.drawable.bg_list_plus_selector,
            3
        )
        var aliquot2 = Aliquot(
            APP.getString(R.string.pageturn_effect_page),
            R.drawable.bg_list_plus_selector,
            4
        )
        var aliquot3 = Aliquot(
            APP.getString(R.string.pageturn_effect_full),
            R.drawable.bg_list_plus_selector,
            5
        )
        var aliquot4 = Aliquot(
            APP.getString(R.string.pageturn_effect_scroll),
            R.drawable.bg_list_selector,
            6
        )
        val null_value =
            APP.getString(R.string.pageturn_effect_null_value)
        // Each value is parsed from a string resource, so a non-numeric resource throws
        // NumberFormatException here.
        aliquot1.mAliquotValue = null_value.toInt()
        aliquot1.mSrcRightDrawableId = R.drawable.switch_off
        val page_value =
            APP.getString(R.string.pageturn_effect_page_value)
        aliquot2.mAliquotValue = page_value.toInt()
        aliquot2.mSrcRightDrawableId = R.drawable.switch_off
        val full_value =
            APP.getString(R.string.pageturn_effect_full_value)
        aliquot3.mAliquotValue = full_value.toInt()
        aliquot3.mSrcRightDrawableId = R.drawable.switch_off
        val scroll_value =
            APP.getString(R.string.pageturn_effect_scroll_value)
        aliquot4.mAliquotValue = scroll_value.toInt()
        aliquot4.mSrcRightDrawableId = R.drawable.switch_off

        // Modes 0 to 3 switch on items 1 to 4 respectively. Any other mode leaves every switch
        // off.
        val mode: Int = ConfigMgr.getInstance().getReadConfig().mBookEffectMode

        if (mode == 0) {
            aliquot1.mSrcRightDrawableId = R.drawable.switch_on
        } else if (mode == 1) {
            aliquot2.mSrcRightDrawableId = R.drawable.switch_on
        } else if (mode == 2) {
            aliquot3.mSrcRightDrawableId = R.drawable.switch_on
        } else if (mode == 3) {
            aliquot4.mSrcRightDrawableId = R.drawable.switch_on
        }

        aliquots.add(aliquot1)
        // When the policy hides the page item, list positions no longer match mode numbers: mode 2
        // is then at index 1.
        if (!PageEffectPolicy.instance.isPageEffectHidden()) {
            aliquots.add(aliquot2)
        }
        aliquots.add(aliquot3)
        // A missing extra defaults to true. Restricted mode drops the scroll item whatever the
        // extra says.
        var showSCrollEffect: Boolean? = intent?.getBooleanExtra("allowShowScrollEffect", true)
        if (!APP.isRestrictedMode()) {
            if (showSCrollEffect == true) {
                aliquots.add(aliquot4)
            }
        }

        return aliquots
    }
}
