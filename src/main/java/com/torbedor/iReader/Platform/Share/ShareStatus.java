/*
 * Default share status listener that turns the numeric statuses from share handlers into UI. Some
 * statuses show toasts. Status 8 opens an edit dialog prefilled from the request, and status 7
 * opens the platform picker. Both the edited request and the picked platform are sent back into
 * the Share singleton, which starts a new round of statuses. mIsHide only affects what happens
 * when Weibo is picked.
 */
package com.torbedor.iReader.Platform.Share;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import pm.StringUtil;

/**
 * 分享状态回调
 */
public class ShareStatus implements IShareStatus {

    /**
     * Defaults to true. When it is false and Weibo is picked in status 7, req.isHideEdit is set to
     * false; otherwise the request is left unchanged.
     */
    public boolean mIsHide = true;

    /**
     * Shows feedback for a share status:
     * 0 success toast, 7 opens the share picker, 8 opens the edit dialog,
     * 1, 2, 5, 6 and 10 show a toast.
     */
    @Override
    public void onShareStatus(final MessageReq req, int status, String error) {
        switch (status) {
            case 0:
                // These four targets get no success toast; every other platform shows the generic
                // success message.
                if (req.mEnum == ShareEnum.OTHER || req.mEnum == ShareEnum.SMS
                        ||  req.mEnum == ShareEnum.WEIXIN ||  req.mEnum == ShareEnum.WEIXIN_FRIEND)
                    return;
                APP.showToast(R.string.share_share_success);
                break;
            case 1:
                APP.showToast(APP.getString(R.string.share_shareto_repeat));
                break;
            case 2:
                APP.showToast(error);
                break;
            case 5:
                APP.showToast(APP.getString(R.string.weixin_share_file_max));
                break;
            case 10:
                APP.showToast(error);
                break;
            case 6:
                APP.showToast(error);
                break;
            case 8:
                Bundle bundle;

                // For notes, the dialog shows book name and author on two lines. A null-word name
                // becomes empty, and a real author gets the author label prefix. For example,
                // author "A" with a null-word name gives a blank line followed by the label and
                // "A".
                if (req instanceof MessageReqNote) {
                    MessageReqNote messageReqNote = (MessageReqNote) req;
                    String bookName = messageReqNote.mBookName;
                    if (StringUtil.isNullWord(messageReqNote.mBookName)) {
                        bookName = "";
                    }
                    String author = messageReqNote.mAuthor;
                    if (StringUtil.isNullWord(messageReqNote.mAuthor)) {
                        author = "";
                    } else {
                        author = APP.getString(R.string.book_detail_author) + messageReqNote.mAuthor;
                    }
                    // The final true flag is passed only for notes; book and plain requests pass
                    // false and give their content as the sixth argument instead of the second.
                    bundle = UIShareEdit.initBundle(req.mTitle, req.mContent, req.mSummary, messageReqNote.mIconPath, bookName + "\n" + author, "", true);
                } else if (req instanceof MessageReqBook) {
                    bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", ((MessageReqBook) req).mContent, false);
                } else {
                    bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent, false);
                }

                // The bundle is built first, but without a current activity there is no host for
                // the dialog, so nothing is shown.
                if (APP.getCurrActivity() == null) return;

                new UIShareEdit(APP.getCurrActivity(), R.array.alert_btn_share, new IShareEdit() {
                    @Override
                    public void onEdit(String msg, String resContent) {
                        // The summary falls back in order: typed text, then the request summary,
                        // then its content, each skipped when StringUtil treats it as a null word.
                        String summary = msg;
                        if (StringUtil.isNullWord(summary))
                            summary = req.mSummary;
                        if (StringUtil.isNullWord(summary))
                            summary = req.mContent;
                        // A note with a non-blank resource result gets that value as its image URL
                        // and a rebuilt content: message, origin label, old content, book name,
                        // labelled author and footer. All other requests just take the summary as
                        // content.
                        if (req instanceof MessageReqNote && !StringUtil.isBlank(resContent)) {
                            ((MessageReqNote) req).mImageURL = resContent;
                            MessageReqNote messageReqNote = (MessageReqNote) req;
                            messageReqNote.mContent = msg + "\n" +
                                    APP.getString(R.string.share_reader_image_origin) + "\n" +
                                    messageReqNote.mContent + "\n\n" + messageReqNote.mBookName + "\n"
                                    + APP.getString(R.string.book_detail_author) + messageReqNote.mAuthor + "\n\n"
                                    + APP.getString(R.string.share_image_bottom_str);
                        } else
                            req.mContent = summary;
                        // The edited request is resubmitted with this same listener, so its
                        // statuses come back here.
                        Share.getInstance().onEditedShare(APP.getCurrActivity(), req, ShareStatus.this);
                    }
                }, bundle).show();
                break;
            case 7:
                if (APP.getCurrActivity() == null) return;
                UIShare share = new UIShare(APP.getCurrActivity());
                share.setUIListenerShare(new UIListenerShare() {
                    @Override
                    public void onUIShare(ShareEnum shareEnum) {
                        if (shareEnum == ShareEnum.WEIBO && !mIsHide) {
                            req.isHideEdit = mIsHide;
                        }
                        // A fresh ShareStatus handles the chosen platform, so its mIsHide starts
                        // at the default true.
                        Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, new ShareStatus());
                    }
                });
                share.show();
                break;
            default:
                break;
        }
    }

    public void setBookShelfMoreBookHideEdit(boolean isHide) {
        this.mIsHide = isHide;
    }
}
