package reader;

/**
 * A local file book opened by the reading core. CoreBook tells these kinds apart when it computes reading progress.
 */
public abstract class LocalCoreBook extends CoreBook {
	public LocalCoreBook(String path) {
		super(path);
	}
}
