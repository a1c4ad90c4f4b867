/*
 * Plain holder for a text string with a count and start and end indices.
 */
package reader;

public class TextInfo {
    public int count;
    public int endIndex;
    public int startIndex;
    public String text;
}
