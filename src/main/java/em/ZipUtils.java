/*
 * Packs files and folder trees into zip archives and unpacks archives, and also zips or gzips byte
 * arrays in memory. The static helpers each do a single job: zip a list of paths or a folder, read
 * or extract one named entry, extract a whole archive, or extract the entries that match a
 * pattern. The instance methods unzip, unzipFile, unzipApk and unzipStream unpack a whole archive.
 * Each of them first clears the shared unzippedFiles list and then adds the absolute path of every
 * file it writes, so getUnzippedFiles reports only the most recent call. addToZip walks a folder
 * recursively and leaves finishing and closing the stream to its caller, zipFolder.
 */
package em;

import android.util.Log;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * Chunk size for most copy loops here; addToZip, zipFiles and extractAll use local 4096-byte
     * buffers, and gunzip uses a 1024-byte buffer.
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * Holds absolute paths of files written by the latest instance unzip call. Directories,
     * skipped entries and existing files left in place are not recorded. The list is public and
     * mutable, and any of the four instance unzip methods clears it before it starts.
     */
    public ArrayList<String> unzippedFiles = new ArrayList<>();
    public static final String TAG = "Zip";

    /**
     * Zips the files at the given paths into outFile, each under its file name; missing files are
     * left out.
     */
    public static void zip(List<String> paths, String outFile) throws IOException {
        // Try-with-resources closes the ZipOutputStream, and closing writes the archive's central
        // directory. Entries are named by bare file name, so two paths with the same name in
        // different folders collide, and putNextEntry rejects a duplicate entry name with a
        // ZipException.
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            for (String path : paths) {
                File file = new File(path);
                // Paths that are missing or are directories are skipped without error, so the
                // archive may end up with fewer entries than paths, or none.
                if (!file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (FileInputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }


    /**
     * Adds folder + targetPath to out under the entry name targetPath. A file becomes one entry,
     * and a directory is walked, with each child added as targetPath + separator + child. The path
     * is built by plain concatenation, so folder must end with a separator: for example, folder
     * "/sdcard/" and targetPath "books" read "/sdcard/books" and produce entries such as
     * "books/a.txt". A null stream makes the call return at once.
     */
    public static void addToZip(String folder, String targetPath,ZipOutputStream out) throws Exception {
        Log.v("XZip", "ZipFiles(String, String, ZipOutputStream)");  
        if(out == null){  
            return;  
        }  
        File folderObject = new File(folder+targetPath);
        if(folderObject.isFile()){  
            ZipEntry zipEntry =  new ZipEntry(targetPath);
            // The input stream is opened before putNextEntry, so a file that cannot be opened
            // fails before any entry is started in out.
            FileInputStream fileInputStream = new FileInputStream(folderObject);
            try {
            out.putNextEntry(zipEntry);  
            byte[] buffer = new byte[4096];  
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1)
                out.write(buffer, 0, bytesRead);  
            } finally {
                fileInputStream.close();
            }
        }else{  
            String fileList[] = folderObject.list();  
            int i = 0;
            if(fileList.length <= 0){
                // An empty directory would otherwise leave no trace in the archive. ZipEntry
                // treats a name ending in '/' as a directory, and File.separator is '/' on
                // Android.
                ZipEntry zipEntry = new ZipEntry(targetPath+File.separator);
                out.putNextEntry(zipEntry);  
                out.closeEntry();  
            }
              
            // Each child is handed back the same folder prefix with a longer targetPath, so entry
            // names stay relative to folder all the way down the tree.
            for(i = 0; i < fileList.length; i++){  
            	addToZip(folder, targetPath+File.separator+fileList[i],out);  
            }  
              
        }     
        out.closeEntry();
    } 
    
    /**
     * Closes the argument if it is not null and swallows any exception from close. The error paths
     * use it so that a failed close cannot replace the original failure.
     */
    public static void closeQuietly( Closeable closeable ) {
        if( closeable != null ) {
            try {
                closeable.close();
            } catch(Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks. For example, base "/sd/out" and
     * target "/sd/out/../etc/f" canonicalize to "/sd/out" and "/sd/etc/f", so the result is false.
     * A separator is appended before the prefix test so that "/sd/out2/x" is not taken to be
     * inside "/sd/out". A target equal to the base counts as inside.
     */
    private static boolean isInsideDir(String baseDir, File target) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
    
    /**
     * Wraps b as the single entry "zip" of an in-memory archive, which unzipBytes reads back. Any
     * exception is printed and null is returned.
     */
    public static byte[] zipBytes(byte[] b) throws IOException{
    	byte[] bytes=null;
    	
    	try {
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			ZipOutputStream zos=new ZipOutputStream(baos);
	        ZipEntry zentry = new ZipEntry("zip");
	        zentry.setSize(b.length);
	        zos.putNextEntry(zentry);
	        zos.write(b);
	        zos.closeEntry();
	        // close has to run before toByteArray, because the entry trailer and the central
	        // directory are written only when the stream is finished.
	        zos.close();
	        bytes=baos.toByteArray();
	        baos.close();
    	} catch (Exception e) {
			e.printStackTrace();
		}
        return bytes;
    }

    /**
     * Reads back the single entry that zipBytes writes. Returns null if b is not a zip with an
     * entry.
     */
    public static byte[] unzipBytes(byte[] b) {
        try {
            // Only the first entry is read, and any later entries in b are ignored.
            ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(b));
            if (zis.getNextEntry() == null) {
                zis.close();
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[BUFFER_SIZE];
            int num;
            // read returns -1 at the end of the current entry, so only that entry's bytes are
            // collected.
            while ((num = zis.read(buf)) != -1) {
                baos.write(buf, 0, num);
            }
            zis.close();
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Extracts the entries whose dir + name contains a match for rexString (find, not a full
     * match), so the pattern sees the destination prefix as well. When dir is an existing
     * directory, each match goes to dir + name, so dir needs a trailing separator. Otherwise every
     * match is written to the file at dir itself, and each one overwrites the one before. The
     * method returns the absolute path of the last file written, or "" if nothing matched or
     * opening failed.
     */
    public static String unzipMatching( String zip, String dir, String rexString, boolean justOneTime) {
        Pattern pattern = Pattern.compile(rexString);
        // One Matcher is reused for every entry through reset, which saves compiling or allocating
        // per entry.
        Matcher matcher = pattern.matcher("");
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream fis = null;
        ZipInputStream zis = null;
        String unzipToPath = "";
        try {
            File file = new File(zip);
            fis = new FileInputStream(file);
            zis = new ZipInputStream(fis);
            ZipEntry entry;

            while ((entry = zis.getNextEntry()) != null) {
                String rawName = entry.getName();
                String entryName = dir + rawName;
                matcher.reset(entryName);
                if (matcher.find()) {
                    String filePath = entryName;
                    File temp = new File(dir);
                    if (temp.isDirectory()) {
                        // Entries whose names climb out of dir, such as "../x", are skipped
                        // without being written.
                        if (!isInsideDir(dir, new File(filePath))) {
                            continue;
                        }
                        FILE.createDirWithFile(filePath);
                        temp = new File(filePath);
                    }
                    FileOutputStream fos = new FileOutputStream(temp);
                    try {
                    // Reading stops at the end of the current entry, so only the matched entry's
                    // bytes reach the file.
                    while ((size = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        fos.write(buffer, 0, size);
                    }
                    } finally {
                        fos.close();
                    }
                    unzipToPath = temp.getAbsolutePath();
                    // With justOneTime the first match ends the scan, and its path is the one
                    // returned.
                    if (justOneTime) {
                        break;
                    }
                }
            }
            // The streams are also closed again in finally, and closing an already closed stream
            // has no effect.
            fis.close();
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fis.close();
                zis.close();
            } catch (Exception e2) {
            }
        } finally {
            try {
                fis.close();
                zis.close();
            } catch (Exception e3) {
            }
        }
        return unzipToPath;
    }

    /**
     * Extracts an archive through ZipFile, which reads entries from the central directory. Each
     * entry name loses its first path segment, and only file entries whose names contain the
     * current source prefix are written. If any IOException occurs, the loop stops, every file
     * written so far is deleted, and false is returned. The method also returns false when the
     * archive cannot be opened.
     */
    public static boolean extractAll(String aZipFileNameString, String aDestinationPathString, String aSourcePath) {
        File temp = new File(aZipFileNameString);
        File folder = new File(aDestinationPathString);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        boolean unzipToPathOK = true;
        // Records each file written so that a failure later in the loop can delete the partial
        // extraction.
        List<File> localFiles = new ArrayList();
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(temp);
        } catch (ZipException e2) {
            e2.printStackTrace();
            return false;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        String strFetchFilePath = "";
        String strSourcePath = null;
        // The trailing '/' is added so that "OEBPS" and "OEBPS/" behave the same, and so that the
        // prefix does not match inside a name like "OEBPSx/".
        if (aSourcePath.endsWith("/")) {
            strSourcePath = aSourcePath;
        } else {
            strSourcePath = aSourcePath + "/";
        }
        // entry prefix whose files get extracted; a directory entry ending with the source path replaces it
        String strDesPath = strSourcePath;
        Enumeration<? extends ZipEntry> zList = zfile.entries();
        while (zList.hasMoreElements()) {
            ZipEntry ze = zList.nextElement();
            InputStream ins = null;
            try {
                ins = zfile.getInputStream(ze);
                String entryName = ze.getName();
                // Drops everything up to and including the first '/'. For example,
                // "book/OEBPS/a.html" maps to dest/OEBPS/a.html. A name with no '/' is kept whole,
                // because indexOf returns -1 and +1 makes the substring start at 0.
                strFetchFilePath = entryName.substring(entryName.indexOf('/') + 1);
                String strTargetPath = aDestinationPathString + File.separator + strFetchFilePath;
                if (!isInsideDir(aDestinationPathString, new File(strTargetPath))) {
                    closeQuietly(ins);
                    continue;
                }
                // This runs before the directory and prefix checks, so it also runs for entries
                // that are then skipped.
                FILE.createDirWithFile(strTargetPath);
                File fdir = new File(strTargetPath);
                if (ze.isDirectory()) {
                    // A directory entry such as "book/OEBPS/" with source "OEBPS" becomes the new
                    // prefix. Entries are handled in archive order, so the new prefix applies only
                    // to entries that come after it.
                    if (entryName.endsWith(strSourcePath)) {
                        strDesPath = entryName;
                    }
                } else if (entryName.indexOf(strDesPath) < 0) {
                    continue;
                } else {
                    System.out.println(entryName + "  " + strDesPath);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fdir));
                    try {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int readLength = ins.read(buffer);
                        if (readLength <= 0) {
                            break;
                        }
                        bos.write(buffer, 0, readLength);
                    }
                    localFiles.add(fdir);
                    ins.close();
                    } finally {
                        bos.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                unzipToPathOK = false;
                break;
            }
        }
        // Rollback: only files recorded in localFiles are removed, and directories created along
        // the way stay in place.
        if (!unzipToPathOK) {
            for (int i = 0; i < localFiles.size(); i++) {
                File f = localFiles.get(i);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
        try {
            zfile.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return unzipToPathOK;
    }

    /**
     * @param data bytes的数据
     */
    public static byte[] gunzip(byte[] data) {  
        byte[] b = null;  
        try {  
            ByteArrayInputStream bis = new ByteArrayInputStream(data);  
            GZIPInputStream gzip = new GZIPInputStream(bis);  
            byte[] buf = new byte[1024];  
            int num = -1;  
            ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {  
                baos.write(buf, 0, num);
            }  
            // The result is taken before close, which is harmless because closing a
            // ByteArrayOutputStream has no effect on its contents.
            b = baos.toByteArray();
            baos.flush();  
            baos.close();  
            gzip.close();  
            bis.close();  
        } catch (Exception ex) {  
            ex.printStackTrace();  
        }  
        return b;  
    }  
    
    /**
     * @param folderString
     *            需要压缩的文件夹
     * @param zipFileString
     *            压缩后的zip文件名
     * @throws Exception
     */
    public static void zipFolder(String folderString, String zipFileString)throws Exception {
        Log.v("XZip", "ZipFolder(String, String)");
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        File file = new File(folderString);
        try {
            // The parent plus a separator matches addToZip's plain concatenation, so folder +
            // targetPath rebuilds the full folder path.
            addToZip(file.getParent()+File.separator, file.getName(), outZip);
            // finish is needed because addToZip never finishes the stream, and close in finally
            // releases the file even when the walk throws.
            outZip.finish();
        } finally {
            outZip.close();
        }
    }

    /**
     * Returns the live list rather than a copy, so the next instance unzip call clears and refills
     * what the caller holds.
     */
    public final ArrayList<String> getUnzippedFiles() {
        return this.unzippedFiles;
    }
    
    /**
     * Zips each input that FILE.isExist accepts and that has a name from FILE.getName, each as an
     * entry with that name. If no input was added, the archive file is deleted and a plain
     * Exception is thrown.
     */
    public static void zipFiles(List<String> inputFileList , String zipFileString) throws Exception{
    	ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));  
        boolean zipSuccess = false;
        try {
    	for(int i = 0;i<inputFileList.size();i++){
    		String inputFile = inputFileList.get(i);
        	if(FILE.isExist(inputFile) && inputFile != null){
        		String fileName  = FILE.getName(inputFile);
        		if(fileName != null){
        			ZipEntry zipEntry =  new ZipEntry(fileName);
            		FileInputStream fileInputStream = new FileInputStream(inputFile);
            		try {
            		outZip.putNextEntry(zipEntry);  
            		byte[] buffer = new byte[4096];  
            		int bytesRead;  
            		while ((bytesRead = fileInputStream.read(buffer)) != -1)
            			outZip.write(buffer, 0, bytesRead);  
            		outZip.closeEntry();
            		} finally {
            		fileInputStream.close();
            		}
            		// One successful entry is enough to keep the archive.
            		zipSuccess = true;
        		}
        	}
    	}
            outZip.finish();
        } finally {
            outZip.close();
        }
        // The check runs after the stream is closed, so the file is no longer held open when it is
        // deleted.
        if(!zipSuccess){
        	FILE.delete(zipFileString);
        	throw new Exception();
        }
         
    }

    /**
     * Returns the first non-empty entry named exactly entry, decoded with the platform default
     * charset (UTF-8 on Android). It returns null when the file is missing, when no such entry has
     * content, or on error.
     */
    public static String readEntry(String zipFile, String entry) {
        ZipInputStream in=null;
    	ByteArrayOutputStream out=null;
    	FileInputStream fis=null;
    	try{
            File temp = new File(zipFile);
            int size;
            byte[] buffer = new byte[BUFFER_SIZE];
            String result=null;
            if(temp.exists()){
            	fis = new FileInputStream(temp);
                in = new ZipInputStream(fis);
                ZipEntry zipEntry = null;
                while ((zipEntry = in.getNextEntry()) != null) {
                    String name = zipEntry.getName();
                    if(name.equals(entry)){
                        out = new ByteArrayOutputStream();
                        int entrySize = 0;
                        while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            out.write(buffer, 0, size);
                            entrySize += size;
                        }
                        // An empty matching entry does not end the scan, so a later entry with the
                        // same name can still supply the result; out is replaced for each match.
                        if(entrySize>0){
                        	result=out.toString();
                        	break;
                        }
                    }
                }
            }
            // The streams are closed here and again in finally, and closeQuietly tolerates both
            // nulls and repeated closes.
            closeQuietly(fis);
            closeQuietly(in);
            closeQuietly(out);
            return result;
      }catch(Exception e){e.printStackTrace();}
      finally{
    	  try{
    		  closeQuietly(fis);
    		  closeQuietly(in);
    		  closeQuietly(out);
    	  }catch (Exception e) {
    		  e.printStackTrace();
		}
      }
      return null;
    }
    
    /**
     * Copies the first entry named exactly entry into the file FileName, overwriting it. The
     * method returns true once that entry is written. It returns false when entry is empty, when
     * no entry matches, or when an exception is caught, for instance when FileName's parent
     * directory does not exist.
     */
    public static boolean extractEntry(String zipFile, String FileName, String entry) {
    	if("".equals(entry)){
    		return false;
    	}
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream fis = null;
        ZipInputStream in = null;
        try {
            File temp = new File(zipFile);
            fis = new FileInputStream(temp);
            in = new ZipInputStream(fis);
            ZipEntry zipEntry = null;
            while ((zipEntry = in.getNextEntry()) != null) {
                String name = zipEntry.getName();
                if (entry.equals(name)) {
                    File file = new File(FileName);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                    // The copy stops at the end of the matched entry, not at the end of the
                    // archive.
                    while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        out.write(buffer, 0, size);
                    }
                    } finally {
                        out.close();
                    }
                    try {
                        fis.close();
                        in.close();
                    } catch (Exception e1) {
                    }
                    return true;
                }
            }
            fis.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fis.close();
                in.close();
            } catch (Exception e2) {
            }
        } catch (Throwable th) {
            try {
                fis.close();
                in.close();
            } catch (Exception e3) {
            }
            throw th;
        }
        return false;
    }

    /**
     * Unpacks into dir and skips macOS metadata entries. While parent is empty, the first
     * directory entry becomes parent and is not written itself. Parent is then cut from every
     * later name, which flattens one top-level folder: entries "book/" and "book/a.txt" with dir
     * "/sd/out" give "/sd/out/a.txt". The method returns false if no entry was handled, if an
     * entry failed, or if the archive could not be read.
     */
    public boolean unzipFile( String zip, String dir, boolean overwrite) {
        InputStream fis = null;
        ZipInputStream in = null;
        boolean unzipToPathOK = true;
        boolean unzipOK = true;
        boolean none = true;
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        this.unzippedFiles.clear();
        try {
            File file = new File(zip);
            fis = new FileInputStream(file);
            in = new ZipInputStream(fis);
            ZipEntry entry;
            String parent="";
            while ((entry = in.getNextEntry()) != null) {
                String entryName = entry.getName();
                if(entryName.contains("__MACOSX") || entryName.contains(".DS_Store")){
                    continue;
				}
                try {
	            	// Files are always handled here, and directories are handled here once parent
	            	// is set. A directory seen while parent is still empty goes to the else branch
	            	// and becomes parent.
	            	if(!entry.isDirectory() || !parent.equals("")){
	            		// replace removes every occurrence of parent in the name, not only the
	            		// leading one, so "book/sub/book/x" becomes "/sub/x".
	            		entryName = entryName.replace(parent, "");
	            		// A separator is put in front so that dir + entryName forms a path even
	            		// when dir has no trailing separator.
	            		if(!entryName.startsWith(File.separator)){
	            			entryName = File.separator + entryName;
	            		}
	                    String filePath = dir + entryName;
	                    File temp = new File(filePath);
	                    if (!isInsideDir(dir, temp)) {
	                        continue;
	                    }
	                    if (entry.isDirectory()) {
	                        temp.mkdirs();
	                        none = false;
	                        continue;
	                    }
	                    boolean exists = temp.exists();
	                    // Without overwrite, an existing file is left untouched but still counts
	                    // as handled, so it does not make the result false.
	                    if (!overwrite && exists) {
	                        none = false;
	                        continue;
	                    }
	                    if (overwrite && exists) {
	                        // With overwrite, the old file is deleted and recreated empty before
	                        // the copy.
	                        temp.delete();
	                        temp.createNewFile();
	                    }
	                    if (!exists) {
	                        File parentFile = temp.getParentFile();
	                        if (parentFile != null && !parentFile.exists()) {
	                            parentFile.mkdirs();
	                        }
	                        temp.createNewFile();
	                    }
	                    FileOutputStream fos = new FileOutputStream(temp);
	                    try {
	                    while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
	                        fos.write(buffer, 0, size);
	                    }
	                    } finally {
	                        fos.close();
	                    }
	                    // Only files actually written are recorded, and directories are not.
	                    this.unzippedFiles.add(temp.getAbsolutePath());
	                }else{
	                	parent = entryName;
	                }
                    // Also set for the entry that became parent, so an archive holding only one
                    // folder entry still returns true.
                    none = false;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // An IOException on one entry stops the whole extraction, and files already
                    // written stay in place.
                    unzipOK = false;
                    break;
                }
               
            }
            in.close();
            fis.close();
        } catch (Exception e2) {
            unzipToPathOK = false;
            closeQuietly(in);
            closeQuietly(fis);
            e2.printStackTrace();
        }
        if (!unzipToPathOK || !unzipOK || none) {
            return false;
        }
        return true;
    }

    /**
     * Unpacks every entry to dir + separator + name without renaming, flattening or skipping
     * metadata entries. Existing files are kept unless overwrite is set. The method returns false
     * when no entry was handled, when an entry's IOException stopped the loop, or when the archive
     * could not be opened or read.
     */
    public boolean unzip( String zip, String dir, boolean overwrite) {
        InputStream fis = null;
        ZipInputStream in = null;
        boolean unzipToPathOK = true;
        boolean unzipOK = true;
        boolean none = true;
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        this.unzippedFiles.clear();
        try {
            File file = new File(zip);
            fis = new FileInputStream(file);
            in = new ZipInputStream(fis);
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String entryName = entry.getName();
                try {
                    String filePath = dir + File.separator + entryName;
                    File temp = new File(filePath);
                    // Entries that would resolve outside dir are skipped and do not count as
                    // handled.
                    if (!isInsideDir(dir, temp)) {
                        continue;
                    }
                    boolean exists = temp.exists();
                    if (!entry.isDirectory()) {
                        if (!overwrite && exists) {
                            none = false;
                            continue;
                        }
                        if (overwrite && exists) {
                            temp.delete();
                            temp.createNewFile();
                        }
                        if (!exists) {
                            // The parent is never null here, because filePath always contains dir
                            // and a separator.
                            temp.getParentFile().mkdirs();
                            temp.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(temp);
                        try {
                        while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            fos.write(buffer, 0, size);
                        }
                        } finally {
                            fos.close();
                        }
                        this.unzippedFiles.add(temp.getAbsolutePath());
                    }else if(!temp.exists()){
                    	// A failed mkdirs is only logged, and the entry still counts as handled.
                    	if(!temp.mkdirs()) {
                    		LOG.E("LOG", "unzipFile mkDirs Fail");
                    	}
                    	
                    }
                    none = false;
                } catch (IOException ex) {
                    ex.printStackTrace();
                    unzipOK = false;
                    break;
                }
            }
            in.close();
            fis.close();
        } catch (Exception e) {
            unzipToPathOK = false;
            closeQuietly(in);
            closeQuietly(fis);
            e.printStackTrace();
        }
        if (!unzipToPathOK || !unzipOK || none) {
            return false;
        }
        return true;
    }
    
    /**
     * Works like unzip but writes under decompressDir. Every entry whose name ends in ".apk" is
     * renamed to tempApkName + rename directly under decompressDir; for example, "lib/x.apk" with
     * "tmp" and ".apk" becomes decompressDir/tmp.apk. Several .apk entries map to the same file,
     * so with overwrite the last one wins, and without it only the first is kept.
     */
    public boolean unzipApk( String dir, String tempApkName, String zip, String decompressDir, boolean overwrite, String rename) {
        boolean unzipOK = true;
        boolean none = true;
        int size;
        byte[] buffer = new byte[BUFFER_SIZE];
        this.unzippedFiles.clear();
        InputStream fis = null;
        ZipInputStream in = null;
        try {
            File temp = new File(zip);
            fis = new FileInputStream(temp);
            in = new ZipInputStream(fis);
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String entryName = entry.getName();
                if (entryName.endsWith(".apk")) {
                    // The renamed name has no folder part, so the .apk file always lands directly
                    // in decompressDir.
                    entryName = tempApkName + rename;
                }
                try {
                    String filePath = decompressDir + File.separator + entryName;
                    File temp1 = new File(filePath);
                    if (!isInsideDir(decompressDir, temp1)) {
                        continue;
                    }
                    boolean exists = temp1.exists();
                    if (!entry.isDirectory()) {
                        if (!overwrite && exists) {
                            none = false;
                            continue;
                        }
                        if (overwrite && exists) {
                            temp1.delete();
                            temp1.createNewFile();
                        }
                        if (!exists) {
                            temp1.getParentFile().mkdirs();
                            temp1.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(temp1);
                        try {
                        while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            fos.write(buffer, 0, size);
                        }
                        } finally {
                            fos.close();
                        }
                        this.unzippedFiles.add(temp1.getAbsolutePath());
                    }else if(!temp1.exists()){
                    	if(!temp1.mkdirs()){
                    		LOG.E("LOG", "unzipFile mkDirs Fail");
                    	}
                    }
                } catch (IOException ex) {
                    unzipOK = false;
                    ex.printStackTrace();
                    break;
                }
                // This sits after the try, so an entry skipped by continue (outside decompressDir,
                // or existing without overwrite) does not reach it; the overwrite case sets none
                // itself.
                none = false;
            }
            in.close();
            fis.close();
        } catch (Exception e) {
            unzipOK = false;
            closeQuietly(in);
            closeQuietly(fis);
            e.printStackTrace();
        }
        // Failures while opening or reading the archive are folded into unzipOK, so a single flag
        // covers both kinds of failure.
        if (!unzipOK || none) {
            return false;
        }
        return true;
    }
    
    /**
     * Unpacks from a caller's stream into destDir with the same rules as unzip. The caller's
     * stream is closed only when the entry loop ends normally, and after an outer exception
     * closing it is left to the caller.
     */
    public final boolean unzipStream( InputStream inStream, String destDir , boolean overwrite) {  
        // A null stream, or a destination that is null or empty, returns false before
        // unzippedFiles is cleared.
        if(inStream == null || destDir == null || "".equals(destDir)) {
            return false;
        }

        boolean unzipToPathOK = true;  
        boolean unzipOK = true;  
        boolean none = true;
         
        byte[] buffer = new byte[BUFFER_SIZE];
        unzippedFiles.clear();
        
        try {   
            ZipInputStream in = new ZipInputStream(inStream);   
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {   
                String entryName = entry.getName();   
                  
                try{   
                    File temp = new File(destDir + File.separator + entryName);
                    if (!isInsideDir(destDir, temp)) {
                        continue;
                    }
                    if (!entry.isDirectory()) { 
                        boolean exists = temp.exists();
                        
                        if (!overwrite && exists) {
                            none = false;
                            continue;
                        }
                        // Overwrite replaces an existing file with an empty one before the copy
                        // refills it.
                        if (overwrite) {
                            if (exists) {
                                temp.delete();
                                temp.createNewFile();
                            }
                        }
                        
                        if (!exists) {
                            temp.getParentFile().mkdirs();
                            temp.createNewFile();
                        }
                        
                        FileOutputStream out = new FileOutputStream(temp);   
                        try {
                        int size;
                        while ((size = in.read(buffer,0,BUFFER_SIZE)) != -1) {  
                            out.write(buffer, 0, size);   
                        }   
                          
                        } finally {
                            out.close();
                        }
                        unzippedFiles.add(temp.getAbsolutePath());  
                    } else {  
                        if (!temp.exists()) {
                            boolean mksucess = temp.mkdirs();
                            if (!mksucess) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }  
                    }  
                    // Reached for written files and for directories, but not for entries skipped
                    // by a continue.
                    none = false;
                }  
                catch(IOException ex){   
                    unzipOK = false;
                    ex.printStackTrace();   
                    break;   
                }   
            }
            in.close(); 
            inStream.close();
        }
        catch (Exception e){   
            unzipToPathOK = false;
            e.printStackTrace();   
        }   
          
        if (  !unzipToPathOK  ||  !unzipOK  ||  none  )   
            return false;    
        else   
            return true;   
    }   
    
    /**
     * Gzips b in memory and returns null if an exception is thrown. finish writes the gzip
     * trailer, and it must run before toByteArray or the output would be incomplete.
     */
    public static byte[] gzip(byte[] b){
		byte[] bytes=null;
    	try {
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(baos);
			gzip.write(b);
			gzip.finish();
			gzip.close();
			bytes=baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return bytes;
    }

    /**
     * Decodes the first entry named exactly entry as UTF-8. Unlike readEntry, it returns "" rather
     * than null when the entry is absent or an error occurs, and it returns an empty matching
     * entry as "" instead of searching further.
     */
    public String readEntryText(String zipFile, String entry) {
        InputStream fis = null;
        ZipInputStream in = null;
        int size;
        String result = "";
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        try {
            File temp = new File(zipFile);
            fis = new FileInputStream(temp);
            in = new ZipInputStream(fis);
            ZipEntry zipEntry;
            while ((zipEntry = in.getNextEntry()) != null) {
                String name = zipEntry.getName();
                if (entry.equals(name)) {
                    while ((size = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    	out.write(buffer, 0, size);
                    }
                    byte[] data = out.toByteArray();
                    // The charset is given explicitly, so the result does not depend on the
                    // platform default charset that readEntry uses.
                    result = new String(data, 0, data.length, "utf-8");
                    break;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                // If opening the file failed, fis is null and close throws; the empty catch
                // absorbs this, so the method still returns "".
                fis.close();
                in.close();
                
            } catch (Exception e) {
            }
        }
        return result;
    }

}
