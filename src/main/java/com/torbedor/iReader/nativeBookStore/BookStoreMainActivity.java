/*
 * Hosts the book store's fragments and routes the handler messages that belong to them. onCreate
 * initializes the shared BookStoreFragmentManager and merges the intent extras into one Bundle. It
 * then shows either an explicit fragment class or the manager's fragment for the given type.
 * Message 600 opens the fee screen, or marks a charge as pending if the activity is stopped, and
 * onResume completes that pending charge. A download message opens the fee window, and all other
 * messages go to the manager. After creation, two chained posts record the decor view's on-screen
 * Y in the static locationY.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import charge.ChargeManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.Serializable;

public class BookStoreMainActivity extends FragmentActivityBase {


    /**
     * Plays the slide-out animation, tells the manager onFinish and then releases it. finishNoAnim
     * skips both the animation and the release.
     */
    @Override
    public void finish() {
        super.finish();

        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().onFinish();
        BookStoreFragmentManager.getInstance().release();
    }

    @Override
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        BookStoreFragmentManager.getInstance().onFinish();
    }

    public boolean bookShelfStore;
    public static boolean sPendingFlag = false;
    /**
     * When true, refreshGuesture always turns the gesture off, whatever the fragment count.
     */
    public boolean closeGesture;
    /**
     * Static, so every instance shares it. It holds the last Y written by readStatusBarLocation.
     */
    public static int locationY;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared manager is set up before any fragment is shown or any page name is stored on
        // it.
        BookStoreFragmentManager.getInstance().init();

        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setContentView(R.layout.book_store_container);


        Intent intent = getIntent();
        bookShelfStore = intent.getBooleanExtra("isBookShelfStore", false);
        boolean isSinglePage = intent.getBooleanExtra("isSinglePage", false);
        String tabPosition = intent.getStringExtra("tabPosition");
        int type = intent.getIntExtra("type", -1);

        // If the "type" extra is missing it defaults to -1. When the manager has no page name for
        // the type, the activity's own name is used.
        String tabName = BookStoreFragmentManager.getPageName(type);

        if (TextUtils.isEmpty(tabName)) {
            tabName = "BookStoreMainActivity";
        }

        BookStoreFragmentManager.getInstance().setPageName(tabName);
        Bundle bundle = intent.getBundleExtra("bundle");

        // A bundle is built from loose extras only when the feature is on and no "bundle" extra
        // came with the intent. It also needs a non-empty book id, and name and author are added
        // only when they are non-empty.
        if (config.FeatureConfig.bookExtrasEnabled && bundle == null) {
            String bookId = intent.getStringExtra("mBookId");
            String mBookName = intent.getStringExtra("mBookName");
            String mAuthor = intent.getStringExtra("mAuthor");
            if (!TextUtils.isEmpty(bookId)) {
                {
                    bundle = new Bundle();
                    bundle.putString("mBookId", bookId);

                    if (!TextUtils.isEmpty(mBookName)) {
                        bundle.putSerializable("mBookName", mBookName);
                    }

                    if (!TextUtils.isEmpty(mAuthor)) {
                        bundle.putSerializable("mAuthor", mAuthor);
                    }
                }
            }
        }

        // From here on the bundle is never null. The shelf flag, tab position and single-page flag
        // are layered on top of whatever bundle was passed in.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (bookShelfStore) {
            bundle.putBoolean("isBookShelfStore", true);
        }

        if (!TextUtils.isEmpty(tabPosition)) {
            bundle.putString("tabPosition", tabPosition);
        }

        bundle.putBoolean("isSinglePage", isSinglePage);
        Serializable clazz = intent.getSerializableExtra("KEY_FRAGMENT_CLASS");

        // An explicit fragment class in KEY_FRAGMENT_CLASS takes priority over the type lookup.
        if (clazz instanceof Class) {
            startFragment((Class) clazz, bundle);
        } else {
            BookStoreFragmentManager.getInstance().showFragment(this, type, bundle);
        }

        refreshGuesture();

        scheduleLocationRead();
    }

    /**
     * If instantiation throws, o stays null, and a class that is not a Fragment is skipped, so in
     * both cases nothing is shown. The transaction goes on the back stack and is committed even if
     * state has already been saved.
     */
    public final void startFragment(Class clz, Bundle bundle) {
        Object o = null;
        try {
            o = clz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if (o instanceof Fragment) {
            Fragment fragment = (Fragment) o;
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment_container, fragment, fragment.getTag())
                    .commitAllowingStateLoss();
        }

    }

    /**
     * 延后读取窗口根视图在屏幕上的位置，并记录
     */
    public final void scheduleLocationRead() {
        // Two nested posts put the read behind the messages that were already queued at each step,
        // not just at the first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                postReadLocation();
            }
        });
    }

    private void postReadLocation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                readStatusBarLocation();
            }
        });
    }

    private void readStatusBarLocation() {
        int[] locations = new int[2];
        getWindow().getDecorView().getLocationOnScreen(locations);
        // getLocationOnScreen fills the array as x then y.
        locationY = locations[1];                   //获取y坐标

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // If the activity is stopped, the charge is only marked pending, and onResume finishes
            // it later. Otherwise the fee screen opens with request code 4096 and a slide-up
            // animation.
            case 600:
                APP.hideProgressDialog();
                if (isStoped()) {
                    ChargeManager.getInstance().markPending();
                } else {
                    startActivityForResult(new Intent(this, ActivityFee.class), 4096);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                }
                break;
            case MSG.MSG_BOOK_STORE_DOWNLOAD_BOOK:
                BookDownloadBean bookDownloadBean = (BookDownloadBean) msg.obj;
                // Book type 0 gets the .ebk3 extension and every other type gets .epub. For
                // example, mBookType 1 with mFeeUnit 10 gives an .epub path and fee type 3.
                String path = PATH.getBookDir() + bookDownloadBean.mFullName + ((bookDownloadBean.mBookType == 0) ? ".ebk3" : ".epub");
                // The fee type: mBookType 1 maps to 3 (unit) and any other type to 1 (chapter). mFeeUnit 10
                // forces 3 either way.
                int bookType = (bookDownloadBean.mBookType == 1) ? 3 : 1;
                bookType = (bookDownloadBean.mFeeUnit == 10) ? 3 : bookType;
                vj.BookOpenHelper.openFeeWindowSimple(this, bookDownloadBean.mBookId, bookType, bookDownloadBean.mFeeUnit, path, String.valueOf(bookDownloadBean.mChapterId), bookDownloadBean.mBookType);
                break;
            default:
                BookStoreFragmentManager.getInstance().handleMessage(msg);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while MSG_APP_SHOW_PROGRESS_DIALOG is queued cancels it and its progress dialog instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHandler.hasMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG)) {
            mHandler.removeMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG);
            cancelProgressDialog();
            return true;
        }
        // The manager gets the next chance to consume the key, before the default handling runs.
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    public void setCloseGesture(boolean closeGesture) {
        this.closeGesture = closeGesture;
    }

    @Override
    public void refreshGuesture() {
        if (closeGesture) {
            setGuestureEnable(false);
        } else {
            // The gesture is enabled only while the manager holds at most one fragment. The check
            // is posted through APP.runOnMain.
            APP.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                        setGuestureEnable(true);
                    } else {
                        setGuestureEnable(false);
                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Completes any charge flow that markPending deferred while the activity was stopped.
        ChargeManager.getInstance().finishPending();
    }
}
