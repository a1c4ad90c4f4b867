/*
 * Shows a full-screen popup of three days of new-user gifts, drawing each day as received, not yet
 * received or expired from a packed int stored under "UserGetGiftStatus". The constructor inflates
 * and binds everything once through initView, so the statuses reflect storage at construction
 * time. showPopup then anchors the popup to the top of the current activity's content view,
 * records that this register interval's popup has been shown, and raises the shared
 * NoticeState.isDialogShowing flag. Every dismissal, including the close button, runs
 * resetShowingFlag, which lowers that flag again.
 */
package gift;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import notice.NoticeState;

public class NewUserGiftPopup extends BasePopupWindow {

    /**
     * Read once per instance, defaulting to 0, and used to build the shown-flag key: an interval
     * of 2 gives "IntervalShow_2".
     */
    public int registerInterval = SPHelper.getInstance().getInt("registerInterval", 0);


    public NewUserGiftPopup(Context context) {
        initView(context);
    }


    public void showPopup() {

        Activity activity = APP.getCurrActivity();
        // Without a current activity nothing is shown, and neither the shown flag nor the dialog
        // flag is set.
        if (activity == null) {
            return;
        }

        // With the MATCH_PARENT size from initView and zero offsets, the popup covers the whole
        // content view.
        showAtLocation(
                (View) activity.findViewById(android.R.id.content),
                Gravity.TOP,
                0,
                0
        );

        //弹出后设置已弹标志
        SPHelper.getInstance().setBoolean("IntervalShow_" + registerInterval, true);
        // Set only after showAtLocation; the dismiss listener registered in initView clears it.
        NoticeState.isDialogShowing = true;
    }


    public final void initView(Context context) {
        // Inflated with the application context and no parent, so the root layout parameters come
        // from the width and height set below.
        View contentView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.store_new_user_gift_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Touches outside the popup do not dismiss it; the close button is the dismiss path wired
        // here.
        setOutsideTouchable(false);
        setContentView(contentView);

        // Runs on every dismiss path, so the shared dialog flag does not stay raised after the
        // popup closes.
        setOnDismissListener(() -> {
            resetShowingFlag();

        });

        View close = contentView.findViewById(R.id.new_user_gift_dialog_close);
        close.setOnClickListener(view -> onCloseClick(view));

        // two bits of gift status per day
        int statusMap = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        // Bits 0 and 1 hold day one's status.
        int gotStatus = statusMap & (3);
        ImageView day1 = contentView.findViewById(R.id.new_user_gift_day_one);
        ImageView day1Book = contentView.findViewById(R.id.new_user_gift_day_one_pic);
        TextView day1Desc = contentView.findViewById(R.id.new_user_gift_day_one_desc);
        ImageView day1Got = contentView.findViewById(R.id.new_user_gift_day_one_got);
        TextView day1UnGetText = contentView.findViewById(R.id.new_user_gift_day_one_unget);
        // Day one passes the same drawable for both book states, so only the day icon, text colour
        // and labels change.
        bindDayStatus(gotStatus, day1, R.drawable.new_user_gift_got_day1,
                R.drawable.new_user_gift_unget_day1, day1Book, R.drawable.new_user_gift_free_book_day1,
                R.drawable.new_user_gift_free_book_day1, day1Desc, day1Got, day1UnGetText);

        // Bits 2 and 3 hold day two's status, shifted down to a value from 0 to 3.
        gotStatus = (statusMap & (3 << 2)) >> 2;
        ImageView day2 = contentView.findViewById(R.id.new_user_gift_day_two);
        ImageView day2Book = contentView.findViewById(R.id.new_user_gift_day_two_pic);
        TextView day2Desc = contentView.findViewById(R.id.new_user_gift_day_two_desc);
        ImageView day2Got = contentView.findViewById(R.id.new_user_gift_day_two_got);
        TextView day2UnGetText = contentView.findViewById(R.id.new_user_gift_day_two_unget);
        bindDayStatus(gotStatus, day2, R.drawable.new_user_gift_got_day2,
                R.drawable.new_user_gift_unget_day2, day2Book, R.drawable.new_user_gift_vip_day2,
                R.drawable.new_user_gift_unget_vip_day2, day2Desc, day2Got, day2UnGetText);

        // Bits 4 and 5 hold day three; any higher bits of the stored value are ignored.
        gotStatus = (statusMap & (3 << 4)) >> 4;
        ImageView day3 = contentView.findViewById(R.id.new_user_gift_day_three);
        ImageView day3Book = contentView.findViewById(R.id.new_user_gift_day_three_pic);
        TextView day3Desc = contentView.findViewById(R.id.new_user_gift_day_three_desc);
        ImageView day3Got = contentView.findViewById(R.id.new_user_gift_day_three_got);
        TextView day3UnGetText = contentView.findViewById(R.id.new_user_gift_day_three_unget);
        bindDayStatus(gotStatus, day3, R.drawable.new_user_gift_got_day3,
                R.drawable.new_user_gift_unget_day3, day3Book, R.drawable.new_user_gift_voucher_day3,
                R.drawable.new_user_gift_unget_voucher_day3, day3Desc, day3Got, day3UnGetText);
    }

    private void onCloseClick(View view) {
        // Sends the analytics close event before dismissing; dismiss then triggers the listener
        // that clears the dialog flag.
        BEvent.gaEvent("homepage", "newusers", "close", null);
        dismiss();
    }

    /**
     * Status 1 shows the received icons, dark text and the received badge. Any other value shows
     * the greyed icons and the un-received label, which reads as not yet received for 0 and as
     * expired for every other value, such as 2 or 3.
     */
    public final void bindDayStatus(int gotStatus, ImageView day1, int gotIconID, int ungetIconID, ImageView day1Book, int gotBookID, int ungetBookID, TextView day1Desc, ImageView day1Got, TextView day1UnGetText) {
        if (gotStatus == 1) {
            day1.setImageResource(gotIconID);
            day1Book.setImageResource(gotBookID);
            day1Desc.setTextColor(APP.getResources().getColor(R.color.color_ff333333));
            day1Got.setVisibility(View.VISIBLE);
            day1UnGetText.setVisibility(View.GONE);
        } else {
            day1.setImageResource(ungetIconID);
            day1Book.setImageResource(ungetBookID);
            day1Desc.setTextColor(APP.getResources().getColor(R.color.voucher_status_disable));
            day1Got.setVisibility(View.GONE);
            day1UnGetText.setVisibility(View.VISIBLE);
            if (gotStatus == 0) {
                day1UnGetText.setText(R.string.new_user_gift_unget_desc);
            } else {
                day1UnGetText.setText(R.string.new_user_gift_expired_desc);
            }
        }
    }

    /**
     * Static, so code that does not hold the popup can also lower the shared flag.
     */
    public static void resetShowingFlag() {

        NoticeState.isDialogShowing = false;

    }
}
