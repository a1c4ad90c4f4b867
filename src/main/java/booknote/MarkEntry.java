/*
 * Mark holder filled by BookSnapshot. For highlights, markTime holds the style.
 */
package booknote;

public class MarkEntry {
    public long id;
    public long markTime;
    public int kind;
}
