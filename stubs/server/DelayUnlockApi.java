// Stands in for the store server's delayed chapter unlock: a reader asks to wait for a paid chapter
// (/store/chapter/delay_unlock) and may read it free once the wait is over, for a few days; the
// wait-to-read list (/store/chapter/delay_unlock/list) tells the chapters still waiting from those
// unlocked, from the waits kept here and the server's clock.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Catalogue.Book;
import stubserver.StubServer.Req;

import static stubserver.StubServer.cat;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

public final class DelayUnlockApi {
    static final int WAIT_HOURS = 24;
    static final int EXPIRE_DAYS = 3;
    static final int COUNT_PER_DAY = 3;
    private static final long HOUR = 3600_000L;

    /** One wait: the book, its chapter (1-based) and when the reader started waiting (server ms). */
    record Wait(int book, int chapter, long start) {
        long unlock() {
            return start + WAIT_HOURS * HOUR;
        }

        long expire() {
            return unlock() + EXPIRE_DAYS * 24 * HOUR;
        }
    }

    /** Waits by user; the clock's lead on the real time (hours a test lets pass). */
    private static final Map<String, List<Wait>> waits = new HashMap<>();
    private static long skew;

    static void register() {
        waits.clear();
        skew = 0;
        StubServer.route(DelayUnlockApi::start, "/store/chapter/delay_unlock");
        StubServer.route(DelayUnlockApi::list, "/store/chapter/delay_unlock/list");
    }

    /** A test's own call: the server's clock moves on by this many hours. */
    public static void passTime(int hours) {
        synchronized (StubServer.class) {
            skew += hours * HOUR;
        }
    }

    static long now() {
        return System.currentTimeMillis() + skew;
    }

    /** The user's waits, those past their free-reading days dropped. */
    static List<Wait> of(String user) {
        List<Wait> list = waits.computeIfAbsent(user, k -> new ArrayList<>());
        for (Iterator<Wait> it = list.iterator(); it.hasNext(); ) {
            if (it.next().expire() <= now()) {
                it.remove();
            }
        }
        return list;
    }

    /** Whether the user may read the chapter free: its wait is over and its days not yet past. */
    static boolean unlocked(String user, int book, int chapter) {
        for (Wait w : of(user)) {
            if (w.book == book && w.chapter == chapter && w.unlock() <= now()) {
                return true;
            }
        }
        return false;
    }

    /** book_id, chapter_order: starts the wait for a chapter the reader doesn't own. */
    static Object start(Req r) {
        Book b = cat.book(r.s("book_id"));
        int chapter = r.i("chapter_order", 0);
        if (b == null || chapter < 1 || chapter > b.chapters.size()) {
            return err(404, "no such chapter");
        }
        if (r.account().owns(b, chapter)) {
            return err(2, "this chapter is already yours");
        }
        String today = day(now());
        int startedToday = 0;
        for (Wait w : of(r.user())) {
            if (w.book == b.id && w.unlock() > now()) {
                return err(3, "a chapter of this book is waiting already");
            }
            startedToday += day(w.start).equals(today) ? 1 : 0;
        }
        if (startedToday >= COUNT_PER_DAY) {
            return err(1, "no more waits today");
        }
        of(r.user()).add(new Wait(b.id, chapter, now()));
        return ok("");
    }

    static Object list(Req r) {
        List<Object> reading = new ArrayList<>();
        List<Object> locked = new ArrayList<>();
        for (Wait w : of(r.user())) {
            Book b = cat.book(String.valueOf(w.book));
            boolean open = w.unlock() <= now();
            (open ? reading : locked).add(m("userid", r.user(), "book_name", b.name, "book_id", String.valueOf(b.id),
                    "chapter_id", w.chapter, "cover", StoreApi.cover(r, b), "chapter_name", b.chapters.get(w.chapter - 1).name,
                    "count_down", String.valueOf(open ? 0 : (w.unlock() - now()) / 1000), "unlock_time", time(w.unlock()),
                    "expire_time", time(w.expire()), "create_time", time(w.start), "book_type", 0));
        }
        return ok(m("wait_read_list", reading, "wait_lock_list", locked, "expire_time", EXPIRE_DAYS, "count_per_day", COUNT_PER_DAY));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
