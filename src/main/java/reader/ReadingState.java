/*
 * Groups a screen point range, a text position range and a source string, all of them initialised
 * non-null.
 */
package reader;

public class ReadingState {
    public PointRange bounds = new PointRange();
    public PositionRange range = new PositionRange();
    public String source = "";
}
