package bi;

/**
 * Plain holder with public fields. Nothing here sets or checks them.
 */
public class BookChapterInfo{
	public String bookName;
	public int bookId;
	public int size;
	public int status;
	
	public String chapName;
	public int chapIndex;

	public int chapId;
	public int downloadType;

	// Chapter-pack downloads (ChapterPackDownloadManager): the book's file, the packs' URL, the first, current
	// and last chapter ids, and the chapters unpacked so far.
	public String bookPath;
	public String downloadUrl;
	public int downloadCount;
	public int startChapId;
	public int curChapId;
	public int maxChapId;
	public int downloadedChapterCount;
}
