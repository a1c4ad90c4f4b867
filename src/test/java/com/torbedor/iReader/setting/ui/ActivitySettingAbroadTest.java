package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.read.R;

import language.LanguageUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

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

    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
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

    /** Me tab, its settings button: the settings page the app starts, built from its intent. */
    public static ActivitySettingAbroad fromHome(HomeActivity home) throws Exception {
        home.findViewById(R.id.home_mine).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.user_center_setting) != null);
        Util.resetLastClickTime();
        StoreScreens.tap(home.findViewById(R.id.user_center_setting));
        Intent open;
        while ((open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !ActivitySettingAbroad.class.getName().equals(open.getComponent().getClassName())) {
        }
        ActivitySettingAbroad page = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Without a session token the lock switch asks to log in first: a dialog with its title, message and buttons, whose Log in opens the login page. */
    @Test
    public void appLockSwitchWithoutLoginAsksToLogInAndStaysOff() throws Exception {
        ActivitySettingAbroad page = fromHome(StoreScreens.home());
        Line_SwitchButton lock = page.findViewById(R.id.setting_abroad_app_lock);
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isChecked());
        assertFalse(Config_General.load().enableAppLock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = StoreScreens.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(page.getString(R.string.tanks_tip), page.getString(R.string.app_lock_bind_phone_msg), "Cancel", "Log in")));
        for (Intent started; (started = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertNotEquals(ActivitySetPassword.class.getName(), started.getComponent().getClassName());
        }

        StoreScreens.tap(StoreScreens.find(dialog.getWindow().getDecorView(), "Log in"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LauncherByType.AppLock, login.getSerializableExtra("LauncherBy"));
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
