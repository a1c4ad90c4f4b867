// Stands in for the app's store servers: the catalogue endpoints (store home, channels, a section's
// full list, categories, ranks, book detail and its recommendations, chapter lists, chapter text and
// book files, covers, search, chat stories and the ones readers publish, the store's offer and
// welfare floats), answered from catalogue.json and from what the server keeps (reads,
// searches, purchases, votes, published stories).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Account;
import stubserver.StubServer.Catalogue.Book;
import stubserver.StubServer.Catalogue.Category;
import stubserver.StubServer.Catalogue.Chapter;
import stubserver.StubServer.Catalogue.Rank;
import stubserver.StubServer.Catalogue.Story;
import stubserver.StubServer.Req;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pageInfo;
import static stubserver.StubServer.route;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.state;

final class StoreApi {

    static void register() {
        route(r -> ok(m("nav", nav())), "/store/nav");
        // The reading preferences a reader picked (comma-joined tags), kept on the account.
        route(r -> {
            r.account().preferTags = r.s("tags");
            return ok(m());
        }, "/store/prefer_tags/set");
        // Pre-sales: the catalogue holds no pre-sale books, so the list is empty and any id is unknown.
        route(r -> ok(m("data", List.of(), "total", 0)), "/store/presale/list");
        route(r -> err(40401, "no such pre-sale"), "/store/presale/info", "/store/presale/pre_order");
        route(StoreApi::channel, "/store/channel");
        route(StoreApi::categoryArea, "/store/category");
        route(r -> ok(categoryList(r)), "/store/category/list");
        route(StoreApi::categoryBooks, "/store/base_category/books", "/store/category/books");
        route(r -> ok(m("rankingInfoList", rankings(), "ruleContent", "Ranked by reads and by readers' scores, updated as books are read.")), "/store/ranking");
        route(StoreApi::rankBooks, "/store/ranking/books");
        route(StoreApi::detail, "/store/book/detail");
        registerConcise();
        route(StoreApi::chapters, "/store/book/chapters");
        route(StoreApi::bookList, "/store/book/list");
        route(r -> ok(related(r, 12)), "/store/book/related");
        route(r -> ok(m("data", related(r, r.i("size", 3)))), "/store/book/boxedset_books");
        route(StoreApi::chapterText, "/store/book/chapter_content");
        route(StoreApi::chapterBatch, "/download/chapter_content/batch");
        route(StoreApi::trial, "/download/trial");
        route(StoreApi::bookFile, "/download/book", "/r/download");
        route(StoreApi::chapterFile, "/download/chapter/file");
        route(StoreApi::purchased, "/download/purchased");
        route(StoreApi::purchasedPack, "/download/purchased/pack");
        route(StoreApi::cover, "/cover/", "/store/book/cover_pic");
        // the help page the app opens in its web view (About > feedback); it calls the app through TorbeDorJS
        route(StoreApi::feedbackPage, "/feedback.php?");
        route(StoreApi::eventPage, "/event/page");
        // the app's own web pages that strings.xml addresses (About's terms and privacy rows, the shared app link), and its share image
        route(r -> webPage("Terms of Service", "These terms apply when you read, buy or share books in the app."), "/web/terms-of-service");
        route(r -> webPage("Privacy Policy", "The app keeps your account, bookshelf and purchases to run its services, and shares them with no one."), "/web/privacy-policy");
        route(r -> webPage("Read", "Books, comics and stories in one app."), "/web/share");
        route(r -> new StubServer.Raw(200, "image/png", StubServer.png(120, 120, "#3F51B5")), "/web/images/invite.png");
        route(StoreApi::like, "/store/book/like/add");
        route(StoreApi::searchMultiple, "/api.php?searchMultiple");
        route(r -> ok(m("suggestion", suggestions(r.s("word"), false))), "/api.php?getSuggestionWithType");
        route(r -> ok(m("suggestion", suggestions(r.s("keyword", r.s("word")), true))), "/store/search/support");
        route(r -> ok(m("activity", m("linkUrl", r.base + "/event/page?campaign_id=" + cat.tasks.get(0).id, "searchTerm", cat.tasks.get(0).name), "data", hotWordItems())), "/activity/search/word/aggregation");
        route(r -> ok(m("word_list", hotWordItems())), "/store/search/hot_words");
        route(StoreApi::searchRecommend, "/store/search/recommend");
        route(StoreApi::authorBooks, "/store/search/author");
        route(StoreApi::alsoLiked, "/store/book/recommend_book/v2");
        route(StoreApi::storyList, "/chatstory/list");
        route(StoreApi::storyDetail, "/chatstory/detail", "/chatstory/chapter/list");
        route(StoreApi::storyChapter, "/chatstory/chapter/content");
        route(StoreApi::storyVote, "/chatstory/vote");
        route(StoreApi::storyPublish, "/chatstory/publish");
        route(StoreApi::storyUpdate, "/chatstory/update");
        route(StoreApi::storyCover, "/chatstory/cover/upload");
        route(StoreApi::storyChapterPublish, "/chatstory/chapter/publish", "/chatstory/chapter/update");
        registerMore();
    }

    // ---- books as the parsers read them ----------------------------------------------------------

    static String cover(Req r, Book b) {
        return r.base + "/cover/" + b.id + ".png";
    }

    static int reads(Book b) {
        return b.reads + state.reads.getOrDefault(b.id, 0);
    }

    static int words(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) {
            n += c.text.length();
        }
        return n;
    }

    /** A book as a store section item (BookEntity.build) and as a list item (BookItemBean). */
    static Map<String, Object> item(Req r, Book b) {
        Category c = cat.category(b.category);
        return m("id", b.id, "value", String.valueOf(b.id), "value_type", "book", "text", b.name, "image", cover(r, b),
                "name", b.name, "author", b.author, "cover", cover(r, b), "description", b.description, "score", b.score,
                "type", 0, "popular_count", String.valueOf(reads(b)), "chapter_count", b.chapters.size(),
                "ext", m("author", b.author, "full_name", b.name, "description", b.description, "category", c == null ? "" : c.name,
                        "book_type", 0, "is_free", b.free_chapters >= b.chapters.size(), "chapter_price_unit", b.price,
                        "popular_count", String.valueOf(reads(b)), "user_like_info", likeInfo(r, "book", b.id)));
    }

    /** {count, is_like} of one thing (BookExt.UserLikeInfo): how many liked it, and whether the sender did. */
    static Map<String, Object> likeInfo(Req r, String type, Object id) {
        java.util.Set<String> who = state.likes.getOrDefault(type + ":" + id, new HashSet<>());
        return m("count", who.size(), "is_like", who.contains(r.user()));
    }

    /** type, type_id: the sender likes it (once; a like is not taken back). */
    static Object like(Req r) {
        String type = r.s("type", "book");
        state.likes.computeIfAbsent(type + ":" + r.s("type_id"), k -> new HashSet<>()).add(r.user());
        return ok(likeInfo(r, type, r.s("type_id")));
    }

    static List<Book> ranked(String order, int category) {
        List<Book> list = new ArrayList<>();
        for (Book b : cat.books) {
            if (category <= 0 || b.category == category) {
                list.add(b);
            }
        }
        Comparator<Book> by = "score".equals(order) ? Comparator.comparingDouble(b -> b.score) : Comparator.comparingInt(StoreApi::reads);
        list.sort(by.reversed());
        return list;
    }

    // ---- store home ------------------------------------------------------------------------------

    static List<Object> nav() {
        List<Object> tabs = new ArrayList<>();
        for (StubServer.Catalogue.Channel c : cat.channels) {
            tabs.add(m("id", c.id, "name", c.name, "key", "channel_" + c.id, "type", "channel", "is_top", 0));
        }
        if (cat.week_update != null) {
            List<Object> weeks = new ArrayList<>();
            for (StubServer.Catalogue.Channel w : cat.week_update.weeks) {
                weeks.add(m("name", w.name, "resources_id", w.id, "is_selected", weeks.isEmpty()));
            }
            tabs.add(m("id", cat.week_update.id, "name", cat.week_update.name, "key", "weekupdate", "type", "weekupdate", "is_top", 0, "week_list", weeks));
        }
        tabs.add(m("id", "category", "name", "Categories", "key", "category", "type", "category", "is_top", 0));
        tabs.add(m("id", "chatstory", "name", "Stories", "key", "chatstory", "type", "chatstory", "is_top", 0));
        return tabs;
    }

    static Object channel(Req r) {
        StubServer.Catalogue.Channel channel = cat.channels.get(0);
        for (StubServer.Catalogue.Channel c : cat.channels) {
            if (c.id.equals(r.s("channel_id"))) {
                channel = c;
            }
        }
        for (StubServer.Catalogue.Channel c : cat.week_update == null ? new ArrayList<StubServer.Catalogue.Channel>() : cat.week_update.weeks) {
            if (c.id.equals(r.s("channel_id"))) {
                channel = c;
            }
        }
        List<Object> sections = new ArrayList<>();
        for (StubServer.Catalogue.Section s : channel.sections) {
            List<Object> items = new ArrayList<>();
            for (Book b : ranked(s.rank == null ? "reads" : rank(s.rank).order, s.category)) {
                items.add(item(r, b));
            }
            String id = channel.id + "_" + sections.size();
            sections.add(m("id", id, "type", "section", "style", "SECTION_STYLE_SINGLE_ROW_VERTICAL", "name", s.name,
                    "data", m("name", s.name, "is_download", false, "is_display_name", 1, "items", items)));
        }
        return ok(m("data", sections, "channel_id", channel.id, "name", channel.name));
    }

    static Rank rank(String id) {
        for (Rank k : cat.ranks) {
            if (id.startsWith(k.id)) {
                return k;
            }
        }
        return cat.ranks.get(0);
    }

    // ---- categories and ranks --------------------------------------------------------------------

    /**
     * The category home (CategoryAreaBean): one first-level group holding the catalogue's categories,
     * each with its most read books ("books": [[...]]); with node_id, that category's sub-categories (none).
     */
    static Object categoryArea(Req r) {
        List<Object> items = new ArrayList<>();
        for (Category c : cat.categories) {
            List<Object> books = new ArrayList<>();
            for (Book b : slice(ranked("reads", c.id), 1, r.i("book_num", 3))) {
                books.add(item(r, b));
            }
            items.add(m("value", c.id, "name", c.name, "image", r.base + "/cover/c" + c.id + ".png", "value_type", "category", "books", List.of(books)));
        }
        List<Object> groups = r.i("node_id", 0) > 0 ? List.of() : List.of(m("value", 0, "name", "All", "value_type", "category", "items", items));
        return ok(m("category", m("name", "Categories", "style", "grid", "value", r.s("id", "0"), "type", "category", "items", groups)));
    }

    static List<Object> categoryList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Category c : cat.categories) {
            String pic = r.base + "/cover/c" + c.id + ".png";
            list.add(m("id", c.id, "name", c.name, "pic_url", pic, "big_pic_url", pic, "category_ids", String.valueOf(c.id),
                    "filter_tags", "", "order_id", c.id, "filter_status", List.of(m("name", "All", "status", ""),
                            m("name", "Completed", "status", "1"), m("name", "Ongoing", "status", "0"))));
        }
        return list;
    }

    static Object categoryBooks(Req r) {
        String ids = "," + r.s("category_ids", r.s("category_id", r.s("id"))) + ",";
        String status = r.s("filter_status");
        String tag = r.s("filter_tags");
        List<Object> books = new ArrayList<>();
        for (Book b : ranked("reads", 0)) {
            boolean inCategory = ids.equals(",,") || ids.contains("," + b.category + ",");
            boolean byStatus = status.isEmpty() || status.equals(b.complete ? "1" : "0");
            if (inCategory && byStatus && (tag.isEmpty() || b.tags.contains(tag))) {
                books.add(item(r, b));
            }
        }
        int page = r.i("current_page", r.i("page", 1));
        int size = r.i("page_size", r.i("size", 10));
        return ok(m("data", slice(books, page, size), "page", pageInfo(books.size(), page, size)));
    }

    static List<Object> rankings() {
        List<Object> groups = new ArrayList<>();
        List<Category> all = new ArrayList<>();
        Category any = new Category();
        any.name = "All";
        all.add(any);
        all.addAll(cat.categories);
        for (Category c : all) {
            List<Object> rules = new ArrayList<>();
            for (Rank k : cat.ranks) {
                String id = k.id + "_" + c.id;
                rules.add(m("rankingRuleId", id, "rankingId", id, "categoryId", String.valueOf(c.id), "rankingName", k.name,
                        "rankingTypeName", k.name, "rankingType", k.order, "content", k.name + " in " + c.name));
            }
            groups.add(m("categoryId", String.valueOf(c.id), "rankingName", c.name, "list", rules));
        }
        return groups;
    }

    static Object rankBooks(Req r) {
        String id = r.s("rankingId", r.s("rankingRuleId", cat.ranks.get(0).id + "_0"));
        int category = id.contains("_") ? Integer.parseInt(id.substring(id.indexOf('_') + 1)) : 0;
        List<Object> list = new ArrayList<>();
        for (Book b : ranked(rank(id).order, category)) {
            list.add(m("bookId", String.valueOf(b.id), "bookName", b.name, "authorName", b.author, "picUrl", cover(r, b),
                    "popularCount", String.valueOf(reads(b)), "tag", String.join(",", b.tags)));
        }
        int page = r.i("currentPage", 1);
        int size = r.i("pageSize", 20);
        return ok(m("data", slice(list, page, size), "page", pageInfo(list.size(), page, size)));
    }

    // ---- a book ----------------------------------------------------------------------------------

    static Book book(Req r) {
        return cat.book(r.s("book_id", r.s("bookId", r.s("bid", r.s("id")))));
    }

    static Object detail(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        return ok(detailBody(r, b));
    }

    static Map<String, Object> detailBody(Req r, Book b) {
        List<Object> tags = new ArrayList<>();
        for (String t : b.tags) {
            tags.add(m("name", t));
        }
        Category c = cat.category(b.category);
        Map<String, Object> body = m("id", b.id, "name", b.name, "full_name", b.name, "cover", cover(r, b),
                "description", b.description, "author", b.author, "authors", List.of(m("id", authorId(b.author), "name", b.author)),
                "tags", tags, "area", List.of(c == null ? "" : c.name), "score", b.score, "type", 0, "lang", 0,
                "chapter_count", b.chapters.size(), "word_count", words(b), "is_complete", b.complete,
                "is_free", b.free_chapters >= b.chapters.size(), "price", b.price, "base_price", b.price,
                "chapter_price_unit", b.price, "price_per_unit", b.price, "fee_unit", 20, "chapter_begin", 1,
                "popular_count", String.valueOf(reads(b)), "put_away_date", "2024-01-01", "last_chapter_time", "2024-01-01 10:00:00",
                "publisher", "", "isbn", "", "copyright_code", "", "preview", List.of(), "vip_price", -1);
        if (r.i("with_comments", 0) > 0) {
            body.put("comment", UserApi.commentPage(r, String.valueOf(b.id), "", 1, r.i("with_comments", 5)));
        }
        return body;
    }

    /** The concise detail that a pushed book and the reader's detail read (BookDetailBodyInRead). */
    static void registerConcise() {
        route(StoreApi::detailConcise, "/store/book/detail_concise", "/store/book/detail_conciseV2");
    }

    /**
     * {book_detail, download_info of its first chapter, headBase64 (its book file), capBase64 (its first
     * chapter's file, when the sender may read it), comment (when with_comments asks)}.
     */
    static Object detailConcise(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        Map<String, Object> detail = detailBody(r, b);
        Map<String, Object> body = m("book_detail", detail, "download_info", downloadInfo(r, b, 1),
                "headBase64", java.util.Base64.getEncoder().encodeToString(((StubServer.Raw) bookFile(r)).data));
        StubServer.Raw cap = (StubServer.Raw) chapterFile(r);
        if (cap.status == 200) {
            body.put("capBase64", java.util.Base64.getEncoder().encodeToString(cap.data));
        }
        if (detail.containsKey("comment")) {
            body.put("comment", detail.remove("comment"));
        }
        return ok(body);
    }

    /**
     * The detail pager's books: the ids sent (book_ids), else the books of the section sent
     * (info_type "section", info_id "channel_index"), else the book itself; one page of
     * {book_id, pic_url}, with the detail of book_id (or of the page's first book).
     */
    static Object bookList(Req r) {
        List<Book> books = new ArrayList<>();
        for (String id : r.s("book_ids").split(",")) {
            if (cat.book(id.trim()) != null) {
                books.add(cat.book(id.trim()));
            }
        }
        String[] section = r.s("info_id").split("_");
        for (StubServer.Catalogue.Channel c : cat.channels) {
            if (books.isEmpty() && "section".equals(r.s("info_type")) && section.length == 2 && c.id.equals(section[0])
                    && section[1].matches("\\d+") && Integer.parseInt(section[1]) < c.sections.size()) {
                StubServer.Catalogue.Section s = c.sections.get(Integer.parseInt(section[1]));
                books.addAll(ranked(s.rank == null ? "reads" : rank(s.rank).order, s.category));
            }
        }
        Book b = cat.book(r.s("book_id"));
        if (books.isEmpty() && b != null) {
            books.add(b);
        }
        int page = r.i("page", 1);
        int size = r.i("size", 10);
        List<Object> covers = new ArrayList<>();
        for (Book o : slice(books, page, size)) {
            covers.add(m("book_id", String.valueOf(o.id), "pic_url", cover(r, o)));
        }
        b = b != null ? b : books.isEmpty() ? null : books.get(0);
        if (b == null) {
            return err(404, "no such book");
        }
        return ok(m("book_detail", detailBody(r, b), "book_list", covers, "page", pageInfo(books.size(), page, size)));
    }

    /** An author's id: the lowest id among the author's books. */
    static int authorId(String author) {
        int id = Integer.MAX_VALUE;
        for (Book o : cat.books) {
            id = author.equals(o.author) ? Math.min(id, o.id) : id;
        }
        return id;
    }

    static Object chapters(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        Account a = r.account();
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= b.chapters.size(); i++) {
            Chapter c = b.chapters.get(i - 1);
            boolean free = i <= b.free_chapters;
            list.add(m("id", i, "name", c.name, "word_count", c.text.length(), "price", free ? 0 : b.price,
                    "is_free", free, "is_bought", a.owns(b, i)));
        }
        int page = r.i("page", 1);
        int size = r.i("size", 100);
        return ok(m("data", slice(list, page, size), "page", pageInfo(list.size(), page, size)));
    }

    static List<Object> related(Req r, int size) {
        Book b = book(r);
        List<Object> list = new ArrayList<>();
        for (Book o : ranked("reads", 0)) {
            if (b != null && o.id != b.id && list.size() < size) {
                list.add(item(r, o));
            }
        }
        return list;
    }

    // ---- chapter text and book files ---------------------------------------------------------------

    /** The chapter's text, or null when the sender may not read it (a paid chapter not bought). */
    static String text(Account a, Book b, int chapter) {
        return chapter >= 1 && chapter <= b.chapters.size() && a.owns(b, chapter) ? b.chapters.get(chapter - 1).text : null;
    }

    static Object chapterText(Req r) {
        Book b = book(r);
        String text = b == null ? null : text(r.account(), b, Math.max(1, r.i("chapter_id", 1)));
        if (text != null) {
            state.reads.merge(b.id, 1, Integer::sum);
        }
        return text == null ? err(40301, "chapter not bought") : ok(text);
    }

    static Object chapterBatch(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        Map<String, String> texts = new LinkedHashMap<>();
        int start = Math.max(1, r.i("start_chapter", 1));
        for (int c = start; c < start + r.i("chapter_count", 1) && c <= b.chapters.size(); c++) {
            texts.put(String.valueOf(c), text(r.account(), b, c));
        }
        return ok(texts);
    }

    /** What the app needs to fetch one chapter (DownloadBookBean). */
    static Map<String, Object> downloadInfo(Req r, Book b, int chapter) {
        String url = r.base + "/download/chapter/file?book_id=" + b.id + "&chapter_id=" + chapter + "&usr=" + r.user();
        String text = b.chapters.get(chapter - 1).text;
        return m("is_chapter_divided", true, "is_need_drm", false, "drm_version", 0, "canDownload", 1,
                "file_size", text.length(), "start_chapter_id", chapter, "end_chapter_id", chapter,
                "url", url, "batch_url", r.base + "/download/book?book_id=" + b.id + "&whole=1&usr=" + r.user(),
                "chapters", List.of(m("id", chapter, "url", url)));
    }

    static Object trial(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        int chapter = Math.min(b.chapters.size(), Math.max(1, r.i("chapter_id", r.i("chapterId", 1))));
        if (!r.account().owns(b, chapter)) {
            return m("code", 40301, "msg", "chapter not bought", "body", m("book_info", detailBody(r, b)));
        }
        return ok(m("book_info", detailBody(r, b), "download_info", downloadInfo(r, b, chapter)));
    }

    /**
     * A book file: {"format","book_id","name","author","chapters":[{"id","index","name"}]} (the
     * chapters' "text" too when whole=1 or type=2, for the chapters the sender may read).
     */
    static Object bookFile(Req r) {
        Book b = book(r);
        if (b == null) {
            return new StubServer.Raw(404, StubServer.json(err(404, "no such book")));
        }
        boolean whole = r.i("whole", 0) == 1 || r.i("type", 3) == 2;
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= b.chapters.size(); i++) {
            Map<String, Object> c = m("id", i, "index", i - 1, "name", b.chapters.get(i - 1).name);
            String text = whole ? text(r.account(), b, i) : null;
            if (text != null) {
                c.put("text", text);
            }
            list.add(c);
        }
        return StubServer.file(m("format", "ireader-stub-book/1", "book_id", b.id, "name", b.name, "author", b.author, "chapters", list));
    }

    /** A chapter file: {"format","book_id","chapter_id","index","name","text"}. */
    static Object chapterFile(Req r) {
        Book b = book(r);
        int chapter = r.i("chapter_id", 1);
        String text = b == null ? null : text(r.account(), b, chapter);
        if (text == null) {
            return new StubServer.Raw(403, StubServer.json(err(40301, "chapter not bought")));
        }
        state.reads.merge(b.id, 1, Integer::sum);
        return StubServer.file(m("format", "ireader-stub-chapter/1", "book_id", b.id, "chapter_id", chapter, "index", chapter - 1,
                "name", b.chapters.get(chapter - 1).name, "text", text));
    }

    // ---- downloads of the chapters a reader may read ---------------------------------------------

    /** Where the app fetches the chapters of a book that the sender bought or may read free (DownloadPurchasedBean). */
    static Object purchased(Req r) {
        Book b = book(r);
        if (b == null) {
            return err(404, "no such book");
        }
        int owned = 0;
        for (int i = 1; i <= b.chapters.size(); i++) {
            owned += r.account().owns(b, i) ? 1 : 0;
        }
        return ok(m("max_chapter_id", String.valueOf(b.chapters.size()), "download_count", String.valueOf(PACK),
                "type", owned > 0 ? "1" : "0", "file_name", b.name + ".ebk3", "asset_info", "",
                "download_url", r.base + "/download/purchased/pack?book_id=" + b.id + "&usr=" + r.user()));
    }

    static final int PACK = 20;

    /**
     * A pack: a zip of up to PACK chapter files "<book>_<chapter>.cap" after chapter startChapID,
     * the chapters the sender may read only, and an entry "end" when it reaches the book's last chapter.
     */
    static Object purchasedPack(Req r) throws java.io.IOException {
        Book b = book(r);
        if (b == null) {
            return new StubServer.Raw(404, StubServer.json(err(404, "no such book")));
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            int c = r.i("startChapID", 0) + 1;
            for (int n = 0; c <= b.chapters.size() && n < PACK; c++) {
                String text = text(r.account(), b, c);
                if (text != null) {
                    z.putNextEntry(new java.util.zip.ZipEntry(b.id + "_" + c + ".cap"));
                    z.write(StubServer.json(m("format", "ireader-stub-chapter/1", "book_id", b.id, "chapter_id", c,
                            "index", c - 1, "name", b.chapters.get(c - 1).name, "text", text)));
                    n++;
                }
            }
            if (c > b.chapters.size()) {
                z.putNextEntry(new java.util.zip.ZipEntry("end"));
            }
        }
        return new StubServer.Raw(200, "application/zip", out.toByteArray());
    }

    /** The user's earlier feedback as a web page, with the bridge calls the page makes. */
    static Object feedbackPage(Req r) {
        StringBuilder html = new StringBuilder("<html><body><h1>Help &amp; feedback</h1><ul>");
        for (Map<String, Object> fb : r.account().feedback) {
            html.append("<li>").append(String.valueOf(fb.get("content")).replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
        }
        html.append("</ul><script>var user = TorbeDorJS.getUserInfor();</script>")
                .append("<button onclick=\"TorbeDorJS.closeCurrOnlineActivity()\">Close</button></body></html>");
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A plain web page: a title and a paragraph. */
    static Object webPage(String title, String text) {
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A campaign's web page (the search page's activity word links here): its progress, and its bridge calls. */
    static Object eventPage(Req r) {
        StubServer.Catalogue.Task t = WelfareApi.task(r.s("campaign_id"));
        if (t == null) {
            return new StubServer.Raw(404, "text/html; charset=utf-8", "<html><body>No such event</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String html = "rules".equals(r.s("part")) ? "<html><body><h1>Rules</h1><p>" + t.name + " to draw " + t.reward + " coins.</p></body></html>"
                : "<html><body><h1>" + t.name + "</h1><p>" + Math.min(UserApi.progress(r.account(), t), t.quota) + "/" + t.quota + "</p>"
                + "<button onclick=\"TorbeDorJS.do_alert('Draw " + t.reward + " coins when you finish')\">Reward</button>"
                + "<button onclick=\"TorbeDorJS.openAdPage('" + r.base + "/event/page?campaign_id=" + t.id + "&part=rules')\">Rules</button>"
                + "<button onclick=\"TorbeDorJS.closeCurrOnlineActivity()\">Close</button></body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** /cover/{bookId}.png, /cover/c{categoryId}.png, /cover/s{storyId}.png, /store/book/cover_pic?book_id= */
    static Object cover(Req r) throws Exception {
        String name = r.path.startsWith("/cover/") ? r.path.substring(7).replace(".png", "") : r.s("book_id");
        byte[] uploaded = name.startsWith("s") ? state.images.get(name) : null;
        if (uploaded != null) {
            return new StubServer.Raw(200, uploaded[0] == (byte) 0x89 ? "image/png" : "image/jpeg", uploaded);
        }
        String color = "#9E9E9E";
        if (name.startsWith("c") && cat.category(Integer.parseInt(name.substring(1))) != null) {
            color = cat.category(Integer.parseInt(name.substring(1))).color;
        } else if (name.startsWith("s") && cat.story(name.substring(1)) != null) {
            color = cat.story(name.substring(1)).color;
        } else if (cat.book(name) != null) {
            color = cat.book(name).color;
        }
        return new StubServer.Raw(200, "image/png", StubServer.png(60, 80, color));
    }

    // ---- search ----------------------------------------------------------------------------------

    static List<Book> find(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        List<Book> found = new ArrayList<>();
        for (Book b : cat.books) {
            String all = (b.name + " " + b.author + " " + String.join(" ", b.tags) + " " + b.description).toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && all.contains(k)) {
                found.add(b);
            }
        }
        if (!k.isEmpty()) {
            state.searches.merge(keyword.trim(), found.isEmpty() ? 0 : 1, Integer::sum);
        }
        return found;
    }

    static Object searchMultiple(Req r) {
        String keyword = r.s("keyWord", r.s("keyword"));
        int page = r.i("currentPage", 1);
        int size = r.i("pageSize", 10);
        if ("bkList".equals(r.s("type"))) {
            List<Object> lists = new ArrayList<>();
            for (StubServer.BookList l : state.bookLists.values()) {
                if ("1".equals(l.isPublic) && l.name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                    lists.add(m("id", l.id, "name", l.name, "fav_num", l.favorites.size(), "like", l.likes.size(), "fullUrl", ""));
                }
            }
            return ok(m("bkList", m("order", 0, "page", pageInfo(lists.size(), page, size), "datas", slice(lists, page, size))));
        }
        List<Object> datas = new ArrayList<>();
        for (Book b : find(keyword)) {
            datas.add(m("data_type", 0, "fullUrl", "", "data_info", m("bookId", b.id, "bookName", b.name, "displayBookName", b.name,
                    "bookAuthor", b.author, "picUrl", cover(r, b), "bookDescription", b.description, "fileName", b.name,
                    "bookType", 0, "tag", String.join(",", b.tags), "bookUv", reads(b))));
        }
        return ok(m("book", m("order", 0, "page", pageInfo(datas.size(), page, size), "datas", slice(datas, page, size))));
    }

    /** Words that start like the typed text: book names, authors and tags. */
    static List<Object> suggestions(String typed, boolean named) {
        String t = typed.toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Book b : cat.books) {
            String[][] words = {{b.name, "book"}, {b.author, "author"}};
            for (String[] w : words) {
                if (!t.isEmpty() && w[0].toLowerCase(Locale.ROOT).contains(t)) {
                    list.add(named ? m("value", w[0], "type", w[1]) : m("word", w[0], "type", "book".equals(w[1]) ? 2 : 1));
                }
            }
            for (String tag : b.tags) {
                if (!t.isEmpty() && tag.toLowerCase(Locale.ROOT).startsWith(t) && list.size() < 10) {
                    list.add(named ? m("value", tag, "type", "word") : m("word", tag, "type", 3));
                }
            }
        }
        return list;
    }

    /** Words searched most that found something, then the most read books' names. */
    static List<String> hotWords() {
        List<String> words = new ArrayList<>();
        state.searches.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> words.add(e.getKey()));
        for (Book b : ranked("reads", 0)) {
            if (!words.contains(b.name)) {
                words.add(b.name);
            }
        }
        return words;
    }

    static List<Object> hotWordItems() {
        List<Object> list = new ArrayList<>();
        for (String w : slice(hotWords(), 1, 8)) {
            list.add(m("word", w, "style", list.isEmpty() ? 1 : 0, "url_type", "search", "url", w));
        }
        return list;
    }

    static Object searchRecommend(Req r) {
        List<Object> list = new ArrayList<>();
        for (Book b : ranked("score", 0)) {
            list.add(m("book_id", String.valueOf(b.id), "book_name", b.name, "pic_url", cover(r, b)));
        }
        return ok(m("book_list", list));
    }

    /** An author's books, a page at a time (PagedDataListItemBean of AuthorBookItem). */
    static Object authorBooks(Req r) {
        List<Object> list = new ArrayList<>();
        for (Book b : ranked("reads", 0)) {
            if (b.author.equals(r.s("author_name"))) {
                Category c = cat.category(b.category);
                list.add(m("author_name", b.author, "book_id", b.id, "book_name", b.name, "desc", b.description,
                        "pic_url", cover(r, b), "read_uv", String.valueOf(reads(b)), "categorys", c == null ? "" : c.name));
            }
        }
        int page = r.i("current_page", 1), size = r.i("page_size", 10);
        return ok(m("data", slice(list, page, size), "page", pageInfo(list.size(), page, size)));
    }

    /** What readers of a book also like (AuthorBookData): the most read books of other authors. */
    static Object alsoLiked(Req r) {
        Book book = book(r);
        List<Object> list = new ArrayList<>();
        for (Book b : ranked("reads", 0)) {
            if (!b.author.equals(r.s("author_name")) && (book == null || b.id != book.id)) {
                list.add(m("book_id", b.id, "pic_url", cover(r, b), "display_book_name", b.name,
                        "chapter_count", b.chapters.size(), "lang", 0, "book_type", 0));
            }
        }
        return ok(m("recommend_books", list));
    }

    // ---- chat stories ----------------------------------------------------------------------------

    static Map<String, Object> storyItem(Req r, Story s) {
        HashSet<String> votes = new HashSet<>(state.storyVotes.getOrDefault(s.id, new HashSet<>()));
        String pic = r.base + "/cover/s" + s.id + ".png";
        return m("id", String.valueOf(s.id), "name", s.name, "author", s.author, "des", s.des, "normal_image", pic, "small_image", pic,
                "chapter_count", s.chapters.size(), "read_uv", state.reads.getOrDefault(s.id, 0),
                "comment_count", state.comments.getOrDefault(String.valueOf(s.id), List.of()).size(),
                "vote_count", votes.size(), "is_vote", votes.contains(r.user()));
    }

    static Object storyList(Req r) {
        List<Story> list = new ArrayList<>(cat.chat_stories);
        list.removeIf(s -> s.chapters.isEmpty());
        String order = r.s("order_by", "default");
        if ("hot".equals(order)) {
            list.sort(Comparator.comparingInt((Story s) -> state.reads.getOrDefault(s.id, 0)).reversed());
        } else if ("new".equals(order)) {
            list.sort(Comparator.comparingInt((Story s) -> s.id).reversed());
        }
        List<Object> items = new ArrayList<>();
        for (Story s : slice(list, r.i("current_page", 1), r.i("page_size", 20))) {
            items.add(storyItem(r, s));
        }
        return ok(m("body", items, "page", pageInfo(list.size(), r.i("current_page", 1), r.i("page_size", 20))));
    }

    static Story story(Req r) {
        return cat.story(r.s("story_id", r.s("id", r.s("book_id"))));
    }

    static Object storyDetail(Req r) {
        Story s = story(r);
        if (s == null) {
            return err(404, "no such story");
        }
        List<Object> chapters = new ArrayList<>();
        for (int i = 0; i < s.chapters.size(); i++) {
            chapters.add(m("id", i + 1, "name", s.chapters.get(i).name, "message_count", s.chapters.get(i).messages.size()));
        }
        Map<String, Object> body = storyItem(r, s);
        body.put("chapters", chapters);
        body.put("data", chapters);
        return ok(body);
    }

    static Object storyChapter(Req r) {
        Story s = story(r);
        int chapter = r.i("chapter_id", 1);
        if (s == null || chapter < 1 || chapter > s.chapters.size()) {
            return err(404, "no such chapter");
        }
        state.reads.merge(s.id, 1, Integer::sum);
        List<Object> messages = new ArrayList<>();
        for (Map<String, String> msg : s.chapters.get(chapter - 1).messages) {
            messages.add(m("id", messages.size() + 1, "role_name", msg.get("role"), "position", msg.get("side"),
                    "content", msg.get("text"), "type", "aside".equals(msg.get("side")) ? 0 : 1));
        }
        return ok(m("story_id", s.id, "chapter_id", chapter, "name", s.chapters.get(chapter - 1).name,
                "next_chapter_id", chapter < s.chapters.size() ? chapter + 1 : 0, "messages", messages));
    }

    static Object storyVote(Req r) {
        Story s = story(r);
        if (s == null) {
            return err(404, "no such story");
        }
        java.util.Set<String> votes = state.storyVotes.computeIfAbsent(s.id, k -> new HashSet<>());
        if (!votes.remove(r.user())) {
            votes.add(r.user());
        }
        return ok(m("is_vote", votes.contains(r.user()), "vote_count", votes.size()));
    }

    // ---- stories the readers write -----------------------------------------------------------------
    // Published stories join the catalogue's (in memory) and are listed once they have a chapter.

    static Story ownStory(Req r) {
        Story s = story(r);
        return s != null && r.user().equals(s.owner) ? s : null;
    }

    static Object storyPublish(Req r) {
        if (r.s("title").trim().isEmpty()) {
            return err(40001, "no title");
        }
        Story s = new Story();
        s.id = state.next();
        s.owner = r.user();
        s.author = r.account().nick;
        s.name = r.s("title").trim();
        s.des = r.s("des");
        s.color = cat.categories.get(s.id % cat.categories.size()).color;
        s.chapters = new ArrayList<>();
        cat.chat_stories.add(s);
        return ok(m("story_id", s.id));
    }

    static Object storyUpdate(Req r) {
        Story s = ownStory(r);
        if (s == null) {
            return err(40301, "not your story");
        }
        s.name = r.s("title", s.name).trim();
        s.des = r.s("des");
        return ok(m("story_id", s.id));
    }

    /** The cover file of a form upload (story_id + the image), served at /cover/s{id}.png. */
    static Object storyCover(Req r) {
        Story s = ownStory(r);
        if (s == null || r.file == null || r.file.length == 0) {
            return err(s == null ? 40301 : 40001, s == null ? "not your story" : "no image");
        }
        state.images.put("s" + s.id, r.file);
        return ok(m("url", r.base + "/cover/s" + s.id + ".png", "name", "s" + s.id + ".png"));
    }

    /** A chapter of messages [{role_name, position, content}]: added, or in place of chapter_id when given. */
    static Object storyChapterPublish(Req r) {
        Story s = ownStory(r);
        if (s == null) {
            return err(40301, "not your story");
        }
        StubServer.Catalogue.StoryChapter c = new StubServer.Catalogue.StoryChapter();
        c.name = r.s("name", "Episode " + (s.chapters.size() + 1));
        c.messages = new ArrayList<>();
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.s("messages", "[]")).getAsJsonArray()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            c.messages.add(Map.of("role", o.has("role_name") ? o.get("role_name").getAsString() : "",
                    "side", o.has("position") ? o.get("position").getAsString() : "aside", "text", o.has("content") ? o.get("content").getAsString() : ""));
        }
        if (c.messages.isEmpty()) {
            return err(40001, "no messages");
        }
        int id = r.i("chapter_id", 0);
        if (id >= 1 && id <= s.chapters.size()) {
            s.chapters.set(id - 1, c);
        } else {
            s.chapters.add(c);
            id = s.chapters.size();
        }
        return ok(m("story_id", s.id, "chapter_id", id));
    }

    // ---- a section's "more" list, detail recommendations, the store's offers and checks ----------

    static void registerMore() {
        route(StoreApi::sectionBooks, "/store/section/books");
        route(StoreApi::recommendBooks, "/store/book/recommend_book");
        // The catalogue's new-user top-up gift (actType 3) for an account that hasn't topped up yet; otherwise no campaign
        // runs: an activity with no items (the app then clears its offer).
        route(r -> r.s("actType").equals(cat.new_user_activity.get("actType").getAsString()) && r.account().recharges.isEmpty()
                ? ok(cat.new_user_activity) : ok(m("id", 0, "name", "", "desc", "", "itemList", List.of())), "/activity/info");
        route(StoreApi::storeWelfare, "/activity/store/welfare/get");
        // VIP compensation: the server keeps none for any account.
        route(r -> ok(m("amount", 0, "remainingDays", 0)), "/account/vip/checkVipInfo");
    }

    /** A store section's books by page (section_id "channel_index", as the channel page names its sections). */
    static Object sectionBooks(Req r) {
        String[] id = r.s("section_id").split("_");
        List<StubServer.Catalogue.Channel> channels = new ArrayList<>(cat.channels);
        if (cat.week_update != null) {
            channels.addAll(cat.week_update.weeks);
        }
        List<Object> books = new ArrayList<>();
        for (StubServer.Catalogue.Channel c : channels) {
            if (id.length == 2 && c.id.equals(id[0]) && id[1].matches("\\d+") && Integer.parseInt(id[1]) < c.sections.size()) {
                StubServer.Catalogue.Section s = c.sections.get(Integer.parseInt(id[1]));
                for (Book b : ranked(s.rank == null ? "reads" : rank(s.rank).order, s.category)) {
                    books.add(item(r, b));
                }
            }
        }
        if (books.isEmpty()) {
            return err(404, "no such section");
        }
        int page = r.i("page", 1);
        int size = r.i("size", 10);
        return ok(m("data", slice(books, page, size), "page", pageInfo(books.size(), page, size)));
    }

    /** Book detail's recommendations (RecommendBody): other books, the author's other books, the comment count. */
    static Object recommendBooks(Req r) {
        Book book = book(r);
        if (book == null) {
            return err(404, "no such book");
        }
        List<Object> others = new ArrayList<>();
        List<Object> byAuthor = new ArrayList<>();
        for (Book b : ranked("reads", 0)) {
            Category c = cat.category(b.category);
            if (b.id == book.id) {
                continue;
            }
            if (b.author.equals(book.author)) {
                byAuthor.add(m("author_name", b.author, "book_id", b.id, "book_name", b.name, "desc", b.description,
                        "pic_url", cover(r, b), "read_uv", String.valueOf(reads(b)), "categorys", c == null ? "" : c.name));
            } else {
                others.add(m("book_id", String.valueOf(b.id), "book_name", b.name, "book_full_name", b.name, "book_type", 0,
                        "chapter_count", b.chapters.size(), "complete_state", b.complete ? "1" : "0", "coupon_day", 0,
                        "coupon_discount", 0, "has_coupon", 0, "pic_url", cover(r, b), "score", b.score,
                        "popular_count", String.valueOf(reads(b)), "desc", b.description, "author", b.author));
            }
        }
        return ok(m("data", others, "author_book", byAuthor, "author_book_count", byAuthor.size(),
                "comment_count", state.comments.getOrDefault(String.valueOf(book.id), List.of()).size()));
    }

    /** The store's welfare float (StoreWelfareBean): the reading steps of today and today's sign-in. */
    static Object storeWelfare(Req r) {
        Account a = r.account();
        List<Object> reads = new ArrayList<>();
        for (StubServer.Catalogue.Task t : cat.tasks) {
            if ("read".equals(t.type)) {
                reads.add(m("step", reads.size() + 1, "readTimeConfig", t.quota, "amount", t.reward,
                        "receiveStatus", a.drawnTasks.contains(t.id), "awardKey", String.valueOf(t.id)));
            }
        }
        boolean signed = a.signDays.contains(StubServer.today());
        return ok(m("isNewUser", a.recharges.isEmpty(),
                "read_welfare_get", m("readList", reads, "readTimeNow", a.readMinutes * 60, "actId", 2, "activityName", "Reading time"),
                "sign_total", m("signTotalAmount", cat.sign_rewards[UserApi.streak(a) % cat.sign_rewards.length], "isSign", signed)));
    }

    private StoreApi() {
    }
}
