package navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.ChapterWriteMessageFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatChapterListFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryChapterDetailFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryDetailFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryFragmentBase;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryPreViewFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryReadFinishFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryReadingListFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryUserFragment;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryWriteFinishFragment;
import com.torbedor.iReader.ChatStory.fragment.DetailCommentFragment;
import com.torbedor.iReader.ChatStory.fragment.StoryWriteInfoFragment;
import com.torbedor.iReader.app.APP;

import java.util.LinkedList;

/**
 * Keeps the chat story pages of each ChatStoryMainActivity: one stack of pages a host activity,
 * the newest host last. A page is opened by its type over the one below, which is hidden until the
 * page is closed again; closing the last page finishes the host. The page tags and the group of
 * tags of each host come from FragmentNavigator.
 */
public class ChatStoryNavigator {
    public static final int PAGE_STORY_DETAIL = 1;
    public static final int PAGE_USER = 2;
    public static final int PAGE_CHAPTER_LIST = 3;
    public static final int PAGE_WRITE_INFO = 4;
    public static final int PAGE_WRITE_MESSAGE = 5;
    public static final int PAGE_WRITE_FINISH = 6;
    public static final int PAGE_MY_STORY = 7;
    public static final int PAGE_READ_FINISH = 8;
    public static final int PAGE_PREVIEW = 9;
    public static final int PAGE_STORY_LIST = 10;
    public static final int PAGE_COMMENT = 11;

    public static class Host {
        public FragmentActivity activity;
        /** The page type the host was opened with. */
        public int openType;
        public LinkedList<ChatStoryFragmentBase> pages = new LinkedList<>();
    }

    public LinkedList<Host> hosts = new LinkedList<>();

    public static class InstanceHolder {
        public static final ChatStoryNavigator INSTANCE = new ChatStoryNavigator();
    }

    public static ChatStoryNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** A ChatStoryMainActivity was created: it becomes the host of the pages opened next. */
    public void init() {
        Host host = new Host();
        Activity current = APP.getCurrActivity();
        host.activity = current instanceof FragmentActivity ? (FragmentActivity) current : null;
        hosts.add(host);
        FragmentNavigator.getInstance().pushTagStack();
    }

    /** A host activity finishes: its pages go with it. */
    public void onFinish() {
        Host finished = null;
        for (Host host : hosts) {
            if (host.activity == null || host.activity.isFinishing()) {
                finished = host;
            }
        }
        if (finished == null && !hosts.isEmpty()) {
            finished = hosts.getLast();
        }
        if (finished != null) {
            hosts.remove(finished);
            FragmentNavigator.getInstance().popTagStack();
        }
    }

    public Host getHost() {
        return hosts.isEmpty() ? null : hosts.getLast();
    }

    public int getOpenType() {
        Host host = getHost();
        return host == null ? 0 : host.openType;
    }

    public static ChatStoryFragmentBase createPage(int type) {
        switch (type) {
            case PAGE_STORY_DETAIL:
                return new ChatStoryDetailFragment();
            case PAGE_USER:
                return new ChatStoryUserFragment();
            case PAGE_CHAPTER_LIST:
                return new ChatChapterListFragment();
            case PAGE_WRITE_INFO:
                return new StoryWriteInfoFragment();
            case PAGE_WRITE_MESSAGE:
                return new ChapterWriteMessageFragment();
            case PAGE_WRITE_FINISH:
                return new ChatStoryWriteFinishFragment();
            case PAGE_MY_STORY:
                return new ChatStoryChapterDetailFragment();
            case PAGE_READ_FINISH:
                return new ChatStoryReadFinishFragment();
            case PAGE_PREVIEW:
                return new ChatStoryPreViewFragment();
            case PAGE_STORY_LIST:
                return new ChatStoryReadingListFragment();
            case PAGE_COMMENT:
                return new DetailCommentFragment();
            default:
                return null;
        }
    }

    /** Shows the first page of the host that was just created, of the type it was opened with. */
    public boolean startFragment(int type, Bundle bundle, int enterAnim, int exitAnim) {
        Host host = getHost();
        if (host == null) {
            return false;
        }
        host.openType = type;
        return open(type, bundle, true, enterAnim, exitAnim);
    }

    /** Opens the page of the type over the current one. */
    public boolean open(int type, Bundle bundle) {
        return open(type, bundle, true, R.anim.push_left_in, R.anim.push_left_out);
    }

    /** Opens the page whose type the bundle names under "type"; hide hides the current page meanwhile. */
    public boolean forward(boolean hide, Bundle bundle) {
        return bundle != null && open(bundle.getInt("type"), bundle, hide, R.anim.push_left_in, R.anim.push_left_out);
    }

    public boolean open(int type, Bundle bundle, boolean hideCurrent, int enterAnim, int exitAnim) {
        Host host = getHost();
        ChatStoryFragmentBase page = createPage(type);
        if (host == null || host.activity == null || page == null) {
            return false;
        }
        page.setArguments(bundle);
        page.setPageTag(FragmentNavigator.getInstance().generateFragmentTag());
        FragmentTransaction transaction = host.activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        ChatStoryFragmentBase below = getTopFragment();
        if (below != null && hideCurrent) {
            transaction.hide(below);
        }
        transaction.add(R.id.chat_story_container, page, page.getPageTag()).commitAllowingStateLoss();
        host.pages.add(page);
        return true;
    }

    /** Closes the current page; closing the last one finishes the host. */
    public void back() {
        back(false);
    }

    public void back(boolean noAnim) {
        backWithData(noAnim, null);
    }

    /** Closes the current page and hands data to the page shown again, when there is data. */
    public void backWithData(boolean noAnim, Bundle data) {
        Host host = getHost();
        if (host == null || host.pages.isEmpty()) {
            return;
        }
        if (host.pages.size() == 1) {
            if (host.activity != null && !host.activity.isFinishing()) {
                host.activity.finish();
            }
            return;
        }
        ChatStoryFragmentBase top = host.pages.removeLast();
        ChatStoryFragmentBase below = host.pages.getLast();
        FragmentTransaction transaction = host.activity.getSupportFragmentManager().beginTransaction();
        if (!noAnim) {
            transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        }
        transaction.remove(top).show(below).commitAllowingStateLoss();
        if (data != null) {
            below.onDataReceived(data);
        }
    }

    /** Closes count pages from index start (0 is the first page of the host). */
    public void removeFragments(int start, int count, int enterAnim, int exitAnim) {
        Host host = getHost();
        if (host == null || host.activity == null) {
            return;
        }
        FragmentTransaction transaction = host.activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        for (int i = 0; i < count && start < host.pages.size() - 1; i++) {
            transaction.remove(host.pages.remove(start));
        }
        transaction.commitAllowingStateLoss();
    }

    public int getFragmentCount() {
        Host host = getHost();
        return host == null ? 0 : host.pages.size();
    }

    public ChatStoryFragmentBase getTopFragment() {
        return getFragment(0);
    }

    /** The page depth places below the current one (0 is the current page), or null. */
    public ChatStoryFragmentBase getFragment(int depth) {
        Host host = getHost();
        if (host == null || depth < 0 || depth >= host.pages.size()) {
            return null;
        }
        return host.pages.get(host.pages.size() - 1 - depth);
    }

    public String getCurrentTag() {
        ChatStoryFragmentBase top = getTopFragment();
        return top == null ? null : top.getPageTag();
    }

    /** Shows or hides the pages under the current one. */
    public void setLowerPagesVisible(boolean visible) {
        Host host = getHost();
        if (host == null) {
            return;
        }
        for (int i = 0; i < host.pages.size() - 1; i++) {
            View view = host.pages.get(i).getView();
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** The key goes to the current page. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ChatStoryFragmentBase top = getTopFragment();
        return top != null && top.onBackKey(keyCode, event);
    }
}
