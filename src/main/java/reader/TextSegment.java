/*
 * Plain holder for a text piece with its start, length and an array of glyphs.
 */
package reader;

public class TextSegment {
    public int length;
    public int start;
    public short[] glyphs;
    public String text;
}
