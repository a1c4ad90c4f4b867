package reader;

/**
 * An online book bought and downloaded by chapter. CoreBook tells these kinds apart when it computes reading progress.
 */
public abstract class ChapterBook extends CoreBook {
	public ChapterBook(String path) {
		super(path);
	}
}
