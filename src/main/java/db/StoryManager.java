package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.ChapterBean2;
import model.ChapterDraft;
import model.ChapterInfo;
import model.StoryBean;

/**
 * The chat stories kept on the device ("chatstory.db"): the stories the user writes with their
 * chapters, messages and roles, and the stories the user reads with the place reached in each.
 * The messages of a chapter are a linked list: the chapter names the first, each message the next.
 */
public class StoryManager {
    public static final String DB_NAME = "chatstory.db";
    public static final int DB_VERSION = 1;

    public static final String TABLE_STORY = "story";
    public static final String TABLE_CHAPTER = "chapter";
    public static final String TABLE_MESSAGE = "message";
    public static final String TABLE_ROLE = "role";
    public static final String TABLE_READING = "reading";

    public static StoryManager instance;
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public static synchronized StoryManager getInstance() {
        if (instance == null) {
            instance = new StoryManager();
        }
        return instance;
    }

    public synchronized void init() {
        db();
    }

    public synchronized void release() {
        if (helper != null) {
            helper.close();
        }
        database = null;
    }

    public synchronized SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            if (helper == null) {
                helper = new SQLiteOpenHelper(APP.getAppContext(), DB_NAME, null, DB_VERSION) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        db.execSQL("CREATE TABLE story (_id INTEGER PRIMARY KEY AUTOINCREMENT, story_id INTEGER DEFAULT 0,"
                                + " title TEXT, des TEXT, author TEXT, cover_path TEXT, cover_url TEXT, cover_name TEXT,"
                                + " sync_state INTEGER DEFAULT 0, time INTEGER)");
                        db.execSQL("CREATE TABLE chapter (_id INTEGER PRIMARY KEY AUTOINCREMENT, story_id INTEGER,"
                                + " chapter_id INTEGER DEFAULT 0, idx INTEGER, name TEXT, status INTEGER DEFAULT 0,"
                                + " first_msg INTEGER DEFAULT 0)");
                        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, story_id INTEGER,"
                                + " chapter_id INTEGER, next_id INTEGER DEFAULT 0, role_type INTEGER, role_name TEXT, content TEXT)");
                        db.execSQL("CREATE TABLE role (_id INTEGER PRIMARY KEY AUTOINCREMENT, story_id INTEGER,"
                                + " chapter_id INTEGER, type INTEGER, name TEXT)");
                        db.execSQL("CREATE TABLE reading (story_id INTEGER PRIMARY KEY, title TEXT, des TEXT, author TEXT,"
                                + " cover_small TEXT, cover_normal TEXT, chapter_count INTEGER, uv INTEGER,"
                                + " chapter_id INTEGER, position INTEGER, time INTEGER)");
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            database = helper.getWritableDatabase();
        }
        return database;
    }

    // ---- stories the user writes ----

    public synchronized int insertStory(StoryBean story) {
        story.id = (int) db().insert(TABLE_STORY, null, storyValues(story));
        return story.id;
    }

    /** Stores the story, as a new row if it has none yet. */
    public synchronized void saveStory(StoryBean story) {
        if (story.id <= 0) {
            insertStory(story);
        } else {
            db().update(TABLE_STORY, storyValues(story), "_id=?", args(story.id));
        }
    }

    public synchronized StoryBean getStory(int id) {
        List<StoryBean> list = queryStories("_id=?", args(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stories the user has published, the latest first. */
    public synchronized List<StoryBean> getPublishedStories() {
        return queryStories("story_id>0", null);
    }

    public synchronized boolean isStoryNameExist(String title) {
        return count(TABLE_STORY, "title=?", new String[]{title}) > 0;
    }

    private ContentValues storyValues(StoryBean story) {
        ContentValues values = new ContentValues();
        values.put("story_id", story.storyId);
        values.put("title", story.title);
        values.put("des", story.desc);
        values.put("author", story.authorName);
        values.put("cover_path", story.coverPath);
        values.put("cover_url", story.coverUrl);
        values.put("cover_name", story.coverName);
        values.put("sync_state", story.syncState);
        values.put("time", System.currentTimeMillis());
        return values;
    }

    private List<StoryBean> queryStories(String where, String[] whereArgs) {
        List<StoryBean> list = new ArrayList<>();
        Cursor c = db().query(TABLE_STORY, null, where, whereArgs, null, null, "time DESC");
        try {
            while (c.moveToNext()) {
                StoryBean s = new StoryBean();
                s.id = c.getInt(c.getColumnIndex("_id"));
                s.storyId = c.getInt(c.getColumnIndex("story_id"));
                s.title = c.getString(c.getColumnIndex("title"));
                s.desc = c.getString(c.getColumnIndex("des"));
                s.authorName = c.getString(c.getColumnIndex("author"));
                s.coverPath = c.getString(c.getColumnIndex("cover_path"));
                s.coverUrl = c.getString(c.getColumnIndex("cover_url"));
                s.coverName = c.getString(c.getColumnIndex("cover_name"));
                s.syncState = c.getInt(c.getColumnIndex("sync_state"));
                s.chapterCount = (int) count(TABLE_CHAPTER, "story_id=?", args(s.id));
                list.add(s);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---- chapters ----

    public synchronized int getNextChapterIndex(int storyId) {
        Cursor c = db().rawQuery("SELECT MAX(idx) FROM chapter WHERE story_id=?", args(storyId));
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) + 1 : 1;
        } finally {
            c.close();
        }
    }

    public synchronized long insertChapter(ChapterBean2 chapter) {
        chapter.id = db().insert(TABLE_CHAPTER, null, chapterValues(chapter));
        return chapter.id;
    }

    public synchronized void updateChapter(ChapterBean2 chapter) {
        db().update(TABLE_CHAPTER, chapterValues(chapter), "_id=?", args(chapter.id));
    }

    /** Deletes the chapter with its messages and roles; false when there was no such chapter. */
    public synchronized boolean deleteChapter(long id) {
        db().delete(TABLE_MESSAGE, "chapter_id=?", args(id));
        db().delete(TABLE_ROLE, "chapter_id=?", args(id));
        return db().delete(TABLE_CHAPTER, "_id=?", args(id)) > 0;
    }

    public synchronized List<ChapterBean2> getChapters(int storyId) {
        List<ChapterBean2> list = new ArrayList<>();
        Cursor c = db().query(TABLE_CHAPTER, null, "story_id=?", args(storyId), null, null, "idx");
        try {
            while (c.moveToNext()) {
                ChapterBean2 ch = new ChapterBean2();
                ch.id = c.getLong(c.getColumnIndex("_id"));
                ch.storyId = c.getInt(c.getColumnIndex("story_id"));
                ch.chapterId = c.getInt(c.getColumnIndex("chapter_id"));
                ch.index = c.getInt(c.getColumnIndex("idx"));
                ch.name = c.getString(c.getColumnIndex("name"));
                ch.desc = ch.name;
                ch.status = c.getInt(c.getColumnIndex("status"));
                ch.firstMessageId = c.getLong(c.getColumnIndex("first_msg"));
                list.add(ch);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The first chapter of the story not published yet, or -1 when all are. */
    public synchronized long getFirstUnpublishedChapterId(int storyId) {
        Cursor c = db().rawQuery("SELECT MIN(_id) FROM chapter WHERE story_id=? AND status=0", args(storyId));
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    private ContentValues chapterValues(ChapterBean2 chapter) {
        ContentValues values = new ContentValues();
        values.put("story_id", chapter.storyId);
        values.put("chapter_id", chapter.chapterId);
        values.put("idx", chapter.index);
        values.put("name", chapter.name);
        values.put("status", chapter.status);
        values.put("first_msg", chapter.firstMessageId);
        return values;
    }

    // ---- messages ----

    public synchronized long insertMessage(ChapterInfo message) {
        message.id = db().insert(TABLE_MESSAGE, null, messageValues(message));
        message.savedRoleName = message.roleName;
        return message.id;
    }

    public synchronized void updateMessage(ChapterInfo message) {
        db().update(TABLE_MESSAGE, messageValues(message), "_id=?", args(message.id));
        message.savedRoleName = message.roleName;
    }

    public synchronized void deleteMessage(long id) {
        db().delete(TABLE_MESSAGE, "_id=?", args(id));
    }

    /** The messages of the chapter in order, from the first one along their links. */
    public synchronized List<ChapterInfo> queryMessages(long storyId, long chapterId, long firstMessageId) {
        java.util.Map<Long, ChapterInfo> byId = new java.util.HashMap<>();
        Cursor c = db().query(TABLE_MESSAGE, null, "story_id=? AND chapter_id=?", args(storyId, chapterId), null, null, null);
        try {
            while (c.moveToNext()) {
                ChapterInfo m = new ChapterInfo();
                m.id = c.getLong(c.getColumnIndex("_id"));
                m.storyId = c.getInt(c.getColumnIndex("story_id"));
                m.chapterId = c.getLong(c.getColumnIndex("chapter_id"));
                m.nextId = c.getLong(c.getColumnIndex("next_id"));
                m.roleType = c.getInt(c.getColumnIndex("role_type"));
                m.roleName = c.getString(c.getColumnIndex("role_name"));
                m.savedRoleName = m.roleName;
                m.content = c.getString(c.getColumnIndex("content"));
                byId.put(m.id, m);
            }
        } finally {
            c.close();
        }
        List<ChapterInfo> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (ChapterInfo m = byId.get(firstMessageId); m != null && seen.add(m.id); m = byId.get(m.nextId)) {
            list.add(m);
        }
        return list;
    }

    private ContentValues messageValues(ChapterInfo message) {
        ContentValues values = new ContentValues();
        values.put("story_id", message.storyId);
        values.put("chapter_id", message.chapterId);
        values.put("next_id", message.nextId);
        values.put("role_type", message.roleType);
        values.put("role_name", message.roleName);
        values.put("content", message.content);
        return values;
    }

    // ---- roles ----

    public synchronized long insertRole(ChapterDraft role) {
        return db().insert(TABLE_ROLE, null, roleValues(role));
    }

    public synchronized void updateRole(ChapterDraft role) {
        db().update(TABLE_ROLE, roleValues(role), "_id=?", args(role.id));
    }

    public synchronized void deleteRole(ChapterDraft role) {
        db().delete(TABLE_ROLE, "_id=?", args(role.id));
    }

    /** The roles of the chapter, the main role (type 1) first. */
    public synchronized List<ChapterDraft> queryRoles(int storyId, long chapterId) {
        List<ChapterDraft> list = new ArrayList<>();
        Cursor c = db().query(TABLE_ROLE, null, "story_id=? AND chapter_id=?", args(storyId, chapterId), null, null, "type, _id");
        try {
            while (c.moveToNext()) {
                ChapterDraft r = new ChapterDraft();
                r.id = c.getLong(c.getColumnIndex("_id"));
                r.storyId = c.getInt(c.getColumnIndex("story_id"));
                r.chapterId = c.getLong(c.getColumnIndex("chapter_id"));
                r.type = c.getInt(c.getColumnIndex("type"));
                r.name = c.getString(c.getColumnIndex("name"));
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private ContentValues roleValues(ChapterDraft role) {
        ContentValues values = new ContentValues();
        values.put("story_id", role.storyId);
        values.put("chapter_id", role.chapterId);
        values.put("type", role.type);
        values.put("name", role.name);
        return values;
    }

    // ---- stories the user reads ----

    /** Keeps the story among those read, with the chapter and the message reached in it. */
    public synchronized void saveReading(StoryBean story, int chapterId, int position) {
        ContentValues values = new ContentValues();
        values.put("story_id", story.id);
        values.put("title", story.title);
        values.put("des", story.desc);
        values.put("author", story.authorName);
        values.put("cover_small", story.coverSmall);
        values.put("cover_normal", story.coverNormal);
        values.put("chapter_count", story.chapterCount);
        values.put("uv", story.uv);
        values.put("chapter_id", chapterId);
        values.put("position", position);
        values.put("time", System.currentTimeMillis());
        db().insertWithOnConflict(TABLE_READING, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** {chapter id, message position} reached in the story, or null if it was never read. */
    public synchronized int[] getReadingPlace(int storyId) {
        Cursor c = db().query(TABLE_READING, new String[]{"chapter_id", "position"}, "story_id=?", args(storyId), null, null, null);
        try {
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1)} : null;
        } finally {
            c.close();
        }
    }

    /** The stories read, the latest first, count of them from offset. */
    public synchronized List<StoryBean> getReadStories(int offset, int count) {
        List<StoryBean> list = new ArrayList<>();
        Cursor c = db().query(TABLE_READING, null, null, null, null, null, "time DESC", offset + "," + count);
        try {
            while (c.moveToNext()) {
                StoryBean s = new StoryBean();
                s.id = c.getInt(c.getColumnIndex("story_id"));
                s.title = c.getString(c.getColumnIndex("title"));
                s.desc = c.getString(c.getColumnIndex("des"));
                s.authorName = c.getString(c.getColumnIndex("author"));
                s.coverSmall = c.getString(c.getColumnIndex("cover_small"));
                s.coverNormal = c.getString(c.getColumnIndex("cover_normal"));
                s.chapterCount = c.getInt(c.getColumnIndex("chapter_count"));
                s.uv = c.getInt(c.getColumnIndex("uv"));
                list.add(s);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private long count(String table, String where, String[] whereArgs) {
        Cursor c = db().query(table, new String[]{"COUNT(*)"}, where, whereArgs, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    private static String[] args(Object... values) {
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = String.valueOf(values[i]);
        }
        return out;
    }
}
