package gl;

/**
 * Plain holder for one chapter; every field is text except the deleted flag.
 */
public class ChapterFields {
    public String id;
    public String title;
    public String url;
    public String version;
    public String status;
    public String content;
    public boolean deleted;
}
