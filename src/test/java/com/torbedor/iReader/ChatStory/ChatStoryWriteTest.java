package com.torbedor.iReader.ChatStory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.ChapterWriteMessageFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryDetailFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryFragmentBase;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryPreViewFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryUserFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryWriteFinishFragment;
import com.torbedor.iReader.ChatStory.fragment.DetailCommentFragment;
import com.torbedor.iReader.ChatStory.fragment.StoryWriteInfoFragment;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.plugin.PluginFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import model.ChapterInfo;
import model.CommentListItem;
import model.StoryBean;
import navigation.ChatStoryNavigator;
import stubserver.StubServer;

/** A signed-in user writes a chat story (messages by role, preview, info, publish), comments on one, and sees their own page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatStoryWriteTest {
    private static int count;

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
    public void signIn() throws Exception {
        db.StoryManager.instance = null;
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "writer" + (++count) + System.nanoTime() % 100000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static ChatStoryFragmentBase top() {
        return ChatStoryNavigator.getInstance().getTopFragment();
    }

    private static void click(int id) {
        top().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Opens ChatStoryMainActivity as the app links to it (PluginFactory: 1 a story, 2 the user page). */
    private static void openChatStory(int type, Bundle args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PluginFactory.openPluginView(from, type, args, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(ChatStoryMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the user page, the write page as its create button opens it (that button also asks for
     * a session token, which the mail sign-in here doesn't give): a chapter "Episode 1" whose one
     * message is said by the main role "Pim".
     */
    private static void writeChapter() throws Exception {
        openChatStory(2, new Bundle());
        ChatStoryNavigator.getInstance().open(ChatStoryNavigator.PAGE_WRITE_MESSAGE, null);
        waitFor(() -> top() instanceof ChapterWriteMessageFragment && top().getView() != null);
        click(R.id.chat_write_main_role_text);
        type(R.id.chat_add_role_edittext, "Pim");
        click(R.id.chat_add_role_action);
        RecyclerView list = top().getView().findViewById(R.id.chat_write_content_list);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        TextView name = list.getChildAt(0).findViewById(R.id.chat_chapter_name_text);
        TextView message = list.getChildAt(1).findViewById(R.id.chat_write_item_content);
        name.requestFocus();
        name.setText("Episode 1");
        message.requestFocus();
        message.setText("Has anyone seen Biscuit?");
        click(R.id.chat_write_main_role_text);
    }

    /** Goes on to the info page and publishes the story under title; ends on the finish page. */
    private static StoryBean publish(String title) throws Exception {
        writeChapter();
        click(R.id.chat_write_detail_next_step);
        waitFor(() -> top() instanceof StoryWriteInfoFragment && top().getView() != null);
        type(R.id.chat_book_title, title);
        type(R.id.chat_book_desc, "A cat on a roof.");
        click(R.id.chat_published_btn);
        waitFor(() -> top() instanceof ChatStoryWriteFinishFragment);
        return ((ChatStoryWriteFinishFragment) top()).storyBean;
    }

    @Test
    public void writtenStoryIsPublishedAndReadable() throws Exception {
        StoryBean story = publish("Biscuit Watch");
        assertTrue(story.storyId > 0);

        Bundle args = new Bundle();
        args.putString("id", String.valueOf(story.storyId));
        args.putBoolean("hasFlyAnimation", false);
        openChatStory(1, args);
        waitFor(() -> top() instanceof ChatStoryDetailFragment && ((ChatStoryDetailFragment) top()).messageAdapter.getItemCount() > 0);
        ChatStoryDetailFragment page = (ChatStoryDetailFragment) top();
        waitFor(() -> "Biscuit Watch".contentEquals(page.bookNameText.getText()));
        assertEquals("Episode 1", page.titleBar.getTitleView().getText().toString());
        assertEquals("Has anyone seen Biscuit?", ((ChapterInfo) page.messageAdapter.getLastItem()).getContent());
    }

    @Test
    public void storyWithoutTitleIsRefused() throws Exception {
        writeChapter();
        click(R.id.chat_write_detail_next_step);
        waitFor(() -> top() instanceof StoryWriteInfoFragment && top().getView() != null);
        type(R.id.chat_book_desc, "No name yet.");
        click(R.id.chat_published_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(APP.getString(R.string.chat_story_no_title_publish_tip), lastToast());
        assertTrue(top() instanceof StoryWriteInfoFragment);
        assertEquals(0, ((StoryWriteInfoFragment) top()).storyBean.storyId);
    }

    @Test
    public void previewShowsTheMessagesByRole() throws Exception {
        writeChapter();
        click(R.id.chat_write_detail_preview);
        waitFor(() -> top() instanceof ChatStoryPreViewFragment && ((ChatStoryPreViewFragment) top()).adapter.getItemCount() > 0);
        ChapterInfo first = (ChapterInfo) ((ChatStoryPreViewFragment) top()).adapter.getLastItem();
        assertEquals("Has anyone seen Biscuit?", first.getContent());
        assertEquals("Pim", first.roleName);
    }

    /** A saved message that is typed over again keeps the new text once the focus moves to another row. */
    @Test
    public void editedMessageIsSaved() throws Exception {
        writeChapter();
        RecyclerView list = top().getView().findViewById(R.id.chat_write_content_list);
        TextView name = list.getChildAt(0).findViewById(R.id.chat_chapter_name_text);
        TextView message = list.getChildAt(1).findViewById(R.id.chat_write_item_content);
        name.requestFocus();
        message.requestFocus();
        message.setText("Biscuit is home.");
        name.requestFocus();
        click(R.id.chat_write_detail_preview);
        waitFor(() -> top() instanceof ChatStoryPreViewFragment && ((ChatStoryPreViewFragment) top()).adapter.getItemCount() > 0);
        assertEquals("Biscuit is home.", ((ChapterInfo) ((ChatStoryPreViewFragment) top()).adapter.getLastItem()).getContent());
    }

    /** Next on a message above another opens an empty row between them; the lower row moves down and shows once. */
    @Test
    public void nextOnAMiddleMessageInsertsARowBelowIt() throws Exception {
        writeChapter();
        RecyclerView list = top().getView().findViewById(R.id.chat_write_content_list);
        IntFunction<TextView> row = i -> list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chat_write_item_content);
        Runnable settle = () -> {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                list.measure(480, 800);
                list.layout(0, 0, 480, 800);
            }
        };
        row.apply(1).requestFocus();
        row.apply(1).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        settle.run();
        row.apply(2).setText("Biscuit is home.");
        row.apply(1).requestFocus();
        row.apply(1).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        assertEquals(1, IntStream.range(0, list.getChildCount()).filter(i -> texts(list.getChildAt(i)).contains("Biscuit is home.")).count());
        settle.run();
        assertEquals("", row.apply(2).getText().toString());
        assertEquals("Biscuit is home.", row.apply(3).getText().toString());
    }

    @Test
    public void userPageListsTheWrittenStory() throws Exception {
        publish("Roof Cats");
        openChatStory(2, new Bundle());
        ChatStoryUserFragment user = (ChatStoryUserFragment) top();
        assertEquals(1, user.publishedAdapter.getItemCount());
        assertEquals("Roof Cats", user.publishedAdapter.items.get(0).title);
        assertEquals(View.VISIBLE, user.publishedList.getVisibility());
    }

    /** A comment posted on a story is listed, its row reading top down: the text, then its date and Delete. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void commentIsPostedAndListed() throws Exception {
        Bundle args = new Bundle();
        args.putString("id", "301");
        args.putBoolean("hasFlyAnimation", false);
        openChatStory(1, args);
        waitFor(() -> top() instanceof ChatStoryDetailFragment && ((ChatStoryDetailFragment) top()).messageAdapter.getItemCount() > 0);
        click(R.id.btn_cover_comment);
        waitFor(() -> top() instanceof DetailCommentFragment && top().getView() != null && !((DetailCommentFragment) top()).presenter.isLoading());
        DetailCommentFragment comments = (DetailCommentFragment) top();
        click(R.id.to_comment);
        View window = ((FragmentActivityBase) APP.getCurrActivity()).getWindowControl().getWindow(logic.CommentPresenter.WINDOW_COMMENT);
        ((TextView) window.findViewById(R.id.comment_edittext)).setText("Biscuit is on my roof now.");
        window.findViewById(R.id.comment_add).performClick();
        waitFor(() -> comments.adapter.getItems().stream().anyMatch(i -> i.type == CommentListItem.TYPE_COMMENT
                && "Biscuit is on my roof now.".equals(i.comment.mContent)));
        assertEquals(APP.getString(R.string.book_comment_send_succ), lastToast());
        waitFor(() -> StoreScreens.find(comments.getView(), "Biscuit is on my roof now.") != null && !comments.getView().isLayoutRequested());
        TextView text = StoreScreens.find(comments.getView(), "Biscuit is on my roof now.");
        View row = (View) text.getParent();
        View date = row.findViewById(R.id.comment_status), delete = row.findViewById(R.id.comment_delete);
        StoreScreens.assertApart(text, date, delete);
        assertTrue(StoreScreens.at(date).top >= StoreScreens.at(text).bottom && StoreScreens.at(delete).top >= StoreScreens.at(text).bottom);
        StoreScreens.savePng(row, "chat-story-comments");
    }
}
