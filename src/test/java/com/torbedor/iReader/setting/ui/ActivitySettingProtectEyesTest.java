package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.service.ScreenFilterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The protect-eyes page: its switch and sliders set the live config that the screen filter tinting the screen draws with. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySettingProtectEyesTest {

    @Before
    public void freshConfig() {
        ConfigMgr.getInstance().readConfig = Config_Read.load();
    }

    @Test
    public void switchingOnStartsTheFilterWithTheChosenSettings() {
        assertFalse(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        ActivitySettingProtectEyes page = Robolectric.buildActivity(ActivitySettingProtectEyes.class).setup().get();
        assertFalse(page.protectEyesSwitch.isChecked());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // only the services this switch starts count
        }
        page.protectEyesSwitch.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.protectEyesSwitch.isChecked());
        assertTrue(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenFilterService.class.getName(), started.getComponent().getClassName());

        // a slider let go is applied, and the running filter draws with it
        page.seekBarListener.onSeekEnd(page.dimSeekbar, 40, 80);
        assertEquals(40, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
        ScreenFilterService filter = Robolectric.buildService(ScreenFilterService.class, started).create().startCommand(0, 1).get();
        assertTrue(filter.filterView.isShowing());
        assertEquals(40, filter.filterView.dim);
        assertEquals(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, filter.filterView.temperature);
        // the page's defaults: a new start of the app always begins with the filter off
        assertFalse(Config_Read.load().mProtectEyes);

        // switched off: the filter service is stopped
        page.protectEyesSwitch.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        assertEquals(ScreenFilterService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
