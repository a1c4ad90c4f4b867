package sk;

/**
 * Plain holder of public fields. Only text and tags have an initial value, an empty string, so
 * they start non-null (tags are appended to).
 */
public class SuggestionRecord {
    public String title;
    public int id;
    public String subtitle;
    public int count;
    public String summary;
    public String category;
    public int status;
    public int position;
    public String language;
    public int level;
    public String isbn;
    public String url;
    public String cover;
    public int sortOrder;
    public String label;
    public String extra;
    public String note;
    public String publisher;
    public String key;
    public String code;
    public int type;
    public int rank;
    public String text = "";
    public String tags = "";
    public String description;
    public String createTime;
    public int commentNum;
    public String userNick;
    public String classId;
    public String className;
    public String hasMore;
    public int total;
    public int size;
    public String favoriteTime;
    public String author;
}
