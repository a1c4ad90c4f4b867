/*
 * Bottom panel for auto-scroll reading. build inflates the pop_auto_scroll layout into the bottom
 * bar, wires a speed slider, a run-state icon and two mode labels, then colours them from the
 * reader config. Slider moves flow through sliderListener, which stores currentValue and reports
 * the speed to the AutoScrollListener, while a tap on the run-state icon reports
 * onRunStateClicked(true). Call setSliderValues and setAutoScrollListener before build, because
 * build reads those fields once. setAotoScrollText and applyTheme need the views that build
 * creates, so call them after it.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import seek.ListenerAliquotSeek;
import listener.AutoScrollListener;

public class WindowAutoScroll extends WindowBase
{
    /**
     * 翻页模式-逐行
     */

    public static final int MODE_SCROLL_PAGE = 0x01;

    /**
     * 最大滚动速度
     */

    public static final int MAX_SPEED = 100;

    /**
     * Slider range and start position. Only build reads them, so values stored after build never
     * reach the slider.
     */
    private int       minValue;

    private int       maxValue;

    /**
     * Also overwritten on every slider move, so after build it holds the last reported speed.
     */
    private int       currentValue;

    private Slider    speedSlider;

    private ImageView runStateIcon;

    private ImageView brightLeftIcon;

    private ImageView brightRightIcon;

    private TextView  scrollPageText;

    private TextView  coverPageText;

    private LinearLayout autoScrollRoot;


    /**
     * 自动阅读监听器
     *
     */

    private AutoScrollListener listener;

    /**
     * Click handler shared by both mode labels. build attaches whatever this holds at that moment,
     * and if it is still null the labels get no handler.
     */
    private View.OnClickListener autoScrollListener;

    /**
     * A tap on the run-state icon is reported as onRunStateClicked(true), and nothing happens when
     * no listener is set.
     */
    private View.OnClickListener stateClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                listener.onRunStateClicked(true);

            }
        }
    };

    /**
     * Bridge from the slider to the AutoScrollListener. Only onSeeking acts; its max and min
     * arguments are not used.
     */
    private ListenerAliquotSeek sliderListener = new ListenerAliquotSeek()
    {

        @Override
        public void onSeekComplete(int maxVaule, int minVaule, int scale)
        {
        }

        @Override
        public void onSeeking(int maxVaule, int minVaule, int scale)
        {
            // Stores the latest scale so that currentValue matches the speed just reported.
            currentValue = scale;
            if (listener != null)
            {

                listener.onSpeedChanged(currentValue);
            }
        }
    };

    public WindowAutoScroll(Context context)
    {
        super(context);
    }

    public WindowAutoScroll(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WindowAutoScroll(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters. The base build runs first so the bottom bar exists for addButtom, and every
     * view is looked up before setContentDescriptions and applyTheme touch it.
     */
    public void build(int animType)
    {
        super.build(animType);
        enableAnimation();

        ViewGroup autoScollView = (ViewGroup) mInflater.inflate(R.layout.pop_auto_scroll, null);
        autoScrollRoot = (LinearLayout) autoScollView.findViewById(R.id.auto_scroll_root);
        speedSlider = (Slider) autoScollView.findViewById(R.id.run_scroll_speed);

        // Range and start position come from setSliderValues. Without that call all three are
        // still 0.
        speedSlider.setValueRange(maxValue, minValue, false);
        speedSlider.setValue(currentValue, false);
        runStateIcon = (ImageView) autoScollView.findViewById(R.id.run_scroll_state);
        // Every position change is forwarded with its new scale, because fromUser is not checked.
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener()
        {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldScale, int newScale)
            {
                sliderListener.onSeeking(maxValue, minValue, newScale);
            }
        });
        runStateIcon.setOnClickListener(stateClickListener);

        brightLeftIcon = (ImageView) autoScollView.findViewById(R.id.bright_left_icon);
        brightRightIcon = (ImageView) autoScollView.findViewById(R.id.bright_right_icon);

        OptionUtils.initSeekBarIcon(brightLeftIcon, brightRightIcon, speedSlider);

        scrollPageText = (TextView) autoScollView.findViewById(R.id.scroll_page);
        coverPageText = (TextView) autoScollView.findViewById(R.id.cover_page);
        setContentDescriptions();
        scrollPageText.setOnClickListener(autoScrollListener);
        coverPageText.setOnClickListener(autoScrollListener);
        // addButtom clears the bottom bar first, so a second build replaces the panel rather than
        // stacking another copy.
        addButtom(autoScollView);

        applyTheme();
    }

    private void setContentDescriptions() {
        Util.setContentDesc(brightLeftIcon,"decelerate");
        Util.setContentDesc(brightRightIcon,"accelerate");
        Util.setContentDesc(runStateIcon,"exit_button");
        Util.setContentDesc(autoScrollRoot,"auto_paging_ menu_items");
        Util.setContentDesc(speedSlider,"scroll_speed_seekbar");
    }

    /**
     * Only stores the values. Call this before build, since nothing here updates a slider that
     * already exists.
     */
    public void setSliderValues(int maxValue, int minValue, int currentValue)
    {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = currentValue;
    }

    /**
     * Highlights the current mode label. Both labels get the font colour at 0.7 transparency. The
     * selected label gets a 4 px border in md_text_color, and the other gets a 4 px border in the
     * faded font colour. For example, type 1 outlines scrollPageText and marks it on, while type 0
     * outlines coverPageText. Any other value changes only the text colours. Requires build to
     * have run.
     */
    public void setAotoScrollText(int type)
    {
        GradientDrawable selectedBorder = new GradientDrawable();
        selectedBorder.setStroke(4, APP.getColor(R.color.md_text_color));

        GradientDrawable unselectedBorder = new GradientDrawable();
        unselectedBorder.setStroke(4, ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        scrollPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        coverPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));

        if (type == WindowAutoScroll.MODE_SCROLL_PAGE)
        {
            scrollPageText.setBackgroundDrawable(selectedBorder);
            coverPageText.setBackgroundDrawable(unselectedBorder);
            Util.setContentDesc(scrollPageText, "scroll_page/on");
            Util.setContentDesc(coverPageText, "cover_page/off");

        } else if (type == 0)
        {
            scrollPageText.setBackgroundDrawable(unselectedBorder);
            coverPageText.setBackgroundDrawable(selectedBorder);
            Util.setContentDesc(scrollPageText, "scroll_page/off");
            Util.setContentDesc(coverPageText, "cover_page/on");

        }
    }

    public void setAutoScrollListener(View.OnClickListener autoScrollListener)
    {
        this.autoScrollListener = autoScrollListener;
    }

    /**
     * 设置监听器
     *
     */
    public void setListenerAutoScroll(AutoScrollListener listener)
    {
        this.listener = listener;
    }

    /**
     * Night mode uses fixed night colours for the background and the slider and leaves the icon
     * tints alone. Otherwise the theme type read from the render config's theme path picks one of
     * six colour sets, and a type outside 1 to 6 keeps the previous colours.
     */
    public void applyTheme()
    {
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
        {
            autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night));
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
        } else
        {
            RenderConfig config = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
            switch (Util.getThemeTypeByPath(config.getThemePath()))
            {
                case 1:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    autoScrollRoot.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six));
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
            }
            // Icons are tinted only in this non-night branch. Each icon gets a colour filter with
            // the theme's tint colour and also an image tint list with the faded font colour.
            brightLeftIcon.setColorFilter(config.getTintColor(), PorterDuff.Mode.SRC_IN);
            brightRightIcon.setColorFilter(config.getTintColor(), PorterDuff.Mode.SRC_IN);
            runStateIcon.setColorFilter(config.getTintColor(), PorterDuff.Mode.SRC_IN);
            brightRightIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            brightLeftIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            runStateIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));

        }
    }
}
