/*
 * Picks a title text from a list by VIP status, and stores a splash count in preferences.
 */
package pg;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.PkMineTitleShow;

import java.util.List;

public class VipTitleHelper {
    public static final String TAG = "SubscribeVip";
    public static final int DEFAULT_TIMES = 600;


    /**
     * Returns the content of the first entry whose vipStatus is 1 when subscribed, or 0 when not;
     * e.g. for statuses [0, 1] and subscribed true it returns the second entry's content. A null
     * list or no match gives the empty string.
     */
    public static String getTitleContent(boolean isSubsrcribe, List<PkMineTitleShow> pkMineTitleShows) {
        String strContent = "";
        if (pkMineTitleShows == null) {
            LOG.E(TAG, "error, getMineTitleStrByVipStatus() is null");
            return strContent;
        }
        int size = pkMineTitleShows.size();
        for (int i = 0; i < size; i++) {
            if (isSubsrcribe && 1 == pkMineTitleShows.get(i).getVipStatus()) {
                strContent = pkMineTitleShows.get(i).getContent();
                break;
            }

            if (!isSubsrcribe && 0 == pkMineTitleShows.get(i).getVipStatus()) {
                strContent = pkMineTitleShows.get(i).getContent();
                break;
            }
        }

        return strContent;
    }

    public static void setSplashDayTimes(int times) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", times);
    }

}
