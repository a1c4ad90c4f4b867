/*
 * Shows a one-at-a-time, non-cancelable dialog that lists the update's description lines and the
 * current and new versions. Its buttons hand off to SoftUpdate. Download runs the store path or
 * handleDownloadClick, and close exits the app for a forced update. Either way the dialog is
 * dismissed and the static reference cleared, so it can be shown again.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import pm.AppUtil;
import pm.StringUtil;

/****************************
 * 描述:在调用升级功能时显示对应版本描述
 ****************************/
public class UpdateDesDialog
{

	/**
	 * Holds the single open dialog; a non-null value blocks showDialog until dismissDialog resets
	 * it.
	 */
	public static BaseDialog updateDialog = null;


	public static void showDialog(Activity activity, String updatePath, String des, String version)
	{
		if (activity != null && updateDialog == null)
		{
			updateDialog = new BaseDialog(activity, R.style.DialogYesDimEnabled);
			updateDialog.setAnimation(R.style.Animation_menuAnim);
			View view = View.inflate(activity, R.layout.soft_update_des, null);

			updateDialog.setGravity(8);
			updateDialog.setContentView(view);
			bindView(view, des, version);
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.setCancelable(false);

			// The dialog takes 90% of the display width and two thirds of its height, e.g.
			// 1080×1920 gives 972×1280.
			int cX = (int) (DeviceInfor.DisplayWidth() * 0.90);
			int cY = (DeviceInfor.DisplayHeight() * 2) / 3;

			updateDialog.setSize(cX, cY);
			updateDialog.show();
		}
	}

	public static void bindView(View view, String des, String version)
	{
		ImageView closeBt = (ImageView) view.findViewById(R.id.dialog_public_top_bar_title_close);
		TextView title = (TextView) view.findViewById(R.id.soft_update_title_version);
		Button back = (Button) view.findViewById(R.id.soft_update_submit);

		ListView listView = (ListView) view.findViewById(R.id.soft_update_listViewId);
		try
		{
			// des is the JSON array text saved by SoftUpdate. An empty or invalid string throws
			// here and the list stays without an adapter, while the title and buttons are still
			// bound.
			JSONArray array = new JSONArray(des); 

			DescAdapter adapter = new DescAdapter(array);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		catch (JSONException e)
		{ 
			e.printStackTrace();
		}

		// The format string receives the installed version's display name first and the new
		// version second.
		title.setText(String.format(APP.getString(R.string.soft_update_des_title),
				AppUtil.getVersionDisplayName(APP.getAppContext()), version));

		back.setOnClickListener(onDownloadClick);
		closeBt.setOnClickListener(onCloseClick);


	}

	public static void dismissDialog()
	{
		if (updateDialog != null)
		{
			updateDialog.dismiss();
		}
		updateDialog = null;
	}

	public static void onDialogClosed()
	{
		dismissDialog();
	}

	public static View.OnClickListener onDownloadClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Context context = v.getContext();
			String customerId = Device.CUSTOMER_ID;

			try
			{
				// Customer "120161" opens the store instead of downloading. If that throws, the
				// regular download path runs, and the dialog closes in every case.
				if (customerId.equals("120161"))
				{
					SoftUpdate.runCustomerUpdate();
				}
				else
				{

					SoftUpdate.handleDownloadClick(context);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				SoftUpdate.handleDownloadClick(context);
			}
			onDialogClosed();
		}
	};

	public static View.OnClickListener onCloseClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// For a forced update, closing the dialog exits the app rather than letting the user
			// continue.
			if (SoftUpdate.isForceUpdate())
			{
				APP.exitApp();//不可取消的强制更新直接退出APP
			}

			onDialogClosed();
		}
	};


	public static class DescAdapter extends BaseAdapter
	{
		public ArrayList<String> adaptorList = null;

		/**
		 * Copies the array's strings and skips entries that StringUtil.isNullWord rejects or that
		 * fail to read. A null array gives an empty list.
		 */
		public DescAdapter(JSONArray array)
		{
			int length = array == null ? 0 : array.length();
			adaptorList = new ArrayList<String>();
			for (int i = 0; i < length; i++)
			{
				try
				{
					String nullWord = array.getString(i);
					if (!StringUtil.isNullWord(nullWord))
					{
						adaptorList.add(nullWord);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		@Override
		public int getCount()
		{
			return adaptorList == null ? 0 : adaptorList.size(); 
		}

		@Override
		public Object getItem(int position)
		{
			return adaptorList == null ? "" : adaptorList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			String content = (String) getItem(position);
			TextView tvContent = null;
			// A new row inflates its TextView and stores it as the view's tag, and a recycled row
			// takes the TextView back from that tag, so findViewById runs once per row view.
			if (convertView == null)
			{
				convertView = View.inflate(parent.getContext(), R.layout.soft_update_des_item, null);
				tvContent = (TextView) convertView.findViewById(R.id.soft_update_des);
			}
			else
			{
				tvContent = (TextView) convertView.getTag();
			}
			tvContent.setText(content);
			convertView.setTag(tvContent);
			return convertView;
		}

	}



}
