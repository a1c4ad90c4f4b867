/*
 * Maps a type string, such as one from a share-channel list, to a ShareEnum, carrying sort order,
 * display name and icon URL alongside. Matching is exact and case-sensitive. "sina" maps to WEIBO
 * and "facebook" to FB, and any unmatched string gives NONE. mType must be non-null, because the
 * first equals call is made on it.
 */
package com.torbedor.iReader.Platform.Share;

public class ShareType {
    public String mType;
    public int mSort;
    public String mName;
    public String mIconUrl;

    public ShareEnum getEnum() {
        // NONE is the fallback when no branch matches, e.g. "Sina" or "" stays NONE.
        ShareEnum shareEnum = ShareEnum.NONE;
        if (mType.equals("sina")) {
            shareEnum = ShareEnum.WEIBO;
        } else if (mType.equals("weixin")) {
            shareEnum = ShareEnum.WEIXIN;
        } else if (mType.equals("weixin_friend")) {
            shareEnum = ShareEnum.WEIXIN_FRIEND;
        } else if (mType.equals("qq")) {
            shareEnum = ShareEnum.QQ;
        } else if (mType.equals("qq_zone")) {
            shareEnum = ShareEnum.QQ_ZONE;
        } else if (mType.equals("sms")) {
            shareEnum = ShareEnum.SMS;
        } else if (mType.equals("alipay")) {
            shareEnum = ShareEnum.ALIPAY;
        } else if (mType.equals("facebook")) {
            shareEnum = ShareEnum.FB;
        }else if (mType.equals("google_plus")) {
            shareEnum = ShareEnum.GPLUS;
        }else if (mType.equals("twitter")) {
            shareEnum = ShareEnum.TW;
        }else if (mType.equals("line")) {
            shareEnum = ShareEnum.LINE;
        }else if (mType.equals("other")) {
            shareEnum = ShareEnum.OTHER;
        }else if (mType.equals("invite")) {
            shareEnum = ShareEnum.INVITE;
        }else if (mType.equals("whatsapp")) {
            shareEnum = ShareEnum.WHATSAPP;
        }else if (mType.equals("copylink")) {
            shareEnum = ShareEnum.COPYLINK;
        }

        return shareEnum;
    }
}
