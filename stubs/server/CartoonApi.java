// Stands in for the comic routes of the app's servers: the chapter list (api.php?Act=ComicChapter,
// read by ph.CartoonPaintListThread), the price and purchase of a comic chapter (the fee window's
// download/fee_tpl/chapter and download/chapter, for the comic's id; other books go on to UserApi),
// a chapter's head (the page list that ph.CartoonBookHelper.parseBookInfo reads) and its page
// images. One small comic, its pages plain PNGs made here; what an account bought is kept in memory.
package stubserver;

import static stubserver.StubServer.err;
import static stubserver.StubServer.json;
import static stubserver.StubServer.m;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CartoonApi {

    static final int ID = 21001;
    static final String NAME = "Paper Kites";
    static final String AUTHOR = "Tomo Reyes";
    static final int VERSION = 1;
    static final int PAGE_W = 60;
    static final int PAGE_H = 80;
    /** Per chapter: its name, then one colour per page. */
    static final String[][] CHAPTERS = {
            {"Chapter 1 The Hill", "#E53935", "#FB8C00", "#FDD835"},
            {"Chapter 2 The Storm", "#1E88E5", "#3949AB", "#00897B"},
    };
    /** The comic as an account's purchases count it: both chapters are free, a chapter costs 5 coins otherwise. */
    static final StubServer.Catalogue.Book BOOK = new StubServer.Catalogue.Book();

    private CartoonApi() {
    }

    /** Registered after UserApi: the fee routes of the comic's id are answered here, the others there. */
    static void register() {
        BOOK.id = ID;
        BOOK.name = NAME;
        BOOK.free_chapters = 2;
        BOOK.price = 5;
        route(CartoonApi::chapterList, "/api.php?ComicChapter");
        route(CartoonApi::head, "/comic/head");
        route(CartoonApi::page, "/comic/page");
        forComic("/download/fee_tpl/chapter", CartoonApi::fee);
        forComic("/download/chapter", CartoonApi::buy);
        route(CartoonApi::feeOfChapters, "/download/fee_tpl/chapters");
        route(CartoonApi::buyChapters, "/download/chapters");
        route(CartoonApi::epub, "/comic/epub");
    }

    static void forComic(String path, StubServer.Handler comic) {
        StubServer.Handler other = StubServer.ROUTES.get(path);
        route(r -> isComic(r) ? comic.handle(r) : other.handle(r), path);
    }

    static boolean isComic(StubServer.Req r) {
        return String.valueOf(ID).equals(r.s("book_id", r.s("bookId", r.s("bid"))));
    }

    static String name(int chapter) {
        return CHAPTERS[chapter - 1][0];
    }

    /** The chapter a request names, or 0 when the comic has none such. */
    static int chapter(StubServer.Req r, String... keys) {
        int c = 0;
        for (String k : keys) {
            c = c > 0 ? c : r.i(k, 0);
        }
        return c >= 1 && c <= CHAPTERS.length ? c : 0;
    }

    /**
     * The list from chapter sid on when the app's copy has the current version (vs), else the whole
     * list; freecp holds the chapters the account may read.
     */
    static Object chapterList(StubServer.Req r) {
        if (!isComic(r)) {
            return err(404, "no such comic");
        }
        StubServer.Account a = r.account();
        int from = r.i("vs", 0) == VERSION ? Math.max(1, r.i("sid", 1)) : 1;
        List<Object> chapters = new ArrayList<>();
        List<Object> free = new ArrayList<>();
        for (int c = 1; c <= CHAPTERS.length; c++) {
            if (c >= from) {
                chapters.add(m("id", c, "chapterName", name(c), "size", CHAPTERS[c - 1].length - 1));
            }
            if (a.owns(BOOK, c)) {
                free.add(c);
            }
        }
        Map<String, Object> attr = m("bookId", String.valueOf(ID), "bookName", NAME, "displayName", NAME,
                "totalcp", CHAPTERS.length, "author", AUTHOR, "cs", "", "version", VERSION, "overStatus", "Y");
        return new StubServer.Raw(200, json(m("attr", attr, "freecp", free, "chapters", chapters)));
    }

    static Map<String, Object> downloadInfo(StubServer.Req r, int c) {
        String url = r.base + "/comic/head?bid=" + ID + "&cp=" + c + "&usr=" + r.user();
        return m("is_chapter_divided", true, "is_need_drm", false, "drm_version", 0, "canDownload", 1,
                "file_size", 0, "start_chapter_id", c, "end_chapter_id", c, "url", url, "chapters", List.of(m("id", c, "url", url)));
    }

    /** The price of one chapter for the account: nothing when it is free or bought. */
    static Object fee(StubServer.Req r) {
        int c = chapter(r, "start_chapter_id", "chapter_id");
        if (c == 0) {
            return err(404, "no such chapter");
        }
        StubServer.Account a = r.account();
        boolean owned = a.owns(BOOK, c);
        int price = owned ? 0 : BOOK.price;
        Map<String, Object> info = m("book_id", String.valueOf(ID), "book_name", NAME, "author", AUTHOR,
                "start_chapter_id", c, "end_chapter_id", c, "chapter_name", name(c), "start_chapter_name", name(c),
                "end_chapter_name", name(c), "fee_chapter_count", owned ? 0 : 1, "free_chapter_count", owned ? 1 : 0,
                "chapter_price_unit", BOOK.price, "price", price, "original_price", price, "discount", 1,
                "coin_balance", a.coins, "vouchers_balance", a.vouchers, "is_vouchers_allowed", false,
                "is_recharging_needed", price > a.coins, "fee_unit", 20, "book_type", 2, "price_per_unit", String.valueOf(BOOK.price));
        Map<String, Object> body = m("fee_info", info, "is_download", owned, "button_show", 0, "voucher_list", List.of());
        if (owned) {
            body.put("download_info", downloadInfo(r, c));
        }
        return ok(body);
    }

    /** The chapters a download asks for ("2,3"), or none when one of them is not the comic's. */
    static List<Integer> chapters(StubServer.Req r) {
        List<Integer> list = new ArrayList<>();
        for (String id : r.s("chapter_ids", "").split(",")) {
            int c = id.trim().matches("\\d{1,3}") ? Integer.parseInt(id.trim()) : 0;
            if (c < 1 || c > CHAPTERS.length) {
                return List.of();
            }
            list.add(c);
        }
        return list;
    }

    /** The price of the chapters picked for download: the chapter price for each one not free or bought. */
    static Object feeOfChapters(StubServer.Req r) {
        List<Integer> cs = chapters(r);
        if (!isComic(r) || cs.isEmpty()) {
            return err(404, "no such chapters");
        }
        StubServer.Account a = r.account();
        int fee = (int) cs.stream().filter(c -> !a.owns(BOOK, c)).count();
        int first = cs.get(0), last = cs.get(cs.size() - 1), price = fee * BOOK.price;
        Map<String, Object> info = m("book_id", String.valueOf(ID), "book_name", NAME, "author", AUTHOR,
                "start_chapter_id", first, "end_chapter_id", last, "chapter_name", name(first), "start_chapter_name", name(first),
                "end_chapter_name", name(last), "fee_chapter_count", fee, "free_chapter_count", cs.size() - fee,
                "chapter_price_unit", BOOK.price, "price", price, "original_price", price, "discount", 1,
                "coin_balance", a.coins, "vouchers_balance", a.vouchers, "is_vouchers_allowed", false,
                "is_recharging_needed", price > a.coins, "fee_unit", 20, "book_type", 2, "price_per_unit", String.valueOf(BOOK.price));
        return ok(m("fee_info", info, "is_download", fee == 0, "button_show", 0, "voucher_list", List.of()));
    }

    /** Buys the picked chapters together (or none when the coins don't reach) and hands out each one's head. */
    static Object buyChapters(StubServer.Req r) {
        List<Integer> cs = chapters(r);
        if (!isComic(r) || cs.isEmpty()) {
            return err(404, "no such chapters");
        }
        StubServer.Account a = r.account();
        int price = (int) cs.stream().filter(c -> !a.owns(BOOK, c)).count() * BOOK.price;
        if (a.coins < price) {
            return m("code", 40201, "msg", "not enough coins", "body", m("coin_balance", a.coins, "price", price));
        }
        List<Object> heads = new ArrayList<>();
        for (int c : cs) {
            if (!a.owns(BOOK, c)) {
                charge(a, c);
            }
            heads.addAll((List<?>) downloadInfo(r, c).get("chapters"));
        }
        Map<String, Object> info = downloadInfo(r, cs.get(0));
        info.put("end_chapter_id", cs.get(cs.size() - 1));
        info.put("chapters", heads);
        return ok(info);
    }

    /** Buys a chapter with coins (nothing to pay when it is free or bought) and hands out its head. */
    static Object buy(StubServer.Req r) {
        int c = chapter(r, "chapter_id");
        if (c == 0) {
            return err(404, "no such chapter");
        }
        StubServer.Account a = r.account();
        if (!a.owns(BOOK, c)) {
            if (a.coins < BOOK.price) {
                return m("code", 40201, "msg", "not enough coins", "body", m("coin_balance", a.coins, "price", BOOK.price));
            }
            charge(a, c);
        }
        return ok(downloadInfo(r, c));
    }

    static void charge(StubServer.Account a, int c) {
        a.credit(-BOOK.price, "chapter " + NAME + " " + c);
        a.bought.add(ID + ":" + c);
        a.purchases.add(0, m("book_id", ID, "book_name", NAME, "chapter_id", c, "chapter_name", name(c),
                "price", BOOK.price, "create_time", now()));
    }

    /** A chapter's head: its pages, each with the address of its image; only for who may read it. */
    static Object head(StubServer.Req r) {
        int c = chapter(r, "cp");
        if (!isComic(r) || c == 0 || !r.account().owns(BOOK, c)) {
            return new StubServer.Raw(403, json(err(403, "chapter not bought")));
        }
        StubServer.state.comicHeads.merge(c, 1, Integer::sum);
        List<Object> pages = new ArrayList<>();
        for (int p = 1; p < CHAPTERS[c - 1].length; p++) {
            pages.add(m("index", p, "type", "png", "width", PAGE_W, "height", PAGE_H, "size", 0,
                    "url", r.base + "/comic/page?bid=" + ID + "&cp=" + c + "&p=" + p + "&usr=" + r.user()));
        }
        return new StubServer.Raw(200, "application/octet-stream", json(headOf(r, c, pages)));
    }

    static Map<String, Object> headOf(StubServer.Req r, int c, List<Object> pages) {
        return m("bookID", String.valueOf(ID), "bookName", NAME, "chapID", c, "chapName", name(c), "readType", 0,
                "epubURL", r.base + "/comic/epub?bid=" + ID + "&cp=" + c + "&usr=" + r.user(), "pageList", pages);
    }

    /** A chapter's package for reading offline: a zip of its head ("head") and its page images ("1", "2", ...). */
    static Object epub(StubServer.Req r) throws Exception {
        int c = chapter(r, "cp");
        if (!isComic(r) || c == 0 || !r.account().owns(BOOK, c)) {
            return new StubServer.Raw(403, json(err(403, "chapter not bought")));
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            List<Object> pages = new ArrayList<>();
            for (int p = 1; p < CHAPTERS[c - 1].length; p++) {
                pages.add(m("index", p, "type", "png", "width", PAGE_W, "height", PAGE_H, "size", 0, "url", String.valueOf(p)));
                z.putNextEntry(new java.util.zip.ZipEntry(String.valueOf(p)));
                z.write(StubServer.png(PAGE_W, PAGE_H, CHAPTERS[c - 1][p]));
            }
            z.putNextEntry(new java.util.zip.ZipEntry("head"));
            z.write(json(headOf(r, c, pages)));
        }
        return new StubServer.Raw(200, "application/octet-stream", out.toByteArray());
    }

    static Object page(StubServer.Req r) throws Exception {
        int c = chapter(r, "cp");
        int p = r.i("p", 0);
        if (!isComic(r) || c == 0 || p < 1 || p >= CHAPTERS[c - 1].length || !r.account().owns(BOOK, c)) {
            return new StubServer.Raw(403, json(err(403, "no such page")));
        }
        return new StubServer.Raw(200, "image/png", StubServer.png(PAGE_W, PAGE_H, CHAPTERS[c - 1][p]));
    }
}
