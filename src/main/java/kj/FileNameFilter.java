/*
 * Narrows an extension filter by file name: a name must first pass the superclass check, then
 * either contain filterName anywhere when likeSearch is set, or have its part before the last dot
 * equal filterName exactly. With filterName abc, xabc.txt passes only the contains search, while
 * abc.txt passes both.
 */
package kj;

import java.io.File;

public  class FileNameFilter extends filebrowser.ExtensionFilter {
	public String filterName;
	public boolean likeSearch;

	public FileNameFilter(boolean likeSearch, String filterName,
			String[] exTypes, boolean mode) {
		super(exTypes, mode);
		this.filterName = filterName;
		this.likeSearch = likeSearch;
	}

	@Override
	public boolean accept(File dir, String name) {
		boolean accept = super.accept(dir, name);
		if (accept) {
		    if (likeSearch) {
		        if (name.indexOf(filterName) >= 0) {
                    return true;
                }			        
			} else {
			    int pot = name.lastIndexOf(".");
			    // Names with no dot, or whose last dot is at index 0, never match.
			    if (pot > 0) {
			        String n = (String) name.subSequence(0, pot);
                    if (n.equals(filterName)) {
                        return true;
                    }			        
			    }
			}
		}
		return false;
	}

}
