package sf;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.UnsupportedEncodingException;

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

	/**
	 * Where the data starts in its content section, its size, and the DirectoryEntry.FLAG_ bits,
	 * for an entry read from a directory listing.
	 */
	public long offset;
	public int length;
	public byte flags;
	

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

	public long length() {
		return length;
	}

	public long offset() {
		return offset;
	}

	/**
	 * Reads the directory listing entry at pos of a PMGL block; returns the position after it.
	 * The content section is kept as the index.
	 */
	public int parse(byte[] data, int pos, String encoding) throws UnsupportedEncodingException {
		DirectoryEntry entry = new DirectoryEntry();
		pos = entry.readEntry(data, pos, encoding);
		path = entry.filePath;
		mName = entry.getName();
		index = entry.section;
		offset = entry.offset;
		length = entry.size;
		flags = entry.flags;
		hasChild = (flags & DirectoryEntry.FLAG_DIRECTORY) != 0;
		return pos;
	}

	/**
	 * A page or picture of the book: a file under "/" that is neither special ("/#", "/$") nor
	 * the contents file.
	 */
	public final boolean isFile() {
		return (flags & DirectoryEntry.FLAG_SPECIAL_MASK) == DirectoryEntry.FLAG_SPECIAL_MASK
				&& (flags & DirectoryEntry.FLAG_CONTENTS) == 0;
	}

	/**
	 * The contents (.hhc) file.
	 */
	public final boolean isDefault() {
		return (flags & DirectoryEntry.FLAG_CONTENTS) != 0;
	}

	public final boolean isHidden() {
		return (flags & DirectoryEntry.FLAG_SPECIAL_PATH) != 0;
	}

	public final boolean isExportable() {
		return !hasChild;
	}

	/**
	 * Compares paths without their leading '/' and without case.
	 */
	public final boolean matches(String name) {
		if (path == null || name == null) {
			return false;
		}
		String own = path.startsWith("/") ? path.substring(1) : path;
		return own.equalsIgnoreCase(name.startsWith("/") ? name.substring(1) : name);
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
