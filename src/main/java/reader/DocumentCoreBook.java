package reader;

/**
 * An office document opened by the reading core. CoreBook tells these kinds apart when it computes reading progress.
 */
public abstract class DocumentCoreBook extends CoreBook {
	public DocumentCoreBook(String path) {
		super(path);
	}
}
