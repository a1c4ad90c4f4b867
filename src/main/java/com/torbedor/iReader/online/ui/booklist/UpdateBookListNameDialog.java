/*
 * Dialog for renaming a book list: an input prefilled with the current name, a live count of
 * characters left out of 16, a prompt line for errors, and submit and cancel buttons. The
 * constructor stores the context and initial text before building the views, since initViews reads
 * both. Submit checks the trimmed text and the network state, then hands the name to the
 * SubmitListener set through setListener. The dialog stays open, and showPrompt lets the caller
 * report a problem inside it. show always raises the keyboard on the input.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import dialog.BaseDialog;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

/** 修改书单名称dialog */
public class UpdateBookListNameDialog extends BaseDialog {

	public String[] bookIds;

	public EditText inputView;
	public View submitButton;// 提交
	public TextView cancelView;
	public SubmitListener listener;
	public String initialText;// 默认显示文字
	public TextView overplusView; // 剩余字数的描述
	public TextView promptView;

	/**
	 * The listener argument is not stored; submission goes to the SubmitListener from setListener.
	 * defalutText must not be null, because initViews calls length() on it.
	 */
	public UpdateBookListNameDialog(Context context, String[] bookIds, ListenerDialogEvent listener, String defalutText) {
		super(context, R.style.book_list__dialog_default);

		setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.bookIds = bookIds;

		initialText = defalutText;
		initViews();
	}

	public void showPrompt(String prompt) {
		promptView.setVisibility(View.VISIBLE);
		promptView.setText(prompt);
	}

	public void hidePrompt() {
		promptView.setVisibility(View.GONE);
		promptView.setText("");
	}

	public EditText getInputView() {
		return inputView;
	}

	public View getSubmitView() {
		return submitButton;
	}

	public TextView getPromptView() {
		return promptView;
	}

	public final void initViews() {
		barLayout.setVisibility(View.GONE);
		buttomLayout.setVisibility(View.GONE);
		setAnimationStyle(R.style.Animation_menuAnim);
		LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_list__update_book_list_name_dialog, null, false);

		inputView = (EditText) root.findViewById(R.id.book_list__create_book_list_dialog__input_view);

		submitButton = root.findViewById(R.id.book_list__create_book_list_dialog__submit);
		cancelView = (TextView) root.findViewById(R.id.book_list__create_book_list_dialog__cancle);
		promptView = (TextView) root.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
		overplusView = (TextView) root.findViewById(R.id.booklist_overplus_description_number);

		// 输入字数限制
		inputView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts only while the text is 16 characters or fewer: "My list" leaves 9. Past
				// 16 the counter keeps its last value and the prompt is left as it is.
				if (inputView.getText().toString().length() <= 16) {
					int number = 16 - (inputView.getText().toString().length());
					overplusView.setText(IMenu.file2ShelfHTML(APP.getString(R.string.booklist_detail_last_name_number), number));
					if (promptView != null && promptView.getVisibility() == View.VISIBLE) {
						promptView.setVisibility(View.GONE);
					}
				}
			}
		});

		// setText fires the watcher above, so the counter is filled in for the initial name; the
		// cursor then moves to its end.
		inputView.setText(initialText);
		inputView.setSelection(initialText.length());
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so a name of only spaces is rejected as empty and surrounding spaces
				// are never submitted.
				String string = inputView.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					APP.showToast(R.string.book_list_general__input_null);
					return;
				}

				// Checked after the empty test, so an empty name reports that error first, even
				// offline.
				if (Device.getNetType() == -1) {
					APP.showToast(R.string.tip_net_error);
					return;
				}

				// Submitting does not dismiss; the listener decides whether to close the dialog or
				// call showPrompt.
				if (listener != null) {
					listener.onSubmit(string);
				}
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden against cancelView before dismiss.
				UiUtil.hideVirtualKeyboard(getContext(), cancelView);
				dismiss();
			}
		});

		replaceCenterViewFullWidth(root);
	}

	public void setListener(SubmitListener listener) {
		this.listener = listener;
	}

	public interface SubmitListener {

		public void onSubmit(String newTitle);
	}

	public final void showKeyboard() {
		inputView.setFocusableInTouchMode(true);
		inputView.requestFocus();
		// The window is asked to show the soft input and the input method is also asked directly.
		// show calls this after super.show, so the window is already attached.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputView, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	public void show() {
		super.show();
		showKeyboard();
	}

}
