/*
 * Keeps a table of available font files by lowercase name and turns family names into Android
 * Typefaces, with a small cache of loaded Typefaces. refreshFonts or addNewFont fills mFontFileMap
 * and mFontList, then mapZYFonts points each "ZY-" alias at the file of its target font.
 * fixZYFontName rewrites requested families to those targets, and getTypeFace loads or reuses a
 * Typeface for a name, falling back to built-in faces. File-map keys are lowercase, so callers
 * should pass lowercase names to getTypeFace.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.graphics.ITypefaceManager;
import com.torbedor.iReader.read.Config.ConfigMgr;

import font.FontNameReader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypefaceManager implements ITypefaceManager
{
	/**
	 * Eagerly created singleton returned by getInstance; the constructor is private.
	 */
	private static final TypefaceManager mInstance = new TypefaceManager();
	/**
	 * Alias-to-font pairs; "ZY-SERIF" appears twice, so the first pair sets its name mapping while
	 * the later pair's file, if found, is the one left in mFontFileMap.
	 */
	public static final String FONT_NAME_MAP[][] = {
			{"ZY-HEITI", "羿创旗黑"},
			{"ZY-FANGSONG", "羿创仿宋"},
			{"ZY-XIHEITI", "羿创中黑"},
			{"ZY-KAITI", "羿创楷体"}, 
			{"ZY-SONGTI", "羿创书宋二"}, 
			{"ZY-XIAOBIAOSONG", "羿创中宋"}, 
			{"ZY-CODE", "Inconsolata"}, 
			{"ZY-SERIF", "Palatino"},
			{"ZY-SYMBOL", "Symbol"},
			{"ZY-ZW-SONGTI", "羿创书宋二"},
			{"ZY-ZW-HEITI", "羿创旗黑"},
			{"ZY-LIBIAN", "羿创小隶书"},
			{"ZY-SERIF", "Roboto"},
			{"ZY-HANDWRITTEN", "Niconne"},
			{"ZY-SANSSERIF-B", "VarelaRound-Regular"},
			{"ZY-SANSSERIF", "Heebo-Regular"},
	};
	public static final int TYPEFACE_MAX_CACHE = 10;
	
	/**
	 * Lowercase alias to lowercase target name; the first mapping for an alias is kept for the
	 * life of the singleton, since nothing clears this map.
	 */
	private HashMap<String, String> mFontNameMap = new HashMap<String, String>();
	/**
	 * Lowercase font name or alias to its file; several keys can share one File object, which lets
	 * the identity check in getTypeFace share one cache entry.
	 */
	private HashMap<String, File> mFontFileMap = new HashMap<String, File>();
	private ArrayList<String> mFontList = new ArrayList<String>();
	/**
	 * Typeface cache in insertion order, oldest at index 0, holding at most TYPEFACE_MAX_CACHE
	 * entries.
	 */
	private ArrayList<TypefaceItem> mTypefaceBuff = new ArrayList<TypefaceItem>();
	private FontNameReader mCurFont = new FontNameReader();
	private TypefaceManager()
	{
	}
	/**
	 * Both names are lowercased; the alias takes the target's file only when that target already
	 * has one, overwriting any earlier file for the alias.
	 */
	private void mapFont(String strSrc, String strDst)
	{
		strDst = strDst.toLowerCase();
		strSrc = strSrc.toLowerCase();
		
		if(!mFontNameMap.containsKey(strSrc))
		{
			mFontNameMap.put(strSrc, strDst);
		}
		File fontFile = mFontFileMap.get(strDst);
		if(fontFile != null)
		{
			mFontFileMap.put(strSrc, fontFile);
		}
	}
	/**
	 * Must run after the file map changes, because an alias only picks up files that are present
	 * at that moment.
	 */
	private void mapZYFonts()
	{
		for(int i=0;i<FONT_NAME_MAP.length;i++)
		{
			mapFont(FONT_NAME_MAP[i][0], FONT_NAME_MAP[i][1]);
		}
	}
	/**
	 * Reads the real font name from the file; a null name adds nothing. Adding the same file twice
	 * lists its name twice. Any exception is printed and swallowed.
	 */
	public void addNewFont(String fontFile)
	{
		try {
			
			String realFontName = mCurFont.readFontName(fontFile);
			if(realFontName==null)
				return;
			realFontName = realFontName.toLowerCase();
			mFontFileMap.put(realFontName, new File(fontFile));
			mFontList.add(realFontName);
			mapZYFonts();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	/**
	 * Rewrites the array in place: each non-null entry is lowercased and replaced by its mapped
	 * target, or by "" if it is not a known alias. For example "ZY-CODE" becomes "inconsolata",
	 * while a plain font name such as "roboto" becomes "".
	 */
	public void fixZYFontName(String strFamilies[])
	{
		if(strFamilies==null)
			return ;
		
		for(int i=0;i<strFamilies.length;i++)
		{
			if(strFamilies[i]==null)
			{
				continue;
			}
			strFamilies[i] = strFamilies[i].toLowerCase();
			if(mFontNameMap.containsKey(strFamilies[i]))
			{
				strFamilies[i] = mFontNameMap.get(strFamilies[i]);
			}
			else
			{
				strFamilies[i] = "";
			}
		}
	}
	/**
	 * Creates the Typeface and caches it; when ten entries are held, the oldest is removed from
	 * index 0, refilled and appended, so eviction is first-in first-out. Returns null if creation
	 * throws.
	 */
	private Typeface addFont(String fontName, File file)
	{
		Typeface tf = null;
		try
		{
			tf = Typeface.createFromFile(file);
			if(mTypefaceBuff.size()<TYPEFACE_MAX_CACHE)
			{
				TypefaceItem item = new TypefaceItem();
				item.file = file;
				item.tf = tf;
				mTypefaceBuff.add(item);
			}
			else
			{
				TypefaceItem item = mTypefaceBuff.remove(0);
				if(item != null)
				{
					item.file = file;
					item.tf = tf;
				}
				mTypefaceBuff.add(item);
			}
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
		}
		return tf;
	}
	public List<String> getFontList()
	{
		// Returns the live list, so later refreshes change what the caller sees.
		return mFontList;
	}
	@Override
	public Typeface getTypeFace(String strFamily, int nStyle)
	{
		Typeface tf = null;
		if(strFamily==null)
			return Typeface.defaultFromStyle(nStyle);
		File file = mFontFileMap.get(strFamily);
		if(file!=null)
		{
			for ( int i = 0; i < mTypefaceBuff.size(); i++ )
			{
				if ( mTypefaceBuff.get( i ) == null )
					continue;

				if ( mTypefaceBuff.get( i ).file == file )
					return mTypefaceBuff.get( i ).tf;
			}

			tf = addFont(strFamily, file);
		}

		if ( tf == null )
		{
			// No file or loading failed: the three built-in names get platform faces, and other
			// names may use the configured family when the config allows it.
			if ( strFamily.compareToIgnoreCase( "ZY-CODE" ) == 0 )
			{
				tf = Typeface.MONOSPACE;
			}
			else if ( strFamily.compareToIgnoreCase( "ZY-SERIF" ) == 0 )
			{
				tf = Typeface.SERIF;
			}
			else if ( strFamily.compareToIgnoreCase( "ZY-SYMBOL" ) == 0 )
			{
				tf = Typeface.SANS_SERIF;
			}
			else if ( ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont )
			{
				// Looks up the configured family exactly as stored, with the same cache-then-load
				// steps as above.
				strFamily = ConfigMgr.getInstance().getReadConfig().mFontFamily;
				file = mFontFileMap.get( strFamily );
				if ( file != null )
				{
					for ( int i = 0; i < mTypefaceBuff.size(); i++ )
					{
						if ( mTypefaceBuff.get( i ) == null )
							continue;

						if ( mTypefaceBuff.get( i ).file == file )
							return mTypefaceBuff.get( i ).tf;
					}

					tf = addFont(strFamily, file);
				}

				if ( tf == null )
				{
					tf = Typeface.defaultFromStyle( nStyle );
				}
			}
			else
				tf = Typeface.defaultFromStyle( nStyle );
		}
		return tf;		
	}

	/**
	 * True for any name in the file map, or for the three names that getTypeFace maps to platform
	 * faces even without a file.
	 */
	public boolean isSupportFont(String strFamily) {
		if(mFontFileMap.containsKey(strFamily))
			return true;
		if ( strFamily.compareToIgnoreCase( "ZY-CODE" ) == 0 )
		{
			return true;
		}
		else if ( strFamily.compareToIgnoreCase( "ZY-SERIF" ) == 0 )
		{
			return true;
	
		}
		else if ( strFamily.compareToIgnoreCase( "ZY-SYMBOL" ) == 0 )
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Rebuilds the file map and list, but keeps the name map and the Typeface cache. If external
	 * storage is not mounted it returns with both left empty, and no system fonts are added
	 * either.
	 */
	public void refreshFonts(File path)
	{
		mFontFileMap.clear();
		mFontList.clear();

		try
		{
			if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				return;
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
		if(path.exists())
		{
			// The filter is used only for its side effects: it records each file whose font name
			// can be read, recurses into directories with the same filter instance, and always
			// returns false.
			path.list(new FilenameFilter() {
				public String ttf = null;
				public String fontName = null;
				public File fontFile = null;
				
				@Override
				public boolean accept(File dir, String filename) {
					File file = new File(dir, filename);
					if(file.isFile())
					{
						ttf = dir + "/" + filename;
						
						try
						{
							fontName = TypefaceManager.this.mCurFont.readFontName(ttf);
							fontName = fontName.toLowerCase();
							if(fontName == null)
							{
								return true;
							}
							fontFile = new File(ttf);
							mFontFileMap.put(fontName, fontFile);
							mFontList.add(fontName);
						}catch(Exception e)
						{
							
						}
					}
					else
					{
						file.list(this);
					}
					return false;
				}
			});
		}
		
		// Built-in names with system font paths are added only if the file exists; each entry gets
		// its own File object.
		for(int i=0;i<SYSTEM_FONT_NAME_MAP.length;i++)
		{
			File file = new File(SYSTEM_FONT_NAME_MAP[i][1]);
			if(file.exists())
			{
				mFontFileMap.put(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase(), file);
				mFontList.add(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase());
			}
		}
		// Runs last, so an alias such as "zy-code" is pointed at a user font like "inconsolata"
		// when one was found, replacing the system file.
		mapZYFonts();
		
	}
	/**
	 * Drops the file map and list; the name map and cached Typefaces stay.
	 */
	public void releaseFonts()
	{
		mFontFileMap.clear();
		mFontList.clear();
	}
	public static final String SYSTEM_FONT_NAME_MAP[][] = {
			{"ZY-SYSTEM", "/system/fonts/DroidSansFallback.ttf"},
			{"ZY-CODE", "/system/fonts/DroidSans.ttf"}, 
			{"ZY-SERIF", "/system/fonts/DroidSans.ttf"},
			{"ZY-SYMBOL", "/system/fonts/DroidSans.ttf"},
	};
	/**
	 * Sets flags[i] to true for supported names and leaves other flags untouched, so the caller
	 * must preset them. nCount must not exceed either array's length.
	 */
	public void isSupportFont(String[] strFamilies, int nCount, boolean[] flags) {
		for(int i=0;i<nCount;i++)
		{
			String strName = strFamilies[i];
			
			strName = strName.toLowerCase();
			if(mFontFileMap.containsKey(strName))
			{
				System.out.println("support font:"+strName);
				flags[i] = true;
				continue;
			}
			if ( strName.compareToIgnoreCase( "ZY-CODE" ) == 0 )
			{
				System.out.println("support font:"+strName);
				flags[i] = true;
				continue;
			}
			else if ( strName.compareToIgnoreCase( "ZY-SERIF" ) == 0 )
			{
				System.out.println("support font:"+strName);
				flags[i] = true;
				continue;
		
			}
			else if ( strName.compareToIgnoreCase( "ZY-SYMBOL" ) == 0 )
			{
				System.out.println("support font:"+strName);
				flags[i] = true;
				continue;
			}
		}		
	}

	public static TypefaceManager getInstance() {
		return mInstance;
	}
	/**
	 * Static accessors that hand out the singleton's internal objects directly.
	 */
	public static FontNameReader fontReaderOf(TypefaceManager f) {
		return f.mCurFont;
	}

	public static ArrayList fontListOf(TypefaceManager f) {
		return f.mFontList;
	}

	public static HashMap fontFileMapOf(TypefaceManager f) {
		return f.mFontFileMap;
	}

	@Override
	public boolean isSystemFontSupport(String font) {
		return true;
	}
	@Override
	public boolean isHyFontSupport(String font) {
		return false;
	}

	@Override
	public String getHyFontPath(String font) {
		return null;
	}
}
