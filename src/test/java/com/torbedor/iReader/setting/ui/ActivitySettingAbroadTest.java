package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.read.R;

import language.LanguageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The settings page the app opens (ActivitySettingAbroad) and its language page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySettingAbroadTest {

    private final Locale locale = Locale.getDefault();

    @Before
    public void freshConfig() {
        // a new process reads the settings of this test's app, not the last test's
        ConfigMgr.getInstance().generalConfig = Config_General.load();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ActivitySettingAbroad open() {
        ActivitySettingAbroad page = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void readProgressSwitchIsSavedAndReadBack() {
        Line_SwitchButton row = open().findViewById(R.id.setting_show_read_progress);
        boolean shown = ConfigMgr.getInstance().getGeneralConfig().showReadProgress;
        assertEquals(shown, row.isChecked());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the bookshelf reads the live config; a restart reads the stored settings
        assertEquals(!shown, ConfigMgr.getInstance().getGeneralConfig().showReadProgress);
        assertEquals(!shown, Config_General.load().showReadProgress);
        Line_SwitchButton again = open().findViewById(R.id.setting_show_read_progress);
        assertEquals(!shown, again.isChecked());
    }

    @Test
    public void appLockSwitchWithoutLoginAsksToLogInAndStaysOff() {
        ActivitySettingAbroad page = open();
        Line_SwitchButton lock = page.findViewById(R.id.setting_abroad_app_lock);
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isChecked());
        assertFalse(Config_General.load().enableAppLock);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (Intent started; (started = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertNotEquals(ActivitySetPassword.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void choosingALanguageSwitchesTheAppLocale() {
        ActivitySettingAbroad settings = open();
        ActivitySettingLanguage page = Robolectric.buildActivity(ActivitySettingLanguage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.setting_langguage_listview);
        // 0 is "from system", then English, Thai, Spanish
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es-es", LanguageUtil.getCurrentLanguage());
        assertEquals(new Locale("es", "ES"), APP.getResources().getConfiguration().getLocales().get(0));
        assertTrue("the settings page closes to be rebuilt in the new language", settings.isFinishing());
        ActivitySettingLanguage reopened = Robolectric.buildActivity(ActivitySettingLanguage.class).setup().get();
        assertEquals(3, reopened.adapter.selectedPosition);
    }
}
