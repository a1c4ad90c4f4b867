/*
 * Describes one local file in the library: its full path, a type code taken from its extension, a
 * pinyin form of its name for sorting, and list state such as pinning, selection and last read
 * time. setFile fills the file fields from a java.io.File. getDisplayType maps the stored type
 * code onto a separate set of display codes. Only the non-transient instance fields survive
 * serialization.
 */
package app.library;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import model.FileItem;

import java.io.File;
import java.io.Serializable;

public final class BookFile implements Serializable
{

    private static final long      serialVersionUID     = 6684529284334181044L;
    
    public static final transient int      TYPE_UNKNOWN         = 0;
    public static final transient int      TYPE_FOLDER          = 1;
    public static final transient int      TYPE_TEXT            = 2;
    public static final transient int      TYPE_BOOK            = 3;
    public static final transient int      TYPE_PDF             = 4;
    public static final transient int      TYPE_UMD             = 5;
    public static final transient int      TYPE_EPUB            = 6;
    public static final transient int      TYPE_CHM             = 7;
    public static final transient int      TYPE_HTML            = 8;
    public static final transient int      TYPE_DOC             = 9; // doc
    public static final transient int      TYPE_ZIP             = 10; // zip
    public static final transient int      TYPE_AUDIO           = 11; // 音频文件
    public static final transient int      TYPE_NOVEL           = 12;
    
    /** 文件全路径 */
    public String                  filePath             = "";
    
    /**
     * Transient instance fields are not serialized, and their initializers do not run on
     * deserialization. After reading back they hold null, 0 or false, so remark is null rather
     * than empty.
     */
    public transient String                fileName;

    /** 文件类型 */
    public int                     type;

    /** 0 未固顶，1 固顶 */
    public transient int                   pinStatus            = 0;
    
    public transient boolean               selected;

    public long                    lastReadTime;
    
    public transient String                remark               = "";
    
    public long             fileSize;
    
    public transient int                   sequence;
    
    /** 文件名拼音 */
    public String                  pinyin;
    
    public transient boolean               isUpdated;

    /** 返回文件夹路径 */
    public String getFolderPath()
    {
        // Keeps the trailing slash, so "/sdcard/books/a.txt" gives "/sdcard/books/". A path with
        // no slash gives an empty string.
        return filePath.substring(0, filePath.lastIndexOf("/") + 1);
    }
    
    /** 本地书籍 */
    public boolean isBook()
    {
        if (type == TYPE_BOOK)
        {
            return true;
        }
        return false;
    }

    /** 阅读器txt格式文件 */
    public boolean isText()
    {
        if (type == TYPE_TEXT)
        {
            return true;
        }
        return false;
    }

    /** 已固顶 */
    public boolean isPinned()
    {
        // Only the value 1 counts as pinned; any other value is treated as not pinned.
        return (pinStatus == 1) ? true : false;
    }

    /** 网络小说 */
    public boolean isNovel()
    {
        if (type == TYPE_NOVEL)
        {
            return true;
        }
        return false;
    }

    /** 是否更新过 */
    public boolean isUpdated()
    {
        return isUpdated;
    }
    
    public void setFile(File file)
    {
        // A null file leaves every field unchanged.
        if (file == null)
            return;
        // If a step throws, the fields set before it keep their new values and the error is only
        // printed.
        try
        {
            filePath = file.getAbsolutePath();
            this.fileName = FILE.getName(filePath);
            String postfix = FILE.getExt(fileName);
            // This local name, without its extension, shadows the field, and the pinyin is built
            // from it.
            String fileName = FILE.getNameNoPostfix(filePath);
            this.type = FileItem.getTypeByExtension(postfix);
            this.pinyin = core.getPinYinStr(fileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**显示类型转换*/
    public int getDisplayType()
    {
        // Maps stored types onto display codes: TYPE_PDF (4) becomes 1 and TYPE_TEXT (2) becomes
        // 3. Folder, EPUB, CHM, DOC and unknown types all fall through to 11.
        int localType = type;
        if (BookFile.TYPE_TEXT == type)
        {
            localType = 3;
        }
        else if (BookFile.TYPE_BOOK == type)
        {
            localType = 4;
        }
        else if (BookFile.TYPE_PDF == type)
        {
            localType = 1;
        }
        else if (BookFile.TYPE_UMD == type)
        {
            localType = 2;
        }
        else if (BookFile.TYPE_ZIP == type)
        {
            localType = 5;
        }
        else if (BookFile.TYPE_HTML == type)
        {
            localType = 8;
        }
        else if (BookFile.TYPE_HTML == type)
        {
        	localType = 8;
        }
        else if(BookFile.TYPE_AUDIO == type)
        {
        	localType = 9;
        }
        else if (BookFile.TYPE_NOVEL == type)
        {
        	localType = 12;
        }
        else
        {
            localType = 11;
        }
        return localType;
    }
}
