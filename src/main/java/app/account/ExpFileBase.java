/*
 * Sets the shared lexp and sexp counter file paths from an MD5 of the user name. A null or empty
 * name is hashed as "", so such users share one pair of files. The paths are stored as StatKeys
 * statics, so the last initPaths call decides them for every reader.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

/**
 * 按用户名设置计数文件路径
 */
public abstract class ExpFileBase {
    public String userName;

    public void initPaths(String name) {
        userName = name;
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String md5UserName = MD5.getMD5(userName);
        StatKeys.lexpPath = PATH.getExpDir() + md5UserName + ".lexp";
        StatKeys.sexpPath = PATH.getExpDir() + md5UserName + ".sexp";
    }
}
