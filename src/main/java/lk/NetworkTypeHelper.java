/*
 * Sorts the current connection into one int code: NET_NONE, NET_WIFI, a carrier and access-point
 * specific mobile code, or NET_UNKNOWN. For mobile data, getNetType first reads the user column of
 * the preferred APN row, which it matches against the ct prefixes. It then falls back to
 * NetworkInfo extra info, matched exactly against the cm, 3g and uni names. isFastMobileNetwork
 * and isLteNetwork split each mobile family into enhanced, degraded and plain tiers.
 * getNetTypeDescription maps the resulting code to an entry of the diagnose_net_type string array.
 */
package lk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class NetworkTypeHelper {

    public static final String TAG = "read";

    public static final String CM_WAP_APN = "cmwap";         // 移动网络方式接入Internet，使用WAP协议
    public static final String CM_NET_APN = "cmnet";

    public static final String CT_NET_APN = "ctnet";        // 电信网接入互联网,使用CDMA协议接入
    public static final String CT_WAP_APN = "ctwap";

    public static final String THREE_G_WAP_APN = "3gwap";   //3g wap方式
    public static final String THREE_G_NET_APN = "3gnet";   //3g net方式
    public static final String UNI_WAP_APN = "uniwap";     //联通wap方式
    public static final String UNI_NET_APN = "uninet";     //联通net方式

    // 定义各种网络类型
    public static final int NET_NONE = 0;          //无网络
    /**
     * getNetType never returns codes 1 to 3, and getNetTypeDescription sends them to its default
     * entry.
     */
    public static final int NET_RESERVED_1 = 1;
    public static final int NET_RESERVED_2 = 2;
    public static final int NET_RESERVED_3 = 3;
    public static final int NET_WIFI = 4;             //无线局域网

    // ENHANCED: 高速网络且为LTE; DEGRADED: 高速网络非LTE; PLAIN: 非高速网络
    public static final int CT_WAP_ENHANCED = 5;
    public static final int CT_NET_ENHANCED = 6;
    public static final int CT_WAP_DEGRADED = 7;
    public static final int CT_NET_DEGRADED = 8;
    public static final int CT_WAP_PLAIN = 9;
    public static final int CT_NET_PLAIN = 10;

    public static final int CM_WAP_ENHANCED = 11;
    public static final int CM_NET_ENHANCED = 12;
    public static final int CM_WAP_DEGRADED = 13;
    public static final int CM_NET_DEGRADED = 14;
    public static final int CM_WAP_PLAIN = 15;
    public static final int CM_NET_PLAIN = 16;

    public static final int THREE_G_WAP_ENHANCED = 17;
    public static final int THREE_G_NET_ENHANCED = 18;
    public static final int THREE_G_WAP_DEGRADED = 19;
    public static final int THREE_G_NET_DEGRADED = 20;
    public static final int THREE_G_WAP_PLAIN = 21;
    public static final int THREE_G_NET_PLAIN = 22;


    /**
     * Returned for a null context, a missing ConnectivityManager, a connection that is neither
     * WiFi nor mobile, or a mobile connection whose access point matches no known name.
     */
    public static final int NET_UNKNOWN = 23;                 //未知网络


    /**
     * Points at the preferred access point row of the telephony provider, which is the row read in
     * getNetType.
     */
    public static Uri CARRIER_PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");


    /**
     * 获取当前网络类型<br>
     * isAvailable与具体连接的某一网络有关，即只要该network type可用即可，不管是否正在使用。
     *
     * @param context 上下文
     * @return 网络类型
     */
    public static int getNetType(Context context) {
        // A null context gives NET_UNKNOWN rather than NET_NONE, because connectivity cannot be
        // checked at all.
        if (context == null) return NET_UNKNOWN;

        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return NET_UNKNOWN;
        }

        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // A missing or unavailable active network is reported as having no connection.
        if (info == null || !info.isAvailable()) {
            return NET_NONE;
        }

        int sType = info.getType();
        if (sType == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        } else if (sType == ConnectivityManager.TYPE_MOBILE) {
            // The speed is computed once and shared by the APN branch and the extra-info branch.
            // isLteNetwork is then asked only when the network is fast.
            boolean isFastMobileNetwork = isFastMobileNetwork(context);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(CARRIER_PREFER_APN_URI, null, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    // Only the user column of the first row is read. Any exception raised here is
                    // caught and logged below, and classification continues with the extra info.
                    final int USER = cursor.getColumnIndex("user");
                    String apn = cursor.getString(USER);
                    if (!TextUtils.isEmpty(apn)) {
                        // This is a case-sensitive prefix match, unlike the later exact,
                        // lowercased comparisons. A user value such as ctwap followed by extra
                        // text still maps to a CT_WAP code.
                        if (apn.startsWith(CT_WAP_APN)) {
                            if (isFastMobileNetwork) {
                                if (isLteNetwork(context)) {
                                    return CT_WAP_ENHANCED;
                                }
                                return CT_WAP_DEGRADED;
                            }
                            return CT_WAP_PLAIN;
                        }
                        if (apn.startsWith(CT_NET_APN)) {
                            if (isFastMobileNetwork) {
                                if (isLteNetwork(context)) {
                                    return CT_NET_ENHANCED;
                                }
                                return CT_NET_DEGRADED;
                            }
                            return CT_NET_PLAIN;
                        }

                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "query CT fail", e);
            } finally {
                // Closing in finally also covers the early returns from inside the try block.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Reached when the cursor is null, the user value is empty or lacks a ct prefix, or
            // the query threw.
            String extraName = info.getExtraInfo();
            if (extraName != null) {
                // Lowercasing makes the match case-insensitive, so CMWAP on a fast LTE link
                // returns CM_WAP_ENHANCED.
                final String NAME = extraName.toLowerCase();
                if (NAME.equals(CM_WAP_APN)) {
                    if (isFastMobileNetwork) {
                        if (isLteNetwork(context)) {
                            return CM_WAP_ENHANCED;
                        }
                        return CM_WAP_DEGRADED;
                    }
                    return CM_WAP_PLAIN;
                } else if (NAME.equals(CM_NET_APN)) {
                    if (isFastMobileNetwork) {
                        if (isLteNetwork(context)) {
                            return CM_NET_ENHANCED;
                        }
                        return CM_NET_DEGRADED;
                    }
                    return CM_NET_PLAIN;
                } else if (NAME.equals(THREE_G_NET_APN) || NAME.equals(UNI_NET_APN)) {
                    if (isFastMobileNetwork) {
                        if (isLteNetwork(context)) {
                            return THREE_G_NET_ENHANCED;
                        }
                        return THREE_G_NET_DEGRADED;
                    }
                    return THREE_G_NET_PLAIN;
                } else if (NAME.equals(THREE_G_WAP_APN) || NAME.equals(UNI_WAP_APN)) {
                    if (isFastMobileNetwork) {
                        if (isLteNetwork(context)) {
                            return THREE_G_WAP_ENHANCED;
                        }
                        return THREE_G_WAP_DEGRADED;
                    }
                    return THREE_G_WAP_PLAIN;
                }
            }
        }
        // Also covers mobile connections with no extra info, or with a name that matches no list.
        return NET_UNKNOWN;
    }

    /**
     * 是否为高速移动网络(3G及以上)
     */
    @SuppressLint("MissingPermission")
    public static boolean isFastMobileNetwork(Context context) {
        if (context == null) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return false;
        }

        // NETWORK_TYPE_UNKNOWN is 0, but this default is never classified because an exception
        // returns false straight away.
        int networkType = 0;

        try {
            networkType = telephonyManager.getNetworkType();
        } catch (Exception e) {
            return false;
        }

        // The first switch settles the 3G types as fast and CDMA, EDGE, GPRS and unknown as slow.
        // Every other type falls through to the second switch.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA  :
            case TelephonyManager.NETWORK_TYPE_HSPA   :
            case TelephonyManager.NETWORK_TYPE_HSUPA  :
                return true;

            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;

            default:
                break;
        }

        // EVDO_B, EHRPD, HSPAP, LTE, NR and TD_SCDMA count as fast. A type listed in neither
        // switch, such as 1xRTT, reaches the final false.
        switch (networkType) {

            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD :
            case TelephonyManager.NETWORK_TYPE_HSPAP  :
                return true;

            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return true;

            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static boolean isLteNetwork(Context context) {
        if (context == null) return false;
        boolean isLte = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) return false;
            int type = telephonyManager.getNetworkType();
            // Only LTE matches. A fast NR connection therefore gets a DEGRADED code from
            // getNetType, not an ENHANCED one.
            isLte = TelephonyManager.NETWORK_TYPE_LTE == type;
        } catch (Exception e) {
            return false;
        }
        return isLte;
    }


    /**
     * 获取网络类型描述
     */
    public static String getNetTypeDescription(Context context) {
        if (context == null) return null;
        // The array comes from the application's resources, not the context's. It needs at least
        // 20 entries, with index 19 as the fallback.
        String[] diagnoseNetType = APP.getResources().getStringArray(R.array.diagnose_net_type);
        // Index 0 is WiFi. Indices 1 to 6 are CM, 7 to 12 are CT and 13 to 18 are 3G, each block
        // ordered NET plain, degraded, enhanced, then WAP plain, degraded, enhanced.
        switch (getNetType(context)) {
            case NetworkTypeHelper.NET_WIFI:
                return diagnoseNetType[0];
            case NetworkTypeHelper.CT_WAP_ENHANCED:
                return diagnoseNetType[12];
            case NetworkTypeHelper.CT_NET_ENHANCED:
                return diagnoseNetType[9];
            case NetworkTypeHelper.CT_WAP_DEGRADED:
                return diagnoseNetType[11];
            case NetworkTypeHelper.CT_NET_DEGRADED:
                return diagnoseNetType[8];
            case NetworkTypeHelper.CT_WAP_PLAIN:
                return diagnoseNetType[10];
            case NetworkTypeHelper.CT_NET_PLAIN:
                return diagnoseNetType[7];
            case NetworkTypeHelper.CM_WAP_ENHANCED:
                return diagnoseNetType[6];
            case NetworkTypeHelper.CM_NET_ENHANCED:
                return diagnoseNetType[3];
            case NetworkTypeHelper.CM_WAP_DEGRADED:
                return diagnoseNetType[5];
            case NetworkTypeHelper.CM_NET_DEGRADED:
                return diagnoseNetType[2];
            case NetworkTypeHelper.CM_WAP_PLAIN:
                return diagnoseNetType[4];
            case NetworkTypeHelper.CM_NET_PLAIN:
                return diagnoseNetType[1];
            case NetworkTypeHelper.THREE_G_WAP_ENHANCED:
                return diagnoseNetType[18];
            case NetworkTypeHelper.THREE_G_NET_ENHANCED:
                return diagnoseNetType[15];
            case NetworkTypeHelper.THREE_G_WAP_DEGRADED:
                return diagnoseNetType[17];
            case NetworkTypeHelper.THREE_G_NET_DEGRADED:
                return diagnoseNetType[14];
            case NetworkTypeHelper.THREE_G_WAP_PLAIN:
                return diagnoseNetType[16];
            case NetworkTypeHelper.THREE_G_NET_PLAIN:
                return diagnoseNetType[13];
            default:
                // Reached by NET_NONE, NET_UNKNOWN and the reserved codes.
                return diagnoseNetType[19];
        }
    }


}
