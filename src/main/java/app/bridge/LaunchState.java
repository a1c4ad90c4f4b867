/*
 * Picks the home screen to show at app launch and starts it, based on a locally saved launch state
 * and one sent by the server. launch reads both values from SPHelper and settles on one state. It
 * then marks the intent with extras and starts the activity. For state 2 it also opens the most
 * recent shaken book, either at once or by leaving it to SplashAdManager.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import helper.ShakeBookHelper;
import splash.SplashAdManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;

public class LaunchState {
    /**
     * 1书城。
     */
    public static final int STATE_1 = 1;
    /**
     * 2打开最近阅读的书
     */
    public static final int STATE_2 = 2;
    /**
     * 3漫画
     */
    public static final int STATE_3 = 3;
    public static final int STATE_5 = 5;
    /**
     * 0什么都不做
     */
    public static final int STATE_0 = 0;
    public static final int STATE_4 = 4;

    /** Cleared once a link from the clipboard has been taken as the launch link. */
    public static final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 按本地与服务端下发的启动状态选择启动页，状态为 2 时再打开最近阅读的书。
     */
    public static void launch(Activity act, Intent mIntent) {
        if (mIntent == null) {
            return;
        }
        if (mIntent.getData() != null) {
            // An intent with data forces state 1 and saves it. Later launches without data
            // therefore also read 1 until the saved value is changed.
            setLaunchState(STATE_1);
        }
        int state = SPHelper.getInstance().getInt("state_lanuch_state", STATE_1);
        int state_sever = SPHelper.getInstance().getInt("state_lanuch_state_from_sever", STATE_0);
        /* 优先级:本地 > 协议 */
        if (state != STATE_2 && state != STATE_5) {
            switch (state_sever) {
                case STATE_1:
                    state = STATE_0;
                    break;
                case STATE_2:
                    state = STATE_1;
                    break;
                case STATE_3:
                    state = STATE_3;
                    break;
                default:
                    break;
            }
        }
        if (state == STATE_1) {
            mIntent.putExtra("shake_to_book_store", true);
        } else if (state == STATE_3) {
            mIntent.putExtra("shake_to_cartoon", true);
        }
        mIntent.putExtra("is_from_welcome_page", true);
        startActivity(act, mIntent);
        if (state == STATE_2) {
            // When the splash is skipped or is not in reading mode, the book opens at once, using
            // the id saved under shake_sort_rencent_book (default -1). Otherwise SplashAdManager
            // is told to open the recent book later.
            if (SplashAdManager.isSkip()||!SplashAdManager.isReadingMode()) {
                long last_shakeid = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
                ShakeBookHelper.openBook(act, DBAdapter.getInstance().queryBookWithHolder(last_shakeid));
            } else {
                SplashAdManager.setOpenRecentBook(true);
            }
        }
    }

    /** The home tab shown last (0 shelf, 1 store, 3 welfare or VIP, 4 mine). */
    public static int tabIndex = 0;

    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    public static void setLaunchState(int state) {
        SPHelper.getInstance().setInt("state_lanuch_state", state);
    }

    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after logging.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
