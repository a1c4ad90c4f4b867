package mark;

/**
 * A reading entry listed by title and subtitle.
 */
public class MarkEntry {
    public String title;
    public String subtitle;
}
