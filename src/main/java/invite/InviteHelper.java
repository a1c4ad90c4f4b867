/*
 * Routes incoming invite deep links to in-app screens and builds outgoing invite and share
 * dialogs. An incoming link carries a JSON object between "param=" and "&endkey", and its Action
 * field selects one of three targets: a book detail or reader, a web page, or the local import
 * screen. Outgoing links pass a JSON object with the same Action values to
 * SharingInvite.getDeepLink, so both sides rely on the ACTION_ constants. Timed share prompts are
 * posted on the application handler, and the confirm callbacks of the select dialogs lead into the
 * invite dialog.
 */
package invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.SharingInvite;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import ph.CartoonBookHelper;

import pm.StringUtil;

public class InviteHelper {
    /**
     * These are the Action values found in a link's JSON. The link builders write them and
     * handleDeepLink compares against them.
     */
    public static final String ACTION_WEB = "web";
    public static final String ACTION_OPEN_IMPORT = "openImport";
    public static final String ACTION_BOOK_DETAIL = "bdetail";
    /**
     * Static state shared by every caller of this class. While inviteShown is true, intent data
     * links are skipped, and resetState clears both flags.
     */
    public static AtomicBoolean handlingIntent = new AtomicBoolean(false);
    public static AtomicBoolean inviteShown = new AtomicBoolean(false);
    /**
     * handleIntent handles this stored link in preference to the intent's data, and handleDeepLink
     * clears it before parsing.
     */
    public static String pendingLink = null;

    /**
     * A pending link is handled first. Otherwise the intent's data URI is handled, but only if it
     * starts with the app's scheme-and-host prefix and no invite is marked shown. Any exception,
     * including a JSON parse error thrown by handleDeepLink, is printed and swallowed.
     */
    public static void handleIntent(Intent intent) {
        try {
            handlingIntent.set(true);
            String dl = pendingLink;
            if (dl != null) {
                handleDeepLink(dl);
            } else {
                Uri u = intent.getData();
                if (u != null) {
                    String dl1 = u.toString();
                    if (dl1 != null && dl1.startsWith("bookapp://oversea.example") && !inviteShown.get()) {
                        handleDeepLink(dl1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Clears both flags so that a later intent link is handled again.
     */
    public static void resetState(GoogleApiClient mGoogleApiClient, Activity mCurrentActivity) {
        handlingIntent.set(false);
        inviteShown.set(false);
    }

    public static void handleDeepLink(String deepLink) throws Exception {
        // The link is cleared before parsing, so a stored link is consumed once even if parsing
        // then throws.
        pendingLink = null;
        int from = deepLink.indexOf("param=");
        int to = deepLink.indexOf("&endkey");
        if (from > 0 && to > from) {
            from += 6;// "param="
            String param = deepLink.substring(from, to);
            JSONObject json = new JSONObject(param);
            String action = json.optString("Action");
            if (ACTION_BOOK_DETAIL.equals(action)) {
                // optInt yields 0 for a missing or non-numeric bid, which the check below rejects.
                int bid = json.optInt("bid");
                if (bid <= 0) {
                    return;
                }
                BookItem bookItem = DBAdapter.getInstance().queryBookID(bid);
                if (bookItem == null) {
                    // With no local record of the book, the online detail page opens, addressed by
                    // appending the id to the detail URL.
                    Online.openUrl(URL.bookDetailClient + bid, -1, "", true);// 未下载
                    APP.showToast(R.string.invite_into_book_detail);
                } else {
                    // A downloaded cartoon opens at its chapter page; otherwise a book file that
                    // exists on disk opens in the reader. The reading toast appears in both cases,
                    // and also when neither applies.
                    if (CartoonBookHelper.isDownloaded(bookItem)) {
                        CartoonBookHelper.openChapterPage(bookItem.mBookID, -1, -1);
                    } else if (FILE.isExist(bookItem.mFile)) {
                        bi.BookOpener.openBook(bookItem.mFile, -1, true);
                    }
                    APP.showToast(R.string.invite_into_book_read);
                }
            } else if (ACTION_WEB.equals(action)) {
                String url = json.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Online.openUrl(url, -1, "", true);// 直接打开网页
                }
                // This toast appears whether or not the JSON held a URL.
                APP.showToast(R.string.invite_into_web);
            } else if (ACTION_OPEN_IMPORT.equals(action)) {
                // Opening the import screen needs a foreground activity to start from; without one
                // the action is dropped with no toast.
                if (APP.getCurrActivity() == null) {
                    return;
                }
                Intent it = new Intent(APP.getCurrActivity(),
                        ActivityLocalBook.class);
                startActivitySafely(APP.getCurrActivity(), it);
                // The slide transition is applied right after the start, so it takes effect for
                // the new screen.
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in,
                        R.anim.push_left_out);
                APP.showToast(R.string.invite_into_import);
            }
        }
    }

    /**
     * Builds a book-detail link from JSON such as {"Action":"bdetail","bid":42}. It then fills the
     * bean's title, message and button text and shows the share dialog on the current activity.
     * Failures are printed and swallowed.
     */
    public static void shareBook(BookItem bookItem) {
        try {
            InviteBean bean = new InviteBean();
            String deepLink = SharingInvite.getDeepLink(
                    "{\"Action\":\"" + ACTION_BOOK_DETAIL + "\",\"bid\":" + bookItem.mBookID + "}");
            bean.setTitle(APP.getString(R.string.invite_book_title));
            // The book name is formatted with a flag that is true when the app's language code
            // starts with "zh", and the result fills the message template's placeholder.
            bean.setMessage(String.format(APP.getString(R.string.invite_book_message), StringUtil.formatBookName(bookItem.mName
                    , language.LanguageUtil.getLanguage().startsWith("zh"))));
            bean.setDeepLink(deepLink);
            bean.setCallActionText(APP.getString(R.string.invite_book_calltext));
            showShareDialog(APP.getCurrActivity(), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInviteDialog(Activity activity, String title, String message, String mDeepLinkUrl,
                                        String mImageUrl, String callActionText) {
        // Intentionally empty.
    }

    /**
     * Sets a default image when the bean has none, modifying the bean in place before its fields
     * are passed on.
     */
    public static void showShareDialog(Activity activity, InviteBean bean) {
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            bean.setImageUrl("https://i.imgur.com/JicIZAF.jpg");
        }
        showInviteDialog(activity, bean.getTitle(), bean.getMessage(), bean.getDeepLink(), bean.getImageUrl(), bean.getCallActionText());
    }

    /**
     * The link for the import invite carries only {"Action":"openImport"}, and no image is given.
     */
    public static void showImportInvite() {
        showInviteDialog(APP.getCurrActivity(), APP.getString(R.string.invite_import_title),
                APP.getString(R.string.invite_import_msg),
                SharingInvite.getDeepLink("{\"Action\":\"" + ACTION_OPEN_IMPORT + "\"}"), null, APP.getString(R.string.invite_app_calltext));

    }

    /**
     * Returns false without scheduling when the book is null; otherwise it posts the prompt to run
     * after delay milliseconds and returns true. The analytics event is logged at scheduling time,
     * not when the dialog appears.
     */
    public static boolean scheduleBookShare(final BookItem bookItem, long delay) {
        if (bookItem == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showBookShareDialog(bookItem);
            }
        }, delay);
        BEvent.gaEvent("mail_share_dialog", "dialog_finish_show", null, null);
        return true;

    }

    public static void showBookShareDialog(BookItem bookItem) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_msg),
                (view, which, isCheck, tag) -> onBookShareConfirmed(bookItem, view, which, isCheck, tag));
    }

    /**
     * The dialog reports the user's choice through tag. Only a Boolean true starts the share and
     * logs the confirm event; any other tag does nothing.
     */
    public static void onBookShareConfirmed(BookItem bookItem, View view, CharSequence which,
                                            int isCheck, Object tag) {
        if (tag instanceof Boolean) {
            if ((Boolean) tag) {
                shareBook(bookItem);
                BEvent.gaEvent("mail_share_dialog", "dialog_finish_ok", null, null);
            }
        }
    }

    /**
     * Follows the same null check, delay and return value as scheduleBookShare. Here the posted
     * prompt leads to the import invite and logs its own event names.
     */
    public static boolean scheduleLocalShare(final BookItem bookItem, long delay) {
        if (bookItem == null) {
            return false;
        }
        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showLocalShareDialog();
            }
        }, delay);
        BEvent.gaEvent("mail_share_dialog", "dialog_back_show", null, null);
        return true;

    }

    public static void showLocalShareDialog() {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.read_share), APP.getString(R.string.invite_auto_show_local_msg),
                (view, which, isCheck, tag) -> onLocalShareConfirmed(view, which, isCheck, tag));
    }

    public static void onLocalShareConfirmed(View view, CharSequence which, int isCheck,
                                             Object tag) {
        // Only a Boolean true tag opens the import invite and logs the confirm event.
        if (tag instanceof Boolean) {
            if ((Boolean) tag) {
                showImportInvite();
                BEvent.gaEvent("mail_share_dialog", "dialog_back_ok", null, null);
            }
        }
    }

    public static void showAppInviteDialog() {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.invite_app_dialog_title), APP.getString(R.string.invite_app_dialog_msg),
                (view, which, isCheck, tag) -> onAppInviteConfirmed(view, which, isCheck, tag));
    }

    public static void onAppInviteConfirmed(View view, CharSequence which, int isCheck,
                                            Object tag) {
        // A Boolean true tag opens the general app invite, which passes neither a deep link nor an
        // image.
        if (tag instanceof Boolean) {
            if ((Boolean) tag) {
                showInviteDialog(APP.getCurrActivity(), APP.getString(R.string.invite_app_title),
                        APP.getString(R.string.invite_app_message), null, null, APP.getString(R.string.invite_app_calltext));
            }
        }
    }

    /**
     * Returns without starting anything when the intent is null; activity must not be null.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
