package app.account2;

public interface TabClickListener {
	/**
	 * Interface fields are implicitly public, static and final.
	 */
	static final int TAB_INDEX_0 = 0;
	static final int TAB_INDEX_1 = 1;
	
	void onClick(int index);
}
