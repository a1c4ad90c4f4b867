package com.torbedor.iReader.ChatStory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.ChatChapterListFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryDetailFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryReadFinishFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryReadingListFragment;
import com.torbedor.iReader.plugin.PluginFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.ChapterInfo;
import model.StoryBean;
import navigation.ChatStoryNavigator;
import stubserver.StubServer;

/** A chat story opened as the store opens it (PluginFactory, type 1), read one message a tap. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatStoryMainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void freshStoryDb() {
        // The reading places of one test are not those of the next: each test has its own files.
        db.StoryManager.instance = null;
    }

    private static ActivityController<ChatStoryMainActivity> open() throws Exception {
        return open("301");
    }

    /** Opens the story the way BookStoreNavigator.openChatStory does, and waits for its first message. */
    private static ActivityController<ChatStoryMainActivity> open(String id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("hasFlyAnimation", false);
        PluginFactory.openPluginView(from, 1, args, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatStoryMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatStoryMainActivity> c = Robolectric.buildActivity(ChatStoryMainActivity.class, intent).setup();
        waitFor(() -> page() != null && page().messageAdapter.getItemCount() > 0);
        return c;
    }

    private static ChatStoryDetailFragment page() {
        return (ChatStoryDetailFragment) ChatStoryNavigator.getInstance().getTopFragment();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The user taps the middle of the screen, then the screen draws its next frames (where a page's scroll moves on). */
    private static void tap() {
        View screen = page().messageRecycler.getRootView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        screen.draw(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        screen.draw(frame);
    }

    /** The screen draws its next frame. */
    private static void drawFrame() {
        View screen = page().messageRecycler.getRootView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The first tap on the cover slides it away and shows the messages. */
    private static void startReading() throws Exception {
        waitFor(() -> !page().coverView.isInProgress());
        // The user taps once the screen shows the cover: the page stays hidden until the story's details are in
        // (its messages may come first), then it is laid out in the next frame.
        for (long end = System.nanoTime() + 60_000_000_000L; !page().bookNameText.getGlobalVisibleRect(new Rect()) && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (int taps = 0; taps < 2 && page().bookNameText.getGlobalVisibleRect(new Rect()); taps++) {
            tap(); // a user taps again when the cover didn't move
            for (int i = 0; i < 20 && page().bookNameText.getGlobalVisibleRect(new Rect()); i++) {
                drawFrame(); // the cover slides on while the screen draws
            }
        }
        assertFalse(page().bookNameText.getGlobalVisibleRect(new Rect()));
        assertTrue(page().messageRecycler.getGlobalVisibleRect(new Rect()));
    }

    private static String lastMessage() {
        return ((ChapterInfo) page().messageAdapter.getLastItem()).getContent();
    }

    @Test
    public void opensStoryFromServer() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        ChatStoryDetailFragment page = page();
        waitFor(() -> "Group Chat: Lost Cat".contentEquals(page().bookNameText.getText()));
        assertTrue(page.authorText.getText().toString().endsWith("Pim Arden"));
        assertEquals("Episode 1", page.titleBar.getTitleView().getText().toString());
        assertEquals("Has anyone seen Biscuit? Orange, very round.", lastMessage());
        c.pause().stop().destroy();
    }

    /** Once the story's details are in, its cover shows the link to its chapters and, for a story read before, how many read it. */
    @Test
    public void coverShowsChaptersAndReaders() throws Exception {
        open().pause().stop().destroy(); // a first reading, counted by the server
        ActivityController<ChatStoryMainActivity> c = open();
        waitFor(() -> "Group Chat: Lost Cat".contentEquals(page().bookNameText.getText()));
        assertEquals(View.VISIBLE, page().chapterText.getVisibility());
        assertEquals("1-2 chapters", page().chapterText.getText().toString());
        assertEquals(View.VISIBLE, page().uvText.getVisibility());
        assertTrue(page().uvText.getText().toString(), page().uvText.getText().toString().matches("[1-9][0-9]* readers"));
        c.pause().stop().destroy();
    }

    @Test
    public void eachTapShowsTheNextMessage() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        startReading();
        tap();
        assertEquals(2, page().messageAdapter.getItemCount());
        assertEquals("I think he is on my balcony.", lastMessage());
        tap();
        assertEquals(3, page().messageAdapter.getItemCount());
        c.pause().stop().destroy();
    }

    @Test
    public void readingPlaceIsKept() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        startReading();
        tap();
        tap();
        c.pause().stop().destroy();
        open();
        assertEquals(3, page().messageAdapter.getItemCount());
        assertEquals("Third floor? He can't climb that high.", lastMessage());
    }

    @Test
    public void endOfChapterLeadsToTheNextOne() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        startReading();
        for (int i = 0; i < 4; i++) {
            tap();
        }
        ChatStoryDetailFragment page = page();
        assertTrue(page.finishLayout.isShown());
        page.finishLayout.findViewById(R.id.tv_read_finish).performClick();
        waitFor(() -> "Episode 2".contentEquals(page().titleBar.getTitleView().getText()));
        assertEquals("He was on my roof this morning too.", lastMessage());
        c.pause().stop().destroy();
    }

    @Test
    public void lastChapterEndsOnTheFinishPage() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open("302");
        startReading();
        for (int i = 0; i < 3; i++) {
            tap();
        }
        page().finishLayout.findViewById(R.id.tv_read_finish).performClick();
        waitFor(() -> ChatStoryNavigator.getInstance().getTopFragment() instanceof ChatStoryReadFinishFragment);
        assertEquals("Night Shift", ((ChatStoryReadFinishFragment) ChatStoryNavigator.getInstance().getTopFragment()).storyName);
        c.pause().stop().destroy();
    }

    @Test
    public void chapterPickedFromTheListIsRead() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        page().chapterText.performClick();
        waitFor(() -> ChatStoryNavigator.getInstance().getTopFragment() instanceof ChatChapterListFragment
                && ChatStoryNavigator.getInstance().getTopFragment().getView() != null);
        RecyclerView list = ChatStoryNavigator.getInstance().getTopFragment().getView().findViewById(R.id.chat_chapter_list_recyclerview);
        waitFor(() -> {
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "Episode 2".contentEquals(page().titleBar.getTitleView().getText()));
        assertEquals("He was on my roof this morning too.", lastMessage());
        c.pause().stop().destroy();
    }

    /** A like from the story page is kept by the server: the story opened again shows it, and a second tap adds none. */
    @Test
    public void likeIsKeptOnTheServer() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        waitFor(() -> "Group Chat: Lost Cat".contentEquals(page().bookNameText.getText()));
        String before = page().coverLikeView.numText;
        page().coverLikeView.performClick();
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), page().coverLikeView.numText);
        waitFor(() -> page().presenter.voted);
        c.pause().stop().destroy();

        open();
        waitFor(() -> page().isVoted);
        String liked = page().coverLikeView.numText;
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), liked);
        page().readLikeView.performClick();
        assertEquals(liked, page().coverLikeView.numText);
    }

    /** The stories read are listed on the user page's reading list (its "more" link), each row with its title and author, under a whole title bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storiesReadAreOnTheReadingList() throws Exception {
        ActivityController<ChatStoryMainActivity> c = open();
        startReading();
        tap();
        c.pause().stop().destroy();
        ActivityController<ChatStoryMainActivity> d = open("302");
        startReading();
        tap();
        d.pause().stop().destroy();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PluginFactory.openPluginView(from, 2, new Bundle(), null);
        Robolectric.buildActivity(ChatStoryMainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ChatStoryNavigator.getInstance().getTopFragment().getView().findViewById(R.id.chat_story_more_read_list_layout).performClick();
        waitFor(() -> ChatStoryNavigator.getInstance().getTopFragment() instanceof ChatStoryReadingListFragment
                && ((ChatStoryReadingListFragment) ChatStoryNavigator.getInstance().getTopFragment()).listAdapter != null
                && ((ChatStoryReadingListFragment) ChatStoryNavigator.getInstance().getTopFragment()).listAdapter.getItemCount() > 2);
        ChatStoryReadingListFragment list = (ChatStoryReadingListFragment) ChatStoryNavigator.getInstance().getTopFragment();
        RecyclerView rows = list.recyclerView;
        waitFor(() -> rows.getChildCount() > 2);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("Group Chat: Lost Cat") && shown.contains("Night Shift") && shown.contains("Pim Arden"));
        // the status bar's strip that the page adds stays above the title bar
        android.view.ViewGroup decor = (android.view.ViewGroup) rows.getRootView();
        View bar = list.getView().findViewById(R.id.chat_public_title);
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).findViewById(R.id.chat_public_title) == null) {
                assertFalse("title bar under a strip", Rect.intersects(com.torbedor.iReader.nativeBookStore.StoreScreens.at(decor.getChildAt(i)),
                        com.torbedor.iReader.nativeBookStore.StoreScreens.at(bar)));
            }
        }
        com.torbedor.iReader.nativeBookStore.StoreScreens.savePng(bar, "chat-stories-read");
    }

    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView && v.isShown() ? ((android.widget.TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
