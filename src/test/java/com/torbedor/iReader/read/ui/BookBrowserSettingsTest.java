package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.kt.pageMode.ActivityPageDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import uf.BookOpener;

/**
 * The reader's settings panel (WindowReadSettingDetail) on a local TXT book: line spacing,
 * brightness, and the font and page-turn pickers that it opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserSettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The theme and style files that the app copies at its first start. */
    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
        ConfigMgr.getInstance().loadThemes();
    }

    private static String writeBook() throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1 The Road\n");
        for (int i = 1; i <= 40; i++) {
            sb.append("Road line ").append(i).append(" goes on and on.\n");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "road.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    /** Starts the reader as the shelf does, through BookOpener. */
    private static ActivityController<Activity_BookBrowser_TXT> open(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(host);
        BookOpener.openBook(path, 0, false, false, false, 0, "bookshelf", "", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<Activity_BookBrowser_TXT> c =
                Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup();
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The baselines of the text lines that the page view draws; their typefaces go to faces. */
    private static List<Float> drawn(Activity_BookBrowser_TXT reader, List<Object> faces) {
        List<Float> ys = new ArrayList<>();
        float size = reader.configChanger.getRenderConfig().getFontSize();
        View page = reader.pageTurnView.getPageView();
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                if (paint.getTextSize() == size) { // not the chapter name and progress around the text
                    ys.add(y);
                    faces.add(paint.getTypeface());
                }
            }
        });
        return ys;
    }

    /** A tap on the page at x, a fraction of its width. */
    private static void tap(Activity_BookBrowser_TXT reader, float x) {
        View v = reader.pageTurnView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() * x, v.getHeight() / 2f, 0));
        idle();
    }

    /** Opens the settings panel from the menu bar that a tap in the middle of the page brings up. */
    private static void openSettings(Activity_BookBrowser_TXT reader) {
        BookBrowserTxtTest.entry(reader, R.string.advanced_settings);
    }

    /** A click on a view of the panel, past the double-click filter of the last one. */
    private static void click(Activity_BookBrowser_TXT reader, int id) {
        Util.resetLastClickTime();
        reader.findViewById(id).performClick();
        idle();
    }

    /** The row of a picker's list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.font_name_txt)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " of " + list.getChildCount() + "/" + list.getAdapter().getItemCount() + " w=" + list.getWidth() + " h=" + list.getHeight());
    }

    @Test
    public void widerLineSpacingSpreadsThePageLines() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        String style = ConfigMgr.getInstance().getReadConfig().mUseStyle;
        tap(reader, 0.9f); // the next page, full of lines
        List<Float> before = drawn(reader, new ArrayList<>());
        try {
            openSettings(reader);
            click(reader, R.id.ll_line_space_add);
            assertEquals("theme_layout_common_fresh", ConfigMgr.getInstance().getReadConfig().mUseStyle);
            List<Float> after = drawn(reader, new ArrayList<>());
            assertTrue(after.get(1) - after.get(0) > before.get(1) - before.get(0));
            assertTrue(after.size() < before.size()); // fewer lines fit on the page
        } finally {
            reader.configChanger.setReadStyle(style);
        }
    }

    @Test
    public void brightnessSliderSetsTheWindowBrightness() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        float kept = config.mBrightness;
        boolean auto = config.mEnableAutoBrightness, first = SPHelper.getInstance().getBoolean("first_get_bright", true);
        try {
            // The device's own setting, which the window follows until the reader's slider is used.
            Settings.System.putInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
            openSettings(reader);
            Slider slider = reader.findViewById(R.id.slide_light);
            long t = SystemClock.uptimeMillis();
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.25f, 1, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() * 0.25f, 1, 0));
            idle();
            int value = slider.getValue();
            assertTrue(value > 10 && value < 50);
            assertEquals(value / 100f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
            assertEquals(value / 100f, config.mBrightness, 0.001f);
        } finally {
            new ConfigChanger().brightnessTo(kept);
            new ConfigChanger().enableAutoBrightness(auto);
            SPHelper.getInstance().setBoolean("first_get_bright", first);
        }
    }

    @Test
    public void fontChosenInThePickerIsDrawn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
        font.FontHelper.INSTANCE.installFonts(); // as the app's start does
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        String kept = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
        try {
            openSettings(reader);
            click(reader, R.id.layout_font);
            Intent next = shadowOf(reader).getNextStartedActivity();
            assertEquals(ActivityFontDialog.class.getName(), next.getComponent().getClassName());
            ActivityFontDialog picker = Robolectric.buildActivity(ActivityFontDialog.class, next).setup().get();
            idle();
            RecyclerView list = picker.findViewById(R.id.font_list);
            View row = list.getChildAt(1); // the first font after the system font
            String chosen = ((TextView) row.findViewById(R.id.font_name_txt)).getText().toString();
            if (chosen.equals(kept)) {
                row = list.getChildAt(2);
                chosen = ((TextView) row.findViewById(R.id.font_name_txt)).getText().toString();
            }
            row.performClick();
            idle();

            assertEquals(chosen, ConfigMgr.getInstance().getReadConfig().mFontEnFamily);
            List<Object> faces = new ArrayList<>();
            drawn(reader, faces);
            Object face = TypefaceManager.getInstance().getTypeFace(chosen.toLowerCase(), 0);
            assertNotNull(face);
            assertEquals(face, faces.get(0));

            ((View) picker.findViewById(R.id.font_list).getParent().getParent()).performClick(); // a tap outside
            idle();
            assertTrue(picker.isFinishing());
            assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_SECOND));
        } finally {
            new ConfigChanger().setFontStyle(kept, 1);
            SDCARD.mountState = -1;
            SDCARD.sdcardDir = null;
        }
    }

    @Test
    public void pageTurnModeIsKeptAndAppliedOnReopen() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        int kept = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        assertEquals(kept, c.get().layoutCore.getcurrentEffectMode());
        int chosen = kept == 2 ? 0 : 2;
        String label = c.get().getString(chosen == 2 ? R.string.pageturn_effect_full : R.string.pageturn_effect_null);
        try {
            openSettings(c.get());
            click(c.get(), R.id.layout_page);
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ActivityPageDialog.class.getName(), next.getComponent().getClassName());
            ActivityPageDialog picker = Robolectric.buildActivity(ActivityPageDialog.class, next).setup().get();
            idle();
            row(picker.findViewById(R.id.font_list), label).performClick();
            idle();
            assertTrue(picker.isFinishing());
            assertEquals(chosen, ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
            assertEquals(chosen, c.get().layoutCore.getcurrentEffectMode());
            c.pause().stop().destroy();

            assertEquals(chosen, open(path).get().layoutCore.getcurrentEffectMode());
        } finally {
            new ConfigChanger().changeTurnPageMode(kept);
        }
    }

    @Test
    public void pageTurnPickerChecksOnlyTheCurrentMode() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        int kept = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
        try {
            new ConfigChanger().changeTurnPageMode(2);
            openSettings(reader);
            click(reader, R.id.layout_page);
            ActivityPageDialog picker = Robolectric.buildActivity(ActivityPageDialog.class,
                    shadowOf(reader).getNextStartedActivity()).setup().get();
            idle();
            RecyclerView list = picker.findViewById(R.id.font_list);
            View current = row(list, reader.getString(R.string.pageturn_effect_full));
            assertTrue(list.getChildCount() > 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(row == current, row.findViewById(R.id.select_id).getVisibility() == View.VISIBLE);
            }
            picker.finish();
            idle();
        } finally {
            new ConfigChanger().changeTurnPageMode(kept);
        }
    }
}
