package com.torbedor.iReader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeTest;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Feedback: written on ActivityFeedBack, sent to the server stand-in, listed back and opened with its reply. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityFeedBackTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(50);
            // the clock runs too, so the page draws its frames and lays its list out as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The laid-out row of the record list that shows this text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getHeight() > 0 && texts(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "th-rTH-w360dp-h640dp-xhdpi") // a Thai phone: the top-up page, reached through a book's contents, has its FAQ in the app
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyFeedbackIsRefusedAndSentFeedbackIsListedWithItsReply() throws Exception {
        // a new account, with no coins, so the fee window offers the top-up (the Me tab's Help and feedback opens the
        // web help page, and Settings hides its lab)
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "feedback" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        await(() -> mail.equals(Account.getInstance().getThirdEmail()));
        Util.resetLastClickTime();
        StoreScreens.tap(ActivityChargeTest.topUpPage().getActivity().findViewById(R.id.title_tv_faq));
        ActivityFeedBack activity = StoreScreens.started(ActivityFeedBack.class);
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackMainFragment page = (FeedbackMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> !page.presenter.recordsLoading.get());
        int before = page.recordAdapter.items.size();
        assertEquals("0/6", page.uploadCountText.getText().toString());

        page.contentEditText.setText("   ");
        page.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.feedback_null_content_tip), lastToast());

        RecyclerView list = page.getView().findViewById(R.id.feedback_history_list);
        for (String text : new String[] {"The font is too small", "The night theme is too bright"}) {
            page.contentEditText.setText(text);
            page.sendButton.performClick();
            await(() -> page.getString(R.string.feedback_post_success_tip).equals(lastToast()) && row(list, text) != null);
            ShadowToast.reset();
        }
        assertEquals("", page.contentEditText.getText().toString());
        assertEquals(before + 2, page.recordAdapter.items.size());
        assertTrue(activity.getWindow().getDecorView().isShown());
        // The title bar on top, its shadow along its lower edge, the records below it.
        View bar = page.getView().findViewById(R.id.public_title);
        StoreScreens.savePng(bar, "feedback_main");
        assertEquals(0, StoreScreens.at(bar).top);
        assertEquals(bar.getHeight(), (int) ((ZYShadowLinearLayout) page.getView().findViewById(R.id.feedback_main_root_layout)).shadowTop);
        StoreScreens.assertApart(StoreScreens.find(bar, page.getString(R.string.slide_feedback)), row(list, "The font is too small"));
        // The header: the input, the screenshot title with its count beside it, the pictures, Send, then "My feedback" over the records.
        TextView photoTitle = StoreScreens.find(list, page.getString(R.string.feedback_main_top_item_layout_photos));
        assertEquals("0/6", page.uploadCountText.getText().toString());
        StoreScreens.assertApart(photoTitle, page.uploadCountText);
        assertEquals(StoreScreens.at(photoTitle).centerY(), StoreScreens.at(page.uploadCountText).centerY(), 2);
        View[] column = {page.contentEditText, photoTitle, page.photoList, page.sendButton,
                StoreScreens.find(list, page.getString(R.string.feedback_main_top_item_layout_records)), row(list, "The night theme is too bright")};
        for (int i = 1; i < column.length; i++) {
            assertTrue(column[i] + " above " + column[i - 1], StoreScreens.at(column[i]).top >= StoreScreens.at(column[i - 1]).bottom);
        }

        // a tap on the record opens its conversation, with the service's reply under the user's text
        row(list, "The font is too small").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        FeedbackDetailFragment detail = (FeedbackDetailFragment) shown.get(shown.size() - 1);
        await(() -> detail.infoAdapter.items.stream().anyMatch(b -> b.type == FeedbackReplyTypeBean.TYPE_APP_TEXT));
        assertTrue(detail.infoAdapter.items.stream().anyMatch(b -> b.type == FeedbackReplyTypeBean.TYPE_USER_TEXT
                && "The font is too small".equals(b.content)));
        // Its bar too: the title below the status bar, its shadow along the bar's lower edge, the conversation below it.
        View detailBar = detail.getView().findViewById(R.id.public_title);
        View conversation = detail.getView().findViewById(R.id.feedback_detail_record_list);
        StoreScreens.savePng(detailBar, "feedback_detail");
        assertTrue(StoreScreens.at(StoreScreens.find(detailBar, page.getString(R.string.slide_feedback))).top >= IMenu.MENU_HEAD_HEI);
        ZYShadowLinearLayout detailRoot = detail.getView().findViewById(R.id.feedback_main_top_root_layout);
        assertEquals(StoreScreens.at(detailBar).bottom, StoreScreens.at(detailRoot).top + (int) detailRoot.shadowTop);
        assertTrue(StoreScreens.at(conversation).top >= StoreScreens.at(detailBar).bottom);
    }
}
