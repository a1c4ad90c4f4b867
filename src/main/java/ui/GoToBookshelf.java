/*
 * Declares a string key plus enable and active queries for going to the bookshelf.
 */
package ui;

public interface GoToBookshelf {
	public static final String BOOKSHELF_PAGE = "com.torbedor.iReader.ui.go_to_bookshelf";

	public boolean isEnabled();

	public void setEnabled(boolean enabled);

	public boolean isActive();
}
