package reader;

import bookcore.DownloadableBook;
import chapter.ChapterChecker;

/**
 * An online book bought and downloaded by chapter. CoreBook tells these kinds apart when it computes reading progress.
 */
public class ChapterBook extends zk.DocFeatureBook implements DownloadableBook {
	public ChapterBook(String path) {
		super(path);
	}

	@Override
	public boolean isChapterUnavailable(int chapterIndex) {
		return ChapterChecker.needsChapterFetchFromFile(bookItem.mFile, chapterIndex);
	}
}
