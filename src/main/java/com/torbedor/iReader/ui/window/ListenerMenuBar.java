/*
 * Callback for menu bar buttons: onMenuBar gets one of these id codes with a position and x and y
 * coordinates. The codes run 1 to 9, 16 to 22, and 33 to 37 for the cartoon and PDF bars.
 */
package com.torbedor.iReader.ui.window;

public interface ListenerMenuBar {
	int MENU_BAR_BACK = 1;
	int MENU_BAR_SEARCH = 2;
	int MENU_BAR_MARK = 3;
	int MENU_BAR_MORE = 4;
	int MENU_BAR_EYES = 5;
	int MENU_BAR_PACKAGE = 6;
	int MENU_LONG_BAR_EYES = 7;
	int MENU_BAR_BBS = 8;
	int MENU_BAR_TTS = 9;
	int MENU_BAR_HISTORY = 16;
	int MENU_BAR_INMERSIVE = 17;
	int MENU_BAR_REWARD = 18;
	int MENU_BAR_SHARE = 19;
	int MENU_BAR_MARK_DELETE = 20;
	int MENU_BAR_BOOK_DETAIL = 21;
	//添加至书架
	int MENU_BAR_ADD_TO_BOOKSHELF = 22;
	
	int CARTOON_MENU_BAR_BACK = 33;
	int CARTOON_MENU_BAR_DOWNLOAD = 34;
	int CARTOON_MENU_BAR_BBS = 35;
	int CARTOON_MENU_BAR_MORE = 36;

	int PDF2_MENU_BAR_REFLOW = 37;
	void onMenuBar(int id, int position, int x, int y);
}
