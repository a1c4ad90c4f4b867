/*
 * Manages the PDF plugin's native library and its JSON metadata on disk. install unpacks any
 * downloaded plugin zip into the PDF directory, then copies the library and metadata into the
 * plugin directory. isInstall, getCurrVersion and hasUpdate read that installed copy through
 * readMeta. uninstall removes the zip and the installed library, and also the unpacked library and
 * data directory when both copies exist.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import em.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import fileutil.DirUtil;

import org.json.JSONObject;

public class PluginPDF extends AbsPlugin
{

    public PluginPDF(String pluginId)
    {
        super(pluginId);
    }

    /**
     * True only when an installed version could be read, so a zero or failed read never matches,
     * even when dstVer is 0.
     */
    public final boolean isVersion(double dstVer)
    {
        double ver = getCurrVersion();
        if (ver != 0 && ver == dstVer)
        {
            return true;
        }
        return false;
    }

    @Override
    public double getCurrVersion()
    {
        // 0 means unknown: it stays 0 for missing or empty metadata and is reset to 0 when JSON or
        // number parsing throws; metadata without a "version" key reads as 3.1.
        double ver = 0;
        try
        {
            String meta = readMeta();

            if (!TextUtils.isEmpty(meta))
            {
                JSONObject json = new JSONObject(meta);
                String strVer = json.optString("version", "3.1");
                ver = Double.parseDouble(strVer);
            }
        } catch (Exception e)
        {
            ver = 0;
        }
        return ver;
    }

    /**
     * True only when the library is installed and its recorded version is strictly lower than ver,
     * e.g. installed 3.1 against ver 3.2; unreadable metadata leaves false.
     */
    @Override
    public boolean hasUpdate(double ver)
    {
        boolean b = false;
        if (isInstall(0, false))
        {
            String meta = readMeta();
            try
            {
                JSONObject json = new JSONObject(meta);
                String strVer = json.optString("version", "3.1");
                double dstVer = Double.parseDouble(strVer);
                if (dstVer < ver)
                    b = true;
            } catch (Exception e)
            {
            }

        }
        return b;

    }

    @Override
    public boolean install()
    {

        // 解压老的目录
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId)))
        {
            unzip(PluginUtil.getZipPath(mPluginId));
        }

        if (FILE.isExist(PATH.getPdfSoFile()))
        {
            // The previous installed library is removed and the plugin directory created before
            // copying; a negative copy result aborts with false.
            String installPath = PATH.getPdfSoPath();
            if (FILE.isExist(installPath))
            {
                FILE.delete(installPath);
            }

            FILE.createDir(PATH.getPdfPluginDir());

            if (FILE.copy(PATH.getPdfSoFile(), installPath) < 0)
            {
                return false;
            }
            // The source metadata is deleted only after a successful copy, so a failed copy leaves
            // it in place.
            if (FILE.isExist(PATH.getPdfPluginMetaPath()))
            {
                FILE.delete(PATH.getPdfPluginMetaPath());
            }
            if (FILE.copy(PATH.getPdfMetaPath(), PATH.getPdfPluginMetaPath()) < 0)
            {
                return false;
            }
            else
            {
                FILE.delete(PATH.getPdfMetaPath());
            }
            return true;

        }
        return false;
    }

    @Override
    public boolean isInstall(double ver, boolean isVerfyMD5)
    {
        boolean isExit = true;
        String path = PATH.getPdfSoPath();
        File f = new File(path);
        // ver 0 checks only that the installed library is a regular file; any other ver also
        // requires the metadata version to equal it exactly.
        if (ver == 0)
        {
            if (!f.exists() || !f.isFile())
            {
                isExit = false;
            }
        }
        else
        {
            if (!f.exists() || !f.isFile() || !isVersion(ver))
            {
                isExit = false;
            }
        }
        return isExit;
    }

    public final boolean unzip(String packagePath)
    {
        ZipUtils zip = new ZipUtils();
        return zip.unzip(packagePath, PATH.getPdfDir(), true);

    }

    /**
     * Returns the installed metadata decoded as UTF-8, or null when the file is missing,
     * zero-length or unreadable; both streams are closed in every case.
     */
    public final String readMeta()
    {
        String path = PATH.getPdfPluginMetaPath();
        File meta = new File(path);
        if (meta.exists())
        {
            InputStream input = null;
            ByteArrayOutputStream output = null;
            try
            {
                input = new FileInputStream(meta);
                output = new ByteArrayOutputStream();

                // count is summed only to detect an empty file.
                byte[] buff = new byte[512];
                int len = 0;
                int count = 0;
                while ((len = input.read(buff, 0, buff.length)) > 0)
                {
                    output.write(buff, 0, len);
                    count += len;
                }

                if (count <= 0)
                {
                    return null;
                }

                return new String(output.toByteArray(), "UTF-8");

            } catch (Exception e)
            {
            } finally
            {
                if (input != null)
                {
                    try
                    {
                        input.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                if (output != null)
                {
                    try
                    {
                        output.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }
        return null;
    }

    @Override
    public boolean uninstall()
    {

        String zipPath = PluginUtil.getZipPath(mPluginId);
        File zip = new File(zipPath);
        if (zip.exists() && zip.isFile())
        {
            FILE.delete(zipPath);
        }

        String path = PATH.getPdfSoPath();
        File file = new File(path);
        // Returns true only if an installed library was found; a failed data-directory deletion is
        // printed but still returns true.
        if (file.exists() && file.isFile())
        {
            FILE.delete(path);

            String pdf = PATH.getPdfSoFile();
            if (FILE.isExist(pdf))
            {
                FILE.delete(pdf);
                File dir = new File(PATH.getPdfDataDir());
                if (dir.exists())
                {
                    try
                    {
                        DirUtil.deleteDirectory(dir);
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String getPluginName()
    {
        return null;
    }

}
