/*
 * Drives a book-store detail screen. It fetches the book's detail JSON with signed headers and
 * parses it into the BookDetailBean held in bookDetail. It then loads either a boxed-set list (for
 * Korean-language settings) or a related-books list, and hands each result to the BookDetailView.
 * Most later user actions (reading, adding to the shelf, the catalog window, all comments, the
 * linked book) read bookDetail and do nothing while it is null, so loadDetail must have produced a
 * detail first. Chapter pages are fetched on demand, with an AtomicBoolean letting only one
 * chapter request run at a time.
 */
package presenter;

import bookopen.BookOpener;

import vm.HttpChannel;

import statistics.EventParams;


import language.LanguageUtil;

import hk.PrePageTrackUtil;

import yj.BookDetailView;

import bk.BasePresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailChapterWindow;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the per-screen state that the asynchronous HTTP callbacks and the user-action methods
 * share: the current book id, the parsed detail, the tracking source and the related-book list.
 */
public class BookDetailPresenter extends BasePresenter {

    public BookDetailView view;
    /**
     * Goes into every request URL and signed parameter map; loadRelatedBookDetail overwrites it,
     * so later requests use the linked book's id.
     */
    public String bookId;
    /**
     * Null until parseDetail sees code 0. A non-zero code or reset() sets it back to null.
     */
    public BookDetailBean bookDetail;
    /**
     * When non-empty, it is sent as the track parameter of the detail request and, with
     * "_cp:detail" appended, passed to the open, read and shelf calls.
     */
    public String source;
    /**
     * Filled in place by loadRelatedBooks only when a response parses, so a failed parse leaves
     * the previous list on screen.
     */
    public ArrayList<BookDetailBean> relatedBooks = new ArrayList<BookDetailBean>();
    public BookDetailBean detailCache;
    /**
     * Matches the size=100 hard-coded in the chapters URL and is what the view receives as the
     * page size.
     */
    public final int pageSize = 100;
    /**
     * True while a chapter page request is in flight; loadChapters uses compareAndSet on it so
     * overlapping calls are dropped, not queued.
     */
    public AtomicBoolean chapterLoading = new AtomicBoolean(false);

    /**
     * The view is cast to BookStoreFragmentBase for the base class, so the object passed must be
     * both types or this throws ClassCastException.
     */
    public BookDetailPresenter(BookDetailView bookDetailFragment, String bookId) {
        super((BookStoreFragmentBase) bookDetailFragment);
        this.view = bookDetailFragment;
        this.bookId = bookId;
    }

    public String getSource() {
        return source;
    }

    /**
     * 加载书籍详情
     */
    public void loadDetail() {
        // Taken before the request so the success handler can hold results back until at least 450
        // ms have passed.
        final long startTime = System.currentTimeMillis();
        view.onEmpty();
        HttpChannel client = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, final int event, final Object data) {
                // Event 0 is handled as a failure that shows the retry state, and event 5 as
                // success with the response string in data; every other event is ignored.
                switch (event) {
                    case 0:
                        // Posted to the application handler because the callback may arrive after
                        // the fragment is gone, which the destroyed check below guards against.
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getFragment() == null || getFragment().isFragmentDestroyed()) {
                                    return;
                                }
                                view.onRetry();
                            }
                        });
                        break;
                    case 5:
                        // Example: a response after 120 ms gets a 330 ms delay, one after 450 ms
                        // gets 0, and one after 600 ms also runs at once (delay 0).
                        final long diff = (System.currentTimeMillis() - startTime);
                        // 距请求开始不足450毫秒时延迟到450毫秒再处理结果
                        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getFragment() == null || getFragment().isFragmentDestroyed()) {
                                    return;
                                }
                                if (!isViewAttached()) return;
                                if (data == null) {
                                    view.onRetry();
                                    return;
                                }
                                String content = (String) data;
                                LOG.I("DETAIL", content);
                                // parseDetail either fills bookDetail or leaves it null (on a
                                // non-zero code), and showFooter receives whichever it is.
                                parseDetail(content);
                                view.showFooter(bookDetail);
                                // Only one of the two follow-up lists is requested: a language
                                // string starting with "ko-" selects the boxed-set list, any other
                                // the related-books list.
                                if(LanguageUtil.getLanguage().startsWith("ko-")) {
                                    loadBoxedSetBooks();
                                } else {
                                    loadRelatedBooks();
                                }
                            }
                        }, diff <= 450 ? 450 - diff : 0);
                        break;
                    default:
                        break;
                }
            }
        });

        // The query string and the params map carry the same four values, and the signature is
        // computed from the map, not the URL, so any change to a query value needs the same change
        // in params.
        String strURL = "https://api.bookstore.example/store/book/detail?book_id=" + bookId
                + "&with_chapters=0&with_comments=5&need_reply=1";
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", bookId);
        params.put("with_chapters", "0");
        params.put("with_comments", "5");
        params.put("need_reply", "1");
        params.put("timestamp", timestamp);
        // The source is URL-encoded for the query but added raw to the signed params.
        if (!TextUtils.isEmpty(source)) {
            strURL = PrePageTrackUtil.appendTrack(strURL, URLEncoder.encode(source));
            params.put("track", source);
        }
        // The signature covers the sorted params including timestamp, and the same timestamp
        // string goes in X-ZY-Timestamp, so both must come from this one value.
        String sign = Security.hash(Util.getSortedParamStr(params));
        Map<String, String> headersReq = new HashMap<String, String>();
        headersReq.put("X-ZY-Sign", sign);
        headersReq.put("X-ZY-Client", URL.getClientInfo());
        headersReq.put("X-ZY-Timestamp", timestamp);
        client.fetchWithHeaders(strURL, headersReq);
    }

    //配书套餐
    public void loadBoxedSetBooks() {
        // Asks for the first page of at most three boxed-set books.
        String strURL = "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId + "&is_recommend=1&page=1&size=3";
        RequestUtil.onGetData(false, strURL, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean fromCache, int event, Object data) {
                // Event 0 is handled as a failure and clears the list.
                if(event == 0) {
                    if(!isViewAttached()) return;
                    if(view != null) {
                        view.showList(false, null);
                    }
                } else if(event == 5) {
                    if(!isViewAttached()) return;
                    try {
                        String content = (String) data;
                        JSONObject jObject = new JSONObject(content);
                        int code = jObject.optInt("code");
                        if(code == 0) {
                            // is_more is read from the top level of the response, not from body,
                            // and counts as true when absent.
                            boolean isMore = jObject.optBoolean("is_more", true);
                            JSONObject body = jObject.optJSONObject("body");
                            if(body != null) {
                                JSONArray jsonArray = body.optJSONArray("data");
                                if(jsonArray != null) {
                                    List<BookDetailBean> relatedBooks = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        BookDetailBean book = new BookDetailBean();
                                        book.mId = jsonObj.optString("id");
                                        book.mName = jsonObj.optString("name");
                                        book.mAuthor = jsonObj.optString("author");
                                        book.mCover = jsonObj.optString("cover");
                                        relatedBooks.add(book);
                                    }
                                    if(view != null) {
                                        view.showList(isMore, relatedBooks);
                                    }
                                }
                                // Returns whenever body exists, so a body without a data array
                                // leaves the list unchanged. Only a non-zero code, a missing body
                                // or a parse exception reaches the empty-list call below.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(view != null) {
                        view.showList(false, null);
                    }
                }
            }
        });
    }

    // 关联书籍列表
    public final void loadRelatedBooks() {
        // Only event 5 is handled, so a failed request leaves relatedBooks and the view as they
        // were.
        HttpChannel client = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object data) {
                if (event == 5) {
                    if (!isViewAttached()) {
                        return;
                    }

                    if (data == null) {
                        return;
                    }

                    String content = (String) data;
                    // Stays null when the JSON cannot be parsed or has no body array. The Runnable
                    // below then keeps the old list but still calls showBookDetails.
                    ArrayList<BookDetailBean> parsed = null;
                    try {
                        JSONObject jObject = new JSONObject(content);
                        JSONArray jBody = jObject.optJSONArray("body");
                        if (jBody != null) {
                            parsed = new ArrayList<BookDetailBean>();
                            for (int i = 0; i < jBody.length(); ++i) {
                                JSONObject item = jBody.optJSONObject(i);
                                if (item != null) {
                                    BookDetailBean bookDetailBean = new BookDetailBean();
                                    bookDetailBean.mId = item.optString("id");
                                    bookDetailBean.mName = item.optString("name");
                                    bookDetailBean.mAuthor = item.optString("author");
                                    bookDetailBean.mCover = item.optString("cover");
                                    // corner is read only for related books; the boxed-set parser
                                    // does not set it.
                                    bookDetailBean.corner = item.optInt("corner");
                                    parsed.add(bookDetailBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final ArrayList<BookDetailBean> newBooks = parsed;

                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getFragment() == null || getFragment().isFragmentDestroyed()) {
                                return;
                            }
                            if (newBooks != null) {
                                relatedBooks.clear();
                                relatedBooks.addAll(newBooks);
                            }
                            view.showBookDetails(relatedBooks);
                        }
                    });
                }
            }
        });

        // The size 12 appears both in the URL and in the signed params; change both together.
        String url = "https://api.bookstore.example/store/book/related?book_id=" + bookId + "&size=12";
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", bookId);
        params.put("size", "12");
        params.put("timestamp", timestamp);
        String sign = Security.hash(Util.getSortedParamStr(params));
        Map<String, String> headersReq = new HashMap<String, String>();
        headersReq.put("X-ZY-Sign", sign);
        headersReq.put("X-ZY-Client", URL.getClientInfo());
        headersReq.put("X-ZY-Timestamp", timestamp);
        client.fetchWithHeaders(url, headersReq);
    }

    /**
     * 直接开启阅读页面
     */
    public void openReader() {
        if (bookDetail == null || getFragment() == null) {
            return;
        }

        // The extension depends on mType: 0 gives .ebk3 and any other value .epub. Example:
        // mFullName "abc" with mType 1 gives the book dir plus "abc.epub".
        String path = PATH.getBookDir() + bookDetail.mFullName + (bookDetail.mType == 0 ? ".ebk3" : ".epub");
        // The view type is 2 by default and 3 when mFeeUnit is 10. The same choice selects the
        // analytics label below (fullload for 3, batchorder otherwise).
        int viewType = 2;
        if (bookDetail.mFeeUnit == 10) {
            viewType = 3;
        }
        BookOpener.getInstance().delegateFeeRead(getActivity(), bookDetail.mFeeUnit, bookId, path, viewType, null, bookDetail.mType,
                TextUtils.isEmpty(source) ? null : source + "_cp:detail");

        if (viewType == 3) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_fullload", "bid_" + bookId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_batchorder", "bid_" + bookId, null);
        }
    }


    /**
     * The key is taken from event, not keyCode. At most one window is dismissed per press, checked
     * in the fixed order 900000012, 900000014, 900000011 (the catalog window from showCatalog).
     * Returning true marks the back key as consumed; false lets the caller handle it.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getFragment() != null && getFragment().windowControl != null) {
                if (getFragment().windowControl.isShowing(900000012)) {
                    getFragment().windowControl.dissmiss(900000012);
                    return true;
                } else if (getFragment().windowControl.isShowing(900000014)) {
                    getFragment().windowControl.dissmiss(900000014);
                    return true;
                } else if (getFragment().windowControl.isShowing(900000011)) {
                    getFragment().windowControl.dissmiss(900000011);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开讨论详情
     */
    public void openCommentDetail(CommentBean comment) {
        // Opens fragment type 2 for this book with the chosen comment attached; bookDetail is not
        // needed.
        Bundle bundleDiscussDetail = new Bundle();
        bundleDiscussDetail.putString("topicId", bookId);
        bundleDiscussDetail.putSerializable("commentBean", comment);
        BookStoreFragmentManager.getInstance().startFragment(2, bundleDiscussDetail);
    }

    /**
     * Opens the same fragment type 2 without a comment, but only when the loaded detail had at
     * least one comment. With no comments, or a null array, the view's error state is shown
     * instead.
     */
    public void onAllCommentsClicked() {
        if (bookDetail == null) {
            return;
        }

        CommentBean[] comments = bookDetail.mComments;
        if (comments != null && comments.length > 0) {
            Bundle bundleDiscuss = new Bundle();
            bundleDiscuss.putString("topicId", bookId);
            BookStoreFragmentManager.getInstance().startFragment(2, bundleDiscuss);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_all_comment", "bookdetail_all_comment_" + bookId, null);
        } else {
            view.onError();
        }
    }

    /**
     * 读取详情
     */
    public final void parseDetail(String jsonStr) {
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            int retCode = jObject.optInt("code", -1);
            // A non-zero code, or a missing one (which defaults to -1), clears bookDetail and shows
            // the retry state.
            if (retCode != 0) {
                bookDetail = null;
                view.onRetry();
                return;
            }
            // A new bean replaces the old one before the body is read. If an exception is thrown
            // later, bookDetail keeps this partly filled bean while the view shows retry.
            bookDetail = new BookDetailBean();
            JSONObject jBody = jObject.optJSONObject("body");
            bookDetail.mPutAwayDate = jBody.optString("put_away_date");
            bookDetail.mChapterBegin = jBody.optInt("chapter_begin");
            bookDetail.mFullName = jBody.optString("full_name");
            JSONArray jTags = jBody.optJSONArray("tags");
            if (jTags != null) {
                // Sized to the full tags array; entries that are not objects leave null slots at
                // their index.
                bookDetail.mTags = new String[jTags.length()];
                for (int i = 0; i < jTags.length(); i++) {
                    JSONObject tag = jTags.optJSONObject(i);
                    if (tag != null) {
                        bookDetail.mTags[i] = tag.optString("name");
                    }
                }
            }
            // optDouble yields NaN for a missing key and optInt yields 0, so absent numbers arrive
            // as those values.
            bookDetail.mPrice = jBody.optDouble("price");
            bookDetail.mPorn = jBody.optInt("porn");
            bookDetail.mName = jBody.optString("name");
            bookDetail.mPublisher = jBody.optString("publisher");
            bookDetail.mPromoType = jBody.optInt("promo_type");
            bookDetail.mWordCount = jBody.optInt("word_count");
            JSONArray jAreas = jBody.optJSONArray("area");
            if (jAreas != null) {
                bookDetail.mArea = new String[jAreas.length()];
                for (int i = 0; i < jAreas.length(); i++) {
                    bookDetail.mArea[i] = jAreas.optString(i);
                }
            }
            bookDetail.mDescription = jBody.optString("description");
            // Windows line breaks are turned into "\n", so "a\r\nb" becomes "a\nb".
            bookDetail.mDescription = bookDetail.mDescription.replaceAll("\r\n", "\n");
            bookDetail.mChapterPriceUnit = jBody.optDouble("chapter_price_unit");
            bookDetail.mFeeUnit = jBody.optInt("fee_unit");
            bookDetail.mCover = jBody.optString("cover");
            bookDetail.mIsVouchers = jBody.optInt("is_vouchers");
            bookDetail.mScore = (float) jBody.optDouble("score");
            bookDetail.mCopyrightCode = jBody.optString("copyright_code");
            bookDetail.mLastChapterTime = jBody.optString("last_chapter_time");
            bookDetail.mId = jBody.optString("id");
            bookDetail.mPubPriceUnit = jBody.optString("pub_price_unit");
            // Defaults to -1 rather than 0 when vip_price is absent.
            bookDetail.mVipPrice = jBody.optInt("vip_price", -1);
            bookDetail.mPromoStartTime = jBody.optString("promo_start_time");
            bookDetail.mPromoEndTime = jBody.optString("promo_end_time");
            bookDetail.mFreeStartTime = jBody.optString("free_start_time");
            bookDetail.mFreeEndTime = jBody.optString("free_end_time");
            JSONObject jComment = jBody.optJSONObject("comment");
            if (jComment != null) {
                JSONArray jCommentArray = jComment.optJSONArray("data");
                if (jCommentArray != null) {
                    // One CommentBean is made per array entry, and user fields are filled only
                    // when a user object is present.
                    bookDetail.mComments = new CommentBean[jCommentArray.length()];
                    for (int i = 0; i < jCommentArray.length(); i++) {
                        JSONObject commentItem = jCommentArray.optJSONObject(i);
                        bookDetail.mComments[i] = new CommentBean();
                        bookDetail.mComments[i].mContent = commentItem.optString("content");
                        bookDetail.mComments[i].mId = commentItem.optString("id");
                        bookDetail.mComments[i].mAgree = commentItem.optInt("agree");
                        bookDetail.mComments[i].mReplyAll = commentItem.optInt("reply_all");
                        bookDetail.mComments[i].mVote = commentItem.optInt("vote");
                        bookDetail.mComments[i].mReply = commentItem.optInt("reply");
                        bookDetail.mComments[i].mCreateTime = commentItem.optString("create_time");
                        bookDetail.mComments[i].mStatus = commentItem.optString("status");
                        JSONObject user = commentItem.optJSONObject("user");
                        if (user != null) {
                            bookDetail.mComments[i].mUserNick = user.optString("nick");
                            bookDetail.mComments[i].mUserAvatar = user.optString("avatar");
                            bookDetail.mComments[i].mUserName = user.optString("name");
                            bookDetail.mComments[i].mIsVip = user.optBoolean("is_vip", false);
                        }
                    }
                }

                // Paging counts for comments stay at their bean defaults when no page object is
                // sent.
                JSONObject jPage = jComment.optJSONObject("page");
                if (jPage != null) {
                    bookDetail.mCommentsPageRecordCount = jPage.optInt("record_count");
                    bookDetail.mCommentsPageCurrentSize = jPage.optInt("current_size");
                    bookDetail.mCommentsPageCurrentPage = jPage.optInt("current_page");
                    bookDetail.mCommentsPageCount = jPage.optInt("page_count");
                }
            }

            JSONArray jPreviews = jBody.optJSONArray("preview");
            if (jPreviews != null) {
                // Preview and Authors are inner classes of BookDetailBean, so each is created
                // through the bookDetail instance.
                bookDetail.mPreviews = new BookDetailBean.Preview[jPreviews.length()];
                for (int i = 0; i < jPreviews.length(); i++) {
                    JSONObject preview = jPreviews.optJSONObject(i);
                    bookDetail.mPreviews[i] = bookDetail.new Preview();
                    bookDetail.mPreviews[i].mSmall = preview.optString("small");
                    bookDetail.mPreviews[i].mNormal = preview.optString("normal");
                }
            }
            bookDetail.mIsComplete = jBody.optBoolean("is_complete");
            bookDetail.mBasePrice = jBody.optInt("base_price");
            bookDetail.mIsFree = jBody.optBoolean("is_free");
            bookDetail.mPubPrice = jBody.optDouble("pub_price");
            // The linked-book type and id are read here; loadRelatedBookDetail later switches to
            // that id.
            JSONObject jRelBook = jBody.optJSONObject("rel_book");
            if (jRelBook != null) {
                bookDetail.mRelBookType = jRelBook.optInt("type");
                bookDetail.mRelBookId = jRelBook.optString("id");
            }
            bookDetail.mIsbn = jBody.optString("isbn");
            JSONArray jAuthors = jBody.optJSONArray("authors");
            if (jAuthors != null) {
                bookDetail.mAuthors = new BookDetailBean.Authors[jAuthors.length()];
                for (int i = 0; i < jAuthors.length(); i++) {
                    JSONObject author = jAuthors.optJSONObject(i);
                    bookDetail.mAuthors[i] = bookDetail.new Authors();
                    bookDetail.mAuthors[i].mName = author.optString("name");
                    bookDetail.mAuthors[i].mId = author.optString("id");
                }
            }
            bookDetail.mChapterCount = jBody.optInt("chapter_count");
            bookDetail.mPricePerUnit = jBody.optInt("price_per_unit");
            bookDetail.mFileSize = jBody.optLong("file_size");
            bookDetail.mType = jBody.optInt("type");
            bookDetail.originalFlag = jBody.optBoolean("original_flag");
            bookDetail.lang = jBody.optInt("lang");
        } catch (Exception ex) {
            view.onRetry();
        }
    }

    /**
     * Reads bookDetail without a null check; openLocalBook tests for null first, and the
     * short-circuit keeps this from running on a null detail.
     */
    public boolean isReadable() {
        return BookOpener.getInstance().hasBook(bookDetail.mFullName, bookDetail.mType);
    }

    /**
     * Opens the book from its file when it is already on this device; false when it is not.
     */
    public boolean openLocalBook() {
        if (bookDetail == null || !isReadable()) {
            return false;
        }
        // Opens through readNow, so the same source suffix and analytics event apply as for the
        // read button.
        readNow();
        return true;
    }

    /** The store id of the book open in the reader, or "" when no book is open. */
    public String getReadingBookId() {
        com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT browser = uf.BookOpener.browserRef.get();
        return browser == null ? "" : String.valueOf(browser.bookId2);
    }

    /**
     * Clears only the loaded data; bookId and source are kept for the next loadDetail.
     */
    public void reset() {
        bookDetail = null;
        relatedBooks.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown. Callbacks that check view != null or isViewAttached()
        // then skip their view calls.
        view = null;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Only stores the id; nothing is fetched until loadDetail is called.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Must be set before loadDetail for the source to be included in the track parameter and
     * signature.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 显示目录
     */
    public void showCatalog() {
        if (getFragment() == null || getActivity() == null) {
            return;
        }
        if (bookDetail == null) {
            return;
        }
        // The window controller is created on first use, so the back-key handling depends on this
        // having run.
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        final FragmentActivityBase activity = (FragmentActivityBase) getActivity();
        activity.setGuestureEnable(false);
        final BookDetailChapterWindow catalogWindow = new BookDetailChapterWindow(activity, getFragment().handler, bookId, bookDetail.mType, bookDetail.mFullName, bookDetail.mFeeUnit, getFragment());
        // The catalog uses id 900000011, the last of the three windows handleBackKey dismisses; a
        // second call while it is open does not stack another window.
        if(getFragment().windowControl.isShowing(900000011)) {
            return;
        }
        getFragment().windowControl.show(900000011, catalogWindow);
        // The label depends on mType: 2 adds "m_", 1 adds "c_", 0 adds "w_", each followed by the
        // book id. Example: type 1 with id "123" gives "bookdetail_catalog_c_123"; other types
        // leave the bare prefix.
        String event = "bookdetail_catalog_";
        if (bookDetail.mType == 2) {
            event = event + "m_" + bookDetail.mId;
        } else if (bookDetail.mType == 1) {
            event = event + "c_" + bookDetail.mId;
        } else if (bookDetail.mType == 0) {
            event = event + "w_" + bookDetail.mId;
        }
        // Page timing for the catalog starts when the window opens and ends when it closes.
        catalogWindow.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int index) {
                BEvent.umOnPageStart("store_bookdetails_contents_page");
            }

            @Override
            public void onClosed(int index) {
                BEvent.umOnPageEnd("store_bookdetails_contents_page");
            }
        });
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_catalog", event, null);
        BEvent.umEvent("book_detail_operation", EventParams.build("operation", "click_contents"));
    }

    public void addToBookshelf() {
        if (bookDetail == null || getFragment() == null) {
            return;
        }
        // Passes the same source suffix convention as openReader and readNow, or null when no
        // source is set.
        BookOpener.getInstance().addToShelfWithLoading(bookId, bookDetail.mFullName, bookDetail.mType, 0,
                TextUtils.isEmpty(source) ? null : source + "_cp:detail");
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_addBookShelf", "bid_" + bookId, null);
    }

    /**
     * 立即阅读
     */
    public void readNow() {
        if (bookDetail == null || getFragment() == null) {
            return;
        }
        // The FromPageParam records this detail page and the book id as where the reader was
        // opened from.
        BookOpener.getInstance().openBookWithPrePage(bookId, bookDetail.mFullName, bookDetail.mType, 0,
                TextUtils.isEmpty(source) ? null : source + "_cp:detail",
                new FromPageParam("\u4e66\u7c4d\u8be6\u60c5\u9875", "bookdetail", bookId));
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_readnow", "bid_" + bookId, null);
    }

    /**
     * 打开关联书籍详情
     */
    public void loadRelatedBookDetail(boolean showNovelDetail) {
        // Type 1 goes on only when showNovelDetail is false, type 0 only when it is true, and any
        // other type always goes on.
        if (bookDetail == null) {
            return;
        }
        if (bookDetail.mType == 1 && showNovelDetail) {
            return;
        }
        if (bookDetail.mType == 0 && !showNovelDetail) {
            return;
        }
        // Replaces bookId for good, so the reload and every later request (chapters, related,
        // shelf) use the linked book's id.
        bookId = bookDetail.mRelBookId;
        loadDetail();
    }

    /**
     * 显示详情
     */
    public void showDetail() {
        if (bookDetail == null) {
            return;
        }
        view.showDetail(bookDetail);
    }

    /**
     * 加载章节目录
     */
    public void loadChapters(final int page) {
        // The view is set to loading(false) before the guard, so it happens even when a request is
        // already running and this call is dropped.
        view.setLoading(false);
        // Only the caller that flips the flag from false to true sends a request. The flag is
        // reset only in the event 0 and 5 branches below.
        if (chapterLoading.compareAndSet(false, true)) {
            String strURL = "https://api.bookstore.example/store/book/chapters?book_id=" + bookId + "&page=" + page + "&size=100";
            RequestUtil.onGetData(false, strURL, new OnHttpsEventCacheListener() {

                @Override
                public void onHttpEvent(boolean fromCache, int event, Object data) {
                    switch (event) {
                        case 0:
                            if (view != null) {
                                view.setLoading(true);
                            }
                            chapterLoading.set(false);
                            break;
                        case 5:
                            // parseChapters reads data as a String; the flag is cleared after
                            // parsing finishes.
                            parseChapters((String) data, page, pageSize);
                            chapterLoading.set(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 解析目录数据
     */
    public final void parseChapters(String jsonStr, int page, int pageSize) {
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            JSONObject jBody = jObject.optJSONObject("body");
            JSONArray jArrays = jBody.optJSONArray("data");
            // A missing or empty data array returns without any view call, so the view stays as
            // set before the request.
            if (jArrays == null || jArrays.length() <= 0) {
                return;
            }
            int recordCount = 0;
            ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();
            for (int i = 0; i < jArrays.length(); i++) {
                JSONObject item = jArrays.optJSONObject(i);
                // Entries that are not objects are skipped, so the chapter list can be shorter
                // than the data array.
                if (item != null) {
                    ChapterBean chapter = new ChapterBean();
                    chapter.mId = item.optInt("id");
                    chapter.mName = item.optString("name");
                    chapter.mWordCount = item.optInt("word_count");
                    chapter.mPrice = item.optDouble("price");
                    chapters.add(chapter);
                }
            }
            JSONObject jPage = jBody.optJSONObject("page");
            if (jPage != null) {
                jPage.optInt("page_count");
                // recordCount stays 0 when no page object is present.
                recordCount = jPage.optInt("record_count");
            }
            if (view != null) {
                // The view gets the field pageSize, not the parameter; from loadChapters both are
                // 100.
                view.showChapters(chapters, page, this.pageSize, recordCount);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse failure sets the view to loading(true), the same call the network-failure
            // branch makes.
            if (view != null) {
                view.setLoading(true);
            }
        }
    }
}
