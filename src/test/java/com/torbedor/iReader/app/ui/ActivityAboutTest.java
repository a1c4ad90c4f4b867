package com.torbedor.iReader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About's clear-cache menu, and its legal and policy pages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityAboutTest {

    static View find(View v, int aliquotId) {
        if (v.getTag() instanceof Aliquot && ((Aliquot) v.getTag()).mAliquotId == aliquotId) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), aliquotId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void clearCacheRemovesTheCachedFiles() throws Exception {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        File cached = new File(PATH.getCacheDir(), "covers/cover1.jpg");
        File tmp = new File(PATH.getInternalTmpDir(), "part.tmp");
        for (File f : new File[]{cached, tmp}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }
        about.showBackupMenu();
        View clear = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), IMenu.MENU_ID_ABOUT_CLEAR_CACHE);
        assertNotNull(clear);
        clear.performClick();
        about.cacheTask.worker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        assertFalse(tmp.exists());
        assertTrue(new File(PATH.getCacheDir()).isDirectory());
        assertEquals(about.getString(R.string.clean_cache_succ), texts(ShadowToast.getLatestToast().getView()).trim());
        assertEquals(null, about.cacheTask);
    }

    @Test
    public void legalAndPolicyPagesShowTheirTexts() {
        ActivityLegalProvision legal = Robolectric.buildActivity(ActivityLegalProvision.class).setup().get();
        ActivityPolicy policy = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(legal.getString(R.string.LegalTerms_Content),
                ((TextView) legal.findViewById(R.id.legalprovision)).getText().toString());
        assertEquals(policy.getString(R.string.policy_content), policy.contentText.getText().toString());
    }
}
