package vf;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import server.HttpStreamSource;
import server.ResourceHandler;
import zk.BookMark;

/**
 * A book that serves its own pages to the local http server and reports which reading features it
 * offers.
 */
public interface IBook extends ResourceHandler, HttpStreamSource {

	/**
	 * Writes the book's file at path, from offset for length bytes, as an http response.
	 */
	boolean handleRequest(OutputStream outs, String path, int offset, int length) throws IOException;

	@Override
	default boolean handle(OutputStream outs, String path, int start, int end) throws IOException {
		return handleRequest(outs, path, start, end - Math.max(start, 0));
	}

	@Override
	default boolean write(OutputStream outs, String uri, int start, int end) throws IOException {
		return handleRequest(outs, uri, start, end - Math.max(start, 0));
	}

	@Override
	default boolean isEnabled() {
		return isOpen();
	}

	@Override
	default boolean isReading() {
		return isOpen();
	}

	boolean canAutoScroll();

	boolean addMarkAt(String name, float x, float y);

	boolean canZoom();

	boolean canHighlight();

	boolean canSearch();

	boolean canShare();

	boolean canTurnPage();

	boolean deleteBookMark(BookMark marker);

	ArrayList<BookMark> getBookMarks();

	boolean findMarkAt(String name, float x, float y);

	boolean canSelectText();

	String getCharset();

	String setCharset(String charset);

	int getCatalogCount2();

	long addHighlight(String remark, int color);

	boolean canChangeFont();
}
