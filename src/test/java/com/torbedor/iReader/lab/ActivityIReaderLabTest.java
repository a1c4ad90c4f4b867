package com.torbedor.iReader.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The lab: shake to open or to sort books, which exclude each other, and the sort order chosen from its menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityIReaderLabTest {

    @Before
    @After
    public void freshConfig() {
        // the shake switches start off in every new process
        ConfigMgr.getInstance().generalConfig = Config_General.load();
    }

    private static View find(View v, int value) {
        if (v.getTag() instanceof Aliquot && ((Aliquot) v.getTag()).mAliquotValue == value) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shakeModesExcludeEachOtherAndTheSortOrderIsKept() {
        ActivityIReaderLab lab = Robolectric.buildActivity(ActivityIReaderLab.class).setup().get();
        assertFalse(lab.openBookSwitch.isChecked());
        lab.recoverBookSwitch.performClick();
        assertTrue("recovering needs sorting", lab.sortBookSwitch.isChecked());
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().shakeSortBook);
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook);

        lab.openBookSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook);
        assertFalse(lab.sortBookSwitch.isChecked());
        assertFalse(lab.recoverBookSwitch.isChecked());
        assertFalse(ConfigMgr.getInstance().getGeneralConfig().shakeSortBook);
        assertFalse(ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook);

        lab.recoverModeSlide.performClick();
        View byTime = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 3);
        assertNotNull(byTime);
        byTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ConfigMgr.getInstance().getGeneralConfig().shakeSortMode);
        assertTrue(lab.recoverModeSlide.toString(), texts(lab.recoverModeSlide).contains(lab.getString(R.string.settings_shake_sort_book_mode_time)));
        ActivityIReaderLab again = Robolectric.buildActivity(ActivityIReaderLab.class).setup().get();
        assertTrue(texts(again.recoverModeSlide).contains(lab.getString(R.string.settings_shake_sort_book_mode_time)));
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
