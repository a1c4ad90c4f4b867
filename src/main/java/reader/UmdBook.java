/*
 * Book type with code 25 and no chapter list; otherwise CoreBook behavior.
 */
package reader;

public class UmdBook extends CoreBook {
	public UmdBook(String s) {
		super(s);
	}

	@Override
	public boolean hasChapters() {
		return false;
	}

	@Override
	public int getBookType() {
		return 25;
	}
}
