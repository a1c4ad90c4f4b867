/*
 * Shows a brightness popup with a slider for manual level and an icon that switches system
 * brightness on or off. Call initBright before build, because build reads valueMin, valueMax,
 * curJump and enableSys. User slider moves reach ListenerBright.onChangeBright. An icon tap flips
 * enableSys, calls onSwitchSys, and updates the icon and the slider's enabled state together.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class WindowReadBright extends WindowBase {

    public int multiplier = 1;

    public int valueMax;
    public int valueMin;
    /**
     * -1 until initBright supplies the current level.
     */
    public int curJump = -1;
    public boolean enableSys;
    public ImageView leftIcon;
    public Slider brightSlider;

    public ListenerBright brightListener;

    public WindowReadBright(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadBright(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadBright(Context context) {
        super(context);
    }

    /**
     * The listener is called here without a null check, so setListenerBright must run before the
     * icon can be tapped.
     */
    public OnClickListener sysSwitchClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            enableSys = !enableSys;
            brightListener.onSwitchSys(enableSys);
            refreshSysBright(enableSys);
        }
    };
    public Slider.OnPositionChangeListener positionListener = new Slider.OnPositionChangeListener() {

        @Override
        public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue,
                                      int newValue) {
            // Programmatic moves, such as setValue(curJump, false) in build, are dropped, so the
            // listener hears only user drags.
            if (!fromUser) {
                return;
            }
            curJump = newValue;
            if (brightListener != null) {
                brightListener.onChangeBright(curJump);
            }
        }
    };

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright, null);
        brightSlider = (Slider) vg.findViewById(R.id.read_bright_adjust_group_id);
        leftIcon = (ImageView) vg.findViewById(R.id.bright_left_icon);
        // This state comes from the config, but refreshSysBright(enableSys) below runs afterwards
        // and overrides it with the value passed to initBright.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(leftIcon, "system_lightness_icon");
            brightSlider.setEnabled(false);
        } else {
            leftIcon.setImageResource(R.drawable.menu_light_icon1);
            Util.setContentDesc(leftIcon, "adjust_lightness_icon");
            brightSlider.setEnabled(true);
        }
        brightSlider.setValueRange(valueMin, valueMax);
        brightSlider.setValue(curJump, false);
        brightSlider.setOnPositionChangeListener(positionListener);
        leftIcon.setOnClickListener(sysSwitchClick);

        refreshSysBright(enableSys);

        addButtom(vg);
    }

    public void refreshSysBright(boolean switchs) {
        if (switchs) {
            leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(leftIcon, "system_lightness_icon");
            brightSlider.setEnabled(false);
            // Once the flag has been stored as true, the toast is not shown again.
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                APP.showToast(R.string.change_sys_bright_tip);
                SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else {
            leftIcon.setImageResource(R.drawable.menu_light_icon1);
            brightSlider.setEnabled(true);
            Util.setContentDesc(leftIcon, "adjust_lightness_icon");
        }
    }

    /**
     * Arguments come in the order max, min, current; total is stored in multiplier.
     */
    public void initBright(int maxJump, int minJump, int curJump, int total, boolean enableSystemBrightness) {
        valueMax = maxJump;
        this.curJump = curJump;
        this.multiplier = total;
        this.enableSys = enableSystemBrightness;
        this.valueMin = minJump;
    }

    public void setListenerBright(ListenerBright listener) {
        brightListener = listener;
    }
}
