/*
 * Plain holder for a title with its start and end progress as floats.
 */
package reader;

public class ProgressInfo {
    public float endProgress;
    public float startProgress;
    public String title;
}
