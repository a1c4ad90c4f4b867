/*
 * Reads a compiled-help style archive and serves its entries as bytes, streams or files under a
 * per-archive cache folder. open must run first: it stores the paths, clears the entry lists,
 * creates the helper objects and derives cacheRoot. parseFile then reads the header and the
 * listing chunks, sorts entries into entries (files), systemEntries (the rest) and four storage
 * entries, loads the reset table and control data, and sets up the LZX decoder. Entries in section
 * 0 are read raw at contentEnd plus their offset. Other entries are decoded block by block from
 * the content stream, and the decoder's current frame is shared between calls so reads can reuse
 * it. The stopped flag lets another caller end the listing loops early.
 */
package sf;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class ChmReader {
	   /**
	    * Paths of the storage entries that parseFile picks out of the listing; parseFile compares
	    * against its own literal copies of these strings, so changing a constant alone does not
	    * change parsing.
	    */
	   public static final String spanInfoPath = "::DataSpace/Storage/MSCompressed/SpanInfo";
	   
	   public static final String contentPath = "::DataSpace/Storage/MSCompressed/Content";
	   
	   public static final String resetTablePath = "::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable";
	   
	   public static final String controlDataPath = "::DataSpace/Storage/MSCompressed/ControlData";
	   
	   /**
	    * Entries whose isFile() is true, in listing order; open clears the list and parseFile only
	    * appends to it.
	    */
	   public ArrayList<ChmEntry> entries;
	   
	   /**
	    * Listing entries that are neither files nor one of the four storage paths, such as
	    * directories and the default entry.
	    */
	   public ArrayList<ChmEntry> systemEntries;
	   
	   /**
	    * Set by parseFile from a non-file entry that reports isDefault(); open resets it to null,
	    * and getDefaultFilePath needs it non-null.
	    */
	   public ChmEntry defaultEntry;
	   
	   public ChmEntry spanInfo;
	   
	   public ChmEntry resetTableEntry;
	   
	   public ChmEntry contentEntry;
	   
	   public ChmEntry controlDataEntry;
	   
	   public ChmHeader headerInfo;
	   
	   public ChmDirectoryHeader directoryHeader;
	   
	   public ChmControlData controlData;
	   
	   public ChmBlockTable blockTable;
	   
	   /**
	    * Compressed block read by loadBlock; it is reused and replaced only when a larger block is
	    * needed.
	    */
	   public byte[] blockBuffer;
	   
	   public RandomAccessFile chmFile;
	   
	   public LzxDecoder decoder;
	   
	   /**
	    * Checked by the loops in parseFile, collectChapters and listItems; extraction and decoding
	    * do not check it, and open clears it.
	    */
	   public boolean stopped;
	   
	   public String chmPath;
	   
	   /**
	    * Always ends with '/' after open, so cacheRoot can be built by plain concatenation.
	    */
	   public String cacheDir;
	   
	   public String homePage;
	   
	   /**
	    * cacheDir plus the hex digest of chmPath, so each archive path gets its own folder;
	    * isInCacheRoot checks extraction targets against it.
	    */
	   public String cacheRoot;
	   
	   /**
	    * Quote state shared across formatHtmlChunk calls; each '"' byte flips it, and line breaks
	    * are added only while it is true.
	    */
	   public boolean inQuotes;
	   
	   /**
	    * Becomes true only at the end of a successful parseFile; open and closeFile clear it.
	    */
	   public boolean opened;
	   
	   public boolean isOpened() {
	      return this.opened;
	   }
	   
	   /**
	    * Prefers the stored homePage; otherwise returns the first file entry path that is neither
	    * empty nor "/" after trimming, or null when there is none.
	    */
	   public String getHomePage() {
	      if(this.homePage != null) {
	         return this.homePage;
	      } else {
	         int nEntries = this.entries.size();
	         for(int b = 0; b < nEntries; ++b) {
	            String path = this.entries.get(b).path;
	            if(path != null && path.length() > 0) {
	               path = path.trim();
	               if(path.length() <= 0 || path.equals("/")) {
	                  continue;
	               }
	               
	               return path;
	            }
	         }
	         
	         return null;
	      }
	   }
	   
	   // Writes the chunk, adding a line break after each '>' met while the flag is set and no line break follows;
	   // returns whether the chunk ends with '>'.
	   public boolean formatHtmlChunk(OutputStream out, byte[] content, int start, int len, boolean bContinue) throws IOException {
	      boolean result = true;
	      // bContinue tells that the previous chunk ended with '>': that '>' could not be checked
	      // against its next byte there, so its line break goes here unless this chunk already
	      // starts with CR or LF.
	      if(bContinue && this.inQuotes && content[start] != 13 && content[start] != 10) {
	         out.write(10);
	      }
	      
	      // len must be at least 1, since the last byte is read below.
	      int last = len + start - 1;
	      int data = start;
	      
	      // The loop stops one byte early because it peeks at content[start + 1]. With inQuotes
	      // true, "a>b" writes "a>", then LF, then "b", and returns false.
	      for(; start < last; ++start) {
	         if(content[start] == 34) {
	            this.inQuotes = !this.inQuotes;
	         } else if(this.inQuotes && content[start] == 62 && content[start + 1] != 13 && content[start + 1] != 10) {
	            out.write(content, data, start - data + 1);
	            out.write(10);
	            data = start + 1;
	         }
	      }
	      
	      // Writes what is left after the last inserted break, including the last byte, which the
	      // loop did not examine.
	      if(data <= last) {
	         out.write(content, data, last - data + 1);
	      }
	      
	      // The last byte's quote toggle happens after writing so the state carries to the next
	      // chunk.
	      if(content[last] == 34) {
	         this.inQuotes = !this.inQuotes;
	      }
	      
	      if(content[last] != 62) {
	         result = false;
	      }
	      
	      return result;
	   }
	   
	   /**
	    * Block n runs from blockOffsets[n] to blockOffsets[n + 1], and the last block runs to the
	    * content entry's length. With offsets {0, 100, 250} and content length 400, block 1 is 150
	    * bytes at 100 and block 2 is 150 bytes at 250.
	    */
	   public void loadBlock(int blockNo) {
	      long[] blocktable = this.blockTable.blockOffsets;
	      long dataSize;
	      long sizeToRead;
	      if(blockNo < blocktable.length - 1) {
	         dataSize = blocktable[blockNo + 1];
	         sizeToRead = blocktable[blockNo];
	      } else {
	         dataSize = (long)this.contentEntry.length;
	         sizeToRead = blocktable[blockNo];
	      }
	      
	      sizeToRead = dataSize - sizeToRead;
	      if(this.blockBuffer == null || this.blockBuffer.length < sizeToRead) {
	         this.blockBuffer = new byte[(int)sizeToRead];
	      }
	      
	      try {
	         // Block offsets are relative to the content entry, which is itself relative to
	         // contentEnd.
	         this.chmFile.seek(this.headerInfo.contentEnd + this.contentEntry.offset + blocktable[blockNo]);
	         int bytesRead = this.chmFile.read(this.blockBuffer, 0, (int)sizeToRead);
	         // A short read leaves the tail zeroed up to the buffer's full length, so stale bytes
	         // from an earlier larger block are not decoded; nothing is filled when read returns
	         // -1.
	         if(bytesRead > 0 && bytesRead < this.blockBuffer.length) {
	            Arrays.fill(this.blockBuffer, bytesRead, this.blockBuffer.length, (byte)0);
	         }
	      } catch (IOException ignored) {
	      }
	   }
	   
	   /**
	    * Searches systemEntries before entries and returns the first exportable entry that
	    * matches, or null.
	    */
	   public ChmEntry findEntry(String path) {
	      int s;
	      for(s = 0; s < this.systemEntries.size(); ++s) {
	         ChmEntry e = this.systemEntries.get(s);
	         if(e.isExportable() && e.matches(path)) {
	            return e;
	         }
	      }
	      
	      for(s = 0; s < this.entries.size(); ++s) {
	         ChmEntry e1 = this.entries.get(s);
	         if(e1.isExportable() && e1.matches(path)) {
	            return e1;
	         }
	      }
	      
	      return null;
	   }
	   
	   // Looks for the type 2 record in /#SYSTEM (records are: 2-byte type, 2-byte length, data).
	   public final String readTitle() throws IOException {
	      int count = this.systemEntries.size();
	      
	      for(int index = 0; index < count; ++index) {
	         ChmEntry entry = this.systemEntries.get(index);
	         if(entry.path.equals("/#SYSTEM")) {
	            // The record stream is read raw at contentEnd plus offset, the same way section 0
	            // entries are read.
	            this.chmFile.seek(this.headerInfo.contentEnd + entry.offset);
	            int total = entry.length;
	            byte[] packet = new byte[total];
	            this.chmFile.read(packet);
	            
	            int ptr = 0;
	            // total drops by len + 4 per record and the walk stops once it reaches zero or
	            // below; the first type 2 record with 1 to 1023 bytes is decoded in the header
	            // charset and trimmed.
	            while(total > 0) {
	               int type = ByteUtils.readShortLE(packet, ptr);
	               ptr += 2;
	               int len = ByteUtils.readShortLE(packet, ptr);
	               ptr += 2;
	               if(type == 2 && len < 1024 && len > 0) {
	                  return (new String(packet, ptr, len, this.getEncoding())).trim();
	               }
	               
	               total -= len + 4;
	               ptr += len;
	            }
	         }
	      }
	      
	      return null;
	   }
	   
	   /**
	    * Rebuilds the list with one non-directory item per file entry that has a non-empty name,
	    * and returns how many were added; the ChmEntry values serve as ChapterItem.
	    */
	   public int collectChapters(ArrayList<ChapterItem> hhcItems) {
	      hhcItems.clear();
	      
	      for(int index = 0; index < this.entries.size() && !stopped; ++index) {
	         ChmEntry entry = this.entries.get(index);
	         if(entry != null && entry.path != null) {
	            entry.path.lastIndexOf('/');
	            String name = entry.getName();
	            if(name != null && name.length() > 0) {
	               hhcItems.add(new ChmEntry(name, entry.path, false));
	            }
	         }
	      }
	      
	      return hhcItems.size();
	   }
	   
	   public boolean parseFile(boolean bCreateDir) throws FileNotFoundException, IOException, UnsupportedEncodingException {
	      // Closes any earlier stream first; open must already have created headerInfo and the
	      // other helpers, and the entry lists are not cleared here, so calling parseFile twice
	      // without open adds the entries twice.
	      this.closeFile();
	      this.chmFile = new RandomAccessFile(this.chmPath, "r");
	      if(this.headerInfo.read(this.chmFile)) {
	         this.chmFile.seek(this.headerInfo.contentOffset);
	         if(!this.directoryHeader.readHeader(this.chmFile)) {
	            return false;
	         } else {
	            ChmListingBlock signature = new ChmListingBlock();
	            byte[] listingBlock = new byte[4];
	            // Each chunk is blockLength bytes; the first 20 are taken as the 4-byte signature
	            // plus the chunk header, and the rest is read into listingData.
	            int listingLength = this.directoryHeader.blockLength - 20;
	            byte[] listingData = new byte[listingLength];
	            
	            // rootIndex is used as the number of chunks to read, one after another from
	            // contentOffset.
	            for(int unit = 0; unit < this.directoryHeader.rootIndex && !this.stopped; ++unit) {
	               this.chmFile.read(listingBlock, 0, 4);
	               // "PMGL" listing chunk
	               if(listingBlock[0] == 80 && listingBlock[1] == 77 && listingBlock[2] == 71 && listingBlock[3] == 76) {
	                  if(!signature.readHeader(this.chmFile)) {
	                     return false;
	                  }
	                  
	                  this.chmFile.read(listingData, 0, listingLength);
	                  
	                  // entry.parse returns the offset of the next record; parsing stops at
	                  // blockLength - freeSpace - 20, where the used part of the chunk ends.
	                  for(int e = 0; !this.stopped && e < this.directoryHeader.blockLength - signature.freeSpace - 20; ) {
	                     ChmEntry entry = new ChmEntry();
	                     e = entry.parse(listingData, e, this.headerInfo.charset);
	                     // Storage entries are held apart and never go into either list; all other
	                     // entries go to entries if they are files and to systemEntries if not.
	                     if(entry.path.equals("::DataSpace/Storage/MSCompressed/SpanInfo")) {
	                        this.spanInfo = entry;
	                     } else if(entry.path.equals("::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable")) {
	                        this.resetTableEntry = entry;
	                     } else if(entry.path.equals("::DataSpace/Storage/MSCompressed/Content")) {
	                        this.contentEntry = entry;
	                     } else if(entry.path.equals("::DataSpace/Storage/MSCompressed/ControlData")) {
	                        this.controlDataEntry = entry;
	                     } else if(entry.isFile()) {
	                        this.entries.add(entry);
	                     } else {
	                        if(entry.isDefault()) {
	                           this.defaultEntry = entry;
	                        }
	                        
	                        this.systemEntries.add(entry);
	                     }
	                     
	                     // Directory folders are created only when asked, and only when the
	                     // canonical target stays under cacheRoot.
	                     if(bCreateDir && entry.isDirectory()) {
	                        File dirobj = new File(this.cacheRoot + entry.path);
	                        if(!dirobj.exists() && this.isInCacheRoot(dirobj.getPath())) {
	                           dirobj.mkdirs();
	                        }
	                     }
	                  }
	               } else {
	                  // The 4 signature bytes were already read, so skipping blockLength - 4 lands
	                  // on the next chunk.
	                  this.chmFile.skipBytes(this.directoryHeader.blockLength - 4);
	               }
	            }
	            
	            // homePage takes the text of the type 2 record found by readTitle.
	            this.homePage = this.readTitle();
	            if(this.homePage != null) {
	               this.homePage = this.homePage.trim();
	            }
	            
	            // The listing must have held the reset table and control data entries, since both
	            // are dereferenced here.
	            this.chmFile.seek(this.headerInfo.contentEnd + this.resetTableEntry.offset);
	            if(!this.blockTable.load(this.chmFile, this.resetTableEntry.length)) {
	               return false;
	            } else {
	               this.chmFile.seek(this.headerInfo.contentEnd + this.controlDataEntry.offset);
	               if(!this.controlData.load(this.chmFile)) {
	                  return false;
	               }
	               
	               // The decoder is configured from the control data's codec; only now is the
	               // archive marked opened.
	               this.decoder.init(this.controlData.getCodec());
	               this.opened = true;
	               return true;
	            }
	         }
	      } else {
	         return false;
	      }
	   }
	   
	   /**
	    * Charset from the header, used to decode entry names and the title record.
	    */
	   public String getEncoding() {
	      return this.headerInfo.charset;
	   }
	   
	   /**
	    * Only sets the flag; a loop already running ends at its next check.
	    */
	   public void stop() {
	      this.stopped = true;
	   }
	   
	   public boolean isStopped() {
	      return this.stopped;
	   }
	   
	   /**
	    * Prepares state only and does not touch the file; parseFile opens it. Helper objects are
	    * created once and reused by later calls.
	    */
	   public void open(String chmFile, String cacheDir) {
	      this.chmPath = chmFile;
	      this.cacheDir = cacheDir;
	      if(this.entries == null) {
	         this.entries = new ArrayList<>();
	      } else {
	         this.entries.clear();
	      }
	      
	      if(this.systemEntries == null) {
	         this.systemEntries = new ArrayList<>();
	      } else {
	         this.systemEntries.clear();
	      }
	      
	      if(this.headerInfo == null) {
	         this.headerInfo = new ChmHeader();
	      }
	      
	      if(this.directoryHeader == null) {
	         this.directoryHeader = new ChmDirectoryHeader();
	      }
	      
	      if(this.controlData == null) {
	         this.controlData = new ChmControlData();
	      }
	      
	      if(this.blockTable == null) {
	         this.blockTable = new ChmBlockTable();
	      }
	      
	      if(this.decoder == null) {
	         this.decoder = new LzxDecoder();
	      }
	      
	      // An empty cacheDir becomes "/", and "/sdcard/cache" becomes "/sdcard/cache/" (47 is
	      // '/').
	      int len = this.cacheDir.length();
	      if(len <= 0) {
	         this.cacheDir = "/";
	      } else if(this.cacheDir.charAt(len - 1) != 47) {
	         this.cacheDir = this.cacheDir + "/";
	      }
	      
	      this.defaultEntry = null;
	      // Depends on chmPath, which is set at the top of this method.
	      this.cacheRoot = this.cacheDir + this.computeCacheName();
	      this.stopped = false;
	      this.opened = false;
	   }
	   
	   public String getCacheRoot() {
	      return this.cacheRoot;
	   }
	   
	   public int getCacheRootLength() {
	      return this.cacheRoot.length();
	   }
	   
	   /**
	    * Exact string comparison with the path passed to open; a different spelling of the same
	    * file does not match.
	    */
	   public boolean isOpenFile(String name) {
	      return this.opened && this.chmPath.equals(name);
	   }
	   
	   public String getChmPath() {
	      return this.chmPath;
	   }
	   
	   /**
	    * The stream reference is kept after closing; the next parseFile replaces it.
	    */
	   public void closeFile() throws IOException {
	      if(this.chmFile != null) {
	         this.chmFile.close();
	      }
	      
	      this.opened = false;
	   }
	   
	   /**
	    * Callers should check hasDefaultEntry first.
	    */
	   public String getDefaultFilePath() {
	      return this.cacheRoot + "/" + this.defaultEntry.path;
	   }
	   
	   public ChmEntry getDefaultEntry() {
	      return this.defaultEntry;
	   }
	   
	   public boolean hasDefaultEntry() {
	      return this.defaultEntry != null;
	   }
	   
	   /**
	    * Fills the list with the children of one folder and returns the count; items are rebuilt
	    * from scratch on each call.
	    */
	   public int listItems(ArrayList<ChapterItem> hhcItems, String path) {
	      hhcItems.clear();
	      if(path == null) {
	         return 0;
	      } else {
	         // i tracks the normalised prefix length so the remainder can be cut at name + i. For
	         // "docs", path becomes "docs/" then "/docs/" and i becomes 6.
	         int i = path.length();
	         if(i > 0 && path.charAt(i - 1) != 47) {
	            path = path + "/";
	            ++i;
	         }
	         
	         // Every folder except the root gets a PARENT item; an empty path also gets one, and
	         // it matches every entry since indexOf("") is 0.
	         if(!path.equals("/")) {
	            hhcItems.add(ChmEntry.PARENT);
	         }
	         
	         if(path.length() > 0 && path.charAt(0) != 47) {
	            path = "/" + path;
	            ++i;
	         }
	         
	         for(int j = 0; j < this.systemEntries.size() && !this.stopped; ++j) {
	            ChmEntry e = this.systemEntries.get(j);
	            if(e != null && e.path != null) {
	               int name = e.path.indexOf(path);
	               // A match counts only at position 0, or at position 1 when the entry path
	               // itself starts with '/'.
	               if(name < 0 || name > 1 || name == 1 && e.path.charAt(0) != 47) {
	                  continue;
	               }
	               
	               String k = e.path.substring(name + i);
	               k.trim();
	               // The remainder after the prefix must be non-empty, and hidden entries are
	               // skipped unless they are directories.
	               if(k.length() < 1 || !e.isDirectory() && e.isHidden()) {
	                  continue;
	               }
	               
	               int firstSlash = k.indexOf('/');
	               int ofs = k.lastIndexOf('/');
	               // Remainders with two or more slashes are dropped, which leaves direct children
	               // only.
	               if(firstSlash != ofs) {
	                  continue;
	               }
	               
	               // A trailing slash marks a subfolder, so "img/" becomes "img"; a slash in the
	               // middle keeps the part from it, so "img/a" becomes "/a".
	               if(-1 != ofs) {
	                  if(ofs < k.length() - 1) {
	                     k = k.substring(ofs);
	                  } else {
	                     k = k.substring(0, ofs);
	                  }
	               }
	               
	               if(k.length() > 0) {
	                  hhcItems.add(new ChmEntry(k, e.path, e.isDirectory()));
	               }
	            }
	         }
	         
	         for(int index = 0; index < this.entries.size() && !this.stopped; ++index) {
	            ChmEntry entry = this.entries.get(index);
	            if(entry != null && entry.path != null) {
	               // File entries use the same prefix test but no slash count, so files in deeper
	               // subfolders are listed too, each by its getName().
	               int pos = entry.path.indexOf(path);
	               if(pos < 0 || pos > 1 || pos == 1 && entry.path.charAt(0) != 47) {
	                  continue;
	               }
	               
	               if(entry.isFile()) {
	                  hhcItems.add(new ChmEntry(entry.getName(), entry.path, false));
	               }
	            }
	         }
	         
	         return hhcItems.size();
	      }
	   }
	   
	   /**
	    * Writes each exportable system entry to its resolved path under cacheRoot and skips
	    * targets that canonicalise outside it. Parent folders are not created here; parseFile with
	    * bCreateDir makes them. The per-entry result is not checked, so true is returned unless an
	    * exception escapes.
	    */
	   public boolean extractSystemEntries() throws IOException {
	      for(int e = 0; e < this.systemEntries.size(); ++e) {
	         ChmEntry name = this.systemEntries.get(e);
	         if(name.isExportable()) {
	            String target = this.resolvePath(name.path);
	            if(!this.isInCacheRoot(target)) {
	               continue;
	            }
	            
	            FileOutputStream out = new FileOutputStream(target);
	            BufferedOutputStream bout = new BufferedOutputStream(out);
	            try {
	               this.writeEntryBytes(bout, name);
	            } finally {
	               // writeEntryBytes flushes the buffered stream before returning true, so closing
	               // only the file stream still keeps the written data.
	               out.close();
	            }
	         }
	      }
	      
	      return true;
	   }
	   
	   /**
	    * Same as extractSystemEntries, but over the file entries.
	    */
	   public boolean extractEntries() throws IOException {
	      for(int e = 0; e < this.entries.size(); ++e) {
	         ChmEntry name = this.entries.get(e);
	         if(name.isExportable()) {
	            String target = this.resolvePath(name.path);
	            if(!this.isInCacheRoot(target)) {
	               continue;
	            }
	            
	            FileOutputStream out = new FileOutputStream(target);
	            BufferedOutputStream bout = new BufferedOutputStream(out);
	            try {
	               this.writeEntryBytes(bout, name);
	            } finally {
	               out.close();
	            }
	         }
	      }
	      
	      return true;
	   }
	   
	   /**
	    * Handles only the first system entry whose path starts with path, directly or after a
	    * leading '/'.
	    */
	   public boolean extractEntry(String path, long length, String destPath) throws IOException {
	      boolean result = false;
	      int nEntries = this.systemEntries.size();
	      
	      for(int b = 0; b < nEntries; ++b) {
	         ChmEntry entry = this.systemEntries.get(b);
	         int i = entry.path.indexOf(path);
	         if(i == 0 || i == 1 && entry.path.charAt(0) == 47) {
	            // A caller-given length equal to the entry's length counts as already extracted,
	            // and true returns without writing.
	            if(length == (long)entry.length) {
	               return true;
	            }
	            
	            String filename = destPath;
	            // With no destPath the target lies under cacheRoot; a target outside it ends the
	            // search and false is returned.
	            if(destPath == null) {
	               String parent = this.resolvePath(entry.path);
	               if(!this.isInCacheRoot(parent)) {
	                  break;
	               }
	               
	               filename = parent;
	            }
	            
	            // Creates the target's parent folders before the file is opened for writing.
	            String path1 = ByteUtils.parentPath(filename);
	            File dirobj = new File(path1);
	            if(!dirobj.exists()) {
	               dirobj.mkdirs();
	            }
	            
	            FileOutputStream out = new FileOutputStream(filename);
	            BufferedOutputStream bout = new BufferedOutputStream(out);
	            try {
	               result = this.writeEntryBytes(bout, entry);
	            } finally {
	               out.close();
	            }
	            break;
	         }
	      }
	      
	      return result;
	   }
	   
	   /**
	    * Writes the default entry with HTML line breaks; false when there is no default entry, the
	    * target falls outside cacheRoot, or its folder cannot be made.
	    */
	   public boolean extractDefaultEntry(String destPath) throws IOException {
	      if(this.defaultEntry == null) {
	         return false;
	      } else {
	         String filename = destPath;
	         if(destPath == null) {
	            String parent = this.resolvePath(this.defaultEntry.path);
	            if(!this.isInCacheRoot(parent)) {
	               return false;
	            }
	            
	            filename = parent;
	         }
	         
	         File fobj = new File(filename);
	         // An existing file counts as done and is not rewritten.
	         if(fobj.exists()) {
	            return true;
	         } else {
	            String path1 = ByteUtils.parentPath(filename);
	            File dirobj = new File(path1);
	            if(!dirobj.exists()) {
	               dirobj.mkdirs();
	            }
	            
	            if(!dirobj.exists()) {
	               return false;
	            } else {
	               FileOutputStream out = new FileOutputStream(filename);
	               BufferedOutputStream bout = new BufferedOutputStream(out);
	               boolean result;
	               try {
	                  result = this.writeFormattedEntry(bout, this.defaultEntry);
	               } finally {
	                  out.close();
	               }
	               return result;
	            }
	         }
	      }
	   }
	   
	   /**
	    * Same as extractEntry, but searches the file entries.
	    */
	   public boolean extractDirectoryEntry(String path, long length, String destPath) throws IOException {
	      boolean result = false;
	      int nEntries = this.entries.size();
	      
	      for(int b = 0; b < nEntries; ++b) {
	         ChmEntry entry = this.entries.get(b);
	         int i = entry.path.indexOf(path);
	         if(i == 0 || i == 1 && entry.path.charAt(0) == 47) {
	            if(length == (long)entry.length) {
	               return true;
	            }
	            
	            String filename = destPath;
	            if(destPath == null) {
	               String parent = this.resolvePath(entry.path);
	               if(!this.isInCacheRoot(parent)) {
	                  break;
	               }
	               
	               filename = parent;
	            }
	            
	            String path1 = ByteUtils.parentPath(filename);
	            File dirobj = new File(path1);
	            if(!dirobj.exists()) {
	               dirobj.mkdirs();
	            }
	            
	            FileOutputStream out = new FileOutputStream(filename);
	            BufferedOutputStream bout = new BufferedOutputStream(out);
	            try {
	               result = this.writeEntryBytes(bout, entry);
	            } finally {
	               out.close();
	            }
	            break;
	         }
	      }
	      
	      return result;
	   }
	   
	   /**
	    * Matching is reversed here: an entry is chosen when its path occurs anywhere inside the
	    * requested path.
	    */
	   public boolean writeFile(OutputStream out, String path) throws IOException {
	      for(int b = 0; b < this.systemEntries.size(); ++b) {
	         ChmEntry name = this.systemEntries.get(b);
	         // The first exportable system entry found wins.
	         if(name.isExportable() && -1 != path.indexOf(name.path)) {
	            return this.writeEntryBytes(out, name);
	         }
	      }
	      
	      ChmEntry found = null;
	      for(int index = 0; index < this.entries.size(); ++index) {
	         ChmEntry entry = this.entries.get(index);
	         // Among file entries the longest contained path wins, so for "/a/b.htm" the entry
	         // "/a/b.htm" beats "/b.htm"; this loop does not check isExportable.
	         if(-1 != path.indexOf(entry.path) && (found == null || entry.path.length() > found.path.length())) {
	            found = entry;
	         }
	      }
	      
	      if(found != null) {
	         return this.writeEntryBytes(out, found);
	      }
	      
	      ErrorLog.getInstance().log(1, "Chm", "getFile", "Not found file path:" + path);
	      return false;
	   }
	   
	   public boolean writeEntry(OutputStream out, ChmEntry entry) throws IOException {
	      return this.writeEntryBytes(out, entry);
	   }
	   
	   /**
	    * Unlike writeFile, this needs an exact path match and an exportable entry, with system
	    * entries searched first; null and a log line when nothing matches.
	    */
	   public byte[][] getFileBlocks(String path) {
	      for(int b = 0; b < this.systemEntries.size(); ++b) {
	         ChmEntry nEntries = this.systemEntries.get(b);
	         if(path.equals(nEntries.path) && nEntries.isExportable()) {
	            return this.readEntry(nEntries);
	         }
	      }
	      
	      for(int index = 0; index < this.entries.size(); ++index) {
	         ChmEntry entry = this.entries.get(index);
	         if(path.equals(entry.path) && entry.isExportable()) {
	            return this.readEntry(entry);
	         }
	      }
	      
	      ErrorLog.getInstance().log(1, "Chm", "getFile", "Not found file path:" + path);
	      return null;
	   }
	   
	   /**
	    * Adds a '/' only when needed: "a.htm" and "/a.htm" both give cacheRoot + "/a.htm".
	    */
	   public String resolvePath(String path) {
	      while(true) {
	               return path != null && path.length() > 0 && path.charAt(0) != 47?this.cacheRoot + "/" + path:this.cacheRoot + path;
	            }
	   }
	   
	   /**
	    * Both sides are canonicalised so ".." steps and links resolve before comparing.
	    */
	   private boolean isInCacheRoot(String path) throws IOException {
	      String base = new File(this.cacheRoot).getCanonicalPath();
	      String target = new File(path).getCanonicalPath();
	      // The separator suffix keeps a sibling such as "/cache/abcd/x" from passing for base
	      // "/cache/abc".
	      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
	      return target.equals(base) || target.startsWith(prefix);
	   }
	   
	   /**
	    * Returns the entry split into one array per decoded block, or a single array for section
	    * 0; null on a read or decode failure.
	    */
	   public byte[][] readEntry(ChmEntry entry) {
	      if(entry.getSection() == 0) {
	         byte[][] groupData = new byte[1][];
	         groupData[0] = new byte[entry.length];
	         
	         try {
	            this.chmFile.seek(this.headerInfo.contentEnd + entry.offset);
	            this.chmFile.read(groupData[0], 0, entry.length);
	            System.out.println(groupData.toString());
	         } catch (IOException e) {
	            ErrorLog.getInstance().log(1, "Chm", "getObject", e.getLocalizedMessage());
	            return null;
	         }
	         
	         return groupData;
	      } else {
	         // blockSize 32768, offset 40000 and length 30000 give nGroup 1, endGroup 2, startofs
	         // 7232 and endofs 4464, so the pieces hold 25536 and 4464 bytes, 30000 in all.
	         int nGroup = (int)(entry.offset / this.blockTable.blockSize);
	         int endGroup = (int)((entry.offset + entry.length) / this.blockTable.blockSize);
	         int startofs = (int)(entry.offset % this.blockTable.blockSize);
	         int endofs = (int)((entry.offset + entry.length) % this.blockTable.blockSize);
	         // Decoding can only start at a reset point, the nearest multiple of resetInterval at
	         // or before nGroup; with interval 2 and nGroup 5 that is 4.
	         int resetGroup = nGroup - nGroup % this.controlData.resetInterval;
	         int startGroup = 0;
	         
	         byte[][] blocks = new byte[endGroup - nGroup + 1][];
	         
	         int nBytes;
	         // The decoder still holds block nGroup, so its first piece is copied from the current
	         // output and the loop starts one block later.
	         if(nGroup == this.decoder.getCurrentFrame()) {
	            startGroup = 1;
	            nBytes = endofs - startofs;
	            if(nGroup != endGroup) {
	               nBytes = (int)(this.blockTable.blockSize - startofs);
	            }
	            
	            blocks[0] = new byte[nBytes];
	            System.arraycopy(this.decoder.outputBuffer, startofs, blocks[0], 0, nBytes);
	         } else if(nGroup != this.decoder.getCurrentFrame() + 1) {
	            this.decoder.reset(resetGroup);
	            
	            for(int b = resetGroup; b < nGroup; ++b) {
	               byte[] previousData = this.decoder.outputBuffer;
	               this.loadBlock(b);
	               if(!this.decoder.decompress(b, this.blockBuffer, (int)this.blockTable.blockSize)) {
	                  return null;
	               }
	            }
	         }
	         
	         // The decoder is reset again at every reset-interval boundary the range crosses.
	         for(nBytes = nGroup + startGroup; nBytes <= endGroup; ++nBytes) {
	            if(nBytes % this.controlData.resetInterval == 0) {
	               this.decoder.reset(nBytes);
	            }
	            
	            byte[] previousData = this.decoder.outputBuffer;
	            this.loadBlock(nBytes);
	            if(!this.decoder.decompress(nBytes, this.blockBuffer, (int)this.blockTable.blockSize)) {
	               return null;
	            }
	            
	            // The first block is cut from startofs, and also at endofs when the entry fits in
	            // one block, where it yields endofs - startofs bytes.
	            if(nBytes == nGroup) {
	               int startBytes = endofs - startofs;
	               if(nGroup != endGroup) {
	                  startBytes = (int)(this.blockTable.blockSize - startofs);
	               }
	               
	               blocks[nBytes - nGroup] = new byte[startBytes];
	               System.arraycopy(this.decoder.outputBuffer, startofs, blocks[nBytes - nGroup], 0, startBytes);
	            } else if(nBytes == endGroup) {
	               blocks[nBytes - nGroup] = new byte[endofs];
	               System.arraycopy(this.decoder.outputBuffer, 0, blocks[nBytes - nGroup], 0, endofs);
	            } else {
	               blocks[nBytes - nGroup] = this.decoder.outputBuffer;
	            }
	         }
	         
	         return blocks;
	      }
	   }
	   
	   /**
	    * Same as readEntry.
	    */
	   public byte[][] getEntryBlocks(ChmEntry entry) {
	      return this.readEntry(entry);
	   }
	   
	   public boolean writeFormattedEntry(OutputStream out, ChmEntry entry) throws IOException {
	      // Line breaks start on at once and stay on until a '"' byte turns them off.
	      this.inQuotes = true;
	      // Section 0 entries are written unformatted.
	      if(entry.getSection() == 0) {
	         byte[] groupData = new byte[entry.length];
	         this.chmFile.seek(this.headerInfo.contentEnd + entry.offset);
	         this.chmFile.read(groupData, 0, entry.length);
	         out.write(groupData);
	         out.flush();
	         return true;
	      } else {
	         int nGroup = (int)(entry.offset / this.blockTable.blockSize);
	         int endGroup = (int)((entry.offset + entry.length) / this.blockTable.blockSize);
	         int startofs = (int)(entry.offset % this.blockTable.blockSize);
	         int endofs = (int)((entry.offset + entry.length) % this.blockTable.blockSize);
	         int resetGroup = nGroup - nGroup % this.controlData.resetInterval;
	         int startGroup = 0;
	         boolean firstChunk = false;
	         int nBytes1;
	         // The block walk matches readEntry; each piece goes through formatHtmlChunk instead
	         // of being copied.
	         if(nGroup == this.decoder.getCurrentFrame()) {
	            startGroup = 1;
	            nBytes1 = endofs - startofs;
	            if(nGroup != endGroup) {
	               nBytes1 = (int)(this.blockTable.blockSize - startofs);
	            }
	            
	            // A piece taken from the already decoded frame is not a continuation, so false is
	            // passed here.
	            firstChunk = this.formatHtmlChunk(out, this.decoder.getOutputBuffer(), startofs, nBytes1, false);
	         } else if(nGroup != this.decoder.getCurrentFrame() + 1) {
	            this.decoder.reset(resetGroup);
	            
	            for(int b = resetGroup; b < nGroup; ++b) {
	               this.loadBlock(b);
	               if(!this.decoder.decompress(b, this.blockBuffer, (int)this.blockTable.blockSize)) {
	                  return false;
	               }
	            }
	         }
	         
	         for(nBytes1 = nGroup + startGroup; nBytes1 <= endGroup; ++nBytes1) {
	            if(nBytes1 % this.controlData.resetInterval == 0) {
	               this.decoder.reset(nBytes1);
	            }
	            
	            this.loadBlock(nBytes1);
	            if(!this.decoder.decompress(nBytes1, this.blockBuffer, (int)this.blockTable.blockSize)) {
	               return false;
	            }
	            
	            if(nBytes1 == nGroup) {
	               int nBytes2 = endofs - startofs;
	               if(nGroup != endGroup) {
	                  nBytes2 = (int)(this.blockTable.blockSize - startofs);
	               }
	               
	               // firstChunk carries whether the previous piece ended with '>', so a '>' ending
	               // one block still gets its break at the start of the next.
	               firstChunk = this.formatHtmlChunk(out, this.decoder.getOutputBuffer(), startofs, nBytes2, firstChunk);
	            } else if(nBytes1 == endGroup) {
	               firstChunk = this.formatHtmlChunk(out, this.decoder.getOutputBuffer(), 0, endofs, firstChunk);
	            } else {
	               firstChunk = this.formatHtmlChunk(out, this.decoder.getOutputBuffer(), 0, this.decoder.getOutputBuffer().length, firstChunk);
	            }
	         }
	         
	         out.flush();
	         return true;
	      }
	   }
	   
	   /**
	    * Writes the entry's exact bytes, raw for section 0 and decoded otherwise, with the same
	    * block walk and reset rules as readEntry; flushes on success.
	    */
	   public boolean writeEntryBytes(OutputStream out, ChmEntry entry) throws IOException {
	      if(entry.getSection() == 0) {
	         byte[] groupData = new byte[entry.length];
	         this.chmFile.seek(this.headerInfo.contentEnd + entry.offset);
	         this.chmFile.read(groupData, 0, entry.length);
	         out.write(groupData);
	         out.flush();
	         return true;
	      } else {
	         int nGroup = (int)(entry.offset / this.blockTable.blockSize);
	         int endGroup = (int)((entry.offset + entry.length) / this.blockTable.blockSize);
	         int startofs = (int)(entry.offset % this.blockTable.blockSize);
	         int endofs = (int)((entry.offset + entry.length) % this.blockTable.blockSize);
	         int resetGroup = nGroup - nGroup % this.controlData.resetInterval;
	         int startGroup = 0;
	         
	         int nBytes;
	         if(nGroup == this.decoder.getCurrentFrame()) {
	            startGroup = 1;
	            nBytes = endofs - startofs;
	            if(nGroup != endGroup) {
	               nBytes = (int)(this.blockTable.blockSize - startofs);
	            }
	            
	            // This reuses the frame the decoder last produced, so no block is read again.
	            out.write(this.decoder.getOutputBuffer(), startofs, nBytes);
	         } else if(nGroup != this.decoder.getCurrentFrame() + 1) {
	            this.decoder.reset(resetGroup);
	            
	            for(int b = resetGroup; b < nGroup; ++b) {
	               this.loadBlock(b);
	               if(!this.decoder.decompress(b, this.blockBuffer, (int)this.blockTable.blockSize)) {
	                  return false;
	               }
	            }
	         }
	         
	         for(nBytes = nGroup + startGroup; nBytes <= endGroup; ++nBytes) {
	            if(nBytes % this.controlData.resetInterval == 0) {
	               this.decoder.reset(nBytes);
	            }
	            
	            this.loadBlock(nBytes);
	            if(!this.decoder.decompress(nBytes, this.blockBuffer, (int)this.blockTable.blockSize)) {
	               return false;
	            }
	            
	            if(nBytes == nGroup) {
	               int nBytes2 = endofs - startofs;
	               if(nGroup != endGroup) {
	                  nBytes2 = (int)(this.blockTable.blockSize - startofs);
	               }
	               
	               out.write(this.decoder.getOutputBuffer(), startofs, nBytes2);
	            } else if(nBytes == endGroup) {
	               out.write(this.decoder.getOutputBuffer(), 0, endofs);
	            } else {
	               // Middle blocks are written whole, the decoder's full output buffer.
	               out.write(this.decoder.getOutputBuffer(), 0, this.decoder.getOutputBuffer().length);
	            }
	         }
	         
	         out.flush();
	         return true;
	      }
	   }
	   
	   /**
	    * Returns "" when chmPath is null or the digest is unavailable, which puts cacheRoot at
	    * cacheDir itself.
	    */
	   public String computeCacheName() {
	      if(this.chmPath != null) {
	         MessageDigest digest;
	         try {
	            digest = MessageDigest.getInstance("MD5");
	         } catch (NoSuchAlgorithmException e) {
	            return "";
	         }
	         
	         // getBytes uses the platform default charset, so a path's folder name depends on it.
	         digest.update(this.chmPath.getBytes());
	         byte[] cacheName = digest.digest();
	         StringBuilder hexString = new StringBuilder(cacheName.length * 2);
	         
	         for(int b = 0; b < cacheName.length; ++b) {
	            // Each byte gives one or two hex digits with no zero padding, so bytes 0x0A and
	            // 0xFF produce "aff".
	            hexString.append(String.format("%x", new Object[]{Byte.valueOf(cacheName[b])}));
	         }
	         
	         return hexString.toString();
	      } else {
	         return "";
	      }
	   }
}
