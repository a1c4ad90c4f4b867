/*
 * Book type with code 23 and no chapter list, otherwise CoreBook behavior.
 */
package reader;

public class TextEpubBook extends CoreBook {
	public TextEpubBook(String u) {
		super(u);
	}
	
	@Override
	public boolean hasChapters() {
		return false;
	}
	
	@Override
	public int getBookType() {
		return 23;
	}
}
