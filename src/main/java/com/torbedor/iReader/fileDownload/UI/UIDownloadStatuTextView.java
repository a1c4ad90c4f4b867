/*
 * Status button for a download row: setDownloadStatus maps a status code, a progress value and a
 * selected flag to an icon bitmap and a text color, then redraws. draw paints the normal text and
 * then stretches the chosen icon over the whole view. init fills iconMap with the default icon
 * set; initBigIcons replaces the map with larger icons and affects only later setDownloadStatus
 * calls. Inside the plugin screen, setDownloadStatus also sets an accessibility description on the
 * row two levels up.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class UIDownloadStatuTextView extends AppCompatTextView {
	/**
	 * Map key for the icon used by any status that has no case of its own in setDownloadStatus.
	 */
	public static final int OTHER_STATUS = 10000;
	public Bitmap icon;
	public Map<Integer, Bitmap> iconMap;
	public boolean pressed;
	public int status;
	public double progress;
	public int textColor;// 百分比颜色
	public TextPaint textPaint;// 百分比文字画笔
	public Paint strokePaint; // 外边线画笔
	public boolean selected;

	public UIDownloadStatuTextView(Context context) {
		super(context);
		init();
	}

	/**
	 * Called by every constructor. The default map has no entry for status 4 and an explicit null
	 * for status 5, so those statuses draw no icon unless the row is selected.
	 */
	public final void init() {
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		Context context = getContext();
		iconMap = new HashMap<Integer, Bitmap>();
		iconMap.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_up));// pause
		iconMap.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_up));// downloading
		iconMap.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up));// success
		iconMap.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_update));// update
		iconMap.put(5, null);
		iconMap.put(OTHER_STATUS, VolleyLoader.getInstance().get(context, R.drawable.download_icon_other_up));
	}

	// 使用大尺寸图标
	public void initBigIcons() {
		// Replaces the whole map, including entries for statuses 4 and 5; the current icon field
		// is not refreshed until the next setDownloadStatus call.
		Context context = getContext();
		iconMap = new HashMap<Integer, Bitmap>();
		iconMap.put(4, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));
		iconMap.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));// pause
		iconMap.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));// downloading
		iconMap.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));// success
		iconMap.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_complete_new_big));// update
		iconMap.put(5, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));
		iconMap.put(OTHER_STATUS, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		Paint p = getPaint();
		canvas.getClipBounds();

		textPaint.setTextSize(p.getTextSize());
		strokePaint.setColor(getResources().getColor(R.color.app_theme_color));
		// A missing or recycled bitmap is skipped; otherwise the bitmap is scaled into a rectangle
		// covering the full view.
		if (icon != null && !icon.isRecycled()) {
			strokePaint.setStyle(Paint.Style.FILL);
			int height = 0;
			canvas.save();
			canvas.drawBitmap(icon, null, new Rect(0, height, getWidth(), getHeight()), null);
			canvas.restore();
		}
	}

	/**
	 * @param selected 是否选中
	 */
	public void setDownloadStatus(int status, double progress, boolean selected) {
		this.selected = selected;
		Context context = getContext();
		Resources resources = context.getResources();
		textColor = resources.getColor(R.color.color_download_status_finish);
		// Statuses 1, 2, 4 and 5 keep the finish color with their own icon; 6 switches to the
		// selected color; 7 keeps the finish color; anything else uses the load color and the
		// OTHER_STATUS icon.
		switch (status) {
			case 1:
			case 2:
			case 4:
			case 5: {
				icon = iconMap.get(status);
				break;
			}
			case 6: {
				textColor = resources.getColor(R.color.color_download_status_selected);
				icon = iconMap.get(status);
				break;
			}
			case 7: {
				icon = iconMap.get(status);
				break;
			}
			default:
				textColor = resources.getColor(R.color.color_download_status_load);
				icon = iconMap.get(OTHER_STATUS);
				break;
		}
		// Selection overrides both results above with the OK icon and the selected color, whatever
		// the status.
		if (selected) {
			icon = VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up);
			textColor = resources.getColor(R.color.color_download_status_selected);
		}
		this.status = status;
		this.progress = progress;
		// 插件列表中为条目设置无障碍描述
		if (APP.getCurrActivity() instanceof ActivityPluginMain) {
			// The grandparent is the plugin list row, whose tag is expected to be an
			// ActivityPluginMain.ItemHolder; any other tag leaves the description unchanged.
			View parent = (View) getParent();
			if (parent != null) {
				View parent2 = (View) parent.getParent();
				if (parent2 != null) {
					Object tag = parent2.getTag();
					String pluginName = null;
					if (tag instanceof ActivityPluginMain.ItemHolder) {
						pluginName = ((ActivityPluginMain.ItemHolder) tag).item.name;
					}
					if (pluginName != null) {
						setAccessibilityDesc(parent2, pluginName, status);
					}
				}
			}
		}
		invalidate();
	}

	/**
	 * Only three plugin names are recognized; each gets its prefix plus a key chosen from the
	 * status: 0 start, 2 paused, 4 or 6 installed, otherwise downloading. For example, plugin_tts
	 * with status 6 gives tts_plugin/installed; other names are left untouched.
	 */
	public final void setAccessibilityDesc(View convertView, String pluginName, int status) {
		if (pluginName != null) {
			if (pluginName.equalsIgnoreCase("pluginwebdiff_pdf")) {
				String keyDesc;
				switch (status) {
					case 0:
						keyDesc = "start_download";
						break;
					case 2:
						keyDesc = "paused";
						break;
					case 4:
					case 6:
						keyDesc = "installed";
						break;
					default:
						keyDesc = "downloading";
						break;
				}
				Util.setContentDesc(convertView, "PDF_plugin/" + keyDesc);
			} else if (pluginName.equalsIgnoreCase("plugin_tts")) {
				String keyDesc;
				switch (status) {
					case 0:
						keyDesc = "start_download";
						break;
					case 2:
						keyDesc = "paused";
						break;
					case 4:
					case 6:
						keyDesc = "installed";
						break;
					default:
						keyDesc = "downloading";
						break;
				}
				Util.setContentDesc(convertView, "tts_plugin/" + keyDesc);
			} else if (pluginName.equalsIgnoreCase("plugin_office")) {
				String keyDesc;
				switch (status) {
					case 0:
						keyDesc = "start_download";
						break;
					case 2:
						keyDesc = "paused";
						break;
					case 4:
					case 6:
						keyDesc = "installed";
						break;
					default:
						keyDesc = "downloading";
						break;
				}
				Util.setContentDesc(convertView, "office_plugin/" + keyDesc);
			}
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		this.pressed = pressed;
		postInvalidate();
	}

	public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UIDownloadStatuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
}
