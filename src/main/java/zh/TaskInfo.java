/*
 * Describes one task whose file lands in the book directory. getLocalPath uses fileName plus
 * srcPath's extension, or ebk3 when there is none: srcPath "x.epub" and fileName "a" give the book
 * directory plus "a.epub". isValid needs fileName, name and srcPath non-empty and count above 0.
 */
package zh;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class TaskInfo {

    public int type;
    public String srcPath;
    public String fileName;
    public int count;
    public int priority;
    public int flags;
    public String title;
    public String name;

    /** 任务对应本地产生的文件路径. */
    public String getLocalPath() {
        String fileExt = FILE.getExt(srcPath);//根据临时下载路径srcPath，取出文件后缀名
        if(TextUtils.isEmpty(fileExt))//没有后缀名时,默认令它的后缀为".ebk3"
            fileExt = "ebk3";
        String retPath = PATH.getBookDir()+ fileName+"."+ fileExt;//下载文件路径（带后缀名）
        return retPath;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(srcPath) && count > 0;
    }
}
