/*
 * Indexes font files from the app font directory into name-to-path maps, one per font type, and
 * turns names into Typeface objects. reloadFonts scans the directory and reads each file's family
 * name and glyph count through one shared FontFamilyReader. It files each font under a type chosen
 * by filename prefix or glyph count. loadTypeface runs that scan lazily when every map is empty,
 * and findTypeface tries the types in FONT_TYPES order. Static helpers translate between these
 * types and a separate set of numeric codes.
 */
package app.bridge;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import font.FontFamilyReader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FontManager {
    /**
     * Search order for findTypeface and the set of types that get a map; FONT_TYPE_EXTRA is
     * absent, so getFontMap returns null for it.
     */
    public static final int[] FONT_TYPES = {
            FontManager.FONT_TYPE_DEFAULT,
            FontManager.FONT_TYPE_LEGACY,
            FontManager.FONT_TYPE_RU,
            FontManager.FONT_TYPE_KO,
            FontManager.FONT_TYPE_TH,
            FontManager.FONT_TYPE_VI,
            FontManager.FONT_TYPE_ES
    };
    public static final int FONT_TYPE_TH = 5;
    public static final int FONT_TYPE_RU = 3;
    /**
     * Unprefixed fonts whose reported glyph count is below this are filed as LEGACY: for example,
     * 5000 glyphs goes to LEGACY and 7000 goes to DEFAULT.
     */
    public static final int FONT_VERSION_THRESHOLD = 6763;
    public static final int FONT_TYPE_DEFAULT = 0;
    public static final int FONT_TYPE_EXTRA = 2;
    public static final int FONT_TYPE_ES = 7;
    public static final int FONT_TYPE_KO = 4;
    public static final int FONT_TYPE_VI = 6;
    public static final int FONT_TYPE_LEGACY = 1;

    public static FontManager instance;
    /**
     * Keyed by font type; each map goes from family name to a file or asset path, and the fixed
     * default entry maps to null.
     */
    public SparseArray<HashMap<String, String>> fontMaps;
    public FontFamilyReader fontHelper;

    public FontManager() {
        this.fontHelper = new FontFamilyReader();
        this.fontMaps = new SparseArray<HashMap<String, String>>(FONT_TYPES.length);
        for (int fontType : FONT_TYPES) {
            this.fontMaps.put(fontType, new HashMap<String, String>());
        }
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * True only when all maps are empty; a reload adds the fixed default entry, so after one this
     * returns false.
     */
    public final boolean isEmpty() {
        for (int type : FONT_TYPES) {
            if (this.fontMaps.get(type).size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the Typeface from the first type in FONT_TYPES order that resolves the name; a
     * missing name or failed load moves on to the next type, and null means no type produced a
     * Typeface.
     */
    public Typeface findTypeface(String fontName) {
        for (int type : FONT_TYPES) {
            Typeface typeface = loadTypeface(fontName, type);
            if (typeface != null) {
                return typeface;
            }
        }
        return null;
    }

    public void addFont(String fontName, String path, int type) {
        getFontMap(type).put(fontName, path);
    }

    public HashMap<String, String> getFontMapCopy(int fontType) {
        HashMap<String, String> map = getFontMap(fontType);
        // Returns null, not an empty map, for an unknown type or an empty map; otherwise it
        // returns a shallow copy, so changes callers make do not reach the index.
        return (map == null || map.isEmpty()) ? null : new HashMap<>(map);
    }

    public final HashMap<String, String> getFontMap(int type) {
        return this.fontMaps.get(type);
    }

    /**
     * A name present under several types appears once per type.
     */
    public List<String> listFontNames() {
        List<String> list = new ArrayList<>();
        for (int type : FONT_TYPES) {
            list.addAll(this.fontMaps.get(type).keySet());
        }
        return list;
    }

    /**
     * Unlike loadTypeface this never triggers a scan, so it returns false for every name before
     * the first reload.
     */
    public boolean hasFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        for (int type : FONT_TYPES) {
            if (this.fontMaps.get(type).containsKey(fontName)) {
                return true;
            }
        }
        return false;
    }

    public final Typeface loadTypeface(String fontName, int fontType) {
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        // Lazy first load: the directory is scanned here when every map is empty.
        if (isEmpty()) {
            reloadFonts();
        }
        String fontPath = getFontMap(fontType).get(fontName);
        // Unknown names and the fixed default entry, whose path is null, both give null.
        if (fontPath == null) {
            return null;
        }
        Typeface result = null;
        try {
            // Paths starting with fonts/ are read from the APK assets; anything else is treated as
            // a file path.
            if (fontPath.startsWith("fonts/")) {
                result = Typeface.createFromAsset(APP.getAppContext().getAssets(), fontPath);
            } else {
                result = Typeface.createFromFile(fontPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears every map before scanning, so fonts removed from the directory drop out of the index.
     */
    public void reloadFonts() {
        for (int type : FONT_TYPES) {
            HashMap<String, String> map = this.fontMaps.get(type);
            if (map != null) {
                map.clear();
            }
        }
        String fontDirPath = PATH.getFontDir();
        File fontDir = new File(fontDirPath);
        if (fontDir.exists()) {
            // The filter does the indexing as list offers each name; the array list returns is
            // discarded.
            fontDir.list(new FilenameFilter() {
                public String filePath = null;
                public String fontName = null;

                @Override
                public boolean accept(File dir, String filename) {
                    // Directories and other non-files are skipped.
                    if (new File(dir, filename).isFile()) {
                        this.filePath = dir + "/" + filename;
                        if (filename.endsWith(".ttf.ttf")) {
                            return false;
                        }
                        try {
                            this.fontName = getFontHelper(FontManager.this).readFontName(filePath);
                            LOG.E("default_typeface", "ttf " + this.filePath + " fontName: " + this.fontName);
                            // Files without a readable family name are not indexed; the true
                            // result only affects the discarded array.
                            if (this.fontName == null) {
                                return true;
                            }
                            // getNumGlyphs() takes no path, so it is called right after
                            // readFontName for the same file.
                            long iratVer = getFontHelper(FontManager.this).getNumGlyphs();
                            // Language prefixes win over glyph count: ko_x.ttf goes to KO whatever
                            // its glyphs, and only unprefixed files reach the glyph test.
                            if (filename.startsWith("ru_")) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_RU)).put(this.fontName, this.filePath);
                            } else if (filename.startsWith("ko_")) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_KO)).put(this.fontName, this.filePath);
                            } else if (filename.startsWith("th_")) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_TH)).put(this.fontName, this.filePath);
                            } else if (filename.startsWith("vi_")) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_VI)).put(this.fontName, this.filePath);
                            } else if (filename.startsWith("es_")) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_ES)).put(this.fontName, this.filePath);
                            } else if (getFontHelper(FontManager.this).hasNumGlyphs() && iratVer < FONT_VERSION_THRESHOLD) {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_LEGACY)).put(this.fontName, this.filePath);
                            } else {
                                ((HashMap) getFontMaps(FontManager.this).get(FONT_TYPE_DEFAULT)).put(this.fontName, this.filePath);
                            }
                        } catch (Exception e) {
                        }
                    }
                    return false;
                }
            });
        }
        // Adds a fixed name with a null path to the default map, so listFontNames and hasFont see
        // it while loadTypeface returns null for it.
        if (this.fontMaps.get(FONT_TYPE_DEFAULT) != null) {
            this.fontMaps.get(FONT_TYPE_DEFAULT).put("\u7cfb\u7edf\u9ed8\u8ba4", null);
        }
    }

    /**
     * Raw accessor used from the anonymous filter, which is why its callers cast each map.
     */
    public static SparseArray getFontMaps(FontManager fontManager) {
        return fontManager.fontMaps;
    }

    /**
     * Maps external font codes to internal types: for example, 8 gives RU (3) and 7 gives LEGACY
     * (1). Any unlisted code, such as 2, falls to EXTRA, which has no map.
     */
    public static int toFontType(int fontCode) {
        switch (fontCode) {
            case 1:
                return FONT_TYPE_DEFAULT;
            case 8:
                return FONT_TYPE_RU;
            case 9:
                return FONT_TYPE_KO;
            case 10:
                return FONT_TYPE_TH;
            case 12:
                return FONT_TYPE_VI;
            case 13:
                return FONT_TYPE_ES;
            case 7:
                return FONT_TYPE_LEGACY;
            default:
                return FONT_TYPE_EXTRA;
        }
    }

    public static FontFamilyReader getFontHelper(FontManager fontManager) {
        return fontManager.fontHelper;
    }

    /**
     * Reverses toFontType for the listed types: for example, TH (5) gives 10. LEGACY, EXTRA and
     * any other value give 7, so EXTRA comes back as LEGACY through toFontType.
     */
    public static int toDownloadType(int fontType) {
        if (fontType == FONT_TYPE_DEFAULT) {
            return 1;
        }
        if (fontType == FONT_TYPE_RU) {
            return 8;
        }
        if (fontType == FONT_TYPE_KO) {
            return 9;
        }
        if (fontType == 5) {
            return 10;
        }
        if (fontType == 6) {
            return 12;
        }
        if (fontType == FONT_TYPE_ES) {
            return 13;
        }
        return 7;
    }
}
