package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;

import java.util.ArrayList;
import java.util.List;

import navigation.FragmentNavigator;

/**
 * Opens the book store pages by type and keeps their stack. The tag groups, screen tags and the
 * back stack are the ones FragmentNavigator holds, so both names work on one stack.
 */
public class BookStoreFragmentManager {

    /**
     * Page class for each fragment type that the callers open; a type with no page opens nothing.
     */
    public static String getFragmentClassName(int type) {
        switch (type) {
            case 1:
                return "com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2";
            case 2:
                return "com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment";
            case 3:
                return "com.torbedor.iReader.nativeBookStore.fragment.CategoryHomeFragment";
            case 4:
                return "com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment";
            case 5:
                return "com.torbedor.iReader.nativeBookStore.fragment.HomePageView";
            case 6:
                return "com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView";
            case 7:
                return "com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment";
            case 8:
                return "com.torbedor.iReader.nativeBookStore.fragment.StoryPageFragment";
            case 12:
                return "com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment";
            case 16:
                return "com.torbedor.read.kt.fragment.ReadMissionDetailFragment";
            case 17:
                return "com.torbedor.read.kt.fragment.MoreBooksTagFragment";
            case 18:
                return "com.torbedor.read.kt.fragment.AuthorBooksFragment";
            case 20:
                return "com.torbedor.read.kt.rank.fragment.RankCategoryFragment";
            default:
                return null;
        }
    }

    /**
     * The simple name of the page class of the type, or null for an unknown type.
     */
    public static String getPageName(int type) {
        String name = getFragmentClassName(type);
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    public static class InstanceHolder {
        public static final BookStoreFragmentManager INSTANCE = new BookStoreFragmentManager();
    }

    public static BookStoreFragmentManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Held for the store tab of HomeActivity, which hands them to its store page.
     */
    public Bundle pageParams;
    public int fragmentIdCounter = 0;

    public FragmentNavigator navigator() {
        return FragmentNavigator.getInstance();
    }

    // region stack of tag groups: one group for each host activity

    public void init() {
        navigator().pushTagStack();
    }

    public void onActivityCreate() {
        navigator().pushTagStack();
    }

    public void release() {
        navigator().popTagStack();
    }

    public void onActivityFinish() {
        navigator().popTagStack();
    }

    public void clear() {
        navigator().popTagStack();
    }

    /**
     * The host activity is finishing; its screen tag goes with it.
     */
    public void onFinish() {
        navigator().removeScreenTag();
    }

    public String generateTag() {
        return navigator().generateFragmentTag();
    }

    public String newFragmentTag() {
        return navigator().generateFragmentTag();
    }

    public int newFragmentId() {
        return fragmentIdCounter++;
    }

    public String getTopTag() {
        return navigator().getTopTag();
    }

    public String getTopFragmentTag() {
        return navigator().getTopTag();
    }

    public String getCurrentFragmentTag() {
        return navigator().getTopTag();
    }

    /**
     * Drops the top tag only; the caller pops its own back stack.
     */
    public void popFragment() {
        navigator().removeTopTag();
    }

    public void popTop() {
        navigator().removeTopTag();
    }

    public int getFragmentCount() {
        return navigator().getBackStackCount();
    }

    public int getContainer() {
        return R.id.fragment_container;
    }

    // endregion

    // region going back

    public boolean goBack() {
        return navigator().popFragmentAnimated();
    }

    public boolean goBack(boolean hasAnim) {
        return navigator().popFragment(hasAnim);
    }

    public boolean back() {
        return goBack();
    }

    public boolean backToPreClass(boolean hasAnim) {
        return goBack(hasAnim);
    }

    public boolean popBack() {
        return goBack();
    }

    public boolean popBackStack() {
        return goBack();
    }

    public boolean popWithAnim(int enterAnim, int exitAnim) {
        return navigator().popBackStackWithAnim(enterAnim, exitAnim);
    }

    public boolean popTopFragment(boolean hasAnim) {
        return navigator().popFragment(hasAnim);
    }

    public boolean removeTopFragment() {
        return navigator().popFragmentAnimated();
    }

    // endregion

    // region keys and messages go to the top fragment

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return navigator().handleKeyEvent(keyCode, event);
    }

    /**
     * Under HomeActivity a key goes to a store page only while one is stacked over the tabs.
     */
    public boolean onKeyIntercept(int keyCode, KeyEvent event) {
        return navigator().getBackStackCount() > 0 && navigator().handleKeyEvent(keyCode, event);
    }

    public void handleMessage(Message msg) {
        navigator().dispatchMessage(msg);
    }

    public void dispatchMessage(Message msg) {
        navigator().dispatchMessage(msg);
    }

    // endregion

    // region screen names

    public void setPageName(String name) {
        navigator().pushScreenTag(name);
    }

    public void setCurrentPageName(String name) {
        navigator().replaceTopScreenTag(name);
    }

    public void setCurrentScreen(String name) {
        navigator().replaceTopScreenTag(name);
    }

    public String getCurrentScreen() {
        return navigator().getTopScreenTag();
    }

    public Bundle getPageParams() {
        return pageParams;
    }

    // endregion

    // region adding fragments

    public boolean addFragment(int container, CommonFragmentBase fragment) {
        return navigator().addFragment(container, fragment, null);
    }

    public boolean addFragment(int container, CommonFragmentBase fragment, Bundle bundle) {
        return navigator().addFragment(container, fragment, bundle);
    }

    public boolean startFragment(int container, CommonFragmentBase fragment, Bundle bundle) {
        return addFragment(container, fragment, bundle);
    }

    public Fragment createFragment(int type) {
        String className = getFragmentClassName(type);
        if (className == null) {
            return null;
        }
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean startFragment(int type, Bundle bundle) {
        return startFragment(type, bundle, false);
    }

    /**
     * Inside a BookStoreMainActivity the page is stacked on its container, unless newActivity asks
     * for a host activity of its own; anywhere else it always gets one.
     */
    public boolean startFragment(int type, Bundle bundle, boolean newActivity) {
        Fragment fragment = createFragment(type);
        if (fragment == null) {
            return false;
        }
        Activity current = APP.getCurrActivity();
        if (!newActivity && current instanceof BookStoreMainActivity && fragment instanceof CommonFragmentBase
                && current.findViewById(getContainer()) != null) {
            return addFragment(getContainer(), (CommonFragmentBase) fragment, bundle);
        }
        return navigator().startFragmentActivity(fragment.getClass(), bundle);
    }

    public boolean openPage(int type, Bundle bundle) {
        return startFragment(type, bundle);
    }

    public boolean showFragment(int type, Bundle bundle) {
        return startFragment(type, bundle);
    }

    /**
     * Shows the first page of a host activity in its container.
     */
    public boolean showFragment(FragmentActivity activity, int type, Bundle bundle) {
        Fragment fragment = createFragment(type);
        if (fragment == null || activity == null) {
            return false;
        }
        fragment.setArguments(bundle);
        String tag = null;
        if (fragment instanceof CommonFragmentBase) {
            CommonFragmentBase page = (CommonFragmentBase) fragment;
            navigator().replaceTopScreenTag(page.getScreenName());
            page.setFragmentTag(navigator().generateFragmentTag());
            tag = page.getFragmentTag();
        }
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(getContainer(), fragment, tag)
                .commitAllowingStateLoss();
        return true;
    }

    /**
     * Under HomeActivity the store home (type 5) and the ranks (type 20) are its own tabs, so they
     * are selected there; every other page opens as startFragment does.
     */
    public boolean checkGoToStoreTabByChannelId(int type, Bundle args, boolean goToChannel) {
        Activity current = APP.getCurrActivity();
        if (goToChannel && current instanceof HomeActivity && (type == 5 || type == 20)) {
            pageParams = args;
            ((HomeActivity) current).selectTab(type == 5 ? R.id.home_store : R.id.home_rank);
            return true;
        }
        return startFragment(type, args);
    }

    // endregion

    // region book detail

    public Bundle bookBundle(String bookId, String coverPath, String bookName, String author, boolean krForbid, View fromView) {
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", bookId);
        bundle.putString("mCoverPath", coverPath);
        bundle.putString("mBookName", bookName);
        bundle.putString("mAuthor", author);
        bundle.putBoolean("mKrForbid", krForbid);
        // The tapped cover's bounds let the detail page fly its cover in from there.
        if (fromView != null) {
            int[] location = new int[2];
            fromView.getLocationOnScreen(location);
            bundle.putInt("mCoverFromLeft", location[0]);
            bundle.putInt("mCoverFromTop", location[1]);
            bundle.putFloat("mCoverFromWidth", fromView.getWidth());
            bundle.putFloat("mCoverFromHeight", fromView.getHeight());
        }
        return bundle;
    }

    public boolean openBookDetail(String bookId, String coverPath, String bookName, String author, boolean krForbid, View fromView) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        return startFragment(1, bookBundle(bookId, coverPath, bookName, author, krForbid, fromView));
    }

    public boolean openBookDetail(String bookId, String coverPath, String bookName, String author, boolean krForbid, String source, View fromView) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        Bundle bundle = bookBundle(bookId, coverPath, bookName, author, krForbid, fromView);
        bundle.putString("mSource", source);
        if (source != null) {
            bundle.putSerializable("FROM_PAGE_INFO", new FromPage(source, "", ""));
        }
        return startFragment(1, bundle);
    }

    public boolean openBookDetail(String bookId, String coverPath, boolean newActivity) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        return startFragment(1, bookBundle(bookId, coverPath, null, null, false, null), newActivity);
    }

    public boolean showBookDetail(String bookId, String coverPath, String bookName, String author, boolean krForbid, View fromView) {
        return openBookDetail(bookId, coverPath, bookName, author, krForbid, fromView);
    }

    public boolean openBook(String bookId, String coverPath, String bookName, String author, boolean krForbid, String source, View fromView) {
        return openBookDetail(bookId, coverPath, bookName, author, krForbid, source, fromView);
    }

    /**
     * Opens the detail pager over the given books, positioned on bookId.
     */
    public boolean openBookCovers(String bookId, List<BookCover> covers, FromPage fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", bookId);
        bundle.putSerializable("mBookIds", covers == null ? null : new ArrayList<BookCover>(covers));
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        return startFragment(1, bundle);
    }

    public boolean openReadLastPage(String bookId, List<BookCover> books, FromPage fromPage) {
        return openBookCovers(bookId, books, fromPage);
    }

    // endregion
}
