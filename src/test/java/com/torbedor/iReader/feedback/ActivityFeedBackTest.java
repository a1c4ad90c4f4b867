package com.torbedor.iReader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Feedback: written on ActivityFeedBack, sent to the server stand-in and listed back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityFeedBackTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static FeedbackMainFragment open() throws InterruptedException {
        ActivityController<ActivityFeedBack> controller = Robolectric.buildActivity(ActivityFeedBack.class).create().start();
        // the earlier feedback loads on the HTTP thread; let it land before the list is laid out
        FeedbackMainFragment page = (FeedbackMainFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> !page.presenter.recordsLoading.get(), false);
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void emptyFeedbackIsRefusedAndSentFeedbackIsListed() throws Exception {
        FeedbackMainFragment page = open();
        page.contentEditText.setText("   ");
        page.sendButton.performClick();
        assertEquals(page.getString(R.string.feedback_null_content_tip), lastToast());

        page.contentEditText.setText("The font is too small");
        page.sendButton.performClick();
        await(() -> page.recordAdapter.items.stream().anyMatch(r -> "The font is too small".equals(r.content)), false);
        await(() -> !page.presenter.recordsLoading.get(), false);
        await(() -> page.getString(R.string.feedback_post_success_tip).equals(lastToast()), true);
        assertEquals("", page.contentEditText.getText().toString());
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).getText().toString();
    }

    private static void await(BooleanSupplier done, boolean idle) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
