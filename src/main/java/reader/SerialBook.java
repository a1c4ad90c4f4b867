package reader;

/**
 * A serialized online book, read chapter by chapter as they are published. CoreBook tells these kinds apart when it computes reading progress.
 */
public abstract class SerialBook extends CoreBook {
	public SerialBook(String path) {
		super(path);
	}
}
