/*
 * Builds the bookshelf's new-folder and delete-confirmation dialogs on a two-button dialog and
 * reports the user's choice to a callback as an integer event code. showNewFolderDialog sends code
 * 1 with a non-blank name, or code 2 when the other button is pressed. showDeleteDialog sends code
 * 1 with the checkbox state on a button press and code 2 on cancel. Both wrapper methods end up in
 * showDeleteDialog with the checkbox visible. A single instance is created on first use and shared
 * after that.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import kh.TextListener;

public class ShelfDialogHelper
{
	public static ShelfDialogHelper instance = null;

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static ShelfDialogHelper getInstance()
	{

		if (instance == null)
		{
			synchronized (ShelfDialogHelper.class)
			{
				instance = new ShelfDialogHelper();
			}
		}
		return instance;
	}

	public void showNewFolderDialog(Activity activity, int title, String item, final TextListener callBack)
	{
		im.ButtonDialog mDialog = new im.ButtonDialog(activity);
		AppCompatEditText editText = (AppCompatEditText) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_classify, null);
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Shows a toast on every edit once the text has 10 or more characters, but does
				// not block further input.
				if (s.length() >= 10)
				{
					APP.showToast(R.string.search_input_limit);
				}
			}
		});
		mDialog.setCenterViewFullWidth(editText);
		mDialog.setBarText(item);
		mDialog.setCompoundListener((view, msg, which, extend) ->
		{
			// The keyboard is hidden first, so it closes whichever button was pressed.
			UiUtil.hideVirtualKeyboard(mDialog.getContext(), editText);
			if ((Boolean) extend)
			{
				String folderName = editText.getText().toString();
				// A name made only of spaces counts as empty. The method returns before dismiss,
				// so the dialog stays open for another try.
				if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(folderName.trim()))
				{
					APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
					return;
				}
				if (callBack != null)
				{
					// Passes the untrimmed text, so leading and trailing spaces stay in the folder
					// name.
					callBack.onText(1, folderName);
				}
			} else
			{
				if (callBack != null)
				{
					callBack.onText(2, null);
				}
			}
			mDialog.dismiss();
		});
		mDialog.setButtons(title, new Boolean[]{false, true},
				APP.getResources().getColor(R.color.color_font_default_title_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		mDialog.show();
	}

	public void showDeleteDialog(Context app, int title, String item, String content, final ListenerDialogEvent callBack, boolean showCheckBox, boolean boxCheckSatatu)
	{
		im.ButtonDialog mDialog = new im.ButtonDialog(app);
		// Inflation falls back to the application context when app is null, but the dialog itself
		// is still built with app as given.
		ViewGroup v = (ViewGroup) LayoutInflater.from(app == null ? APP.getAppContext() : app).inflate(R.layout.alert_delete_base, null);
		final CheckBox checkBox = v.findViewById(R.id.delete_source_checkbox);
		TextView item2 = v.findViewById(R.id.delete_source_show);
		mDialog.setCenterViewFullWidth(v);
		mDialog.setBarText(item);
		if (!TextUtils.isEmpty(content))
		{
			item2.setText(content);
		}
		// The initial state is set even when the box is hidden, so button callbacks still receive
		// boxCheckSatatu through isChecked.
		checkBox.setChecked(boxCheckSatatu);
		if (showCheckBox)
		{
			checkBox.setVisibility(View.VISIBLE);
			// When the box is shown, tapping the text beside it also toggles it.
			item2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					checkBox.setChecked(!checkBox.isChecked());
				}
			});
		} else
		{
			checkBox.setVisibility(View.GONE);
		}

		Boolean[] btnState = new Boolean[]{false, true};
		mDialog.setCompoundListener(new Listener_CompoundChange()
		{
			@Override
			public void onCompoundChangeListener(View view, CharSequence msg, int which, Object extend)
			{
				// Code 1 passes the button's extend value, the current checkbox state and which.
				// The dialog closes even when there is no callback.
				if (callBack != null)
					callBack.onEvent(1, extend, checkBox.isChecked(), which);
				mDialog.dismiss();
			}
		});

		mDialog.setCancelCallback(new im.CancelCallback()
		{
			@Override
			public void onCancel(Object mBoolean)
			{

				try
				{
					// A cancel reports code 2 with the cancel value in the third argument and -1
					// as which. Exceptions thrown by the callback are printed and not rethrown.
					if (callBack != null)
						callBack.onEvent(2, null, mBoolean, -1);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}

		});
		mDialog.setButtons(title, btnState, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		mDialog.show();

	}

	public void showDeleteDialogWithCheck(Context app, int title, String item, String content, ListenerDialogEvent callBack, boolean boxChecked)
	{
		// Always shows the checkbox, starting in the state given by boxChecked.
		showDeleteDialog(app, title, item, content, callBack, true, boxChecked);
	}

	public void showDeleteDialogUnchecked(Context app, int title, String item, String content, ListenerDialogEvent callBack)
	{
		// Shows the checkbox, initially unchecked.
		showDeleteDialogWithCheck(app, title, item, content, callBack, false);
	}

}
