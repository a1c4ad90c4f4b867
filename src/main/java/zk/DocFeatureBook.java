/*
 * Opens a book through the layout core and computes text features of sample chapters with a plugin
 * service loaded at run time. openLayout copies the book's properties into its record, applies
 * read settings, inserts cover pages chosen by UI language, loads highlights and opens the saved
 * position. getDocFeatures loads the plugin once into a static field shared by all instances. It
 * then collects one feature string for each selected chapter through getFeatureSamples and
 * getChapterFeature.
 */
package zk;

import reader.CoreBook;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Service.IPlugDFService;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import language.LanguageUtil;
import vk.NovelPlatform;

public class DocFeatureBook extends CoreBook {
	public DocFeatureBook(String filepath2) {
		super(filepath2);
	}

	public static final String DOC_FEATURE_CLASS = "com.torbedor.iReader.Plug.Service.DocFeature";

	public static IPlugDFService docFeatureService = null;

	@Override
	public boolean openLayout() {
		// Without a layout core the book cannot be opened.
		if (layoutCore == null)
			return false;

		Book_Property bp = layoutCore.getBookProperty();

		if (bp != null) {
			bookItem.mAuthor = bp.getBookAuthor();
			bookItem.mName = bp.getBookName();
			bookItem.mBookID = bp.getBookId();
			bookItem.mType = bp.getBookType();
			bookItem.mBookFromType = 0;
			// The record is saved with the core's metadata before the layout is configured.
			DBAdapter.getInstance().updateBook(bookItem);
		}

		applyReadConfig();
		afterOpen();

		// Chinese locales get the Chinese cover files and every other language gets the English
		// ones; slot 1 gets the normal cover and slot 2 the vertical one.
		if ("zh-cn".equals(LanguageUtil.getLanguage()) || "zh-tw".equals(LanguageUtil.getLanguage())) {
			layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
			layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
		} else {
			layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
			layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
		}

		loadHighlights();
		boolean result = layoutCore.openPosition(bookItem.mReadPosition, readFlag);
		return result;
	}

	@Override
	public final ArrayList<String> getDocFeatures() {
		// The DocFeature plugin is loaded once and kept for later calls
		if (docFeatureService == null) {
			try {
				NovelPlatform pf = new NovelPlatform();
				String path = pf.getPlugDir("DFService") + "classes.jar";
				Class<?> mClass = Util.loadPlug(APP.getAppContext(), path, DOC_FEATURE_CLASS);
				IPlug plug = (IPlug) mClass.newInstance();
				plug.setPlatform(pf);
				docFeatureService = (IPlugDFService) plug;
			} catch (Exception ex) {
				ex.printStackTrace();
			} catch (UnsatisfiedLinkError err) {
				err.printStackTrace();
			}
		}
		if (docFeatureService == null)
			return null;
		else
			return getFeatureSamples();
	}

	public final String getChapterFeature(int chapterIndex) {
		if (docFeatureService == null)
			return null;

		// The service decides how many characters to read; the direction flag passed is the
		// negation of the service's getDocDirction value.
		String chapterContent = layoutCore.readStringFromTxt(chapterIndex,
				docFeatureService.getDocStrLen(), !docFeatureService.getDocDirction());
		// Missing chapter text gives a null entry in the sample list.
		if (chapterContent == null)
			return null;
		return docFeatureService.getFeatureStr(chapterContent);
	}

	// Features of chapters 1-3 and the last two, or of every chapter when there are at most five
	public final ArrayList<String> getFeatureSamples() {
		ArrayList<String> features = new ArrayList<String>();
		int size = layoutCore.getCatalogCount();
		// Example: with 8 chapters the samples are indices 1, 2, 3, 6 and 7, so chapter 0 is
		// skipped; with 4 chapters they are 0 to 3, and an empty catalog gives an empty list.
		if (size > 5) {
			features.add(getChapterFeature(1));
			features.add(getChapterFeature(2));
			features.add(getChapterFeature(3));
			int mLastPos = layoutCore.getCatalogCount() - 1;
			features.add(getChapterFeature(mLastPos - 1));
			features.add(getChapterFeature(mLastPos));
		} else if (size > 0) {
			int mLastPos = layoutCore.getCatalogCount() - 1;
			for (int i = 0; i <= mLastPos; i++)
				features.add(getChapterFeature(i));
		}
		return features;
	}

	@Override
	public int getBookType() {
		return 1;
	}
}
