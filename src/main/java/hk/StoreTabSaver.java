/*
 * Saves the user's channel tab order and visibility as a JSON array, one object per tab with its
 * name, isShow and id. The data goes into a file under the sort directory, named by StorePaths.
 */
package hk;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;

import em.StorePaths;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于保存频道排序数据
 */
public class StoreTabSaver {

    public static final String SORT_DATA_NAME = "sort_data";

    //读取本地化文件名称
    public static String getSortFileName() {
        return "sort" + StorePaths.getFileName();
    }

    public static void saveSortData(List<StoreTabBean> tabBeans) {
        // 保存频道排序数据的文件夹目录
        File neimafile = new File(PATH.getSortDir());
        // The file name comes from StorePaths.getFileName() without the "sort" prefix that
        // getSortFileName adds.
        File sort_datafile = new File(neimafile, StorePaths.getFileName());
        try {// 创建该文件夹目录
            if (!neimafile.exists()) {
                neimafile.mkdirs();
            }
            // 重新创建该文件夹下的排序文件
            sort_datafile.delete();
            sort_datafile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Writer fw = new FileWriter(sort_datafile);

            //保存成json
            JSONArray jsonArray = new JSONArray();
            // The array keeps the list's order, which is what stores the tab order.
            for (int i = 0; i < tabBeans.size(); i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("name", tabBeans.get(i).getName());
                jsonObj.put("isShow", tabBeans.get(i).isShow());
                jsonObj.put("id", tabBeans.get(i).getId());
                jsonArray.put(jsonObj);
            }
            LOG.I("SAVEJSON", jsonArray.toString());
            fw.write(jsonArray.toString());
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("SAVEJSON", "ERROR");
        }
    }
}
