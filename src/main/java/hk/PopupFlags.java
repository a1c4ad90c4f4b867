/*
 * Keeps a process-wide bit set of the popups that may show, plus hide switches that override it.
 * computeStatus derives the bits from an ActivityCommonInfo, clears each bit whose hide switch is
 * set, and stores the result for getStatus. checkLogin sends a signed-out user to the login
 * screen.
 */
package hk;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.Invitees;

public class PopupFlags {
    /**
     * Bit values 1, 2 and 4, combined with OR in status.
     */
    public static final int FLAG_RETAIN = 1 << 0;
    public static final int FLAG_RECHARGE = 1 << 1;
    public static final int FLAG_INVITE = 1 << 2;
    public static int status;
    public static boolean hideRetain;
    public static boolean hideRecharge;
    public static boolean hideInvite;

    public static void setHideRecharge(boolean close){
        hideRecharge = close;
    }

    public static void setHideInvite(boolean close){
        hideInvite = close;
    }

    /**
     * Each bit is set when its data qualifies, then masked by its hide switch: if invite and
     * recharge qualify, 4|2 gives 6, and with hideRecharge set, 6 & ~2 leaves 4. A null info
     * yields 0.
     */
    public static int computeStatus(ActivityCommonInfo activityCommonInfo){
        int flag = 0;
        if(activityCommonInfo != null){
            if(activityCommonInfo.getInvitationEntry() != null){
                Invitees invitees = activityCommonInfo.getInvitationEntry().getInvitees();
                // The invite bit needs both invitees and an inviter, a non-cash entry, and
                // invitees.canShow().
                if(invitees != null && activityCommonInfo.getInvitationEntry().getInviter() != null
                 && !activityCommonInfo.getInvitationEntry().isCashType() && invitees.canShow()){
                  flag |= FLAG_INVITE;
                }
            }

            // The recharge and retain bits qualify only with a countdown above zero.
            if(activityCommonInfo.getRecharge_floatingwindow() != null && activityCommonInfo.getRecharge_floatingwindow().getCountDown() > 0){
                flag |= FLAG_RECHARGE;
            }

            if(activityCommonInfo.getToRetain() != null && activityCommonInfo.getToRetain().getReceivePrize() != null && activityCommonInfo.getToRetain().getReceivePrize().getCountDownNum() > 0){
                flag |= FLAG_RETAIN;
            }
        }

        if(hideInvite){
            flag &= ~FLAG_INVITE;
        }

        if(hideRecharge){
            flag &= ~FLAG_RECHARGE;
        }

        if(hideRetain){
            flag &= ~FLAG_RETAIN;
        }

        setStatus(flag);
        return flag;
    }

    public static void setStatus(int status){
        PopupFlags.status = status;
    }

    public static int getStatus(){
        return status;
    }

    public static void setHideRetain(boolean close){
        hideRetain = close;
    }
    /**
     * With no token, this opens LoginActivity, shows a toast and returns false; a null act returns
     * true without checking the token.
     */
    public static boolean checkLogin(Activity act) {
        if (act != null && !Account.getInstance().hasToken()) {
            Intent to = new Intent(act, LoginActivity.class);
            PopupFlags.startActivityChecked(act, to);
            APP.showToast(R.string.please_login);
            return false;
        }
        return true;
    }


    public static void startActivityChecked(Activity actCurrent, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        actCurrent.startActivity(intent);
    }
}
