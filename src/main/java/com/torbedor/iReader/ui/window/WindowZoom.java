/*
 * Shows a zoom settings popup: a switch that reflects mEnableChmZoom and a zoom aliquot row, added
 * as bottom content. The flag and listeners are read from fields during build, so hideZoomSwitch
 * and both setters must be called before build to take effect.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import listener.OnAliquotClickListener;
import listener.ListenerCheck;

public class WindowZoom extends WindowBase {
    public Line_SwitchButton disableZoomSwitch;
    public Line_Aliquots zoomAliquots;
    public OnAliquotClickListener aliquotListener;
    public ListenerCheck checkListener;
    /**
     * When set before build, the switch is removed from the layout instead of configured.
     */
    public boolean switchHidden = false;

    public WindowZoom(Context dialog) {
        super(dialog);
    }

    public void hideZoomSwitch() {
        switchHidden = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void build(int layoutId) {
        super.build(layoutId);
        enableAnimation();

        ViewGroup localView = (ViewGroup) mInflater.inflate(R.layout.pop_zoom, null);
        zoomAliquots = (Line_Aliquots) localView.findViewById(R.id.zoom_layout);
        disableZoomSwitch = (Line_SwitchButton) localView.findViewById(R.id.setting_read_disable_zoom_id);
        // The switch state comes from mEnableChmZoom, and the accessibility description records on
        // or off to match.
        if (!switchHidden) {
            disableZoomSwitch.setTitleText(APP.getString(R.string.setting_disablezoom));
            boolean check = ConfigMgr.getInstance().getReadConfig().mEnableChmZoom;
            disableZoomSwitch.setChecked(check);
            if (check) {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/on");
            } else {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/off");
            }
            // The field's value at build time is passed on, so calling setListenerCheck later does
            // not reach the switch.
            disableZoomSwitch.setListenerCheck(checkListener);
        } else {
            disableZoomSwitch.setVisibility(View.GONE);
        }
        // The zoom row hides its value, is enabled, and gets its options from
        // IMenu.initAliquotZOOM.
        zoomAliquots.setValueHidden();
        zoomAliquots.setAliquotList(IMenu.initAliquotZOOM());
        zoomAliquots.setDisable(false);
        zoomAliquots.setListenerAliquot(aliquotListener);
        addButtom(localView);
    }

    public void setListenerAliquot(OnAliquotClickListener listener) {
        this.aliquotListener = listener;
    }

    public void setListenerCheck(ListenerCheck listener) {
        this.checkListener = listener;
    }

    public WindowZoom(Context dialog, AttributeSet attrs) {
        super(dialog, attrs);
    }

    public WindowZoom(Context dialog, AttributeSet attrs, int defStyle) {
        super(dialog, attrs, defStyle);
    }
}
