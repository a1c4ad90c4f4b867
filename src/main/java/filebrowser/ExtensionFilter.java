/*
 * Filters directory listings by file extension, matching the text after the last dot against the
 * set given at construction, while directories pass or fail together by one flag. accept also
 * leaves the last examined File and its hidden state in public fields, which the caller can read
 * after listing.
 */
package filebrowser;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

import pm.StringUtil;

public class ExtensionFilter implements FilenameFilter {
	public File file;
	public boolean hidden;
	public HashSet<String> extensions = new HashSet<String>();
	
	public boolean acceptDirectories = false;
	
	public final static String [] STORY_EXTENSIONS = {"EBK2","EBK3", "TXT", "EPUB", "CHM", "UMD", "OPUB", "MOBI"};
	public final static String [] NOVEL_EXTENSIONS = {"EBK","TXT", "EPUB", "CHM", "UMD", "OPUB"};
	public final static String [] IMAGE_EXTENSIONS = {"JPG", "JPEG", "PNG", "BMP"};
	
	public ExtensionFilter(String[] ext, boolean acceptDir) {
		acceptDirectories = acceptDir;
		
		if(ext != null)
			extensions.addAll(Arrays.asList(ext));
	}
	
	/**
	 * Only the query is upper-cased, so stored extensions must already be upper case, as in the
	 * constant arrays; "txt" then matches "TXT".
	 */
	public boolean hasExtension(String ext) {
		return extensions.contains(ext.toUpperCase());
	}
	
	@Override
	public boolean accept(File dir, String name) {
		file = new File(dir + File.separator + name);
		
		hidden = file.isHidden();
		
		if(file.isDirectory()) {
			return acceptDirectories;
		} else {
			// Takes the text after the last dot, so "book.tar.txt" gives "txt"; a name ending in a
			// dot gives an empty extension.
			int index = name.lastIndexOf('.');	
			if(index != -1) {
				return hasExtension(name.subSequence(index + 1, name.length()).toString());
			} else {
				return false;
			}
		}
	}
	
	public boolean isAllowed(String ext) {
		if(StringUtil.isNullWord(ext))
			return false;
		
		return extensions.contains(ext.toUpperCase());
	}
}
