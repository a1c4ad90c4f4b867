package model;

/**
 * A book of the user's cloud book list, as th.CloudUtil.parseBook reads it from the server.
 */
public class CloudBook {
    public String bookId;
    public String name;
    public int type;
    public String downloadUrl;
    public String suffix;
    public int version;
    public boolean drmAuth;
    public int noteCount;
    public String author;
    public int chapterId;
    public int catalogType;
    public String genreName;
    public int genreId;
    public int orderId;
    public long updateTime;
}
