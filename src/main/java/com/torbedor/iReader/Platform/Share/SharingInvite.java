/*
 * Turns a book or link request into an invite whose deep link carries a JSON param: books use
 * Action "bdetail" with the book ID, and links use Action "web" with the URL. The bean is placed
 * in ShareActivity.mInviteMsgBean before ShareActivity is started with the invite channel type; a
 * null request or any other request type does nothing.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import invite.InviteBean;

import pm.StringUtil;

/**
 * Invite share. Builds an InviteBean with a deep link and hands it to ShareActivity through the
 * static mInviteMsgBean field.
 */
public class SharingInvite extends ShareBase {

    public SharingInvite(Context context, MessageReq reqs) {
        super(context, reqs);
    }

    /**
     * The param is inserted as is, with no URL encoding, between the fixed prefix and a trailing
     * endkey=0 parameter, so braces and quotes appear raw.
     */
    public static String getDeepLink(String param) {
        return "bookapp://oversea?param=" + param + "&endkey=0";
    }

    @Override
    public void onShare() {
        if (mReq == null) {
            return;
        }
        try {
            InviteBean mBean = new InviteBean();
            if (mReq instanceof MessageReqBook) {
                // 书籍详情
                MessageReqBook mReqBook = (MessageReqBook) mReq;
                // The JSON is assembled by hand; for book ID 12 it reads
                // {"Action":"bdetail","bid":12}, with the ID written as a bare number.
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                builder.append("\"Action\":\"bdetail\",");
                builder.append("\"bid\":").append(mReqBook.mBookId);
                builder.append("}");
                String param = builder.toString();
                String deepLink = SharingInvite.getDeepLink(param);
                mBean.setTitle(APP.getString(R.string.invite_book_title));
                // The message template is filled with the book name, formatted with a flag that is
                // true when the current language code starts with "zh".
                mBean.setMessage(String.format(APP.getString(R.string.invite_book_message),
                        StringUtil.formatBookName(mReqBook.mBookName,
                                language.LanguageUtil.getLanguage().startsWith("zh"))));
                mBean.setDeepLink(deepLink);
                mBean.setCallActionText(APP.getString(R.string.invite_book_calltext));
            } else if (mReq instanceof MessageReqLink) {
                MessageReqLink mReqLink = (MessageReqLink) mReq;
                // For a link the JSON reads {"Action":"web","url":"<link>"}, and the title,
                // message and image come straight from the request.
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                builder.append("\"Action\":\"web\",");
                builder.append("\"url\":\"").append(mReqLink.mLinkURL).append("\"");
                builder.append("}");
                String param = builder.toString();
                String deepLink = SharingInvite.getDeepLink(param);
                mBean.setTitle(mReqLink.mTitle);
                mBean.setMessage(mReqLink.mContent);
                mBean.setDeepLink(deepLink);
                mBean.setImageUrl(mReqLink.mImageURL);
                mBean.setCallActionText(APP.getString(R.string.invite_app_calltext));
            } else {
                // Note, image and any other request types are not turned into invites and end here
                // without starting anything.
                return;
            }

            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_INVITE);
            // ShareActivity gets the bean through this static field rather than the intent, so it
            // is set before the start.
            ShareActivity.mInviteMsgBean = mBean;
            safeStartActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
