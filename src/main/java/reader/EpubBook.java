/*
 * Opens EPUB files through layoutCore, fills extra resource fields from the book properties, and
 * serves the book's internal resources over the local resource server. getBookLocalPath finds or
 * writes the file passed with the book to layoutCore.openBook. openBook also caches a cover image.
 * The resource handler streams a named resource, whole or as a byte range.
 */
package reader;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EpubBook extends CoreBook {
	public EpubBook(String s) {
		super(s);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean needsDecrypt() {
		if (layoutCore == null) {
			return false;
		}
		bookProperty = layoutCore.getBookProperty();
		if (bookProperty != null) {
			bookItem.mAuthor = bookProperty.getBookAuthor();
			bookItem.mName = bookProperty.getBookName();
			bookItem.mBookID = bookProperty.getBookId();
			bookItem.mType = bookProperty.getBookType();
			bookItem.mResourceId = bookProperty.getBookMagazineId();
			bookItem.mResourceType = bookProperty.getZYBookType();
			bookItem.mResourceName = bookProperty.getBookMagazineName();
			bookItem.mNewChapCount = 0;
			bookItem.mBookFromType = 0;
			DBAdapter.getInstance().updateBook(bookItem);
		}
		applyReadConfig();
		if (!initialized) {
			if ("zh-cn".equals(language.LanguageUtil.getLanguage()) || "zh-tw".equals(language.LanguageUtil.getLanguage())) {
				layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
				layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
			} else {
				layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
				layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
			}
		}
		afterOpen();
		if (isEpubTrail()) {
			layoutCore.insertEpubDownload(PATH.getCoverDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + bookProperty.getBookId());
		}
		beforeOpenPosition();
		return layoutCore.openPosition(startPosition, readFlag);
	}

	@Override
	public boolean isAvailable() {
		return bookProperty != null ? bookProperty.isZYEpub() : false;
	}

	@Override
	public boolean hasChapters() {
		return bookItem.isMagazine();
	}

	@Override
	public int getBookType() {
		return 5;
	}

	@Override
	public boolean isEpubTrail() {
		return bookProperty != null ? bookProperty.isZYEpubTrail() : false;
	}

	public String currentPath;

	public final String getBookLocalPath() {
		// A book id of 0 is filled from the file's own properties; if the file has none, there is
		// no local path. When no file exists at the DrmPaths path, it is created from the
		// Base64-decoded mDRMToken. Null is returned if the token is empty, fails to decode or
		// cannot be written.
		if (bookItem.mBookID == 0) {
			Book_Property book = LayoutCore.getFileBookProperty(bookItem.mFile);
			if (book != null && book.getBookId() != 0) {
				if (book.getBookId() != 0) {
					bookItem.mBookID = book.getBookId();
				}
			} else {
				return null;
			}
		}
		String path = drm.DrmPaths.getDrmFilePath(bookItem.mBookID);
		if (FILE.isExist(path)) {
			return path;
		} else {
			if (!TextUtils.isEmpty(bookItem.mDRMToken)) {
				byte data[] = em.Base64Codec.decode(bookItem.mDRMToken);
				if (data == null) {
					return null;
				} else {
					if (FILE.writeFile(data, path)) {
						return path;
					}
					return null;
				}
			}
		}
		return null;
	}

	@Override
	public int openBook() {
		String coverPath = null;
		String bookLocalPath = getBookLocalPath();
		int result = layoutCore.openBook(bookItem.mFile, bookLocalPath);
		// A cover is looked for only when mCoverPath is null or empty. An existing jpg is reused;
		// otherwise a failed extraction or copy leaves mCoverPath unset, so a later open tries
		// again.
		if (bookItem.mCoverPath == null || "".equals(bookItem.mCoverPath)) {
			coverPath = PATH.getCoverJpgPath(bookItem.mFile);
			if (!new File(coverPath).exists()) {
				// The cover is extracted to a .tmp file and copied to the final path.
				// mCoverPath is set after the copy.
				if (core.extractCover(bookItem.mFile, coverPath + ".tmp")) {
					try {
						util.FileUtils.copyFile(coverPath + ".tmp", coverPath);
						FILE.delete(coverPath + ".tmp");
						bookItem.mCoverPath = coverPath;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				bookItem.mCoverPath = coverPath;
			}
		}
		openResult = result;
		return result;
	}

	public InputStream resourceStream;

	@Override
	public server.ResourceHandler getResourceHandler() {
		if (resourceHandler == null) {
			resourceHandler = new server.ResourceHandler() {
				@Override
				public boolean isEnabled() {
					return true;
				}

				@Override
				public boolean handle(OutputStream outputStream, String urlString, int start, int end) throws IOException {
					Uri uri = Uri.parse(urlString);
					String resName = uri.getQueryParameter("path");
					if (resName != null && !resName.equals("")) {
						String mineType = server.HttpResponse.getMimeType(resName);
						byte buf[] = new byte[10240];
						resourceStream = layoutCore.createResStream(resName);
						try {
						int length = resourceStream.available();
						if (start < 0) {
							server.HttpResponse.writeHeader(outputStream, resourceStream.available(), mineType);
							while ((length = resourceStream.read(buf)) > 0) {
								outputStream.write(buf, 0, length);
							}
							outputStream.flush();
							outputStream.close();
						} else {
							resourceStream.skip(start);
							if (end > length) {
								end = length;
							}
							server.HttpResponse.writeRangeHeader(outputStream, end - start, mineType, start, end, length);
							length = end - start;
							while (length > 0) {
								int read = resourceStream.read(buf, 0, Math.min(buf.length, length));
								if (read <= 0) {
									break;
								}
								outputStream.write(buf, 0, read);
								length -= read;
							}
							outputStream.flush();
							outputStream.close();
						}
						} finally {
							resourceStream.close();
						}
					} else {
						server.HttpResponse.writeDefault(outputStream, urlString);
					}
					return false;
				}

				@Override
				public boolean isOpen() {
					return layoutCore.isBookOpened();
				}
			};
		}
		return resourceHandler;
	}
}
