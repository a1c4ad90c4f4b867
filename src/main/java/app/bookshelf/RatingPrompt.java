/*
 * Decides when to offer an app-rating dialog, shows it, and sends the user's answer either to the
 * store or to the feedback screen, logging each choice as an analytics event. tryShow is guarded
 * by a one-shot canShow flag, a stored PraisePopup switch, a cap of three shows and a 24-hour gap;
 * the count and time live in SPHelper. tryShow also records the request's source, which
 * reportClick later reads to pick the event name. Answers arrive through onRatingDialogClick or
 * onUploadDialogClick, where an extend of true means rate and false means feedback.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingPrompt
{
	///书架
	public static final String				BOOKSHELF_PAGE	= "ActivityBookShelf";

	/**
	 * Button codes passed to reportClick to pick the event name for the chosen source.
	 */
	public static final int					BTN_RATE		= 1;
	public static final int					BTN_DISLIKE		= 2;
	public static final int					BTN_CLOSE		= 3;

	/**
	 * Stored as true once the user picks rate in the dialog opened by showRatingDialog.
	 */
	public static final String				KEY_ALREADY_STAR	= "already_star";

	/**
	 * One-shot gate that tryShow clears on entry, even when a later check rejects the prompt, so
	 * it must be set to true again before each new attempt.
	 */
	public static boolean					canShow		= false;

	public enum PromptSource
	{
		NONE,
		WIFI_IMPORT,
		LOCAL_IMPORT,
		GET_TICKET,
		CHECK_IN,
		ADD_BOOK,
		FIRST_BACK,
		READ_FINISH,
		BOOK_SHELF,
		BACK_FROM_READ_PAGE
	}

	/**
	 * Written only by tryShow and read by reportClick. Clicks in the upload dialog are therefore
	 * reported under whatever source tryShow last recorded.
	 */
	public static PromptSource	source		= PromptSource.NONE;


	public static final String				KEY_LAST_SHOW_STAR_TIME	= "last_show_star_time";
	public static final String				KEY_SHOW_STAR_COUNT	= "show_star_count";

	public RatingPrompt()
	{

	}


	public static void tryShow(PromptSource type)
	{

		if (!canShow)
		{
			return;
		}
		canShow = false;
		if (!SPHelper.getInstance().getBoolean("PraisePopup", false))
		{
			return;
		}
		int times = SPHelper.getInstance().getInt(KEY_SHOW_STAR_COUNT, 0);
		// After three recorded shows no further prompt is offered.
		if (times >= 3)
		{
			return;
		}
		///两次弹框之间需要大于24小时
		long lastTime = SPHelper.getInstance().getLong(KEY_LAST_SHOW_STAR_TIME, -1);
		// With no stored time the default of -1 makes the interval roughly the current epoch time,
		// so the gap check passes. A prompt shown at 10:00 blocks any other until 10:00 the next
		// day, since 86,399 seconds is below 86,400.
		long interval = System.currentTimeMillis() - lastTime;
		if (interval / 1000 < 60 * 60 * 24)
		{
			return;
		}

		source = type;
		try
		{
			// The source is already updated at this point, even if this check stops the prompt.
			if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing())
			{
				return;
			}
			// The dialog opens 500 ms later, but the count and time are stored right away, before
			// the delayed call runs.
			APP.runDelayed((() ->
			{
				showRatingDialog();
			}), 500);
			SPHelper.getInstance().setInt(KEY_SHOW_STAR_COUNT, ++times);
			SPHelper.getInstance().setLong(KEY_LAST_SHOW_STAR_TIME, System.currentTimeMillis());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void showRatingDialog()
	{
		// Uses whichever activity is current when the delayed call runs, not the one checked in
		// tryShow.
		SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (view, msg, which, extend) ->
		{
			onRatingDialogClick(view, msg, which, extend);
		});
	}


	public static void showUploadRatingDialog(boolean isUpload)
	{
		SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (view, msg, which, extend) ->
		{
			onUploadDialogClick(isUpload, view, msg, which, extend);
		});

	}

	public static void onUploadDialogClick(boolean isUpload, View view, CharSequence msg, int which, Object extend)
	{
		// A which of -1 returns without acting or reporting. The rate and feedback paths run only
		// when extend is a Boolean.
		if (which == -1)
		{
			return;
		}
		if (extend instanceof Boolean)
		{
			if ((Boolean) extend)
			{
				rateInStore();
				// Only the upload variant sends the server report, and it does not set
				// KEY_ALREADY_STAR.
				if (isUpload)
				{
					reportRating();    ///上传评分统计数据到服务器
				}
			} else
			{
				openFeedback();
			}
		}
	}


	public static void onRatingDialogClick(View view, CharSequence msg, int which, Object extend)
	{
		if (which == -1)
		{
			return;
		}
		if (extend instanceof Boolean)
		{
			if ((Boolean) extend)
			{
				rateInStore();
				SPHelper.getInstance().setBoolean(KEY_ALREADY_STAR, true);
			} else
			{
				openFeedback();
			}
		}
	}


	public static void rateInStore()
	{
		try
		{
			// If opening the store throws, the store URL opens in a browser instead. The rate
			// click is reported either way.
			pm.AppUtil.openStore();
		} catch (Exception e)
		{
			e.printStackTrace();
			APP.openBrowser(URL.URL_STORE_PAGE);
		}
		reportClick(BTN_RATE);
	}


	public static void openFeedback()
	{
		Activity activity = APP.getCurrActivity();
		// With no current activity it returns before reporting the dislike click.
		if (activity == null)
		{
			return;
		}
		Intent intent = new Intent(activity, ActivityFeedBack.class);
		startActivitySafely(activity,intent);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
		reportClick(BTN_DISLIKE);
	}

	///评星埋点
	public static void reportClick(int whichBtn)
	{
		String btnName = "";
		// Each listed source has its own three event names. BACK_FROM_READ_PAGE, or a whichBtn
		// outside 1 to 3, leaves btnName empty, and the event is still sent with that empty label.
		if (source == PromptSource.NONE)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rateus_click_5";
					break;
				case BTN_DISLIKE:
					btnName = "rateus_click_dislike";
					break;
				case BTN_CLOSE:
					btnName = "rateus_click_close";
					break;
			}
		} else if (source == PromptSource.WIFI_IMPORT)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_wifi";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_wifi";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_wifi";
					break;
			}
		} else if (source == PromptSource.LOCAL_IMPORT)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_local";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_local";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_local";
					break;
			}
		} else if (source == PromptSource.GET_TICKET)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_icons";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_icons";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_icons";
					break;
			}
		} else if (source == PromptSource.CHECK_IN)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_checkin";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_checkin";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_checkin";
					break;
			}
		} else if (source == PromptSource.ADD_BOOK)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_addbook";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_addbook";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_addbook";
					break;
			}
		} else if (source == PromptSource.FIRST_BACK)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_backbook";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_backbook";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_backbook";
					break;
			}
		} else if (source == PromptSource.READ_FINISH)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_readfinish";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_readfinish";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_readfinish";
					break;
			}
		} else if (source == PromptSource.BOOK_SHELF)
		{
			switch (whichBtn)
			{
				case BTN_RATE:
					btnName = "rs_c_5_bookshelf";
					break;
				case BTN_DISLIKE:
					btnName = "rs_c_dislike_bookshelf";
					break;
				case BTN_CLOSE:
					btnName = "rs_c_close_bookshelf";
					break;
			}
		}

		BEvent.gaEvent(BOOKSHELF_PAGE, "button_press", btnName, null);
	}


	///上传评分按钮埋点
	public static void reportRating()
	{
		// Sends the fixed event code with an empty JSON object asynchronously. Both outcomes are
		// only logged.
		new xl.ReportService().reportEvent(22, 0, "{}").enqueue(new Callback<Result>()
		{
			@Override
			public void onResponse(Call<Result> call, Response<Result> response)
			{
				LOG.debug("reportRating finish");
			}

			@Override
			public void onFailure(Call<Result> call, Throwable t)
			{
				LOG.error("reportRating error");
				t.printStackTrace();
			}
		});
	}
	public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		// A null intent returns quietly without starting anything.
		if (intent == null){
            return;
        }
        activity.startActivity(intent);
    }

	
}
