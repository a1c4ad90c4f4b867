/*
 * Plain holder pairing a chapter's index with its title.
 */
package reader;

public class Chapter {
    public int index;
    public String title;
}
