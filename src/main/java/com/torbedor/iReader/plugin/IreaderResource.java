/*
 * Serves a fixed set of resource ids from a separately loaded skin package and falls back to the
 * app's own resources whenever that lookup fails. loadSkin lazily builds a second Resources over
 * an AssetManager pointed at the skin file of the skin named in the general config.
 * getSkinResourceId links the two by resource name rather than by numeric id. Each overridden
 * getter checks skinResourceIds first, and ids outside it go straight to the superclass.
 * updateConfiguration keeps both Resources objects in step once the skin is loaded.
 */
package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;

public class IreaderResource extends Resources {
    /**
     * Set only by the constructor and returned by getSkinName; the skin actually loaded by
     * loadSkin comes from the general config instead.
     */
    public String skinName = null;
    /**
     * Ids the overridden getters redirect to the skin package; it mixes drawable, color and
     * dimension ids, and an id that appears twice is kept once because this is a set.
     */
    public static HashSet<Integer> skinResourceIds = new HashSet<Integer>();

    static {
        skinResourceIds.add(R.drawable.cover);
        skinResourceIds.add(R.drawable.shape_bg_shelf_folder);

        skinResourceIds.add(R.drawable.bookshelf_bg);
        skinResourceIds.add(R.drawable.bookshelf_dock);
        skinResourceIds.add(R.drawable.bookshelf_header_logo);
        skinResourceIds.add(R.drawable.bookshelf_header_shadow);
        skinResourceIds.add(R.drawable.bookshelf_layer_center);
        skinResourceIds.add(R.drawable.bookshelf_menu_open);
        skinResourceIds.add(R.drawable.bookshelf_sidebar_icon);
        skinResourceIds.add(R.drawable.cover);
        skinResourceIds.add(R.drawable.cover_default_new);
        skinResourceIds.add(R.drawable.ic_cover_plus);
        skinResourceIds.add(R.dimen.bookshelf_dock_yoffset);
        skinResourceIds.add(R.color.bookshelf__header_view__text_color_normal);
        skinResourceIds.add(R.drawable.bookshelf_search_icon);
        skinResourceIds.add(R.color.book_shelf_head_bookname_color);
        skinResourceIds.add(R.color.book_shelf_head_bookcontent_color);
        skinResourceIds.add(R.drawable.bksh_head_recommend_default);
        skinResourceIds.add(R.drawable.recommend_adv_default_background);
        skinResourceIds.add(R.color.book_shelf_head_loading_color);
        skinResourceIds.add(R.drawable.bookshelf_sort_icon);
    }

    public IreaderResource(AssetManager assets, DisplayMetrics metrics,
                           Configuration config, String skinName) {
        super(assets, metrics, config);
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }

    /**
     * Builds the skin file path from the skins directory, for example skin "A" gives the skins
     * directory followed by "A/zy.skin".
     */
    public static String getSkinApkPath(String skinName) {
        return PATH.getSkinsDir() + skinName + "/zy.skin";
    }

    /**
     * Stays null until loadSkin first succeeds; once set it is never rebuilt here, so a later
     * change of skin in the config does not reach this object.
     */
    public Resources skinResources = null;

    /**
     * Any failure here, such as the reflective call throwing, propagates to the caller; every
     * getter that calls it catches the exception and falls back to its own resources.
     */
    public final void loadSkin() throws Exception {
        if (skinResources == null) {
            // Creates an empty AssetManager and reaches its addAssetPath method by name through
            // reflection.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod(
                    "addAssetPath", String.class);
            // If the configured skin file is missing, the config is switched to a fixed default
            // skin and the application's cached skin resources are dropped before the path is
            // added.
            if (!new File(getSkinApkPath(ConfigMgr.getInstance()
                    .getGeneralConfig().mReaderSkin)).exists()) {
                ConfigMgr.getInstance().getGeneralConfig()
                        .setReaderSkin("\u7ecf\u5178\u6728\u7eb9");
                IreaderApplication.getInstance().cachedSkinResources = null;
            }
            // Reads the config again so that a reset made just above is the path that gets added.
            addAssetPath.invoke(assetManager, getSkinApkPath(ConfigMgr
                    .getInstance().getGeneralConfig().mReaderSkin));
            // Reuses this object's display metrics and configuration so density and locale
            // qualifiers resolve the same way in both packages.
            skinResources = new Resources(assetManager, getDisplayMetrics(),
                    getConfiguration());
        }
    }

    /**
     * Maps an app id to the skin id via its full name, for example "<app package>:drawable/cover"
     * becomes "com.chaozh.iReaderFree:drawable/cover", then looks that fully qualified name up
     * with null type and package. It needs skinResources to be loaded first, and it throws
     * NotFoundException for id 0 or when the skin has no such entry.
     */
    public final int getSkinResourceId(int id) throws NotFoundException {
        if (id == 0) {
            throw new NotFoundException("resource id is 0");
        }
        String name = IreaderApplication.getInstance().getApplicationContext()
                .getResources().getResourceName(id);
        try {
            // If the replacement throws, the name keeps the app's package.
            name = name.replace(APP.getAppContext().getPackageName(),
                    "com.chaozh.iReaderFree");
        } catch (Exception e) {
        }
        int skinResId = skinResources.getIdentifier(name, null, null);
        if (skinResId == 0) {
            throw new NotFoundException("skin resource id is 0");
        }
        return skinResId;
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // Ids outside the set bypass the skin entirely; for ids inside it, a failure to load the
        // skin, a missing name or a missing skin entry all end in the superclass color.
        if (!skinResourceIds.contains(Integer.valueOf(id))) {
            return super.getColor(id);
        }

        try {
            loadSkin();
            return skinResources.getColor(getSkinResourceId(id));
        } catch (Exception e) {
            return super.getColor(id);
        }
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        if (!skinResourceIds.contains(Integer.valueOf(id))) {
            return super.getColorStateList(id);
        }
        try {
            loadSkin();
            return skinResources.getColorStateList(getSkinResourceId(id));
        } catch (Exception e) {
            return super.getColorStateList(id);
        }
    }

    @Override
    public int getDimensionPixelOffset(int id)
            throws android.content.res.Resources.NotFoundException {
        // The only dimension id in the set is the dock offset, so this redirect applies to that
        // single value.
        if (!skinResourceIds.contains(Integer.valueOf(id))) {
            return super.getDimensionPixelOffset(id);
        }
        try {
            loadSkin();
            return skinResources.getDimensionPixelOffset(getSkinResourceId(id));
        } catch (Exception e) {
            return super.getDimensionPixelOffset(id);
        }
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        if (!skinResourceIds.contains(Integer.valueOf(id))) {
            return super.getDrawable(id);
        }

        if (id == 0) {
            return null;
        }

        // Unlike the other getters, this one prints the failure before falling back to the app
        // drawable.
        try {
            loadSkin();
            return skinResources.getDrawable(getSkinResourceId(id));
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return super.getDrawable(id);
    }

    /**
     * Takes an id that is already in the skin package's numbering, with no name mapping, and
     * returns null instead of falling back when the id is 0 or anything fails.
     */
    public Drawable getResourceDrawable(int id) throws NotFoundException {
        if (id == 0) {
            return null;
        }
        try {
            loadSkin();
            return skinResources.getDrawable(id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Resolves a name inside the skin package only; it returns 0 when the skin cannot be loaded or
     * has no such name.
     */
    public int getResourceIdentifier(String name, String defType,
                                     String defPackage) {
        try {
            loadSkin();
            return skinResources.getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value)
            throws NotFoundException {
        if (!skinResourceIds.contains(Integer.valueOf(id))) {
            return super.openRawResource(id, value);
        }
        try {
            loadSkin();
            return skinResources.openRawResource(getSkinResourceId(id), value);
        } catch (Exception e) {
            return super.openRawResource(id, value);
        }
    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
        // Before loadSkin succeeds there is no skin Resources to update, so only the superclass is
        // changed.
        if (skinResources != null)
            skinResources.updateConfiguration(config, metrics);
    }
}
