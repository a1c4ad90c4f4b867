package sf;

import java.io.UnsupportedEncodingException;

final public class DirectoryEntry {
		   final public static byte FLAG_ROOT = 0x01;
		   final public static byte FLAG_ABSOLUTE = 0x01;
		   final public static byte FLAG_RELATIVE = 0x02;
		   final public static byte FLAG_SPECIAL_PATH = 0x04;
		   final public static byte FLAG_SPECIAL_MASK = 0x08 | 0x01;
		   final public static byte FLAG_TYPE_MASK = 0x1f;
		   final public static byte FLAG_NONE = 0x00;
		   final public static byte FLAG_FILE = 0x08;
		   final public static byte FLAG_DIRECTORY = 0x10;
		   public final static byte FLAG_HTML = 0x20;
		   public final static byte FLAG_CONTENTS = 0x40;
		   /** Full path of the entry */
		   public String filePath;
		   public byte section;
		   /** Holds the first value for the entry */
		   public int offset;
		   /** Holds the second value for the entry */
		   public int size;
		   /**
		    * Bitwise combination of the FLAG_ values for the directory entry
		    */
		   public byte flags;

		   public String getDirectory() {
		      if (null != this.filePath) {
		         final int lastSlash = this.filePath.lastIndexOf('/');
		         if (-1 != lastSlash) {
		            return this.filePath.substring(0, lastSlash);
		         }
		      }
		      return "";
		   }

		   public String getName() {
		      String filename = null;
		      if (null != this.filePath) {
		         final int lastSlash = this.filePath.lastIndexOf('/');
		         if (-1 != lastSlash) {
		            filename = this.filePath.substring(lastSlash + 1);
		         } else {
		            filename = this.filePath;
		         }
		      }
		      return (filename);
		   }

		   public boolean isContents() {
		      return ((this.flags & DirectoryEntry.FLAG_CONTENTS) == DirectoryEntry.FLAG_CONTENTS);
		   }

		   public boolean isDirectoryPath() {
		      return ((this.flags & DirectoryEntry.FLAG_RELATIVE) == DirectoryEntry.FLAG_RELATIVE);
		   }

		   public boolean isHtml() {
		      return ((this.flags & DirectoryEntry.FLAG_HTML) == DirectoryEntry.FLAG_HTML);
		   }

		   public boolean isSpecialFile() {
		      return ((this.flags & FLAG_SPECIAL_MASK) == FLAG_SPECIAL_MASK);
		   }

		   public boolean isSpecialPath() {
		      return ((this.flags & DirectoryEntry.FLAG_SPECIAL_PATH) == DirectoryEntry.FLAG_SPECIAL_PATH);
		   }

		   public boolean isRootDirectory() {
		      return (flags == (DirectoryEntry.FLAG_ROOT | FLAG_DIRECTORY)) && "/".equals(this.filePath);
		   }

		   public boolean matchesPath(String fileName) {
		      if (this.filePath == null || fileName == null) {
		         return false;
		      }
		      int lengthDifference = fileName.length() - this.filePath.length();
		      if (lengthDifference == 1 && fileName.charAt(0) == '/') {
		         // ignore any lead / as we strip it out when we find files 
		         fileName = fileName.substring(1);
		      }
		      return (this.filePath.equalsIgnoreCase(fileName));
		   }

		   public int readEntry(byte[] byteArray, int bufferPosition, String encoding) throws UnsupportedEncodingException {
		      // holds each variable length number read from the directory block
		      long interimResult = 0;
		      int filePathLength;
		      interimResult = 0;
		      do {
		         interimResult = interimResult << 7 | (byteArray[bufferPosition] & 0x7f);
		      } while ((byteArray[bufferPosition++] & 0x80) == 0x80);

		      // read the filename as a UTF8 string; the encoding argument is not used
		      filePathLength = (int) interimResult;
		      this.filePath = new String(byteArray, bufferPosition, filePathLength, "utf8");
		      // increase the bufferposition to taken into account the length of the filename
		      bufferPosition += filePathLength;
		      // now we need to process the flags to set what type of a file it is

		      // initialise the flag
		      this.flags = 0;
		      if (byteArray[bufferPosition - 1] == '/') {
		         this.flags |= DirectoryEntry.FLAG_DIRECTORY;
		         // we then dont need to test for any extra bits
		      }
		      // its a file
		      else {
		         this.flags |= DirectoryEntry.FLAG_FILE;
		         // htm files and hhc files are flagged separately
		         if (-1 != filePath.lastIndexOf(".htm")) {
		            this.flags |= DirectoryEntry.FLAG_HTML;
		         } else if (-1 != filePath.lastIndexOf(".HTM")) {
		            this.flags |= DirectoryEntry.FLAG_HTML;
		         } else if (-1 != filePath.lastIndexOf(".hhc")) {
		            this.flags |= DirectoryEntry.FLAG_CONTENTS;
		         } else if (-1 != filePath.lastIndexOf(".HHC")) {
		            this.flags |= DirectoryEntry.FLAG_CONTENTS;
		         }
		      }

		      // then test whether its frontslash at the start or not
		      if ((this.filePath.charAt(0) == '/')) {
		         if ((this.filePath.length() > 1) && (this.filePath.charAt(1) == '#' || this.filePath.charAt(1) == '$')) {
		            this.flags |= DirectoryEntry.FLAG_SPECIAL_PATH;
		         } else {
		            this.flags |= DirectoryEntry.FLAG_ABSOLUTE;
		         }
		      }
		      // non absolute
		      else {
		         this.flags |= DirectoryEntry.FLAG_RELATIVE;
		      }

		      // reset the interim long value
		      interimResult = 0;
		      do {
		         interimResult = interimResult << 7 | (byteArray[bufferPosition] & 0x7f);
		      } while ((byteArray[bufferPosition++] & 0x80) == 0x80);
		      this.section = (byte) interimResult;

		      interimResult = 0;
		      do {
		         interimResult = interimResult << 7 | (byteArray[bufferPosition] & 0x7f);
		      } while ((byteArray[bufferPosition++] & 0x80) == 0x80);
		      this.offset = (int) interimResult;

		      // ensure we reset the long value
		      interimResult = 0;
		      do {
		         interimResult = interimResult << 7 | (byteArray[bufferPosition] & 0x7f);
		      } while ((byteArray[bufferPosition++] & 0x80) == 0x80);

		      this.size = (int) interimResult;

		      return bufferPosition;
		   }
		   
	}
