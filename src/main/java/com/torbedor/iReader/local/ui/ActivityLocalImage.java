/*
 * Image file browser screen whose chosen picture becomes either the cover of one book or the
 * reading background. A non-empty "BookPath" extra selects book mode: the picked path is written
 * to that book's database record. Otherwise the image is scaled to the screen, saved into the
 * skins directory and set as the background through ConfigChanger. The starting directory comes
 * from the "LastlocalCoverPath" preference, which finish writes back, and falls back to storage
 * when that directory is gone or unreadable. Messages reaching onHandleMessage fill the list after
 * a scan and apply the image whose check box was tapped.
 */
package com.torbedor.iReader.local.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import model.FileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;


import filebrowser.FileListAdapter;
import filebrowser.ExtensionFilter;

import BitmapCache.BitmapUtil;

public class ActivityLocalImage extends ActivityLocalBase
{

	/**
	 * Path last passed to applyCover; the next apply uses it to reset the check box of the row
	 * applied before.
	 */
	public String	lastCoverPath;
	/**
	 * Empty or null means background mode; getStringExtra gives null when the extra is absent, so
	 * both cases are checked in applyCover.
	 */
	public String	bookPath;

	@Override
	public void finish()
	{
		BEvent.event("ps010201");
		// Saving currentPath here makes the next onCreate reopen the same directory.
		SPHelper.getInstance().setString("LastlocalCoverPath", currentPath);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void scrollToPosition(int position)
	{
		// Does nothing until onCreate has assigned listView.
		if (listView != null)
		{
			listView.setSelection(position);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_browser_image);

		// Filters already set are kept; only an empty set falls back to image extensions.
		if (extFilters == null || extFilters.length <= 0)
		{
			extFilters = ExtensionFilter.IMAGE_EXTENSIONS;
		}

		imageMode = true;
		// Only the resolved path is checked, so a stale preference falls back to storage, not to
		// the cover directory.
		if (currentPath == null || currentPath.equals(""))
		{
			currentPath = PATH.getCoverDir();
			currentPath = SPHelper.getInstance().getString("LastlocalCoverPath", currentPath);
			File root = new File(currentPath);
			if (!root.exists() || !root.canRead())
			{
				currentPath = SDCARD.getStorageDir();
			}
		}

		bookPath = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			bookPath = intent.getStringExtra("BookPath");
		}

		initViews();
		// listView must be set before setupListeners and refreshCurrentDir, which both use it.
		listView = (LocalListView) findViewById(R.id.file_browser_list_id);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setCacheColorHint(0);
		listView.setSmoothScrollbarEnabled(true);
		listView.setFastScrollEnabled(true); // 快速滚动

		fileAdapter = new FileListAdapter(getApplicationContext(), mHandler, null, 1);
		listView.setAdapter(fileAdapter);

		setupListeners();

		refreshCurrentDir();
		// Needed so that openContextMenu in the long-click listener shows a menu.
		registerForContextMenu(listView); // 注册上下文
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only directories get the dialog. An event id of 2 returns without saving; a true check
		// stores the directory path under "localSettingImagePath".
		if (currentFile != null && currentFile.isDirectory())
		{
			APP.showCheckDialog(APP.getString(R.string.dialog_menu_setting), //
					APP.getString(R.string.local_file_dir),
					new ListenerDialogEvent()
					{
						@Override
						public void onEvent(int id, Object which,
								Object o, int msgWhat)
						{
							if (id == 2)
							{
								return;
							}
							if ((Boolean) which)
							{
								SPHelper.getInstance().setString("localSettingImagePath", currentFile.getPath());
								APP.showToast(R.string.file_tip_setting_path_ok);
							}
						}
					}, null);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onHandleMessage(Message msg)
	{
		switch (msg.what)
		{
		case MSG.MSG_LOCAL_SEARCH_OVER:
			// The sort type goes to the list first, so its sticky header draws with the new mode
			// when the items appear.
			listView.setSortType(msg.arg1);
			showItems((ArrayList<FileItem>) msg.obj);
			dismissSearchDialog();
			dismissLoadingDialog();
			break;
		case MSG.MSG_LOCAL_SHOW_CHECKED:
			// The old row is refreshed with lastCoverPath before applyCover overwrites it; arg2 is
			// the id of the check box inside each row.
			if (msg.obj instanceof String)
			{
				refreshCheckState(lastCoverPath, msg.arg2);
				applyCover(String.valueOf(msg.obj));
			}
			break;
		}
		super.onHandleMessage(msg);
	}

	/**
	 * 有书籍路径时改变书籍封面，否则改变阅读背景图片；imgPath为空表示恢复默认
	 */
	public void applyCover(String imgPath)
	{
		// Book mode updates the database record and returns without touching the reading
		// configuration.
		lastCoverPath = imgPath;
		if (bookPath != null && !bookPath.equals(""))
		{
			BookItem item = DBAdapter.getInstance().queryBook(bookPath);
			if (imgPath == null || imgPath.equals(""))
			{
				// An empty image path restores the cover path derived from the book's own file.
				item.mCoverPath = PATH.getCoverJpgPath(item.mFile);
			} else
			{
				item.mCoverPath = imgPath;
			}
			DBAdapter.getInstance().updateBook(item);
			return;
		}

		ConfigChanger config = new ConfigChanger();
		if (imgPath == null || imgPath.equals(""))
		{
			// A null skin name restores the default background.
			config.setSkinName(null);
		} else
		{
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// 屏幕宽高数据
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			String mNewName = "";
			String eftPath = PATH.getSkinsDir() + "user_Reader_theme_bg";

			try
			{
				// The image is scaled to the screen's height and width and saved under a fixed
				// name, so each new background replaces the last.
				mNewName = BitmapUtil.scaleAndSave(getApplicationContext(), imgPath, eftPath, screenHeight, screenWidth);
			} catch (IOException e)
			{
				e.printStackTrace();
				// mNewName stays empty after this exception, so the configuration below is left
				// unchanged.
				APP.showToast(R.string.chat_story_select_cover_fail);
			}

			if (!mNewName.equals(""))
			{
				// 缓存新背景图片
				VolleyLoader.getInstance().addCache(mNewName, null);

				// The skin name is set together with the "theme_user" background, and the new file
				// was cached just before.
				config.setSkinName(mNewName);
				config.setBackgroundImage("theme_user");
			}
		}
	}

	/**
	 * Only rows currently on screen are visited, so rows scrolled away keep their old state until
	 * rebound. A row is updated when its path equals coverPath and its item does not report
	 * isReady, which the click listener treats as a label. The check state and the applied or
	 * apply text both follow h.initialized.
	 */
	public final void refreshCheckState(String coverPath, int type)
	{
		// 刷新之前封面对应条目的选中状态
		for (int i = 0, count = listView.getChildCount(); i < count; i++)
		{
			ViewGroup item = (ViewGroup) listView.getChildAt(i);
			FileItem h = (FileItem) item.getTag();
			if (h.getPath().equals(coverPath) && !h.isReady())
			{
				CompoundButton_EX checkBox = (CompoundButton_EX) item.findViewById(type);
				checkBox.setChecked(h.initialized);
				String text;
				if (h.initialized)
				{
					text = APP.getResources().getString(R.string.btn_apply_ed);
				} else
				{
					text = APP.getResources().getString(R.string.btn_apply);
				}
				checkBox.setText(text);
				checkBox.invalidate();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/** 显示列表元素. */
	@Override
	public void showItems(ArrayList<FileItem> list)
	{
		super.showItems(list);
	}

	/** 刷新列表数据. */
	@Override
	public void refreshCurrentDir()
	{
		super.refreshCurrentDir();
	}

	@Override
	public void setupListeners()
	{
		listView.setListenerLabelCall(this); // 为label数据设置监听器
		// The scroll position of the directory being left is stored first, keyed by its path. A
		// ready item goes to onLabelClick, a directory is scanned with the same filters, and a
		// plain file does nothing here.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				currentFile = null;
				FileListAdapter adapter = (FileListAdapter) listView.getAdapter();
				currentFile = (FileItem) adapter.getItem(position);
				scrollPositions.put(currentPath, listView.getFirstVisiblePosition());
				if (currentFile.isReady())
				{
					onLabelClick();
				} else if (currentFile.isDirectory())
				{
					String path = currentFile.file.getAbsolutePath();
					scanPath(path, extFilters, false);
				}
			}
		});
		// A long press on a directory opens the menu built in onCreateContextMenu and consumes the
		// event; a file returns false.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long id)
			{
				FileListAdapter adapter = (FileListAdapter) listView.getAdapter();
				currentFile = (FileItem) adapter.getItem(position);
				if (currentFile.isDirectory())
				{
					openContextMenu(listView);
					return true;
				}

				return false;
			}
		});
	}
}
