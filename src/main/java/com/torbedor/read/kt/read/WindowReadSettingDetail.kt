/*
 * Builds the reader's bottom settings panel and keeps it in step with the reading configuration
 * held by ConfigMgr. The host fills it before build: FontSetting.setFontConfig,
 * LightSetting.setBrightnessRange, setResourceMaps and setSelection store the values that build
 * then consumes through fontSetting.initialize and lightSetting.initSlider. FontSetting handles
 * font size, the three line-spacing choices and the sliding indicator behind them. LightSetting
 * wires the brightness slider and binds the six background radio buttons to theme summaries. User
 * choices leave through listeners, and applyTheme plus updateIconColors repaint the panel from the
 * current night flag and theme type.
 */
package com.torbedor.read.kt.read

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import reader.CoreBook
import font.FontChangeListener
import select.OnItemSelectedListener
import summary.ReadSummary
import summary.file
import viewutil.setStartMargin

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.Slider
import com.torbedor.iReader.ui.window.ListenerBright
import com.torbedor.iReader.ui.window.WindowBase
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

import kotlin.math.max
import kotlin.math.min

/**
 * A WindowBase whose content is inflated in build rather than in the constructor, so every
 * lateinit view below is unset until build has run.
 */
class WindowReadSettingDetail : WindowBase {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * THEME_BG1..6 are matched against ReadSummary.file in LightSetting.initSlider to pick a radio
     * button. READ_BG_ONE..SIX are matched against the type from Util.getThemeTypeByPath in
     * applyTheme.
     */
    companion object {
        private const val THEME_BG1 = "theme_new_bg1"
        private const val THEME_BG2 = "theme_new_bg2"
        private const val THEME_BG3 = "theme_new_bg3"
        private const val THEME_BG4 = "theme_new_bg4"
        private const val THEME_BG5 = "theme_new_bg5"
        private const val THEME_BG6 = "theme_new_bg6"
        private const val READ_BG_ONE = 1
        private const val READ_BG_TWO = 2
        private const val READ_BG_THREE = 3
        private const val READ_BG_FOUR = 4
        private const val READ_BG_FIVE = 5
        private const val READ_BG_SIX = 6
    }

    /**
     * All lateinit views are assigned in bindViews, called from build. Touching any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ivSettingButtomDirectory: ImageView
    lateinit var layoutAuto: LinearLayout
    lateinit var layoutMore: LinearLayout
    lateinit var layoutPage: LinearLayout
    lateinit var ivSettingButtomSetting: ImageView
    lateinit var ivSettingButtomNight: ImageView

    lateinit var radioButtonOne: RadioButton
    lateinit var radioButtonTwo: RadioButton
    lateinit var radioButtonThree: RadioButton
    lateinit var radioButtonFour: RadioButton
    lateinit var radioButtonFive: RadioButton
    lateinit var radioButtonSix: RadioButton
    lateinit var ivLineSpaceBlock: ImageView
    lateinit var ivLineSpaceDefault: ImageView
    lateinit var ivLineSpaceMinus: ImageView
    lateinit var ivLineSpaceAdd: ImageView
    lateinit var tvFontSize: TextView
    lateinit var ivFontAdd: ImageView
    lateinit var ivFontMinus: ImageView
    lateinit var radioGroupReadBgSelect: RadioGroup
    lateinit var slideLight: Slider
    lateinit var tvAutoRead: TextView
    lateinit var tvReadPageMode: TextView
    lateinit var tvMoreSetting: TextView
    lateinit var ivAutoRead: ImageView
    lateinit var ivReadPageMode: ImageView
    lateinit var ivMoreSetting: ImageView
     lateinit var line: View
     lateinit var  layoutFont: LinearLayout
    lateinit var  llLineSpaceDefault : LinearLayout
    lateinit var  llLineSpaceMinus:LinearLayout
    lateinit var  llLineSpaceAdd:LinearLayout
    lateinit var  layoutFontCharge:LinearLayout
    lateinit var  ivLightMinus:ImageView
    lateinit var  ivLightAdd:ImageView
    lateinit var  tvSysFont:TextView
    lateinit var  layoutSpace:FrameLayout
    lateinit var  ivSysFont:ImageView

    /**
     * Themes, line-spacing styles and layouts keyed by name, as passed to setResourceMaps. Each
     * may be null; the theme and style loops then do nothing, but findStyleByFile dereferences
     * mLayoutMap with !!.
     */
    private var mThemesMap: Map<String, ReadSummary>? = null
    private var mStylesMap: Map<String, ReadSummary>? = null
    private var mLayoutMap: Map<String, ReadSummary>? = null
    /**
     * The file names of the current style, layout and theme, set by setSelection and compared with
     * ReadSummary.file to find the active entries.
     */
    private var mStyleFile: String? = null
    private var mLayoutFile: String? = null
    private var mThemeFile: String? = null
    /**
     * Returns a StateListDrawable whose fill is the same in both states and whose stroke colour
     * changes while pressed. The empty state set is added last, because StateListDrawable takes
     * the first matching entry and an empty set matches every state.
     */
    private fun getSelectBg(): Drawable {
        val buttomPressed = GradientDrawable()
        buttomPressed.setColor(APP.getColor(R.color.color_yellow_ffa700))
        buttomPressed.setStroke(4, APP.getColor(R.color.blue_003172))
        buttomPressed.setCornerRadius(16843176.0f)
        val buttom = GradientDrawable()
        buttom.setColor(APP.getColor(R.color.color_yellow_ffa700))
        buttom.setStroke(4, APP.getColor(R.color.color_bg_default_color))
        buttom.setCornerRadius(16843176.0f)
        val selectBg = StateListDrawable()
        selectBg.addState(intArrayOf(android.R.attr.state_pressed), buttomPressed)
        selectBg.addState(intArrayOf(), buttom)
        return selectBg
    }

    /**
     * Natural height of the panel, computed at the end of FontSetting.initialize. It is handed on
     * through the layoutPage tag and onFontLayoutClick, so it stays 0 until initialize has run.
     */
    private var mMeasuredHeight = 0
    /**
     * The selected line-spacing index (0, 1 or 2) shared with FontSetting. applyTheme passes it to
     * setStyleSpace so a repaint keeps the selected icon highlighted.
     */
    private var currentSpaceStyle: Int = 0
    var book: CoreBook? = null
    var configChanger: ConfigChanger? = null

    var onOtherClickListener: View.OnClickListener? = null
    /**
     * Plain flag exposed through settingResumeState and setSettingResume. Nothing in this class
     * reads it.
     */
    private var settingResume = true

    /**
     * Created as inner objects so they can reach the outer views and maps. Their setters must be
     * called before build, which reads their state.
     */
    var fontSetting: FontSetting = createFontSetting()
    var lightSetting: LightSetting = createLightSetting()

    fun createFontSetting(): FontSetting {
        return FontSetting()
    }

    fun createLightSetting(): LightSetting {
        return LightSetting()
    }

    /**
     * Inflates the panel into the bottom area, binds the views, hides the auto-read entry on
     * tablets, and routes most taps to onOtherClickListener. It then runs the font and light setup
     * in that order.
     */
    override fun build(id: Int) {
        super.build(id)
        val view = mInflater.inflate(R.layout.read_setting_detail, this, false)
        addButtom(view)

        bindViews(view)

        // Initial background colour. applyTheme, run from fontSetting.initialize at the end of
        // build, replaces it with the night or per-theme colour.
        mButtomLayout.setBackgroundColor(
            APP.getResColor(R.color.color_setting_detail_bk)
        )

        val isPad = APP.isTabletLayout()
        // On tablet layouts the auto-read entry is removed. The "more" entry is centred with no
        // start margin so the row does not keep the gap.
        if (isPad) {
            layoutAuto.visibility = View.GONE
            layoutMore.gravity = Gravity.CENTER
            setStartMargin(layoutMore, 0)

        }
        layoutAuto.setOnClickListener {
            // Each handler starts with Util.doubleClickFilter and returns early when it reports a
            // repeat tap, so a fast double tap is forwarded once.
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            onOtherClickListener?.onClick(it)
        }
        layoutPage.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            // The page-mode view carries the panel's measured height in its tag so the outer
            // listener can read it from the clicked view.
            it.setTag(mMeasuredHeight)
            onOtherClickListener?.onClick(it)

        }
        layoutMore.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            onOtherClickListener?.onClick(it)
        }
        ivSettingButtomSetting.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }

            onOtherClickListener?.onClick(it)
        }
        ivSettingButtomNight.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }

            // The outer listener runs first, so isNightMode below reads the state after that
            // listener has handled the tap. In night mode the radio group is cleared so no
            // background looks selected. In day mode the current theme's button is checked again.
            onOtherClickListener?.onClick(it)
            if(isNightMode()){
                radioGroupReadBgSelect.clearCheck()
                ivSettingButtomNight.setImageResource(R.drawable.icon_setting_switch_day)
            }else{
                checkReadThemeRadio()
                ivSettingButtomNight.setImageResource(R.drawable.icon_setting_switch_night)
            }
            // Repaints the panel and tints for the new mode. Otherwise the colours of the previous
            // mode would stay on screen.
            applyTheme(getReadThemeeType())
            updateIconColors()

        }
        ivSettingButtomDirectory.setOnClickListener {
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }

            onOtherClickListener?.onClick(it)
        }
        // Order matters: initialize needs the font size, maps and selection set beforehand.
        // initSlider binds the radio buttons to theme summaries only after initialize has attached
        // the group's change listener.
        fontSetting.initialize()
        lightSetting.initSlider()
    }

    fun isNightMode(): Boolean {
        return ConfigMgr.getInstance().generalConfig.mEnableNight
    }

    /**
     * Maps the theme path from the render config to a type number. applyTheme and
     * checkReadThemeRadio treat 1 to 6 as the six backgrounds.
     */
    fun getReadThemeeType(): Int {
      return Util.getThemeTypeByPath(ConfigMgr.getInstance().readConfig.buildRenderConfig().getThemePath())
    }
    /**
     * Repaints the panel background, the line-spacing strip, the font controls and the brightness
     * slider for night mode or for theme type 1 to 6. Fresh GradientDrawables are built on every
     * call, and the same one is shared by the font minus and plus buttons.
     */
    fun applyTheme(
        type: Int
    ) {
        // Reapplies the line-spacing tints first, because those depend on the font colour, which
        // changes with the theme.
        setStyleSpace(currentSpaceStyle)
        val isNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        ivSettingButtomNight.setImageResource(
            if (isNight) R.drawable.icon_setting_switch_day else R.drawable.icon_setting_switch_night
        )
        val layoutFontChargeDrawable = GradientDrawable()
        layoutFontChargeDrawable.cornerRadius = 300f
        val ivFontMinusAddDrawable = GradientDrawable()
        ivFontMinusAddDrawable.cornerRadius = 300f
        val ivLineSpaceDrawable = GradientDrawable()
        ivLineSpaceDrawable.cornerRadius = 300f
        val layoutFontDrawable = GradientDrawable()
        layoutFontDrawable.cornerRadius = 300f
        val ivLineSpaceBlockDrawable = GradientDrawable()
        ivLineSpaceBlockDrawable.cornerRadius = 300f
        // The font-size area and the block drawable use the current font colour at 10% opacity, so
        // these two follow the theme without a per-theme table.
        ivLineSpaceBlockDrawable.setColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))
        layoutFontDrawable.setColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
        // Night mode wins over the theme type. It applies the night colours and returns early, so
        // the per-type branches and the shared assignments after them never run at night.
        if (isNight) {
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_night))
            layoutFontCharge.setBackgroundDrawable(layoutFontChargeDrawable)
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_night))
            layoutSpace.setBackgroundDrawable(ivLineSpaceDrawable)
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_night))
            ivFontMinus.setBackgroundDrawable(ivFontMinusAddDrawable)
            ivFontAdd.setBackgroundDrawable(ivFontMinusAddDrawable)
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_night))
            layoutFont.setBackgroundDrawable(ivLineSpaceBlockDrawable)
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_night))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night))
            ivLineSpaceBlock.setBackgroundDrawable(layoutFontDrawable)
            return
        }
        // Day mode picks one colour set per type. For a type outside 1 to 6 no branch runs: the
        // panel keeps its previous background and the slider keeps its colours. The rounded
        // drawables are still applied below, only the 10% fills having a colour.
        if (type == READ_BG_ONE) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_one))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_one))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_one))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_one))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one))
        } else if (type == READ_BG_TWO) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_two))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_two))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_two))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_two))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_two))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two))
        } else if (type == READ_BG_THREE) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_three))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_three))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_three))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_three))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_three))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three))
        } else if (type == READ_BG_FOUR) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_four))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_four))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_four))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_four))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_four))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five))
        } else if (type == READ_BG_FIVE) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_five))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_five))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_five))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_five))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_five))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five))
        } else if (type == READ_BG_SIX) {
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_six))
            layoutFontChargeDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_six))
            ivLineSpaceDrawable.setColor(APP.getColor(R.color.color_setting_space_six))
            layoutFontDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_six))
            ivFontMinusAddDrawable.setColor(APP.getColor(R.color.color_setting_font_chage_bg_six))
            slideLight.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six))
            slideLight.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six))
        }
        // Shared assignment for every day-mode type. Note that layoutFont gets the 10%-font-colour
        // drawable, while the ivLineSpaceBlock indicator gets the per-type fill.
        layoutSpace.setBackgroundDrawable(ivLineSpaceDrawable)
        layoutFontCharge.setBackgroundDrawable(layoutFontChargeDrawable)
        ivFontMinus.setBackgroundDrawable(ivFontMinusAddDrawable)
        ivFontAdd.setBackgroundDrawable(ivFontMinusAddDrawable)
        layoutFont.setBackgroundDrawable(ivLineSpaceBlockDrawable)
        ivLineSpaceBlock.setBackgroundDrawable(layoutFontDrawable)
    }

    /**
     * Reads the flag set by setSettingResume. It is not used anywhere else in this class.
     */
    fun settingResumeState():Boolean {
        return settingResume
    }

    fun setSettingResume(resume: Boolean) {
        settingResume = resume
    }

    /**
     * Checks the radio button matching the current theme type, falling back to the first button
     * for unknown types. In night mode it leaves the group untouched.
     */
    fun checkReadThemeRadio() {
       if(isNightMode()){
           return
       }
        val layoutId = when (getReadThemeeType()) {
            1 -> {
                radioButtonOne.id
            }
            2 -> {
                radioButtonTwo.id
            }
            3 -> {
                radioButtonThree.id
            }
            4 -> {
                radioButtonFour.id
            }
            5 -> {
                radioButtonFive.id
            }
            6 -> {
                radioButtonSix.id
            }
            else -> {
                radioButtonOne.id
            }
        }
        // RadioGroup.check returns early when the id is already checked. Checking button one first
        // therefore makes the group's checked id change before the target is checked, so the
        // change listener redraws backgrounds for any target other than button one. Example: type
        // 3 already checked checks one, then three, and the listener fires both times.
        radioGroupReadBgSelect.check(radioButtonOne.id)
        radioGroupReadBgSelect.check(layoutId)

    }

    /**
     * Tints every icon and label with the font colour at 70% opacity and the divider at 10%, so
     * they stay readable on whatever background applyTheme chose.
     */
    fun updateIconColors() {
        ivLightMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivLightAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivFontMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        tvFontSize.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivFontAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        tvSysFont.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivSysFont.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        tvAutoRead.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        tvReadPageMode.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        tvMoreSetting.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivAutoRead.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivReadPageMode.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivMoreSetting.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivSettingButtomDirectory.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivSettingButtomNight.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        ivSettingButtomSetting.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        line.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))

    }
    /**
     * Highlights the spacing icon at index 0, 1 or 2 at 70% opacity and dims the other two to 30%.
     * Any other index leaves the tints as they were.
     */
    fun setStyleSpace(
        userStyleIndex: Int
    ) {
        when (userStyleIndex) {
            0 -> {
                ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
            }
            1 -> {
                ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))

            }
            2 -> {
                ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            }
        }

    }

    /**
     * Stores the resource maps that FontSetting.initLineSpaceStyles, findStyleByFile and
     * LightSetting.initSlider read. It must precede build for those to see them.
     */
    fun setResourceMaps(
        themes: Map<String, ReadSummary>?,
        styles: Map<String, ReadSummary>?,
        layouts: Map<String, ReadSummary>?
    ) {
        mStylesMap = styles
        mThemesMap = themes
        mLayoutMap = layouts
    }

    /**
     * Stores the selected file names. The style file decides the starting spacing index in
     * initLineSpaceStyles.
     */
    fun setSelection(theme: String, layout: String, style: String) {
        mStyleFile = style
        mLayoutFile = layout
        mThemeFile = theme
    }


    /**
     * Resolves every view from the inflated layout. It must run before any other method touches
     * the lateinit fields.
     */
    fun bindViews(view: View) {
        ivSettingButtomDirectory = view.findViewById(R.id.iv_setting_buttom_directory)
        layoutAuto =  view.findViewById(R.id.layout_auto)
        layoutMore =  view.findViewById(R.id.layout_more)
        layoutPage =  view.findViewById(R.id.layout_page)
        ivSettingButtomSetting =  view.findViewById(R.id.iv_setting_buttom_setting)
        ivSettingButtomNight =  view.findViewById(R.id.iv_setting_buttom_night)
        radioGroupReadBgSelect =view.findViewById( R.id.radio_group_read_bg_select)
        radioButtonOne =  view.findViewById(R.id.radio_button_one)
        radioButtonTwo =   view.findViewById(R.id.radio_button_two)
        radioButtonThree =   view.findViewById(R.id.radio_button_three)
        radioButtonFour =  view.findViewById(R.id.radio_button_four)
        radioButtonFive =  view.findViewById(R.id.radio_button_five)
        radioButtonSix =   view.findViewById(R.id.radio_button_six)
        ivLineSpaceBlock =   view.findViewById(R.id.iv_line_space_block)
        ivLineSpaceDefault = view.findViewById(R.id.iv_line_space_default)
        ivLineSpaceMinus =view.findViewById(R.id.iv_line_space_minus)
        ivLineSpaceAdd =   view.findViewById(R.id.iv_line_space_add)
        tvFontSize = view.findViewById( R.id.tv_font_size)
        ivFontAdd = view.findViewById(R.id.iv_font_add)
        ivFontMinus = view.findViewById(R.id.iv_font_minus)
        slideLight = view.findViewById(R.id.slide_light)
        tvAutoRead =  view.findViewById(R.id.tv_auto_read)
        tvReadPageMode = view.findViewById(R.id.tv_read_page_mode)
        tvMoreSetting =  view.findViewById(R.id.tv_more_setting)
        ivAutoRead = view.findViewById(R.id.iv_auto_read)

        ivReadPageMode = view.findViewById(R.id.iv_read_page_mode)
        ivMoreSetting = view.findViewById(R.id.iv_more_setting)
        line = view.findViewById(R.id.line)
        layoutFont =  view.findViewById(R.id.layout_font)
        llLineSpaceDefault =  view.findViewById(R.id.ll_line_space_default)
        llLineSpaceMinus= view.findViewById(R.id.ll_line_space_minus)
        llLineSpaceAdd = view.findViewById(R.id.ll_line_space_add)
        layoutFontCharge =  view.findViewById(R.id.layout_font_charge)
        ivLightMinus= view.findViewById(R.id.iv_light_minus)
        ivLightAdd=   view.findViewById(R.id.iv_light_add)
        tvSysFont=  view.findViewById(R.id.tv_sys_font)
        layoutSpace= view.findViewById(R.id.layout_space)
        ivSysFont= view.findViewById(R.id.iv_sys_font)

    }

    /**
     * Font size, line-spacing and font-layout controls. State lives here except currentSpaceStyle
     * and mMeasuredHeight, which it writes on the outer class.
     */
    inner class FontSetting {
        /**
         * Rebuilds styleList from mStylesMap and finds the selected spacing index, then wires the
         * three spacing buttons. Each entry's description is looked up by its name, with the "def"
         * string as default. Entries whose description is the "web" string, and entries whose file
         * starts with "theme_user", are skipped. "publish" maps to slot 1, "fresh" to slot 2 and
         * anything else to slot 0.
         */
        fun initLineSpaceStyles() {
            mStylesMap?.let { styles ->
                styleList.clear()
                for (item in styles.entries) {
                    val summary = item.value
                    val desc =
                        APP.getConfigValue(summary.name, APP.getString(R.string.def))
                    if (desc != APP.getString(R.string.web)) {
                        if (summary.file.startsWith("theme_user")) continue
                        val space = when (desc) {
                            APP.getString(R.string.publish) -> 1
                            APP.getString(R.string.fresh) -> 2
                            else -> 0
                        }

                        // Inserts at index space, shifting later entries, so the final order
                        // depends on the order the map yields its entries. MutableList.add(index,
                        // …) requires index ≤ current size. Example: entries yielding slots 0, 1,
                        // 2 in that order give the list in slot order.
                        styleList.add(space, summary)
                        // The entry whose file equals the selected style sets both the local
                        // styleIndex and the outer currentSpaceStyle. If none matches, both keep
                        // their previous values.
                        if (summary.file == mStyleFile) {
                            styleIndex = space
                            currentSpaceStyle = space
                        }
                        LOG.I("LOG", "mStyleMap summary:" + summary.name + " " + summary.file + "  " + desc)
                    }
                }
            }
            // Each spacing button traces an event, forwards the matching styleList entry to
            // readListener with code 2 (only if the list has that many entries) and then animates
            // the indicator. The indicator moves even when no entry was sent.
            llLineSpaceDefault.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "1")
                if(styleList.size>0)  readListener?.onItemSelected(styleList[0], 2)
                switchLineSpace(0)
            }
            llLineSpaceMinus.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "2")
                if(styleList.size>1)  readListener?.onItemSelected(styleList[1], 2)
                switchLineSpace(1)
            }
            llLineSpaceAdd.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "3")
                if(styleList.size>2)  readListener?.onItemSelected(styleList[2], 2)
                switchLineSpace(2)
            }
        }

        /**
         * Receives the chosen spacing summary. LightSetting has its own listener for theme
         * choices.
         */
        var readListener: OnItemSelectedListener? = null
        /**
         * Font size is kept within 1..16 by increaseFontSize and decreaseFontSize. It starts at 0
         * until setFontConfig supplies the real value.
         */
        private val maxFontSize = 16
        private val minFontSize = 1
        private var fontSize = 0
        /**
         * Index (0, 1 or 2) of the spacing slot the indicator currently sits on.
         * updateLineSpaceLayout and switchLineSpace use it to place and animate the block.
         */
        private var styleIndex = 0
        private var enabled = true
        private val styleList: MutableList<ReadSummary> = mutableListOf() // 用于存储符合条件的 ReadSummary 对象


        /**
         * Disables and half-fades the minus button at or below 1 and the plus button at or above
         * 16. Example: size 16 leaves plus disabled at alpha 0.5 and minus enabled at 1.0.
         */
        fun updateFontButtons() {
            val minusRange: Boolean = fontSize <= minFontSize
            ivFontMinus.setEnabled(!minusRange)
            ivFontMinus.setAlpha(if (minusRange) 0.5f else 1.0f)
            val addRange: Boolean = fontSize >= maxFontSize
            ivFontAdd.setEnabled(!addRange)
            ivFontAdd.setAlpha(if (addRange) 0.5f else 1.0f)

        }
        /**
         * Taps on the font area pass the panel's measured height to fontListener, after the
         * double-tap filter.
         */
        fun bindFontLayout() {
            layoutFont.setOnClickListener {
                if (Util.doubleClickFilter(0L)) {
                    return@setOnClickListener
                }
                fontListener?.onFontLayoutClick(mMeasuredHeight)
            }
        }

        /**
         * Linear search of mLayoutMap for an entry whose file equals the argument, returning the
         * first match or null. mLayoutMap must be non-null here, since !! throws otherwise.
         */
        fun findStyleByFile(file: String): ReadSummary? {
            for (item in mLayoutMap!!.entries) {
                val value = item.value
                if (file == value.file) {
                    return value
                }
            }
            return null
        }

        /**
         * Shows the current size and sets the button states before wiring clicks, so a size
         * already at a bound starts with that button disabled.
         */
        fun initFontSizeViews() {
            tvFontSize.text = "$fontSize"
            updateFontButtons()
            ivFontAdd.setOnClickListener {
                increaseFontSize()
            }
            ivFontMinus.setOnClickListener {
                decreaseFontSize()
            }
        }

        /**
         * Repaints the panel for the theme type derived from the current render config, then
         * retints the icons.
         */
        fun refreshTheme() {
            val isNight = ConfigMgr.getInstance().generalConfig.mEnableNight
            val themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().readConfig.buildRenderConfig().getThemePath())
           applyTheme(themeType)
            updateIconColors()
        }

        /**
         * Sizes the indicator to one third of the screen width minus 44dp and shifts it onto the
         * slot for styleIndex. Example: a 1080px screen at density 3 gives 1080 - 132 = 948, so
         * the block is 316px wide and slot 2 sits at translationX 632. Unknown indices fall back
         * to slot 0.
         */
        fun updateLineSpaceLayout() {
            val screenWidth = APP.getDisplayMetrics(APP.getAppContext()).widthPixels
            val dip44 = Util.dipToPixel(APP.getAppContext(), 44)
            val spaceBlockWidth = screenWidth - dip44
            val layoutParams = ivLineSpaceBlock.layoutParams
            layoutParams.width = spaceBlockWidth / 3
            ivLineSpaceBlock.layoutParams = layoutParams
            var dX = spaceBlockWidth / 3
            when (styleIndex) {
                0 -> {
                    ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                    ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                    ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                    dX = 0
                }
                1 -> {
                    ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                    ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                    ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                }
                2 -> {
                    dX = (spaceBlockWidth / 3) * 2
                    ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                    ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                    ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                }
                else -> dX = 0
            }
            ivLineSpaceBlock.setTranslationX(dX.toFloat())
        }

        /**
         * Sets the starting size and the change listener. It must be called before build, because
         * initialize shows this size.
         */
        fun setFontConfig(currentSize: Int, listener: FontChangeListener) {
            fontSize = currentSize
            fontListener = listener
        }

        /**
         * Order matters. initLineSpaceStyles sets styleIndex and currentSpaceStyle before
         * refreshTheme and updateLineSpaceLayout read them. checkReadThemeRadio runs before
         * bindLineSpaceRadio attaches the change listener, so that first check does not trigger
         * it.
         */
        fun initialize() {
           initFontSizeViews()
           initLineSpaceStyles()
           bindFontLayout()
           refreshTheme()
           checkReadThemeRadio()
           updateLineSpaceLayout()
           bindLineSpaceRadio()
            // Measuring with UNSPECIFIED specs asks for the natural size with no parent limit. The
            // resulting height becomes mMeasuredHeight for the page and font listeners.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            rootView.measure(widthMeasureSpec, heightMeasureSpec)
            mMeasuredHeight = rootView.measuredHeight
        }

        /**
         * On every change all six buttons get their normal backgrounds back. Only the newly
         * checked one then gets a rounded fill with a stroke in its own colours. A clearCheck
         * passes -1, which matches no branch, so all six stay plain.
         */
        fun bindLineSpaceRadio() {
            radioGroupReadBgSelect.setOnCheckedChangeListener { _, checkedId ->
                radioButtonOne.setBackgroundResource(R.drawable.bg_selector_rect_read_one_bg)

                radioButtonTwo.setBackgroundResource(R.drawable.bg_selector_rect_read_two_bg)
                radioButtonThree.setBackgroundResource(R.drawable.bg_selector_rect_read_three_bg)
                radioButtonFour.setBackgroundResource(R.drawable.bg_selector_rect_read_four_bg)
                radioButtonFive.setBackgroundResource(R.drawable.bg_selector_rect_read_five_bg)
                radioButtonSix.setBackgroundResource(R.drawable.bg_selector_rect_read_six_bg)
                val selectBg = GradientDrawable()
                selectBg.setCornerRadius(16843176.0f)
                when (checkedId) {
                    R.id.radio_button_five -> {
                        selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_five))
                        selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_five))
                        radioButtonFive.setBackgroundDrawable(selectBg)

                    }

                    R.id.radio_button_four -> {
                        selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_four))
                        selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_four))
                        radioButtonFour.setBackgroundDrawable(selectBg)

                    }

                    R.id.radio_button_one -> {
                        selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_one))
                        selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_one))
                        radioButtonOne.setBackgroundDrawable(selectBg)

                    }

                    R.id.radio_button_six -> {
                       selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_six))
                       selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_six))
                       radioButtonSix.setBackgroundDrawable(selectBg)


                    }

                    R.id.radio_button_three ->{
                      selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_three))
                      selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_three))
                       radioButtonThree.setBackgroundDrawable(selectBg)


                    }
                    R.id.radio_button_two -> {
                        selectBg.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_two))
                        selectBg.setColor(APP.getColor(R.color.color_setting_bg_chage_two))
                        radioButtonTwo.setBackgroundDrawable(selectBg)
                    }
                }
            }
        }


        /**
         * Receives font-size changes and font-area taps. Set through setFontConfig.
         */
        var fontListener: FontChangeListener? = null

        /**
         * Animates the indicator from styleIndex to position, then records position as the new
         * index. updateLineSpaceLayout first snaps the block onto the old slot. TranslateAnimation
         * deltas are relative to that spot, so the target is the slot difference times one slot
         * width. Example: from 0 to 2 with 316px slots moves by 632; from 2 to 0 moves by -632.
         */
        fun switchLineSpace(position: Int) {
            updateLineSpaceLayout()
            val screenWidth = APP.getCurrActivity().windowManager.defaultDisplay.width - Util.dipToPixel(APP.getAppContext(), 44)
            val spaceBlockWidth = screenWidth / 3
            var targetX = 0
            when (styleIndex) {
                0 -> when (position) {
                    1 -> targetX = spaceBlockWidth
                    2 -> targetX = spaceBlockWidth * 2
                }
                1 -> when (position) {
                    0 -> targetX = -spaceBlockWidth
                    2 -> targetX = spaceBlockWidth
                }
                2 -> when (position) {
                    0 -> targetX = -spaceBlockWidth * 2
                    1 -> targetX = -spaceBlockWidth
                }
            }
            // 创建移动动画
            val translateAnimation = TranslateAnimation(0f, targetX.toFloat(), 0f, 0f)
            translateAnimation.setDuration(200)
            // Keeps the end transform after the animation, so the block stays on the new slot
            // instead of jumping back.
            translateAnimation.setFillAfter(true)
            ivLineSpaceBlock.startAnimation(translateAnimation)

            // The index changes right after the animation starts, so onAnimationEnd reads the new
            // index when it sets the tints.
            styleIndex = position
            currentSpaceStyle = position
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                // Highlights the newly selected spacing icon only once the block has arrived, in
                // the same 70%/30% scheme as setStyleSpace.
                override fun onAnimationEnd(animation: Animation) {
                    when (styleIndex) {
                        0 -> {
                            ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                            ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                            ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                        }

                        1 -> {
                            ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                            ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                            ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                        }

                        2 -> {
                            ivLineSpaceDefault.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                            ivLineSpaceMinus.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.3f))
                            ivLineSpaceAdd.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

        /**
         * Adds one and clamps to 16. It then traces the event, notifies fontListener, updates the
         * label and refreshes the button states. At 16 the value stays 16, but the event and
         * listener still run.
         */
        fun increaseFontSize() {
            fontSize = min(fontSize + 1, maxFontSize)
            traceReadSettingEvent("edit_read_setting_font_size", "$fontSize")
            fontListener?.onFontSizeChanged(fontSize)
            tvFontSize.text = "$fontSize"
            updateFontButtons()
        }

        /**
         * Subtracts one and clamps to 1, with the same trace, notify and refresh sequence as
         * increaseFontSize.
         */
        fun decreaseFontSize() {
            fontSize = max(fontSize - 1, minFontSize)
            traceReadSettingEvent("edit_read_setting_font_size", "$fontSize")
            fontListener?.onFontSizeChanged(fontSize)
            tvFontSize.text = "$fontSize"
            updateFontButtons()
        }
    }

    /**
     * Brightness slider and theme radio-button wiring. Its range values come from
     * setBrightnessRange and are read once by initSlider.
     */
    inner class LightSetting {
        private var max = 0
        private var min = 0
        private var current = 0
        private var multiplier = 0
        var enableSys = false
        private var themeName: String? = null
        var themeListener: OnItemSelectedListener? = null
        var brightListener: ListenerBright? = null

        /**
         * Automatic brightness disables the slider. The hint toast is shown only the first time,
         * guarded by the "is_sys_bright_tip" flag kept in SPHelperTemp.
         */
        fun setAutoBrightness(enabled: Boolean) {
            if (enabled) {
                slideLight.isEnabled = false
                // 显示系统亮度提示
                val shown = SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)
                if (!shown) {
                    APP.showToast(R.string.change_sys_bright_tip)
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true)
                }
            } else {
                slideLight.isEnabled = true
            }
        }

        fun setThemeName(theme: String) {
            themeName = theme
        }

        /**
         * Stores the slider range and start value and the system-brightness flag. It must be
         * called before build for initSlider to use them.
         */
        fun setBrightnessRange(
            max: Int, min: Int, current: Int, multiplier: Int, enableSys: Boolean
        ) {
            this.max = max
            this.current = current
            this.multiplier = multiplier
            this.min = min
            this.enableSys = enableSys
        }

        /**
         * Sets the slider range and value, then reports only user-driven moves to brightListener
         * as a float. Programmatic moves still fire the callback but are ignored.
         */
        fun initSlider() {
            slideLight.setValueRange(min, max)
            slideLight.setValue(current, false)
            slideLight.setOnPositionChangeListener { _, fromUser, _, _, _, newValue ->
                if (fromUser) {
                    traceReadSettingEvent("edit_read_setting_brightness", "$newValue")
                    current = newValue
                    brightListener?.onChangeBright(newValue.toFloat())
                }
            }
            // Shared click handler for the theme buttons. It reads the summary from the clicked
            // view's tag and forwards it with code 1. Only buttons tagged in the loop below get
            // this handler, so their tag holds a ReadSummary.
            val tempListener = View.OnClickListener {
                val pathItem = it.tag as ReadSummary
                themeListener?.onItemSelected(pathItem, 1)
            }
            // Each theme whose file equals one of the six THEME_BG names is bound to the matching
            // button. Entries with an empty file, or with an unknown one, are skipped. If two
            // entries share a file, the later one wins.
            mThemesMap?.entries?.forEach { item ->
                val value = item.value
                LOG.I("LOG", "summary:" + value.name + " " + value.file)
                val isSelected = (value.file == mThemeFile)
                if (TextUtils.isEmpty(value.file)) {
                    return@forEach
                }
                if (value.file == THEME_BG1) {
                    radioButtonOne.tag = value
                    radioButtonOne.setOnClickListener(tempListener)
                } else if (value.file == THEME_BG2) {
                    radioButtonTwo.tag = value
                    radioButtonTwo.setOnClickListener( tempListener)
                } else if (value.file == THEME_BG3) {
                    radioButtonThree.tag = value
                    radioButtonThree.setOnClickListener(tempListener )
                } else if (value.file == THEME_BG4) {
                    radioButtonFour.tag = value
                    radioButtonFour.setOnClickListener(tempListener)
                } else if (value.file == THEME_BG5) {
                    radioButtonFive.tag = value
                    radioButtonFive.setOnClickListener(tempListener)
                } else if (value.file == THEME_BG6) {
                    radioButtonSix.tag = value
                    radioButtonSix.setOnClickListener( tempListener)
                }


            }
        }
    }
}
