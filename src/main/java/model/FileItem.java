/*
 * Describes one file-listing entry: load reads a java.io.File and fills in the directory flag,
 * size, extension-free name, extension, a file-type code and a pinyin string. Two code schemes
 * coexist, the TYPE_* file-type codes from getTypeByExtension and the book-type codes from
 * toBookType and getTypeByFileName, tested by the static is*BookType helpers. All three
 * comparators put directories ahead of files before comparing time, length or pinyin.
 */
package model;

import com.torbedor.iReader.JNI.core;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class FileItem
  implements Serializable
{
  private static final long serialVersionUID = -856572194359751574L;
  /**
   * Defaults to STATUS_READY, but load overwrites it with STATUS_PENDING, so only items built with
   * the no-arg constructor start ready.
   */
  public int status = 1;
  public int type;
  public static final int TYPE_TXT = 4;
  public static final int STATUS_READY = 1;
  public static final int TYPE_XML = 9;
  public static final int TYPE_PDF = 12;
  public static final int TYPE_WPS = 15;
  public static final int TYPE_XLSX = 17;
  public static final int TYPE_EPUB = 10;
  public static final int TYPE_EBK3 = 11;
  public static final int TYPE_MOBI = 22;
  public static final int STATUS_PENDING = 0;
  /**
   * Byte length for a file, number of entries for a directory, both set by load; stays 0 when
   * listFiles returns null.
   */
  public long size;
  public boolean selected;
  public static final int TYPE_ET = 18;
  public static final int TYPE_OTHER = 1;
  public static final int TYPE_CHM = 2;
  public boolean isDirectory = false;
  public static final int TYPE_HTML = 3;
  public static final int TYPE_DOCX = 14;
  public String extension;
  public static final int TYPE_DPS = 21;
  public static final int TYPE_DOC = 13;
  public static final int TYPE_PDB = 7;
  public String name;
  public static final int TYPE_IMAGE = 6;
  public boolean initialized;
  public String pinyin;
  public File file;
  public String sortKey;
  public static final int TYPE_XLS = 16;
  public static final int TYPE_PPTX = 20;
  public static final int TYPE_UMD = 5;
  public boolean checked;
  public static final int TYPE_PPT = 19;
  public static final int TYPE_EBK2 = 8;
  
  public FileItem() {}
  
  /**
   * Exact, case-sensitive match, so "DOC" gives false and a null ext throws NullPointerException;
   * csv, dotx, xlsm and others listed here map to TYPE_OTHER in getTypeByExtension.
   */
  public static boolean isOfficeExtension(String ext)
  {
    return (ext.equals("doc")) || (ext.equals("docx")) || (ext.equals("wps")) || (ext.equals("wpt")) || (ext.equals("dot")) || (ext.equals("dotx")) || (ext.equals("xls")) || (ext.equals("xlsx")) || (ext.equals("xltx")) || (ext.equals("xlt")) || (ext.equals("et")) || (ext.equals("ett")) || (ext.equals("csv")) || (ext.equals("xlsm")) || (ext.equals("xlsb")) || (ext.equals("ppt")) || (ext.equals("pptx")) || (ext.equals("potx")) || (ext.equals("pot")) || (ext.equals("ppsx")) || (ext.equals("pps")) || (ext.equals("dps")) || (ext.equals("dpt"));
  }
  
  // Returns the book type code (as used by toBookType) for a file name.
  public static int getTypeByFileName(String fileName)
  {
    // The extension comes from File.getName, so a dot in a directory name is ignored; with no dot
    // the whole name is tested, e.g. "/sd/My.Books/README" tests "readme" and falls through to 11.
    File file = new File(fileName);
    String str = file.getName();
    int i = str.lastIndexOf('.');
    if (-1 != i) {
      str = str.substring(i + 1);
    }
    str = str.toLowerCase();
    if ((str.equalsIgnoreCase("htm")) || (str.equalsIgnoreCase("html"))) {
      return 4;
    }
    if (str.equalsIgnoreCase("chm")) {
      return 3;
    }
    if ((str.equalsIgnoreCase("txt")) || (str.equalsIgnoreCase("text"))) {
      return 1;
    }
    if (str.equalsIgnoreCase("epub")) {
      return 5;
    }
    if (str.equalsIgnoreCase("ebk2")) {
      return 8;
    }
    if (str.equalsIgnoreCase("pdf")) {
      return 12;
    }
    if (str.equals("doc")) {
      return 14;
    }
    if (str.equals("docx")) {
      return 15;
    }
    if (str.equals("wps")) {
      return 16;
    }
    if (str.equals("xls")) {
      return 17;
    }
    if (str.equals("xlsx")) {
      return 18;
    }
    if (str.equals("et")) {
      return 19;
    }
    if (str.equals("ppt")) {
      return 20;
    }
    if (str.equals("pptx")) {
      return 21;
    }
    if (str.equals("dps")) {
      return 22;
    }
    if (str.equals("mobi")) {
      return 25;
    }
    // Here the result depends on the whole lowercased file name: "book.ebk3" contains "oo" and
    // gives 10, while "novel.ebk3" gives 9.
    if (str.equalsIgnoreCase("ebk3"))
    {
      str = file.getName().toLowerCase();
      if (str.indexOf("oo") >= 0) {
        return 10;
      }
      str.indexOf("ff");
      return 9;
    }
    return 11;
  }
  
  /**
   * Expects an extension without the dot and matches case-insensitively, e.g. "JPEG" gives
   * TYPE_IMAGE (6); anything unlisted gives TYPE_OTHER (1), and null throws NullPointerException.
   */
  public static int getTypeByExtension(String ext)
  {
    String str = ext.toLowerCase();
    if ((str.equals("txt")) || (str.equals("text"))) {
      return 4;
    }
    if (str.equals("ebk3")) {
      return 11;
    }
    if (str.equals("epub")) {
      return 10;
    }
    if (str.equals("umd")) {
      return 5;
    }
    if (str.equals("pdf")) {
      return 12;
    }
    if (str.equals("doc")) {
      return 13;
    }
    if (str.equals("docx")) {
      return 14;
    }
    if (str.equals("wps")) {
      return 15;
    }
    if (str.equals("xls")) {
      return 16;
    }
    if (str.equals("xlsx")) {
      return 17;
    }
    if (str.equals("et")) {
      return 18;
    }
    if (str.equals("ppt")) {
      return 19;
    }
    if (str.equals("pptx")) {
      return 20;
    }
    if (str.equals("dps")) {
      return 21;
    }
    if ((str.equals("jpg")) || (str.equals("png")) || (str.equals("gif")) || (str.equals("bmp")) || (str.equals("jpeg"))) {
      return 6;
    }
    if ((str.equals("htm")) || (str.equals("html"))) {
      return 3;
    }
    if (str.equals("chm")) {
      return 2;
    }
    if ((str.equals("pdb")) || (str.equals("prc"))) {
      return 7;
    }
    if ((str.equals("xml")) || (str.equals("xhtml"))) {
      return 9;
    }
    if (str.equals("ebk2")) {
      return 8;
    }
    if (str.equals("mobi")) {
      return 22;
    }
    return 1;
  }
  
  public static class ModifiedComparator
    implements Comparator<FileItem>
  {
    /**
     * Directories come before files, then newer lastModified first; two directories are also
     * ordered by time. Both items need a non-null file, since lastModified is read before the
     * directory test.
     */
    public int compare(FileItem o1, FileItem o2)
    {
      long l1 = o1.file.lastModified();
      long l2 = o2.file.lastModified();
      if ((o1.isDirectory()) && (!o2.isDirectory())) {
        return -1;
      }
      if ((o2.isDirectory()) && (!o1.isDirectory())) {
        return 1;
      }
      if (l1 < l2) {
        return 1;
      }
      if (l1 > l2) {
        return -1;
      }
      return 0;
    }
  }
  
  public int getType()
  {
    return this.type;
  }
  
  /**
   * True for the contiguous codes 13 to 21, TYPE_DOC through TYPE_DPS; TYPE_PDF (12) gives false.
   */
  public boolean isOffice()
  {
    return (this.type == 13) || (this.type == 14) || (this.type == 15) || (this.type == 16) || (this.type == 17) || (this.type == 18) || (this.type == 19) || (this.type == 20) || (this.type == 21);
  }
  
  public boolean isPdf()
  {
    return this.type == 12;
  }
  
  public final boolean isEpub()
  {
    return this.type == 10;
  }
  
  public boolean isTxt()
  {
    return this.type == 4;
  }
  
  public boolean isHtml()
  {
    return this.type == 3;
  }

  /** xml and xhtml pages, which open in the HTML browser like html files. */
  public boolean isWebPage()
  {
    return this.type == TYPE_XML;
  }
  
  public final boolean isImage()
  {
    return this.type == 6;
  }
  
  public boolean isChm()
  {
    return this.type == 2;
  }
  
  public boolean isFile()
  {
    return !isDirectory();
  }

  /**
   * A file the app can open as a book: not a directory, image, xml or unknown type.
   */
  public boolean isBook()
  {
    return isFile() && this.type != TYPE_OTHER && this.type != TYPE_IMAGE && this.type != TYPE_XML;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getPath()
  {
    if (this.file == null) {
      return "";
    }
    return this.file.getAbsolutePath();
  }
  
  /**
   * Keeps the trailing slash: "/sdcard/books/a.txt" gives "/sdcard/books/"; a path with no slash,
   * or the empty path of an item without a File, gives "" because lastIndexOf's -1 plus 1 is 0.
   */
  public String getDirectory()
  {
    String path = getPath();
    return path.substring(0, path.lastIndexOf("/") + 1);
  }
  
  public boolean isPending()
  {
    return (this.status == 0) && (isFile());
  }
  
  public boolean isDirectory()
  {
    return this.isDirectory;
  }
  
  public int toCode()
  {
    return toBookType(this.type);
  }
  
  public boolean isUmd()
  {
    return this.type == 5;
  }
  
  public boolean isReady()
  {
    return this.status == 1;
  }
  
  /**
   * Marks the item pending first, then fills fields from the file; any exception is caught and
   * printed, keeping whatever was already set, so a null file leaves status 0 and nothing else
   * filled.
   */
  public void load(File file, String pinyin)
  {
    try
    {
      this.status = 0;
      this.file = file;
      if (this.file.isDirectory())
      {
        this.isDirectory = true;
        File[] files = this.file.listFiles();
        if (files != null) {
          this.size = files.length;
        }
        this.name = this.file.getName();
      }
      else
      {
        this.isDirectory = false;
        // With no dot the whole name serves as both extension and name, so "README" gives
        // TYPE_OTHER; ".nomedia" gives extension "nomedia" and an empty name. The extension keeps
        // its original case.
        String str = this.file.getName();
        int i = str.lastIndexOf('.');
        if (-1 != i) {
          str = str.substring(i + 1);
        }
        this.type = getTypeByExtension(str);
        this.extension = str;
        this.name = this.file.getName();
        int dot = this.name.lastIndexOf(".");
        if (dot != -1) {
          this.name = this.name.substring(0, dot);
        }
        this.size = this.file.length();
      }
      // A caller-supplied pinyin is used as is; otherwise core.getPinYinStr is given the
      // extension-free name. The File constructor always passes null.
      if (pinyin == null) {
        this.pinyin = core.getPinYinStr(this.name);
      } else {
        this.pinyin = pinyin;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static class SizeComparator
    implements Comparator<FileItem>
  {
    /**
     * Directories first, then ascending byte length, the opposite direction from
     * ModifiedComparator; directories compare by File.length, not by the entry count kept in size.
     */
    public int compare(FileItem o1, FileItem o2)
    {
      long l1 = o1.file.length();
      long l2 = o2.file.length();
      if ((o1.isDirectory()) && (!o2.isDirectory())) {
        return -1;
      }
      if ((o2.isDirectory()) && (!o1.isDirectory())) {
        return 1;
      }
      if (l1 > l2) {
        return 1;
      }
      if (l1 < l2) {
        return -1;
      }
      return 0;
    }
  }
  
  public static class PinyinComparator
    implements Comparator<FileItem>
  {
    public int compare(FileItem o1, FileItem o2)
    {
      if ((o1.isDirectory()) && (!o2.isDirectory())) {
        return -1;
      }
      if ((o2.isDirectory()) && (!o1.isDirectory())) {
        return 1;
      }
      // An item without pinyin is placed first.
      if (o1.pinyin != null) {
        if (o2.pinyin != null)
        {
          return o1.pinyin.compareTo(o2.pinyin);
        }
      }
      // Reached when either pinyin is null: two nulls tie at 0, and a null only on the right
      // places o1 after it.
      return o1.pinyin == null ? (o2.pinyin == null ? 0 : -1) : 1;
    }
  }
  
  /**
   * Because load sets STATUS_PENDING, an item made here stays pending until status is changed.
   */
  public FileItem(File file)
  {
    load(file, null);
    this.initialized = false;
  }
  
  // Maps a file type (see getTypeByExtension) to the book type code used by the reader.
  public static int toBookType(int fileType)
  {
    // Unlisted codes, including TYPE_OTHER, TYPE_IMAGE, TYPE_PDB and TYPE_XML, fall to 11; e.g.
    // TYPE_EBK3 (11) becomes 9 and TYPE_MOBI (22) becomes 25. Book code 10 is never produced here.
    switch (fileType)
    {
    case 4: 
      return 1;
    case 3: 
      return 4;
    case 5: 
      return 2;
    case 2: 
      return 3;
    case 8: 
      return 8;
    case 12: 
      return 12;
    case 10: 
      return 5;
    case 11: 
      return 9;
    case 13: 
      return 14;
    case 14: 
      return 15;
    case 15: 
      return 16;
    case 16: 
      return 17;
    case 17: 
      return 18;
    case 18: 
      return 19;
    case 19: 
      return 20;
    case 20: 
      return 21;
    case 21: 
      return 22;
    case 22: 
      return 25;
    }
    return 11;
  }
  
  /**
   * Accepts 14 to 22, exactly the codes toBookType gives for TYPE_DOC through TYPE_DPS.
   */
  public static boolean isOfficeBookType(int bookType)
  {
    return (bookType == 14) || (bookType == 15) || (bookType == 16) || (bookType == 17) || (bookType == 18) || (bookType == 19) || (bookType == 22) || (bookType == 21) || (bookType == 20);
  }
  
  public static boolean isTxtBookType(int bookType)
  {
    return bookType == 1;
  }
  
  public static boolean isHtmlBookType(int bookType)
  {
    return bookType == 4;
  }
  
  public static boolean isPdfBookType(int bookType)
  {
    return bookType == 12;
  }
  
  public static boolean isChmBookType(int bookType)
  {
    return bookType == 3;
  }
}
