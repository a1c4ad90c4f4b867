/*
 * Drives the pull gesture on the reading page, where dragging the book view down past
 * SNAP_DISTANCE and letting go adds or removes a bookmark on the current page. The caller feeds
 * drag deltas into pull, which moves the BookView with damping and switches the hint text, icons
 * and arrow animation. release, or releasePullUp for an upward drag, then animates the views back
 * to zero. On the downward path release toggles the bookmark once the animation ends. The
 * highlighter's bookmark-animating flag is set on the first downward frame of a pull and cleared
 * on release. init, called from the constructor, looks up the views and builds the arrow
 * animations.
 */
package app.popup;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudManager;
import cloud.CloudUtil;

import core.AbsBook;
import core.BookMark;

import pm.StringUtil;

/**
 * 下拉书签的控制器
 */

public class PullBookmarkController {
    /**
     * Collaborators set once in the constructor. pull and release use the book view's translation,
     * the highlighter's bookmark list and animating flag, the layout core's page refresh and the
     * reader's bookmark calls.
     */
    public Activity_BookBrowser_TXT activity;
    public BookView bookView;
    public HighLighter highLighter;
    public LayoutCore layoutCore;
    public AbsBook reader;

    //书签
    public View bookmarkLayout;
    /**
     * pull compares this label's current text with the target hint, so the text, arrow animation
     * and icons change only when the hint actually changes, not on every move.
     */
    public TextView bookmarkText;
    /**
     * Each hint state shows one of the two icons. Which one is visible flips when the pull crosses
     * SNAP_DISTANCE, and add and remove show opposite icons.
     */
    public View bookmarkIconOne;
    public View bookmarkIconTwo;
    public View arrowView;
    /**
     * Spring-back duration for the book view and for whichever hint layout is animated back.
     */
    public static final int ANIM_DURATION_MS = 150;


    /**
     * 是否允许上拉回书架
     */
    public boolean enablePullUpBack;
    //返回书架
    public View backShelfLayout;
    public TextView backShelfText;
    /**
     * Looked up in init; nothing in this class uses it afterwards.
     */
    public ReadCloseAnimView closeAnimView;


    // 基础偏移量
    public final static float BASE_OFFSET = Util.dipToPixel3(APP.getAppContext(), 13.3f);
    // 最大拖动距离
    public final static float PULL_MAX = Util.dipToPixel3(APP.getAppContext(), 60f);
    // 上下可移动范围的一半
    public final static float HALF_RANGE = (PULL_MAX - BASE_OFFSET) / 2;
    //中线
    public final static float MID_OFFSET = BASE_OFFSET + HALF_RANGE;
    // 临界值，滑动值大于这个， 加书签或者删除书签
    public final static int SNAP_DISTANCE = Util.dipToPixel(APP.getAppContext(), 30);

    /**
     * Started when the pull first crosses above SNAP_DISTANCE; arrowRotateBack is started when it
     * drops back to or below it.
     */
    public Animation arrowRotateFlip;
    public Animation arrowRotateBack;

    /**
     * init runs at once. If the activity is null or finishing, the views and animations stay null
     * and enablePullUpBack stays false.
     */
    public PullBookmarkController(Activity_BookBrowser_TXT activity, BookView
            bookView, HighLighter highLighter, LayoutCore layoutCore, AbsBook reader) {
        this.activity = activity;
        this.bookView = bookView;
        this.highLighter = highLighter;
        this.layoutCore = layoutCore;
        this.reader = reader;
        init();
    }

    /**
     * 显示加、删 本页书签 或 回书架
     *
     * @param distanceY 本次滑动的距离
     */
    public void pull(int state, int distanceY) {
        // Ignores moves once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        int curTranslationY = (int) bookView.getTranslationY();
        // An upward drag from rest is dropped unless pulling up to go back to the shelf is
        // enabled.
        if (distanceY < 0 && curTranslationY == 0 && !enablePullUpBack) {
            return;
        }
        // Damping: above SNAP_DISTANCE or below -PULL_MAX each delta moves the view by a quarter,
        // otherwise by half. For example, from 0 a 20 px delta moves the view to 10 px, but above
        // SNAP_DISTANCE the same delta adds only 5 px.
        if (curTranslationY > SNAP_DISTANCE) {
            bookView.setTranslationY(curTranslationY + (distanceY / 4.0f));
        } else if (curTranslationY < -PULL_MAX) {
            bookView.setTranslationY(curTranslationY + (distanceY / 4.0f));
        } else {
            float v = curTranslationY + (distanceY / 2.0f);
            // In the middle band a negative result is clamped to 0, so this branch never lifts the
            // view above its rest position.
            if (v > 0) {
                bookView.setTranslationY(v);
            } else {
                bookView.setTranslationY(0.0f);
            }
        }

        // Re-read after the move and truncated to int, so the hint logic sees the new position.
        int translationY = (int) bookView.getTranslationY();
        boolean hasMark = highLighter.currPageIsHasBookMark();
        // Runs on the first positive frame of a pull only, because it sets the flag that release
        // later clears. It shows icon two when the page already has a mark, then refreshes the
        // page.
        if (translationY > 0 && highLighter != null && !highLighter.getBookMarkAniming()) {
            highLighter.setBookMarkAniming(true);
            if (hasMark) {
                bookmarkIconTwo.setVisibility(View.VISIBLE);
            } else {
                bookmarkIconTwo.setVisibility(View.INVISIBLE);
            }
            layoutCore.onRefreshPage(false);
        }
        // Past the threshold the release hint shows and the layout is pinned at SNAP_DISTANCE. The
        // text comparison makes this happen once on crossing, not on every move.
        if (translationY > SNAP_DISTANCE) {
            if (!hasMark && !APP.getString(R.string.book_release_add_bookmark).equals(bookmarkText.getText().toString())) {
                bookmarkText.setText(APP.getString(R.string.book_release_add_bookmark));
                arrowView.startAnimation(arrowRotateFlip);
                bookmarkLayout.setTranslationY(SNAP_DISTANCE);
                bookmarkIconTwo.setVisibility(View.VISIBLE);
                bookmarkIconOne.setVisibility(View.INVISIBLE);
            }
            if (hasMark && !APP.getString(R.string.book_release_remove_bookmark).equals(bookmarkText.getText().toString())) {
                bookmarkText.setText(APP.getString(R.string.book_release_remove_bookmark));
                arrowView.startAnimation(arrowRotateFlip);
                bookmarkLayout.setTranslationY(SNAP_DISTANCE);
                bookmarkIconOne.setVisibility(View.VISIBLE);
                bookmarkIconTwo.setVisibility(View.INVISIBLE);
            }
        } else if (translationY > 0 && translationY <= SNAP_DISTANCE) {
            if (!hasMark && !APP.getString(R.string.book_pull_down_add_bookmark).equals(bookmarkText.getText().toString())) {
                bookmarkText.setText(APP.getString(R.string.book_pull_down_add_bookmark));
                arrowView.startAnimation(arrowRotateBack);
                bookmarkIconTwo.setVisibility(View.INVISIBLE);
                bookmarkIconOne.setVisibility(View.VISIBLE);
            }
            if (hasMark && !APP.getString(R.string.book_pull_down_remove_bookmark).equals(bookmarkText.getText().toString())) {
                bookmarkText.setText(APP.getString(R.string.book_pull_down_remove_bookmark));
                arrowView.startAnimation(arrowRotateBack);
                bookmarkIconOne.setVisibility(View.INVISIBLE);
                bookmarkIconTwo.setVisibility(View.VISIBLE);
            }
            int markTranslationY = (int) bookmarkLayout.getTranslationY();
            // The hint layout follows the finger at half the delta, the same ratio the book view
            // uses in this band.
            bookmarkLayout.setTranslationY(markTranslationY + (distanceY / 2.0f));

        }
    }

    /**
     * 松开手指之后，弹回去
     */
    public void release(final int state) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Captured as final so that the listeners below decide using the position at release time,
        // not the position after the spring-back.
        final float translationY = bookView.getTranslationY();
        // Beyond -PULL_MAX nothing is animated and the views stay where they are.
        if (translationY < -PULL_MAX) {
            return;
        }

        //上拉松开
        if (translationY < 0) {
            //回书架布局
            if (highLighter.getBookMarkAniming()) {
                // Clearing the flag lets the next downward pull run its first-frame setup in pull
                // again.
                highLighter.setBookMarkAniming(false);
            }
            // Both views animate back to 0, and only the back-shelf animation carries a listener.
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION_MS, false, null);
            AnimationHelper.translateViewY(backShelfLayout, backShelfLayout.getTranslationY(), 0, ANIM_DURATION_MS, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted to the activity's handler. The page refreshes first, and icon two is
                    // hidden 100 ms later.
                    activity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutCore.onRefreshPage(false);
                            activity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bookmarkIconTwo != null) {
                                        bookmarkIconTwo.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            //下拉松开
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION_MS, false, null);
            // Downward release: the bookmark layout's animation end drives the bookmark toggle.
            AnimationHelper.translateViewY(bookmarkLayout, bookmarkLayout.getTranslationY(), 0, ANIM_DURATION_MS, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (reader != null && layoutCore != null && highLighter != null) {
                                if (translationY > 0) {
                                    // The bookmark is toggled only if the release happened past
                                    // SNAP_DISTANCE; a shorter pull just springs back and
                                    // refreshes.
                                    if (translationY > SNAP_DISTANCE) {
                                        BookMark position = null;
                                        List<BookMark> bookMarkList = highLighter.getBookMarks();
                                        // If several marks fall on the current page, the last one
                                        // in the list wins.
                                        for (BookMark mark : bookMarkList) {
                                            if (layoutCore.isPositionInCurPage(mark.position)) {
                                                position = mark;
                                            }
                                        }
                                        // With no mark on the page a new bookmark is added, and
                                        // the highlighter's list is reloaded from the reader so it
                                        // includes it.
                                        if (position == null) {
                                            TaskMgr.getInstance().addFeatureTask(7);
                                            reader.addBookmark(null, 0, 0);
                                            List<BookMark> list = reader.getListeners();//获取下书签
                                            highLighter.setBookMarks(list);//更新下书签集合
                                        } else {
                                            // With a mark on the page, a true result from
                                            // setLoadListener removes it from the highlighter list
                                            // and passes it to saveBookmark. A false result
                                            // reloads the list from the reader instead.
                                            boolean result = reader.setLoadListener(position);
                                            if (result) {
                                                highLighter.getBookMarks().remove(position);
                                                saveBookmark(position);
                                            } else {
                                                List<BookMark> bookMarkList1 = reader.getListeners();//获取下书签
                                                highLighter.setBookMarks(bookMarkList1);//更新下书签集合
                                            }
                                        }

                                    }

                                    if (highLighter.getBookMarkAniming()) {
                                        highLighter.setBookMarkAniming(false);
                                    }
                                    layoutCore.onRefreshPage(false);

                                }
                            }
                            // Icon two is hidden 100 ms after the animation ends, whether or not a
                            // toggle happened.
                            activity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    bookmarkIconTwo.setVisibility(View.INVISIBLE);
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * 初始化
     */
    public final void init() {
        // When the activity is gone, every view and animation field stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The activity must already have its content view set, or these lookups return null.
        arrowView = activity.findViewById(R.id.read_mark_arrow);
        bookmarkLayout = activity.findViewById(R.id.read_mark_ll);
        bookmarkIconOne = activity.findViewById(R.id.read_mark1);
        bookmarkIconTwo = activity.findViewById(R.id.read_mark2);
        bookmarkText = (TextView) activity.findViewById(R.id.read_mark_text);
        backShelfLayout = activity.findViewById(R.id.read_back_bookshelf_ll);
        backShelfText = (TextView) activity.findViewById(R.id.read_back_bookshelf_text);
        closeAnimView = (ReadCloseAnimView) activity.findViewById(R.id.read_back_anim_view);

        // Rotation pivot in pixels, converted from dp.
        float pivotX = Util.dipToPixel(activity, 3.75f);
        float pivotY = Util.dipToPixel(activity, 5.25f);

        arrowRotateFlip = new RotateAnimation(0, 180, pivotX, pivotY);
        arrowRotateBack = new RotateAnimation(180, 0, pivotX, pivotY);

        // fillAfter keeps the arrow at its end angle until the other animation starts.
        arrowRotateFlip.setDuration(200);
        arrowRotateFlip.setFillAfter(true);
        arrowRotateBack.setDuration(200);
        arrowRotateBack.setFillAfter(true);


        // Starts from the read config; setEnablePullUpBack can override it later.
        enablePullUpBack = ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack;
    }

    /**
     * 是否允许上拉回到书架
     *
     * @param enable 是否允许
     */
    public void setEnablePullUpBack(boolean enable) {
        enablePullUpBack = enable;
    }

    /**
     * Skips when the activity is finishing, when the book item type is 3 or 4, or when the cloud
     * book name is blank. Otherwise it builds a mark name from the book name and the bookmark's
     * position, and passes it as a one-element list to CloudManager.addIfAutoCloud with 1. reader
     * must be non-null.
     */
    public final void saveBookmark(BookMark curBookmark) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (reader.getBookItem().mType == 3 || reader.getBookItem().mType == 4) {
            return;
        }
        String bookName = CloudUtil.getBookName(reader.getBookItem());
        if (StringUtil.isBlank(bookName)) {
            return;
        }
        String markName = CloudUtil.getMarkName(bookName, curBookmark.position);
        ArrayList<String> list = new ArrayList<String>();
        list.add(markName);
        CloudManager.getInstance().addIfAutoCloud(1, bookName, list);
    }

    /**
     * 上拉松开
     */
    public void releasePullUp() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Same as the upward branch of release, but without the -PULL_MAX early return. It does
        // nothing when the view is at or below rest.
        final float translationY = bookView.getTranslationY();
        if (translationY < 0) {
            //回书架布局
            if (highLighter.getBookMarkAniming()) {
                highLighter.setBookMarkAniming(false);
            }
            AnimationHelper.translateViewY(bookView, translationY, 0, ANIM_DURATION_MS, false, null);
            AnimationHelper.translateViewY(backShelfLayout, backShelfLayout.getTranslationY(), 0, ANIM_DURATION_MS, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutCore.onRefreshPage(false);
                            activity.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bookmarkIconTwo != null) {
                                        bookmarkIconTwo.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }, 100);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
