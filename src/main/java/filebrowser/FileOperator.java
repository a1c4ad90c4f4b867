/*
 * File-system helpers: a static existence check, a regex builder and child counting, plus instance
 * copy, delete and move routines. The routines recurse through directories and check the public
 * stopped flag between entries, so setStopped can halt a long run. A stop leaves partial results:
 * copyFile then returns false, while the directory loops simply end.
 */
package filebrowser;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileOperator {
	public static String text = "";
	public boolean stopped = false;
    /**
     * True only for a path that exists and is not a directory; a null or empty name gives false
     * without touching the disk.
     */
    public static boolean isExistingFile(final String filename) {
    	if(TextUtils.isEmpty(filename))
    		return false;
    	
        final File file = new File(filename);
        return !file.isDirectory() && file.exists();
    }
	/**
	 * Example: text "abc" with {"txt","epub"} gives ".*abc.*([.]txt$|[.]epub$)". Text and
	 * extensions are inserted unescaped and case-sensitive, and an empty array leaves only the
	 * text part.
	 */
	public static String buildPattern(String text, String[] exts) {
		String pattern = "";
		if(text != null && !"".equals(text)) {
			pattern += ".*" + text + ".*";
		} else {
			pattern += ".*";
		}
		
		if(exts.length > 0) {
			pattern += "(";
		}
		
		for(int i = 0; i < exts.length; i++) {
			if(i > 0) 
				pattern += "|";
			
			pattern +=  "[.]" + exts[i] + "$";
		}
		
		if(exts.length > 0) {
			pattern += ")";
		}
		
		return pattern;
	}
	
	/**
	 * A non-directory, or a directory that cannot be listed, counts as 0.
	 */
	public static int countChildren(File f) {
		if(f.isDirectory()) {
			File[] children = f.listFiles();
			return children != null ? children.length : 0;
		} else {
			return 0;
		}
	}
	
    public static void deleteRecursively(File f) throws IOException {
        // The filter acts as a visitor: each child is deleted inside accept, subdirectories are
        // emptied first, and the returned array is discarded. f itself is kept, and failed
        // deletions are ignored.
        f.listFiles(new FileFilter() {
            public boolean accept(File child) {
                try {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                    child.delete();
                } catch (IOException ignored) {
                }
                return true;
            }
        });
    }
	
	 public boolean copyTo(File src, File desc) {
		 if(src.isDirectory()) {
			 File f = new File(desc.getPath() + "/");
			 // An existing destination directory is reused. The first child that fails to copy
			 // aborts with false, while a stop just ends the loop and still returns true.
			 if(f.exists() || f.mkdirs()) {
				 File[] files = src.listFiles();
				 int len = files != null ? files.length : 0;
				 
				 for(int i = 0; i < len && !stopped; i++) {
					 final File dst = new File(desc.getPath() + "/" + files[i].getName());
					 
					 if(copyTo(files[i], dst) == false) {
						 return false;
					 }
				 }
				 return true;
			 } else {
				 return false;
			 }
		 } else {
			 return copyFile(src, desc);
		 }
	 }
	 
	 public boolean deleteTree(File src, boolean bDelSelf) {
		 // A missing path counts as already deleted. Results of deleting plain children are not
		 // checked; only a failed subdirectory aborts. A file is always deleted, a directory only
		 // when bDelSelf is true.
		 if(src.exists() == false)
			 return true;
		 
		 if(src.isDirectory()) {
			 File[] files = src.listFiles();
			 if(files == null)
				 return false;
			 int len = files.length;
			 
			 for(int i = 0; i < len && !stopped; i++) {
				 if(files[i].isDirectory() && !deleteTree(files[i], true)) {
					 return false;
				 }
				 files[i].delete();
			 }
		 }
		 
		 if(src.isFile() || bDelSelf) {
			 return src.delete();
		 }
		 
		 return true;
	 }
	 
	 /**
	  * Same walk as deleteTree, starting from a path string, with every result ignored.
	  */
	 public void deleteTreePath(String strPath, boolean bDelSelf){
		 File src = new File(strPath);
		 
		 if(src.exists() == false)
			 return ;
		 
		 if(src.isDirectory()) {
			 File[] files = src.listFiles();
			 int len = files != null ? files.length : 0;
			 
			 for(int i = 0; i < len && !stopped; i++) {
				 if(files[i].isDirectory()){
					 deleteTreePath(files[i].getAbsolutePath(), true);
				 }
				 files[i].delete();
			 }
		 }
		 
		 if(bDelSelf) {
			 src.delete();
		 }

		 return ;
	 }
	 
	 /**
	  * Empties a directory but never deletes the directory itself; for a plain file, the delete
	  * result is returned.
	  */
	 public boolean removeFile(File src) {
		 if(src.exists() == false)
			 return true;
		 
		 if(src.isDirectory()) {
			 File[] files = src.listFiles();
			 if(files == null)
				 return false;
			 int len = files.length;
			 
			 for(int i = 0; i < len && !stopped; i++) {
				 if(files[i].isDirectory() && !deleteTree(files[i], true)) {
					 return false;
				 }
				 files[i].delete();
			 }
		 }
		 
		 if(src.isFile()) {
			 return src.delete();
		 }
		 
		 return true;
	 }
	 
	 public boolean copyFile(File src, File desc) {
		 // Reads up to 4096 bytes at a time; flip readies the buffer for writing and clear readies
		 // it for the next read. The output file is created or truncated first. Only reaching end
		 // of input returns true; a stop returns false and leaves a partial copy.
		 ByteBuffer bb = ByteBuffer.allocate(4096);
		 FileInputStream finrIst = null;
		 FileOutputStream finrOst = null;
		 try {
			 finrIst  = new FileInputStream(src.getPath());
			 finrOst = new FileOutputStream(desc.getPath());
			 FileChannel inrChannel = finrIst.getChannel();
			 FileChannel outChannel = finrOst.getChannel();
			 boolean bSuccess = false;
			 
			 while(true) {
				if(-1 == inrChannel.read(bb)) {
					bSuccess = true;
					break;
				}
				
				if(stopped) {
					break;
				}
				
				bb.flip();
				outChannel.write(bb);
				bb.clear();
			 }
			 
			 inrChannel.close();
			 outChannel.close();
			 finrIst.close();
			 finrOst.close();
			 
			 return bSuccess;
		 } catch (IOException e) {
			 return false;
		 } finally {
			 try { if(finrIst != null) finrIst.close(); } catch (IOException ignored) { }
			 try { if(finrOst != null) finrOst.close(); } catch (IOException ignored) { }
		 }
	 }
	 
	 
	
	public boolean move(File origin, File file) {
		// After a successful rename the old path normally no longer exists, so deleteTree returns
		// at once; its result is ignored.
		if(origin.renameTo(file)) {
			deleteTree(origin, true);
			return true;
		} else {
			return false;
		}
	}
	
	public void setStopped(boolean stop) {
		stopped = stop;
	}

	public boolean  isStopped() {
		return stopped;
	}
}
