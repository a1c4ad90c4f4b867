/*
 * Turns book-store items and ids into screen navigation. Each open method checks its key value and
 * packs the arguments into an Android Bundle, often with a FROM_PAGE_INFO origin record. The
 * Bundle then goes to the BookStoreFragmentManager singleton with a numeric page type, or to the
 * plugin, URL or external-link openers. dispatchStoreItem is the main router: it logs an analytics
 * source, turns the item into a BaseEntity, overrides the type for bar and ranking items, and then
 * switches on the type string to one of the specific open methods. Book taps pass through
 * BookOpenChecker and come back through openNovelCallback. All members are static and no state is
 * kept between calls.
 */
package hk;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook;
import com.torbedor.read.kt.fragment.AllCategoryFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;

import java.util.ArrayList;

import kotlin.Unit;

import webjump.UrlInterceptor;

import launcher.BookOpenChecker;

import pm.StringUtil;

import app.deeplink.AnalyticsHelper;

/**
 * 书城内部所有 fragment 跳转全部集中到该类，方面管理
 */
public class BookStoreNavigator {

    /**
     * These strings are the case labels that dispatchStoreItem switches on; TYPE_TITLE_BAR is also
     * forced there for any item whose style is STYLE_BAR.
     */
    public static final String TYPE_BOOK = "book";               //点击书籍
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_SECTION = "section";         //显示更多
    public static final String TYPE_CHANNEL = "channel";         //跳转频道
    public static final String TYPE_OUTER = "outer";             //跳转外链
    public static final String TYPE_INNER = "inner";             //跳转内链
    public static final String TYPE_CHAT_STORY = "chatstory";    //聊故事
    public static final String TYPE_CATEGORY_DETAIL = "category_detail";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_TITLE_BAR = "title_bar";   //分段标题，固定标题

    /**
     * Used by dispatchStoreItem for every item whose rank type is "ranking", whatever its entity
     * type, requesting channel 20 with a back icon shown.
     */
    public static void openBookStore() {
        Bundle args = new Bundle();
        args.putBoolean("show_back_icon", true);
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(20, args, true);
    }

    public static void openSectionList(String channelId, final String id, final String title, final String rankStyle) {
        // String.valueOf turns a null id into the text "null", so this guard only stops an empty
        // string; a null id goes on and is stored as "null".
        if (TextUtils.isEmpty(String.valueOf(id))) {
            return;
        }
        Bundle args = new Bundle();
        // The flag is true only for an exact, case-sensitive match; the literal is the receiver,
        // so a null rankStyle gives false instead of throwing.
        args.putBoolean(MoreListFragment.ARG_POPULAR_LIST,
            "SECTION_STYLE_POPULAR_LIST".equals(rankStyle));
        args.putString(MoreListFragment.ARG_RANK_ID, String.valueOf(id));
        args.putString(MoreListFragment.ARG_RANK_NAME, title);
        args.putString("TITLE_NAME", title);
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", rankStyle, channelId));
        // Tag style picks page 17 and anything else picks 7, e.g. "tag" gives 17 and
        // "SECTION_STYLE_POPULAR_LIST" gives 7; unlike openSection, this calls startFragment
        // directly.
        int type = "tag".equals(rankStyle) ? 17 : 7;
        BookStoreFragmentManager.getInstance().startFragment(type, args);
    }

    public static void openCategoryFragment(String id, String categoryId, String title, FromPage fromPage) {
        // Defaults goToChannel to true, the value most callers in this class pass.
        openCategoryFragment(id, categoryId, title, fromPage, true);
    }

    public static void openCategoryFragment(String id, String categoryId, String title, FromPage fromPage, boolean goToChannel) {
        // TextUtils.isEmpty is true for null as well as "", so a missing category id opens
        // nothing.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("categoryId", categoryId);
        args.putString("TITLE_NAME", title);
        args.putSerializable("FROM_PAGE_INFO", fromPage);
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(4, args, goToChannel);
    }

    public static void openTagDetail(String path, String title) {
        // As in openSectionList, a null path becomes "null" and is not stopped by this check.
        if (TextUtils.isEmpty(String.valueOf(path))) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("TITLE_NAME", title);
        args.putString(MoreListFragment.ARG_GOTO_KEY, path);
        args.putSerializable("FROM_PAGE_INFO", new FromPage("detail", "tag", path));
        BookStoreFragmentManager.getInstance().startFragment(17, args);
    }

    public static void openSection(final String channelId, BaseEntity entity) {
        // entity must not be null, since getValue is called on it right away.
        if (TextUtils.isEmpty(String.valueOf(entity.getValue()))) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(MoreListFragment.ARG_POPULAR_LIST,
            "SECTION_STYLE_POPULAR_LIST".equals(entity.mStyle));
        args.putString(MoreListFragment.ARG_RANK_ID, String.valueOf(entity.getValue()));
        args.putString(MoreListFragment.ARG_RANK_NAME, entity.mRankName);
        args.putString("TITLE_NAME", entity.getText());
        args.putString(MoreListFragment.ARG_RANK_TYPE, entity.mRankType);//顺便把分段的类型也传过去用吧
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), channelId));
        // The page type follows entity.mStyle, while the FROM_PAGE_INFO style above comes from
        // getRankStyle().
        int type = "tag".equals(entity.mStyle) ? 17 : 7;
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(type, args, true);
    }

    public static void openTitleBar(final String channelId, StoreItemBarBean style) {
        // The guard needs mRankID even when an aggregate below supplies the id actually sent.
        if (TextUtils.isEmpty(style.mRankID)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(MoreListFragment.ARG_POPULAR_LIST, "SECTION_STYLE_POPULAR_LIST".equals(style.mRankStyle));
        args.putString(MoreListFragment.ARG_GOTO_KEY, style.mGotoKey);
        String id;
        String title;
        // When an aggregate is attached, its resource id and name take the place of the bar's own
        // rank id and name.
        if (style.mItemAggregate != null) {
            id = String.valueOf(style.mItemAggregate.getResourceId());
            title = style.mItemAggregate.getResourceName();
        } else {
            id = String.valueOf(style.mRankID);
            // String.valueOf turns a null mRankName into the title "null".
            title = String.valueOf(style.mRankName);
        }
        args.putString(MoreListFragment.ARG_RANK_ID, id);
        args.putString(MoreListFragment.ARG_RANK_NAME, title);
        args.putString("TITLE_NAME", title);
        args.putString(MoreListFragment.ARG_RANK_TYPE, style.mRankType);//顺便把分段的类型也传过去用吧
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", style.getRankStyle(), channelId));
        // Unlike openSection, the tag check here reads mRankType rather than the style.
        int type = "tag".equals(style.mRankType) ? 17 : 7;
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(type, args, true);
    }

    public static void openBookList(ArrayList<BookCover> resFilterInfos, String bookId, String rankId, String rankType,
                                    String rankName, String rankStyle, String source, String from) {
        // The analytics source is logged before any Bundle is built, so it is recorded even though
        // no value is checked for emptiness here.
        AnalyticsHelper.trackSource(source);
        Bundle args = new Bundle();
        args.putSerializable("mBookIds", resFilterInfos);
        args.putString("mBookId", bookId);
        args.putString("mInfoId", rankId);
        args.putString("mInfoType", rankType);
        // The origin record combines the caller's from tag with the rank style and rank id, e.g.
        // ("channel", style, "88").
        FromPage fromPage = new FromPage(from, rankStyle, rankId);
        // A rank name flagged by StringUtil.isNullWord is stored as an empty from-name.
        fromPage.setFromName(StringUtil.isNullWord(rankName) ? "" : rankName);
        args.putSerializable("FROM_PAGE_INFO", fromPage);
        // Every list-of-books open ends in openFragment, page type 1.
        openFragment(args);
    }

    public static void openBookEntity(ArrayList<BookCover> resFilterInfos, BookEntity entity, String title, String fromType) {
        // The title argument becomes the analytics source and fromType becomes the origin tag in
        // openBookList.
        openBookList(resFilterInfos, entity.getValue(), entity.mRankID, entity.mRankType, entity.mRankName,
            entity.getRankStyle(), title, fromType);
    }

    public static void openNovel(BaseEntity entity, String channelId) {
        if (TextUtils.isEmpty(entity.getValue())) {
            return;
        }
        // A SingleBookEntity that carries a cover list opens the list page with this book's id
        // through openRecommendBook; any other entity sends only its single id.
        if (entity instanceof SingleBookEntity && ((SingleBookEntity) entity).mBookCovers != null) {
            ArrayList<BookCover> resFilterInfos = ((SingleBookEntity) entity).mBookCovers;
            openRecommendBook(resFilterInfos, (BookEntity) entity);
            return;
        }
        Bundle args = new Bundle();
        args.putString("mBookId", entity.getValue());
        args.putString("TITLE_NAME", entity.getText());
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), channelId));
        openFragment(args);
    }

    public static void openRecommendBook(ArrayList<BookCover> bookCoverList, BookEntity entity) {
        // Source text is the fixed prefix plus the rank name, e.g. rank "Hot" gives "书城_书城推荐_Hot".
        openBookEntity(bookCoverList, entity, "书城_书城推荐_" + entity.mRankName, "channel");
    }

    public static void openCommentBook(CommentBookBean.CommentBookItemBean item, String fromType) {
        String bookId = item.getBookId();
        String title = item.getBookName();
        Bundle args = new Bundle();
        args.putString("mBookId", bookId);
        args.putString("TITLE_NAME", title);
        // This uses showFragment rather than startFragment and sends no FROM_PAGE_INFO.
        BookStoreFragmentManager.getInstance().showFragment(1, args);
    }

    public static void openChatStory(BaseEntity entity) {
        // A non-empty value opens one story in plugin view 1 with fly animation off; an empty
        // value opens the story list page 8.
        if (!TextUtils.isEmpty(entity.getValue())) {
            Bundle args = new Bundle();
            args.putString("id", entity.getValue());
            args.putBoolean("hasFlyAnimation", false);
            PluginFactory.openPluginView(APP.getCurrActivity(), 1, args, null);
        } else {
            Bundle args = new Bundle();
            args.putBoolean("TITLE", true);
            args.putString("fromPage", "active");
            PrePageTrackUtil.putPrePageInfo(args, entity.getPrePageInfo());
            BookStoreFragmentManager.getInstance().startFragment(8, args);

            String fromPage = "active";
            // fromPage is fixed to "active" just above, so fId is "active" and the event label
            // does not fall back to "unknow".
            String fId = TextUtils.isEmpty(fromPage) ? "unknow" : fromPage;
            BEvent.gaEvent("ChatStory", "openStoryList", fId, null);
        }
    }

    public static void openChannel(BaseEntity entity) {
        if (TextUtils.isEmpty(entity.getValue())) {
            return;
        }
        Bundle args = new Bundle();
        // This page reads its id under the upper-case key "ID", unlike the "id" used by the
        // category pages.
        args.putString("ID", entity.getValue());
        args.putString("TITLE_NAME", entity.getText());
        PrePageTrackUtil.putPrePageInfo(args, entity.getPrePageInfo());
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(6, args, true);
    }

    public static void openCategoryDetail(BaseEntity entity, String channelId) {
        if (TextUtils.isEmpty(entity.getValue())) {
            return;
        }
        Bundle args = new Bundle();
        // The later putString under the same "categoryId" key replaces this int in the Bundle, so
        // readers of that key see the string form.
        args.putInt("categoryId", Util.parseInt(entity.getValue()));
        args.putString("id", entity.mRankID);
        args.putString("categoryId", entity.getValue());
        args.putString("TITLE_NAME", entity.getText());
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", entity.getRankStyle(), channelId));
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(4, args, true);
    }

    public static void openBaseCategory(StoreItemBarBean entity) {
        // The bar's mExtraData is handed over as it stands, with no empty check.
        AllCategoryFragment.start(entity.mExtraData);
    }

    /**
     * Routes a tapped store item by entityType after logging its source. Every failure inside,
     * including a null entityType in the String switch, is caught and logged, so navigation
     * then does nothing.
     */
    public static void dispatchStoreItem(final String channelId, String entityType, final BaseStoreItemBean item) {
        if (item instanceof StoreImageBean) {
            // This runs before the try block, so item must not be null here. For example, an image
            // item with mId 12 at position 3 logs "运营位_12_3".
            AnalyticsHelper.trackSource("运营位_" + ((StoreImageBean) item).mId + "_" + item.mDataPosition);
        } else {
            AnalyticsHelper.trackSource("书城_书城推荐_" + item.mRankName);
        }
        try {
            // Items that are not BaseEntity get an empty BaseEntity, so entity-based handlers read
            // its defaults; only the title-bar case uses item itself.
            BaseEntity entity = item instanceof BaseEntity ? (BaseEntity) item : null;
            if (entity == null) {
                entity = new BaseEntity();
            }
            // The match ignores case and overrides whatever type the caller passed.
            if ("STYLE_BAR".equalsIgnoreCase(item.mStyle)) {
                entityType = TYPE_TITLE_BAR;
            }
            // This check runs after the bar override, so even a bar item whose rank type is
            // "ranking" opens the store instead.
            if ("ranking".equalsIgnoreCase(item.mRankType)) {
                BookStoreNavigator.openBookStore();
                return;
            }

            // entity is reassigned above and so cannot be captured by the lambda; this final copy
            // is captured instead.
            final BaseEntity fEntity = entity;
            switch (entityType) {
                case TYPE_CHANNEL:
                    BookStoreNavigator.openChannel(entity);
                    break;
                case TYPE_BOOK:
                    // Opening waits on BookOpenChecker, which runs the callback to reach
                    // openNovel.
                    BookOpenChecker.checkBeforeOpen(entity.getText(), -1, entity.getValue(),
                        () -> openNovelCallback(fEntity, channelId)
                    );
                    break;
                case TYPE_SECTION:
                    openSection(channelId, entity);
                    break;
                case TYPE_OUTER:
                case TYPE_INNER:
                case TYPE_NATIVE:
                    // Only outer and inner values lead anywhere below; an inner link opens only
                    // when shouldIntercept returns false for it under "storeLink".
                    String value = entity.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        if (entityType.equals(TYPE_OUTER)) {
                            APP.openExternalLink(value);
                        } else if (!UrlInterceptor.shouldIntercept(value, "storeLink") && entityType.equals(TYPE_INNER)) {
                            Online.openUrl(URL.buildUrl(value), 0, null, false);
                        }
                    }
                    break;
                case TYPE_CATEGORY_DETAIL:
                    openCategoryDetail(entity, channelId);
                    break;
                case TYPE_CATEGORY:
                    // The category type goes to openBookDetail, page 3, not to the category-detail
                    // page.
                    BookStoreNavigator.openBookDetail(entity);
                    break;
                case TYPE_TAG:
                    BookStoreNavigator.openTag(entity);
                    break;
                case TYPE_CHAT_STORY:
                    openChatStory(entity);
                    break;
                case TYPE_TITLE_BAR:
                    // A bar item that is not a StoreItemBarBean does nothing; a "base_category"
                    // rank type opens the all-category screen instead of the title-bar list.
                    if (item instanceof StoreItemBarBean) {
                        if ("base_category".equals(item.mRankType)) {
                            BookStoreNavigator.openBaseCategory((StoreItemBarBean) item);
                        } else {
                            BookStoreNavigator.openTitleBar(channelId, (StoreItemBarBean) item);
                        }
                    }

                    break;
                // Unknown types end here with no navigation.
                default:
            }
        } catch (Exception e) {
            Log.e("BookStoreNavigator", "dispatchStoreItem failed for entityType " + entityType, e);
        }
    }

    /**
     * 按 ValueType 跳转，等同于dispatchStoreItem
     */
    public static void openByValueType(final String channelId, final BaseEntity item) {
        // The entity serves both as the item and, through getValueType, as the routing key.
        dispatchStoreItem(channelId, item.getValueType(), item);
    }

    public static void openBookDetail(BaseEntity entity) {
        if (TextUtils.isEmpty(entity.getValue())) {
            return;
        }
        // The event label appends the book value, e.g. "42" gives "bookdetail_home_42".
        BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_home_" + entity.getValue(), null);
        Bundle args = new Bundle();
        args.putString("KEY", String.valueOf(entity.getValue()));
        args.putString("TITLE_NAME", entity.getText());
        PrePageTrackUtil.putPrePageInfo(args, entity.getPrePageInfo());
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(3, args, true);
    }

    public static void openFragment(Bundle args) {
        // Page type 1 is shared by openBookList, openNovel and openBookListPage.
        BookStoreFragmentManager.getInstance().startFragment(1, args);
    }

    public static void openAggregateBook(ArrayList<BookCover> bookCoverList, BookStoreItemAggregate itemAggregate, String source, String from) {
        // The resource id is turned into a string by concatenation and the aggregate's type is
        // passed as the rank type.
        openBookList(bookCoverList, itemAggregate.mBookID, "" + (itemAggregate.getResourceId()), itemAggregate.getType(),
            itemAggregate.mRankName, itemAggregate.getRankStyle(), source, from);
    }

    public static void openRankBook(ArrayList<BookCover> bookCoverList, BookStoreItemRankBook rankBook, String rankId, String source, String from) {
        // The rank id comes from the caller rather than from rankBook.
        openBookList(bookCoverList, rankBook.mBookID, rankId, rankBook.mRankType, rankBook.mRankName, rankBook.getRankStyle(), source, from);
    }

    /**
     * @param bookCoverList 书籍封面列表
     * @param bookId        书籍id
     * @param channelId     榜单id
     * @param infoType      榜单类型
     * @param infoName      榜单名称
     */
    public static void openBookListPage(ArrayList<BookCover> bookCoverList, String bookId,
                                        String channelId, String infoType, String infoName) {
        Bundle args = new Bundle();
        args.putSerializable("mBookIds", bookCoverList);
        args.putString("mBookId", bookId);
        args.putString("mInfoId", channelId);
        args.putString("mInfoType", infoType);
        // The origin is tagged "book_list", and a null-word infoType becomes an empty style;
        // unlike openBookList, no analytics source is logged.
        FromPage cP = new FromPage("book_list", StringUtil.isNullWord(infoType) ? "" : infoType, channelId);
        cP.setFromName(StringUtil.isNullWord(infoName) ? "" : infoName);
        args.putSerializable("FROM_PAGE_INFO", cP);
        BookStoreNavigator.openFragment(args);
    }

    public static void openTag(BaseEntity entity) {
        // A null text becomes "null" and passes this check, so a null goto key can still be sent.
        if (TextUtils.isEmpty(String.valueOf(entity.getText()))) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(MoreListFragment.ARG_GOTO_KEY, entity.getText());
        args.putString("ARGUMENTS_TAG_INDEX", entity.getValue());
        args.putString("TITLE_NAME", entity.mRankName);
        args.putSerializable("FROM_PAGE_INFO", new FromPage("channel", "tag", entity.getText()));
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(17, args, true);
    }

    public static void launchWithArgs(Bundle b) {
        // The caller's Bundle is forwarded unchanged to page 19.
        BookStoreFragmentManager.getInstance().checkGoToStoreTabByChannelId(19, b, true);
    }

    public static Unit openNovelCallback(BaseEntity entity, String channelId) {
        openNovel(entity, channelId);
        // Returns Kotlin's Unit so the lambda in dispatchStoreItem yields the value that a
        // Unit-returning Kotlin callback expects.
        return Unit.INSTANCE;
    }
}
