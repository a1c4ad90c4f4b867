package sf;

import com.torbedor.iReader.JNI.parser.ChapterItem;

/**
 * Representation of a file entry from a CHM help index
 */
public final class ChmEntry extends ChapterItem {

	/**
	 * Shared entry for going up a level; its path ".." is what isParent checks.
	 */
	public static final ChmEntry PARENT_DIR = new ChmEntry("..", "..", false);

	/**
	 * The same entry under its other name; isParent() matches any entry whose path is "..".
	 */
	public static final ChmEntry PARENT = PARENT_DIR;
	
	public int index;
	public boolean expanded;


	public String path;


	public boolean hasChild;
	

	public ChmEntry() {
		super("");
	}

	public final String getPath() {
		return path;
	}

	public ChmEntry(String name, String path, int index) {
		super(name);
		this.mName = name;
		this.path = path;
		this.index = index;
	}

	public ChmEntry(String name, String path, boolean hasChild) {
		super(name);
		this.mName = name;
		this.path = path;
		this.hasChild = hasChild;
	}

	/**
	 * Always -1, and offset always 0; this class keeps no size or position.
	 */
	public long length() {
		return -1;
	}

	public long offset() {
		return 0;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean b) {
		this.expanded =b;
	}


	public final int getIndex() {
		return index;
	}

	/**
	 * The content section of the entry, kept as its index.
	 */
	public final int getSection() {
		return index;
	}

	public final boolean isDirectory() {
		return hasChild;
	}

	public final String getName() {
		return mName;
	}

	public final boolean isParent() {
		return path != null && path.equals("..");
	}

		
	public final boolean hasChild() {
		return this.hasChild;
	}

	/**
	 * The locale is not consulted; the stored name is returned as is.
	 */
	public final String displayName(String locale) {

		return mName;
	}

	
	@Override
	public final String toString() {
		return mName;
	}
}
