/*
 * Keeps stacks of fragment tags and screen names in one shared instance and runs fragment
 * transactions in whichever activity APP reports as current. A tag group must be opened with
 * pushTagStack before generateFragmentTag returns a tag. commitFragment uses that tag for each
 * added fragment and writes the fragment's screen name over the top screen entry.
 * popBackStackWithAnim pops the support back stack, finishes the host activity when few entries
 * remain, and refreshes gestures. The shared back-stack listener then tells the top visible
 * fragment its data is ready, while key events and messages go to the topmost fragment. Methods
 * that need the activity return false, null or 0 when it is not a FragmentActivityBase.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FragmentNavigator {

    /**
     * Prefix for generated fragment tags; generateFragmentTag appends the running counter to it,
     * giving tags like book_store_fragment0.
     */
    public static final String FRAGMENT_TAG_PREFIX = "book_store_fragment";
    /**
     * fragment tag的栈，每个元素是一组tag
     */
    public LinkedList<List<String>> tagStacks = new LinkedList<List<String>>();
    /**
     * 单次加到栈中tag的编号
     */
    public int tagCounter = 0;
    
    /**
     * screenName列表，用于区分屏幕
     */
    public List<String> screenTags = new ArrayList<String>();

    /**
     * INSTANCE is created when this holder class is first initialized, normally through
     * getInstance, so JVM class-initialization locking makes that creation happen once.
     */
    public static class InstanceHolder {
        public static FragmentNavigator INSTANCE = new FragmentNavigator();
    }

    public static FragmentNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 开始新的一组tag
     */
    public void pushTagStack() {
        // Until at least one group exists, generateFragmentTag returns null.
        tagStacks.add(new ArrayList<String>());
    }

    /**
     * 移除最后一组tag
     */
    public void popTagStack() {
        if (tagStacks != null && tagStacks.size() > 0) {
            tagStacks.removeLast();
        }
    }

    /**
     * screenTags is used as a stack whose top is its last element.
     */
    public void pushScreenTag(String screenFragmentTag) {
        screenTags.add(screenFragmentTag);
    }
    
    /**
     * 生成新的fragment tag并加入最后一组，没有任何组时返回null
     */
    public String generateFragmentTag() {
        if (tagStacks.size() <= 0) {
            return null;
        } else {
            // Post-increment: the first call yields 0 and leaves tagCounter at 1, so tags run
            // book_store_fragment0, book_store_fragment1 and so on; no method here resets the
            // counter, so popping a group does not reuse its numbers.
            int index = tagCounter++;
            String fragmentTag = FRAGMENT_TAG_PREFIX + index;
            tagStacks.getLast().add(fragmentTag);
            return fragmentTag;
        }
    }

    public String getTopScreenTag() {
        if (screenTags.size() > 0) {
            return screenTags.get(screenTags.size() - 1);
        }
        return null;
    }
    
    public String getTopTag() {
        // Only the last group is consulted, so an empty last group gives null even if earlier
        // groups hold tags.
        if (tagStacks.size() > 0 && tagStacks.getLast().size() > 0) {
            return tagStacks.getLast().get(tagStacks.getLast().size() - 1);
        }
        return null;
    }

    public void removeTopTag() {
        if (tagStacks.size() > 0 && tagStacks.getLast().size() > 0) {
            tagStacks.getLast().remove(tagStacks.getLast().size() - 1);
        }
    }
    
    public void removeScreenTag() {
        if (screenTags.size() > 0) {
            screenTags.remove(screenTags.size() - 1);
        }
    }

    /**
     * Overwrites the top entry instead of pushing, so adding fragments on one screen keeps the
     * stack size fixed; an empty stack gets its first entry.
     */
    public void replaceTopScreenTag(String screenTag) {
        if (screenTags.size() > 0) {
            screenTags.set(screenTags.size() - 1, screenTag);
        } else {
            screenTags.add(screenTag);
        }
    }

    /**
     * Scans the fragment list from the end for a CommonFragmentBase, but only when the back stack
     * has at least one entry; otherwise null is returned.
     */
    public CommonFragmentBase getTopFragment() {
        FragmentActivity topActivity = getCurrentActivity();
        if (topActivity == null) {
            return null;
        }
        List<Fragment> list = topActivity.getSupportFragmentManager().getFragments();
        if (topActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment frg = list.get(i);
                if (frg instanceof CommonFragmentBase) {
                    return (CommonFragmentBase) frg;
                }
            }
        }
        return null;
    }

    /**
     * Any other activity type gives null, which makes the activity-bound methods here return
     * false, null or 0.
     */
    public FragmentActivityBase getCurrentActivity() {
        Activity app = APP.getCurrActivity();
        if (app == null) {
            return null;
        } else if (app instanceof FragmentActivityBase) {
            return (FragmentActivityBase) app;
        } else {
            return null;
        }
    }

    public int getBackStackCount() {
        FragmentActivity topActivity = getCurrentActivity();
        int count = 0;
        if (topActivity != null) {
            count = topActivity.getSupportFragmentManager().getBackStackEntryCount();
        }
        return count;
    }

    public void dispatchMessage(Message message) {
        CommonFragmentBase topFragment = getTopFragment();
        if (topFragment == null) {
            return;
        } else {
            // With no top fragment found, the message is dropped.
            topFragment.handleMessage(message);
        }
    }

    // start fragment by class
    /**
     * 新开一个BookStoreMainActivity来承载fragment
     */
    public boolean startFragmentActivity(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        return startHostActivity(fragmentClass, bundle, R.anim.push_left_in, R.anim.push_left_out);
    }

    public boolean startHostActivity(Class<? extends Fragment> fragmentClass, Bundle bundle, int enterAnim, int exitAnim) {
        // With no current activity nothing is started and false is returned.
        if (APP.getCurrActivity() == null)
            return false;
        Intent i = new Intent(APP.getCurrActivity(), BookStoreMainActivity.class);
        // The fragment class is stored as a Serializable extra under KEY_FRAGMENT_CLASS, and the
        // arguments go under "bundle".
        i.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);
        i.putExtra("bundle", bundle);
        logAndStartActivity(APP.getCurrActivity(), i);
        // The transition is overridden right after the start call, so enterAnim and exitAnim apply
        // to this switch.
        Util.overridePendingTransition(APP.getCurrActivity(), enterAnim, exitAnim);
        return true;
    }

    // finish fragment
    public boolean popFragmentAnimated() {
        return popFragment(true);
    }

    public boolean popFragment(boolean hasAnim) {
        if (hasAnim) {
            // Passing 0, 0 means no animation, and it also makes finishActivity call finishNoAnim
            // if the activity is closed.
            return popBackStackWithAnim(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            return popBackStackWithAnim(0, 0);
        }
    }

    public boolean popBackStackWithAnim(int enterAnim, int exitAnim) {
        FragmentActivityBase currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        boolean popBacksucceed = false;
        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
        // Removing the shared listener before adding it keeps a single registration on this
        // manager, so onDataReady runs once per change however often this method runs.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        // Pops when more than one entry remains, or when the host is HomeActivity and exactly one
        // remains; a single entry in any other activity is left to the finish check below.
        if (fragmentManager.getBackStackEntryCount() > 1 || (APP.getCurrActivity() instanceof HomeActivity && fragmentManager.getBackStackEntryCount() == 1)) {
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {
                // An exception from popBackStack is printed, and the pop is still reported as
                // done.
                e.printStackTrace();
            }
            popBacksucceed = true;
        }
        boolean finishBookStore = false;
        // 回退栈数量不超过该值时关闭当前activity，非CommonFragmentBase的fragment也计入
        int finishCount = 1;
        // Example: two fragments that are not CommonFragmentBase raise finishCount to 3, so the
        // activity finishes when the back stack holds three entries or fewer.
        List<Fragment> l = fragmentManager.getFragments();
        for (int i = 0; i < l.size(); i++) {
            if (!(l.get(i) instanceof CommonFragmentBase)) {
                finishCount++;
            }
        }
        if (fragmentManager.getBackStackEntryCount() <= finishCount) {
            finishBookStore = true;
            finishActivity(currentActivity, exitAnim);
        }
        // A finish counts as success only when animated: with exitAnim 0 and no pop, the result
        // stays false even though the activity was finished.
        if (exitAnim != 0 && finishBookStore) {
            popBacksucceed = true;
        }
        onFragmentChanged();
        return popBacksucceed;
    }

    public boolean finishActivity(FragmentActivityBase topActivity, int exitAnim) {
        if (exitAnim != 0) {
            topActivity.finish();
        } else {
            topActivity.finishNoAnim();
        }
        // The return value is always true.
        return true;
    }

    public void onFragmentChanged() {
        refreshGesture();
    }

    public void refreshGesture() {
        FragmentActivityBase topActivity = getCurrentActivity();
        if (topActivity != null) {
            topActivity.refreshGuesture();
        }

    }

    // add fragment
    public boolean addFragmentSimple(int container, CommonFragmentBase fragment) {
        return commitFragment(container, fragment, null, 0, 0);
    }

    public boolean addFragment(int container, CommonFragmentBase fragment, Bundle bundle) {
        return commitFragment(container, fragment, bundle, R.anim.push_left_in, R.anim.push_right_out);
    }

    public boolean commitFragment(int container, CommonFragmentBase fragment, Bundle bundle, int enterAnim, int exitAnim) {
        FragmentActivityBase topActivity = getCurrentActivity();
        if (topActivity == null)
            return false;
        if (fragment != null) {
            // The top screen tag is replaced and a tag from the open group is assigned before the
            // transaction; with no group open, the tag is null.
            replaceTopScreenTag(fragment.getScreenName());
            fragment.setFragmentTag(generateFragmentTag());
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // If the container view is missing, no transaction is made, yet the tag and screen
            // name stay recorded and true is returned.
            if (topActivity.findViewById(container) != null) {
                // The same pair serves enter/exit and popEnter/popExit, and the add goes on the
                // back stack so a later pop can undo it; commitAllowingStateLoss lets the commit
                // go through after state was saved.
                topActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                        .addToBackStack(null).add(container, fragment, fragment.getFragmentTag()).commitAllowingStateLoss();
            }
            refreshGesture();
            return true;
        }
        return false;
    }

    /**
     * After each back-stack change, this listener walks fragments from last to first and calls
     * onDataReady on the first visible CommonFragmentBase only.
     */
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentActivity topActivity = getCurrentActivity();
            if (topActivity == null) {
                return;
            }
            FragmentManager fragmentManager = topActivity.getSupportFragmentManager();
            List<Fragment> list = fragmentManager.getFragments();
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment frg = list.get(i);
                if (!frg.isHidden() && frg instanceof CommonFragmentBase) {
                    CommonFragmentBase frag = (CommonFragmentBase) frg;
                    frag.onDataReady();
                    break;
                }
            }
        }
    };

    /**
     * 按键事件交给顶部fragment处理
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        CommonFragmentBase topFragment = getTopFragment();
        if (topFragment != null) {

            // The fragment's result is returned as is, so it decides whether the key is consumed.
            return topFragment.handleBackKey(keyCode, event);
        }
        return false;
    }
    /**
     * Writes a fixed debug log line, then starts the activity; a null intent is logged and nothing
     * is started.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        activity.startActivity(intent);
    }
}
