/*
 * Runs the text-to-speech settings panel at the bottom of the reading screen. It holds a speed
 * slider, two horizontal voice lists (local and online), a row of timer radio buttons with a
 * sliding indicator, and an exit button. Callers fill the voice fields through setVoiceData, and
 * optionally moveChineseVoiceFirst, before build, because build turns those fields into adapters
 * and selection state. User actions go out through the TTSListener, and playMode and the selection
 * change only when the listener accepts them. applyTheme then recolours every part from night mode
 * or the reading theme number.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.extension.view.TopLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import language.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import tts.TTSListener;

/**
 * 阅读界面的TTS,阅读语音设置窗口.
 */
public class WindowReadTTS extends WindowBase {
    /**
     * Assigned in buildSliders; applyTheme recolours it, so applyTheme must run after
     * buildSliders.
     */
    public Slider speedSlider;

    public GradientDrawable labelBgDrawable;      // 定时分组背景（圆角）
    public GradientDrawable indicatorBgDrawable;  // 定时指示器背景

    public boolean isUpdatingTiming = false;
    /**
     * Id of the chosen voice for each mode. voiceLocalId changes in setLocalVoice. voiceOnlineId
     * is written by the click handler before switchToOnline asks the listener, so it holds the
     * tapped id even when the switch is refused.
     */
    public String voiceLocalId, voiceOnlineId;
    /**
     * speed is the slider's starting value within 1..100. timeoutMinutes drives the countdown
     * text. timeoutLevel picks the timer button checked after the first layout: 15, 30, 60 or 90,
     * and any other value means close.
     */
    public int speed, timeoutMinutes, timeoutLevel;
    /**
     * Parallel arrays: index i of the ids matches index i of the names, and each adapter shows
     * only as many items as the shorter array.
     */
    public String[] voiceIdsLocal, voiceIdsOnline;
    public String[] voiceNamesLocal, voiceNamesOnline;
    public RecyclerView localList, onlineList;
    public VoiceAdapter localAdapter, onlineAdapter;
    /**
     * Stays -1 unless moveChineseVoiceFirst found its name, which sets it to 0; setupAdapters and
     * the click handler use it for the top label on that local item.
     */
    public int selectedIndex = -1;
    /**
     * Decides which list, local or online, shows the selected item; it changes only after the
     * listener accepts a switch.
     */
    public TTSListener.PlayMode playMode;

    /**
     * The colour fields below stay Color.BLACK until applyTheme computes them, and adapters and
     * labels read them at that point.
     */
    public int labelColor = Color.BLACK;
    public int accentColor = Color.BLACK;
    public int countdownColor = Color.BLACK;
    public int layoutBgColor = Color.BLACK;
    public int strokeColor = Color.BLACK;

    public TextView speedLabel;
    public TextView slowLabel;
    public TextView fastLabel;
    public TextView onlineLabel;
    public TextView offlineLabel;
    public TextView timingLabel;
    public TextView countdownText;
    public TextView exitText;
    public ImageView exitIcon;
    // 定时分组布局（用于背景）
    public View timingLayout;
    // 定时 RadioGroup
    public RadioGroup timingGroup;
    // 指示器
    public View timingIndicator;
    // RadioButton 引用
    public RadioButton timingCloseButton, timing15Button, timing30Button, timing60Button, timing90Button;



    /**
     * The constructors only delegate to WindowBase; no child views exist until build runs.
     */
    public WindowReadTTS(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WindowReadTTS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public WindowReadTTS(Context context) {
        super(context);

    }

    /**
     * Receives every outgoing action: speed, voice, mode, timeout and exit. While it is null,
     * slider moves, timer picks and voice taps reach nothing, but the indicator still animates.
     */
    public TTSListener listener;

    /**
     * Can be set before or after build, because every use reads the field at event time.
     */
    public void setListener(TTSListener listener) {
        this.listener = listener;
    }

    /**
     * The steps must stay in this order. bindViews supplies timingGroup and timingIndicator to
     * buildTexts, and setupAdapters must come before syncSelection and the scroll. buildSliders
     * and buildTexts must come before applyTheme, which recolours what they find.
     */
    @Override
    public void build(int anim) {
        super.build(anim);
        setButtomBackground(R.color.public_white);  // 设置底部背景
        enableAnimation();  // 启用动画
        // Inflated with no parent and handed to addButtom further down.
        ViewGroup popRead = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts, null);
        bindViews(popRead);
        setupRVLayoutManager(popRead);
        setupAdapters();
        // Marks the item whose id equals voiceLocalId or voiceOnlineId for the current mode and
        // clears the other list.
        syncSelection(playMode);
        // 滚动到当前选中的语音
        if (playMode == TTSListener.PlayMode.local && localAdapter.getSelectedPosition() >= 0) {
            // Scrolls only when the current id was found; -1 means the id is not in that list, and
            // nothing scrolls.
            localList.scrollToPosition(localAdapter.getSelectedPosition());
        } else if (playMode == TTSListener.PlayMode.online && onlineAdapter.getSelectedPosition() >= 0) {
            onlineList.scrollToPosition(onlineAdapter.getSelectedPosition());
        }
        buildSliders(popRead);
        buildTexts(popRead);
        buildExitBtn(popRead);
        addButtom(popRead);
        // The theme number comes from the reading background image path; applyTheme knows the
        // values 1 to 6.
        int readThemeType = getReadThemeType();
        applyTheme(readThemeType);
    }

    /**
     * The argument is a minute count. Only the countdown text updates here and the radio buttons
     * are left as they are. For example, 30 shows "30" plus the minutes string and logs val=30,
     * while 0 hides the text and logs nothing. countdownText must exist, so call this only after
     * build.
     */
    public void setTTSTimeout(int timingLevel) {
        timeoutMinutes = timingLevel;
        refreshCountdownText();
        if (timingLevel > 0) {
            HashMap<String, String> m = new HashMap<>();
            m.put("val", String.valueOf(timingLevel));
            BEvent.event("TTS_timing_select", m);
        }
    }

    /**
     * Only stores values; nothing on screen changes until build. The arrays are kept by reference,
     * so moveChineseVoiceFirst later reorders the caller's arrays too. The playMode parameter
     * shadows the field, hence the this. prefix.
     */
    public void setVoiceData(TTSListener.PlayMode playMode, String inVoiceIdLocal, String inVoiceIdOnline,
                             int inSpeed, int inTimingLevel, int inTimeoutLevel,
                             String[] inVoiceIdsLocal, String[] inVoiceNamesLocal,
                             String[] inVoiceIdsOnine, String[] inVoiceNamesOnline) {
        this.playMode = playMode;
        this.speed = inSpeed;
        this.voiceLocalId = inVoiceIdLocal;
        this.voiceOnlineId = inVoiceIdOnline;
        this.timeoutMinutes = inTimingLevel;
        this.timeoutLevel = inTimeoutLevel;
        this.voiceIdsLocal = inVoiceIdsLocal;
        this.voiceIdsOnline = inVoiceIdsOnine;
        this.voiceNamesLocal = inVoiceNamesLocal;
        this.voiceNamesOnline = inVoiceNamesOnline;
        // Outside a "zh-" language tag, the display names are swapped for fixed lists chosen by id
        // count. Six or five local ids get six or five names, and exactly four online ids get four
        // names; other counts keep the given names. The ids are never touched, so their order must
        // line up with these lists.
        if (!LanguageUtil.getLanguageTag().startsWith("zh-")) {
            //国际化排除中文方式
            if (voiceIdsLocal != null) {
                if (voiceIdsLocal.length == 6) {
                    voiceNamesLocal = new String[]{"Aimee", "Lina", "Jason", "Ellen", "YueYu", "Alisa",};
                } else if (voiceIdsLocal.length == 5) {
                    voiceNamesLocal = new String[]{"Aimee", "Lina", "Jason", "Ellen", "Alisa",};
                }
            }
            if (voiceIdsOnline != null && voiceIdsOnline.length == 4) {
                voiceNamesOnline = new String[]{"Peter", "Edward", "Joanne", "Kitty",};
            }
        }
    }

    /**
     * 中文环境下把粤语语音交换到本地列表的第一位
     */
    public final void moveChineseVoiceFirst() {
        // Call after setVoiceData and before build, since setupAdapters reads selectedIndex. Names
        // and ids are swapped at the same two slots to keep each pair aligned, so voiceIdsLocal
        // must be at least as long as the names up to the match. The loop runs on after a match,
        // so a name listed twice ends with its last copy in slot 0.
        if (LanguageUtil.getLanguageTag().startsWith("zh-") && voiceNamesLocal != null) {
            for (int i = 0; i < voiceNamesLocal.length; i++) {
                if ("\u7ca4\u8bed".equals(voiceNamesLocal[i])) {
                    String name = voiceNamesLocal[0];
                    voiceNamesLocal[0] = voiceNamesLocal[i];
                    voiceNamesLocal[i] = name;
                    String id = voiceIdsLocal[0];
                    voiceIdsLocal[0] = voiceIdsLocal[i];
                    voiceIdsLocal[i] = id;
                    selectedIndex = 0;
                }
            }
        }
    }


    /**
     * Drops both adapters when the panel leaves the window; afterwards syncSelection returns at
     * once. The lists stay empty until setupAdapters runs again. Assumes build has already set
     * localList and onlineList.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        localList.setAdapter(null);  // 清除本地列表的 Adapter
        onlineList.setAdapter(null);  // 清除在线列表的 Adapter
        onlineAdapter = null;  // 清空在线语音列表的 adapter
        localAdapter = null;  // 清空本地语音列表的 adapter
    }

    /**
     * Only user drags (fromUser true) reach changeSpeed, so the setValue call here never reports a
     * change back. Each reported value also sends a tracking event with the value as text, for
     * example "57" twice.
     */
    private void buildSliders(ViewGroup popRead) {
        speedSlider = (Slider) popRead.findViewById(R.id.slider_voice_speed);
        speedSlider.setValueRange(1, 100, false);  // 设置范围
        speedSlider.setValue(speed, false);  // 设置初始值
        speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (fromUser) {
                    if (listener != null) {
                        listener.changeSpeed(newValue);  // 调整语速
                        EventTracker.trackEvent(new ClickTTSPanelWindowEvent(String.valueOf(newValue),
                                "speed",
                                String.valueOf(newValue)));
                    }
                }
            }
        });
    }

    /**
     * Looks up the labels and timer buttons, wires the timer group and shows the first countdown.
     * It depends on bindViews having set timingGroup and timingIndicator already.
     */
    private void buildTexts(ViewGroup popRead) {
        speedLabel = popRead.findViewById(R.id.tv_tts_label_speed);  // 语速标签
        slowLabel = popRead.findViewById(R.id.tv_tts_speed_slow);  // 慢速标签
        fastLabel = popRead.findViewById(R.id.tv_tts_speed_fast);  // 高速标签
        onlineLabel = popRead.findViewById(R.id.tv_tts_label_voice_online);  // 在线语音标签
        offlineLabel = popRead.findViewById(R.id.tv_tts_label_voice_offline);  // 离线语音标签
        timingLabel = popRead.findViewById(R.id.tv_tts_label_timing);  // 定时标签
        countdownText = popRead.findViewById(R.id.tv_tts_timing_countdown);  // 定时倒计时

        timingCloseButton = popRead.findViewById(R.id.rb_tts_timing_close);
        timing15Button = popRead.findViewById(R.id.rb_tts_timing_15min);
        timing30Button = popRead.findViewById(R.id.rb_tts_timing_30min);
        timing60Button = popRead.findViewById(R.id.rb_tts_timing_60min);
        timing90Button = popRead.findViewById(R.id.rb_tts_timing_90min);

        // 等待布局完成，初始化指示器宽度 + 初始勾选状态
        timingGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters first so the sizing runs once, after the first measure.
                timingGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Five radio buttons share the row, so the indicator is a fifth of the group width
                // minus the dp_4 margin. For example, a 500px group with dp_4 at 8px gives 100 - 8
                // = 92px.
                int indicatorWidth = (int) (timingGroup.getMeasuredWidth() / 5.0f
                        - APP.getResources().getDimension(R.dimen.dp_4));
                ViewGroup.LayoutParams layoutParams = timingIndicator.getLayoutParams();
                layoutParams.width = indicatorWidth;
                timingIndicator.setLayoutParams(layoutParams);
                // The first check waits for layout because animateIndicator moves to the button's
                // getLeft(), which is 0 before layout.
                checkTimingOption(timeoutLevel);
            }
        });
        //设置RadioGroup选择监听
        timingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to minutes, and close or an unknown id gives 0. It
                // slides the indicator in every case, but it never changes timeoutMinutes or the
                // countdown; only setTTSTimeout does that.
                int timeoutValue = 0;  // 默认关闭
                switch (checkedId) {
                    case R.id.rb_tts_timing_15min:
                        animateIndicator(timing15Button);
                        timeoutValue = 15;
                        break;
                    case R.id.rb_tts_timing_30min:
                        animateIndicator(timing30Button);
                        timeoutValue = 30;
                        break;
                    case R.id.rb_tts_timing_60min:
                        animateIndicator(timing60Button);
                        timeoutValue = 60;
                        break;
                    case R.id.rb_tts_timing_90min:
                        animateIndicator(timing90Button);
                        timeoutValue = 90;
                        break;
                    case R.id.rb_tts_timing_close:
                        animateIndicator(timingCloseButton);
                        break;
                    default:
                        break;
                }
                // 代码中设置勾选时不回调
                if (listener != null && !isSettingTiming) {
                    listener.changeTimeout(timeoutValue);
                    BEvent.event("TTS_timing");
                    EventTracker.trackEvent(new ClickTTSPanelWindowEvent(String.valueOf(timeoutValue),
                            "time",
                            String.valueOf(timeoutValue)));
                }
            }
        });
        // 初始化倒计时文本
        refreshCountdownText();
        // Looked up here because applyTheme colours them.
        exitText = popRead.findViewById(R.id.tv_tts_exit);  // 退出文本
        exitIcon = popRead.findViewById(R.id.iv_tts_exit);  // 退出图标
    }

    /**
     * The exit button shares clickListener with the voice items; onClick tells it apart by
     * reference equality with exitButton.
     */
    private void buildExitBtn(ViewGroup popRead) {
        exitButton = popRead.findViewById(R.id.tts_exit);  // 找到退出按钮
        exitButton.setOnClickListener(clickListener);  // 设置点击监听器
    }

    public View exitButton;

    /**
     * Both lists scroll sideways and get the same StoreItemDecoration spacing. addItemDecoration
     * appends, so running this twice on the same views would stack the spacing.
     */
    private void setupRVLayoutManager(ViewGroup popRead) {
        // 列表
        localList = (RecyclerView) popRead.findViewById(R.id.voice_local_list_layout);  // 本地语音列表
        onlineList = (RecyclerView) popRead.findViewById(R.id.voice_online_list_layout);  // 在线语音列表
        int itemSpace = 5;  // 项之间的间距
        int extraSpace = 20;  // 额外空间
        localList.addItemDecoration(new StoreItemDecoration(itemSpace, 0, itemSpace, 0, extraSpace, extraSpace));  // 设置装饰器
        onlineList.addItemDecoration(new StoreItemDecoration(itemSpace, 0, itemSpace, 0, extraSpace, extraSpace));  // 设置装饰器
        localList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));  // 设置布局管理器
        onlineList.setLayoutManager(new ExceptionLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));  // 设置布局管理器
    }

    /**
     * Null name or id arrays become empty lists inside VoiceAdapter. The top label goes on
     * selectedIndex only when moveChineseVoiceFirst set it and the "newTtsLabel" flag, default
     * true, is still set; tapping that voice clears the flag. The label is set before the adapter
     * is attached, so no notify is needed.
     */
    public final void setupAdapters() {
        localAdapter = new VoiceAdapter(voiceNamesLocal, voiceIdsLocal, "local");
        if (selectedIndex != -1 && SPHelperTemp.getInstance().getBoolean("newTtsLabel", true)) {
            localAdapter.setLabeledPosition(selectedIndex);
        }
        onlineAdapter = new VoiceAdapter(voiceNamesOnline, voiceIdsOnline, "online");
        localList.setAdapter(localAdapter);
        onlineList.setAdapter(onlineAdapter);
    }

    /**
     * A positive value shows it with the minutes suffix, for example 15 shows "15" followed by
     * that string. Zero or a negative value hides the text and empties it.
     */
    public final void refreshCountdownText() {
        if (timeoutMinutes > 0) {
            countdownText.setVisibility(View.VISIBLE);  // 显示倒计时文本
            countdownText.setText(timeoutMinutes + APP.getString(R.string.tts_voice_timing_min));  // 设置倒计时文本
        } else {
            countdownText.setVisibility(View.GONE);  // 隐藏倒计时文本
            countdownText.setText("");  // 清空倒计时文本
        }
    }

    /**
     * Returns without changing anything when mButtomLayout is null. Night mode overrides
     * themeType. Otherwise each theme 1 to 6 takes one secondary colour through
     * UiUtil.getColorWithTrans: 0.5 for labels, 0.7 for accent and checked text, 0.3 for unchecked
     * text. The full colour goes to the countdown and the stroke.
     */
    public void applyTheme(int themeType) {
        if (mButtomLayout == null) {
            return;
        }

        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            int nightBgColor = APP.getResources().getColor(R.color.color_setting_theme_night);
            mButtomLayout.setBackgroundColor(nightBgColor);
            labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_night));  // 设置标签背景
            indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_night));  // 设置指示器背景
            speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
            speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
            labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.5f);
            accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f);
            checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.7f);
            uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_night), 0.3f);
            countdownColor = APP.getColor(R.color.color_setting_secondary_color_night);
            layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_night);
            strokeColor = APP.getColor(R.color.color_setting_secondary_color_night);
        } else {
            // A themeType outside 1 to 6 sets nothing, so the fields keep their last values:
            // Color.BLACK and null drawables on a first call.
            switch (themeType) {
                case 1:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_one), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_one);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_one);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_one);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_one));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_one));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_two), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_two);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_two);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_two);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_two));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_two));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_three), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_three);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_three);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_three);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_three));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_three));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_four), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_four);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_four);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_four);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_four));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_four));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_five), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_five);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_five);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_five);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_five));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_five));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    mButtomLayout.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six));
                    labelColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.5f);
                    accentColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f);
                    checkedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.7f);
                    uncheckedTextColor = UiUtil.getColorWithTrans(APP.getColor(R.color.color_setting_secondary_color_six), 0.3f);
                    countdownColor = APP.getColor(R.color.color_setting_secondary_color_six);
                    layoutBgColor = APP.getColor(R.color.color_setting_font_chage_layout_bg_six);
                    strokeColor = APP.getColor(R.color.color_setting_secondary_color_six);  // 设置描边颜色
                    labelBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_layout_bg_six));  // 设置标签背景
                    indicatorBgDrawable = UiUtil.getRoundHeadShapeDrawable(APP.getColor(R.color.color_setting_font_chage_bg_six));  // 设置指示器背景
                    speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
            }
        }

        // 文字颜色
        speedLabel.setTextColor(labelColor);  // 设置语音速度标签颜色
        // The labels, countdown and exit views must already be found by buildTexts, which build
        // runs before this.
        slowLabel.setTextColor(accentColor);  // 设置慢速标签颜色
        fastLabel.setTextColor(accentColor);  // 设置高速标签颜色
        onlineLabel.setTextColor(labelColor);  // 设置在线语音标签颜色
        offlineLabel.setTextColor(labelColor);  // 设置离线语音标签颜色
        timingLabel.setTextColor(labelColor);  // 设置定时标签颜色
        countdownText.setTextColor(countdownColor);  // 设置定时倒计时文本颜色
        exitText.setTextColor(countdownColor);  // 设置退出文本颜色
        exitIcon.setColorFilter(countdownColor);  // 设置退出图标颜色
        // 分组背景
        timingLayout.setBackground(labelBgDrawable);
        // 指示器背景
        timingIndicator.setBackground(indicatorBgDrawable);
        // setColors calls notifyDataSetChanged, so items already on screen rebind with the new
        // colours; both adapters must exist here.
        onlineAdapter.setColors(strokeColor, accentColor, layoutBgColor);
        localAdapter.setColors(strokeColor, accentColor, layoutBgColor);
        // RadioButton 文字颜色
        timingCloseButton.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        // Each timer button gets a colour that depends on its checked state, so the checked button
        // shows checkedTextColor without further calls.
        timing15Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing30Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing60Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
        timing90Button.setTextColor(UiUtil.getCheckedStateColor(uncheckedTextColor, checkedTextColor));
    }

    /**
     * Written only by applyTheme and read by the timer buttons.
     */
    public int uncheckedTextColor = Color.BLACK;
    public int checkedTextColor = Color.BLACK;

    /**
     * 语音列表（本地/在线）的适配器
     */
    public class VoiceAdapter extends RecyclerView.Adapter<BaseRVHolder> {

        /**
         * Never null after the constructor; a null argument becomes an empty array.
         */
        public String[] voiceNames;  // 声明语音名称数组
        public String[] voiceIds;  // 声明语音 ID 数组
        /**
         * The smaller of the two array lengths, so extra entries in the longer array are never
         * shown. For example, 6 ids and 5 names give 5 items.
         */
        public int itemCount;  // 项的数量
        /**
         * These three stay at their initial values until setColors, which applyTheme calls after
         * build.
         */
        public int strokeColor = 0;
        public int textColor = 0;
        public int backgroundColor = 0xCCCCCC;
        /**
         * 10dp converted to pixels and used as left and right padding for every item.
         */
        public final int itemPadding;  // 项的内边距
        /**
         * Either "local" or "online". It is stored on every item view under R.id.tts_online_tag,
         * so the shared click listener knows which list was tapped.
         */
        public String tag;
        /**
         * Holds at most one position, because setLabeledPosition clears it before adding.
         */
        public List<Integer> labeledPositions = new ArrayList<>();  // 存储已标记位置的列表
        /**
         * -1 means no item in this list is selected.
         */
        public int selectedPosition = -1;

        /**
         * Replacing null arrays with empty ones keeps getItemCount at 0 and makes indexOfVoiceId
         * return -1 instead of failing.
         */
        public VoiceAdapter(String[] voiceNames, String[] voiceIds, String tag) {
            itemPadding = Util.dipToPixel(APP.getAppContext(), 10);  // 将 dip 转为像素
            this.voiceNames = voiceNames;  // 设置语音名称
            this.voiceIds = voiceIds;  // 设置语音 ID

            if (voiceNames == null) {
                this.voiceNames = new String[0];  // 确保声音名称为空时初始化为空数组
            }
            if (voiceIds == null) {
                this.voiceIds = new String[0];  // 确保声音 ID 为空时初始化为空数组
            }
            itemCount = this.voiceIds.length > this.voiceNames.length ? this.voiceNames.length : this.voiceIds.length;  // 设置项的数量
            this.tag = tag;  // 设置标签

        }

        /**
         * 主题色变更后调用：使用新的颜色重新绑定所有 Item。
         *
         * @param strokeColor 选中状态的描边颜色
         * @param textColor   文字颜色
         * @param bgColor     背景色
         */
        public void setColors(int strokeColor, int textColor, int bgColor) {
            this.strokeColor = strokeColor;
            this.textColor = textColor;
            this.backgroundColor = bgColor;
            // Rebinding every item rebuilds each background drawable and text colour from the new
            // fields.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(BaseRVHolder holder, int position) {
            TopLabelTextView item = (TopLabelTextView) holder.itemView;
            item.setText(voiceNames[position]);
            item.setTag(voiceIds[position]);
            item.setTag(R.id.tts_online_tag, tag);
            // 使用主题色
            item.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(backgroundColor),
                UiUtil.getRoundHeadShapeDrawable(backgroundColor, 3, strokeColor)));
            item.setTextColor(textColor);
            item.setSelected(selectedPosition == position);
            item.setShowTopLabel(labeledPositions.contains(position));
            item.setOnClickListener(clickListener);
        }

        /**
         * A linear search over all of voiceIds, not only the first itemCount entries; the first
         * match wins. An id that is absent, or null, gives -1.
         */
        public final int indexOfVoiceId(String id) {
            for (int i = 0; i < voiceIds.length; i++) {
                if (voiceIds[i].equals(id)) {
                    return i;  // 返回匹配的语音 ID 的索引
                }
            }
            return -1;  // 如果没有找到匹配，就返回-1
        }

        /**
         * Does not notify, so it suits being called before the adapter is attached, as
         * setupAdapters does.
         */
        public void setLabeledPosition(int position) {
            labeledPositions.clear();  // 清空已标记位置的列表
            labeledPositions.add(position);  // 设置已标记位置
        }

        @Override
        public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TopLabelTextView view = new TopLabelTextView(getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, Util.dipToPixel2(APP.getAppContext(), 32));  // 创建布局参数
            view.setPadding(itemPadding, 0, itemPadding, 0);
            // 使用主题色
            view.setBackgroundDrawable(UiUtil.getSelectedStateDrawable(UiUtil.getRoundHeadShapeDrawable(backgroundColor),
                UiUtil.getRoundHeadShapeDrawable(backgroundColor, 3, strokeColor)));
            view.setTextColor(textColor);
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(layoutParams);
            return BaseRVHolder.create(getContext(), view);
        }

        /**
         * Rebinds only the old and the new position, and only those within range. For example,
         * going from 2 to 4 refreshes items 2 and 4, and going from 4 to -1 refreshes only 4.
         */
        public final void updateSelection(int position) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            if (oldPosition >= 0 && oldPosition < getItemCount()) {
                notifyItemChanged(oldPosition);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition);
            }
        }

        public final int getSelectedPosition() {
            return selectedPosition;
        }
    }

    /**
     * Shared by the exit button and every voice item. Tapping the already-selected voice does
     * nothing. Online taps store the id and ask for online mode, and local taps go through
     * setLocalVoice.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == exitButton) {
                if (listener != null) {
                    listener.onExitTTS();
                }
                return;
            }
            if (v.isSelected()) {
                // 点击选中项
            } else {
                // The list kind and voice id come from the tags set in onBindViewHolder; a view
                // without the keyed tag falls through both branches.
                Object tag = v.getTag(R.id.tts_online_tag);
                if ("online".equals(tag)) {
                    voiceOnlineId = (String) v.getTag();
                    onTtsSwitchOnline();
                } else if ("local".equals(tag)) {
                    String voiceId = (String) v.getTag();
                    setLocalVoice(voiceId);
                    // If the tapped voice is the labeled one at selectedIndex, the "newTtsLabel"
                    // flag is cleared, so the next setupAdapters shows no label. This runs whether
                    // or not setLocalVoice switched anything; -1 skips it.
                    if (selectedIndex >= 0 && selectedIndex < voiceIdsLocal.length
                        && voiceIdsLocal[selectedIndex].equals(v.getTag())) {
                        SPHelperTemp.getInstance().setBoolean("newTtsLabel", false);
                    }
                }
            }
        }
    };

    public final void onTtsSwitchOnline() {
        switchToOnline();  // 切换到在线模式
    }

    /**
     * Util maps the reading background image path to a theme number for applyTheme.
     */
    private int getReadThemeType() {
        String backgroundPath = ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImgPath();

        return Util.getThemeTypeByPath(backgroundPath);
    }

    /**
     * Sets the flag so the change listener animates the indicator but does not call the listener.
     * Any value other than 15, 30, 60 or 90, such as 0 or 45, checks close.
     */
    public final void checkTimingOption(int current) {
        isSettingTiming = true;

        switch (current) {
            case 15:
                timingGroup.check(R.id.rb_tts_timing_15min);  // 设置定时为15分钟
                break;

            case 30:
                timingGroup.check(R.id.rb_tts_timing_30min);  // 设置定时为30分钟
                break;

            case 60:
                timingGroup.check(R.id.rb_tts_timing_60min);  // 设置定时为60分钟
                break;

            case 90:
                timingGroup.check(R.id.rb_tts_timing_90min);  // 设置定时为90分钟
                break;

            default:
                timingGroup.check(R.id.rb_tts_timing_close);  // 设置定时关闭
                break;
        }

        isSettingTiming = false;
    }

    /**
     * In local mode it calls changeVoice, ignores its result and updates the id and selection.
     * From online mode it asks changeMode and updates state only if that returns true. With no
     * listener, nothing changes.
     */
    public final void setLocalVoice(String newVoiceId) {
        if (playMode == TTSListener.PlayMode.local) {
            if (listener != null) {
                listener.changeVoice(TTSListener.PlayMode.local, newVoiceId);  // 已是本地模式，切换本地语音
                voiceLocalId = newVoiceId;  // 更新本地语音ID
                syncSelection(TTSListener.PlayMode.local);  // 同步选中状态
            }
        } else {
            if (listener != null && listener.changeMode(TTSListener.PlayMode.local, newVoiceId)) {
                playMode = TTSListener.PlayMode.local;  // 切换到本地模式
                voiceLocalId = newVoiceId;  // 更新本地语音ID
                syncSelection(TTSListener.PlayMode.local);  // 同步选中状态
            }
        }
    }

    /**
     * Sends the voiceOnlineId already stored by the click handler. playMode and the selection
     * change only if changeMode returns true.
     */
    public final void switchToOnline() {
        if (listener != null) {
            if (listener.changeMode(TTSListener.PlayMode.online, voiceOnlineId)) {
                playMode = TTSListener.PlayMode.online;  // 切换到在线阅读模式
                syncSelection(TTSListener.PlayMode.online);  // 同步选中状态
            }
        }
    }

    /**
     * Selects the matching item in the list for the given mode and clears the other list. In
     * online mode it also logs the selected voice name with the "type" key; with no match it
     * returns before reading the names, so -1 never indexes the array.
     */
    public final void syncSelection(TTSListener.PlayMode mode) {
        if (localAdapter == null || onlineAdapter == null) {
            return;  // 如果本地或在线适配器为空则直接返回
        }
        if (mode == TTSListener.PlayMode.local) {
            int index = localAdapter.indexOfVoiceId(voiceLocalId);  // 查找本地语音ID对应的索引
            localAdapter.updateSelection(index);  // 选择本地语音
            onlineAdapter.updateSelection(-1);  // 取消在线语音的选择
        } else if (mode == TTSListener.PlayMode.online) {
            int index = onlineAdapter.indexOfVoiceId(voiceOnlineId);  // 查找在线语音ID对应的索引
            onlineAdapter.updateSelection(index);  // 选择在线语音
            localAdapter.updateSelection(-1);  // 取消本地语音的选择
            if (index < 0) return;
            String[] onlineVoiceNames = onlineAdapter.voiceNames;  // 获取在线语音的名字数组
            String selectedVoiceName = onlineVoiceNames[index];  // 获取选中的语音名字
            EventTracker.trackEvent(new ClickTTSPanelWindowEvent(selectedVoiceName,
                    "type",
                    selectedVoiceName));
        }
    }

    /**
     * 控制 timingGroup 背景指示器滑动到指定 RadioButton 的动画
     */
    public final void animateIndicator(RadioButton targetButton) {
        float currentX = timingIndicator.getTranslationX();
        float targetX = targetButton.getLeft();

        android.animation.ObjectAnimator animator =
            android.animation.ObjectAnimator.ofFloat(
                timingIndicator,
                "translationX",
                currentX,
                targetX
            );
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Must run first in build, since buildTexts registers listeners on timingGroup and sizes
     * timingIndicator.
     */
    private void bindViews(ViewGroup popRead) {
        timingLayout = popRead.findViewById(R.id.fl_tts_timing_layout);  // 定时分组布局
        timingGroup = popRead.findViewById(R.id.rg_voice_tts_timing);  // 定时RadioGroup
        timingIndicator = popRead.findViewById(R.id.view_tts_timing_bg_indicator);  // 定时指示器
    }

    /**
     * True only while checkTimingOption runs, which is how the timer listener tells code-driven
     * checks from user taps.
     */
    public boolean isSettingTiming = false;

}
