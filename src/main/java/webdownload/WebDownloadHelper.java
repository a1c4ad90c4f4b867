/*
 * Shared download helpers for H5 pages. They hold static handler instances, build broadcasts that
 * turn download state into intent actions, and build JavaScript calls that feed results back to a
 * WebView. broadcastDownloadStatus and broadcastBookDownloadStatus send the actions.
 * handleDownloadAction routes received actions by the DownloadType extra, either to the APK
 * handler or to the novel handler. The callJs methods quote their string arguments with
 * toJsStringLiteral before loading a javascript: URL. handleOpenAction maps a page's Enable value
 * to native screens, app launches, update checks or external links.
 */
package webdownload;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelMore;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import om.ImageAlbumHelper;

import booklist.BookListSelectCallback;

import ni.DownloadInfo;
import yk.story;

import launcher.BookListLauncher;
import launcher.CloudLauncher;
import launcher.PluginLauncher;

import org.json.JSONException;
import org.json.JSONObject;

import fi.BrowserLauncher;

import update.SoftUpdate;

import pm.AppUtil;
import pm.StringUtil;

/**
 * H5加载开启下载模块管理相关
 */
public class WebDownloadHelper {

	/**
	 * Time of the last forwarded progress callback, in SystemClock.uptimeMillis units; it is
	 * static, so one throttle covers every web view.
	 */
	public static long lastProgressTime;
	/**
	 * Minimum gap between progress callbacks: a Change event arriving no later than
	 * lastProgressTime plus 500 ms is dropped.
	 */
	public static final long PROGRESS_INTERVAL_MS = 500L;
	public static final story novelDownloadHandler = new story();
	public static final story bookDownloadHandler = new story();
	/**
	 * A single shared instance, so its synchronized handleJsAction serialises requests from every
	 * page.
	 */
	public static final ApkDownloadHandler apkDownloadHandler = new ApkDownloadHandler();
	public static final story readingDownloadHandler = new story();

	/**
	 * Only tasks of fileType 6 with callbackParams are broadcast, and nothing is sent without an
	 * application context. DownloadType 1 marks the bundle so that handleDownloadAction routes it
	 * to the APK handler.
	 */
	public static void broadcastDownloadStatus(DownloadInfo taskinfo, int status) {
		if (taskinfo != null && taskinfo.callbackParams != null && taskinfo.fileType == 6) {
			if (APP.getAppContext() == null)
				return;
			Bundle arg = new Bundle();
			arg.putInt("DownloadType", 1);
			arg.putString("FileName", taskinfo.fileName);
			String action;
			// Outer status codes 3 and 5 map directly, 4 defers to the task's own status, and
			// anything else becomes Error. For example, status 4 with fileInfo.status 1 gives a
			// Change action carrying percent.
			switch (status) {
				case 3://出错
					action = "com.torbedor.iReader.download.Error";
					arg.putFloat("percent", (float) taskinfo.fileInfo.percent);
					break;
				case 5://删除
					action = "com.torbedor.iReader.download.Cancel";
					// The cancel branch in ApkDownloadHandler reads the package from this
					// PackageName extra instead of looking the task up.
					arg.putString("PackageName", taskinfo.callbackParams.getPackageName());
					break;
				case 4: {//按下载状态
					switch (taskinfo.fileInfo.status) {
						case 3://等待 
							action = "com.torbedor.iReader.download.Wait";
							break;

						case 4://完成
							action = "com.torbedor.iReader.download.Finish";
							break;

						case 2://暂停
							action = "com.torbedor.iReader.download.Pause";
							break;

						case 1://进行中
							action = "com.torbedor.iReader.download.Change";
							arg.putFloat("percent", (float) taskinfo.fileInfo.percent);
							break;
						// This Cancel carries no PackageName, so the receiver sees an empty
						// package name and only callbacks registered without a package filter get
						// it.
						case 0://移除
							action = "com.torbedor.iReader.download.Cancel";
							break;
						default://错误
							action = "com.torbedor.iReader.download.Error";
							break;
					}
				}
				break;
				default://错误
					action = "com.torbedor.iReader.download.Error";
					break;
			}
			// Sent as an app-wide broadcast with no target component; receivers match on the
			// action string.
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtras(arg);
			APP.getAppContext().sendBroadcast(intent);
		}
	}

	//对js回调进行统一分发处理（接收到下载状态改变广播后）
	public static void handleDownloadAction(CustomWebView webView, String action, Bundle bundle) {
		// A bundle without DownloadType defaults to 0 and goes to the novel handler; this includes
		// every broadcast from broadcastBookDownloadStatus.
		if (webView == null || bundle == null)
			return;
		int type = bundle.getInt("DownloadType", 0);
		if (type == 1) {
			apkDownloadHandler.handleDownloadCallback(webView, action, bundle);
		} else {
			novelDownloadHandler.handleDownloadCallback(webView, action, bundle);
		}
	}

	/**
	 * 打开URI或者URL中的内容
	 */
	public static void startActivityWithUrl(final Activity activity,
											final String url, final Class targetClass, final int requestCode) {
		if (activity == null) {
			return;
		}
		// The intent is built and started on the UI thread, and the url extra passes through
		// URL.appendURLParam first.
		Runnable ui = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(activity, targetClass);
				intent.putExtra("url", URL.appendURLParam(url));
				activity.startActivityForResult(intent, requestCode);
			}
		};
		activity.runOnUiThread(ui);
	}

	/**
	 * 获取网页上下载相关功能，通过JS调用反馈
	 */
	public static void callJsWithStrings(WebView webView,
										 String functionName, String data1, String data2) {
		if (StringUtil.isBlank(functionName))
			return;
		// Calling with function cb, data1 ok and data2 null loads javascript:cb('ok','null'),
		// because String.valueOf turns null into the text null.
		String callfun = "javascript:" + functionName + "(" + toJsStringLiteral(data1) + ","
				+ toJsStringLiteral(data2) + ")";
		LOG.I("LOG", "onJSCallBackServer:" + callfun);
		webView.loadUrl(callfun);
	}

	public static void callJsWithIntAndString(WebView webView,
											  String functionName, int data1, String data2) {
		if (StringUtil.isBlank(functionName))
			return;
		// The int is written unquoted as a numeric literal.
		String callfun = "javascript:" + functionName + "(" + data1 + ","
				+ toJsStringLiteral(data2) + ")";
		webView.loadUrl(callfun);
	}

	public static void callJsWithString(WebView webView,
										String functionName, String data) {
		if (StringUtil.isBlank(functionName)) {
			return;
		}
		String callfun = "javascript:" + functionName + "(" + toJsStringLiteral(data) + ")";
		webView.loadUrl(callfun);
	}

	private static String toJsStringLiteral(String value) {
		String text = String.valueOf(value);
		// Capacity covers the two quotes plus the text; escapes simply grow the builder.
		StringBuilder sb = new StringBuilder(text.length() + 2);
		sb.append('\'');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	public static String buildAppDownloadUrl(String appid) {
		// appid is joined with & to the base callback URL without any encoding.
		return URL.urlAppDownloadCallback + "&appid=" + appid + "&isgive=1";
	}

	//广播下载状态
	public static void broadcastBookDownloadStatus(int id, int type, float percent) {
		// The bundle carries bookid but no DownloadType, so handleDownloadAction sends these
		// broadcasts to the novel handler; any unlisted type becomes Cancel.
		String actionString = null;
		Bundle arg = new Bundle();
		arg.putInt("bookid", id);
		switch (type) {
			case -1: //失败
				actionString = "com.torbedor.iReader.download.Error";
				break;

			case -2: //开始
				actionString = "com.torbedor.iReader.download.Start";
				break;
			case 1: //进行中

				actionString = "com.torbedor.iReader.download.Change";
				arg.putFloat("percent", percent);
				break;
			case 2: //暂停
				actionString = "com.torbedor.iReader.download.Pause";
				break;
			case 3: //等待
				actionString = "com.torbedor.iReader.download.Wait";
				break;
			case 4: //下载完成
				actionString = "com.torbedor.iReader.download.Finish";
				break;
			default: //其他
				actionString = "com.torbedor.iReader.download.Cancel";
				break;
		}
		Intent intent = new Intent();
		intent.setAction(actionString);
		intent.putExtras(arg);
		APP.getAppContext().sendBroadcast(intent);
	}

	public static void callClientUnClock(WebView webView) {
		String callfun = "javascript:clientUnClock()";
		webView.loadUrl(callfun);
	}

	/**
	 * 处理开启操作
	 */
	public static void handleOpenAction(final Activity activity, final WebView webView, JSONObject jsonObj) {
		// Enable is matched case-insensitively; unknown values, as well as lbs and barcode, do
		// nothing.
		if (jsonObj == null) {
			return;
		}
		String enable = jsonObj.optString("Enable", "");
		if (enable.equalsIgnoreCase("app")) {//本地应用
			try {
				// Launches the package if it is installed. Otherwise a URL is opened only when
				// install is 1 and Url is non-empty. Any exception in this branch is swallowed.
				String packageName = jsonObj.optString("packageName", "");
				String install = jsonObj.optString("install", "");
				if (TextUtils.isEmpty(packageName)) {
					return;
				}
				if (AppUtil.isAvailable(APP.getAppContext(), packageName)) {
					AppUtil.launchPackage(APP.getAppContext(), packageName);
				} else if (install.equalsIgnoreCase("1")) {// 是否分发
					String url = jsonObj.optString("Url", "");
					if (TextUtils.isEmpty(url)) {
						return;
					}
					APP.openUrl(url);
				}
			} catch (Exception e) {
			}
		} else if (enable.equalsIgnoreCase("soft")) {
			Online.startOnlineURL(activity, URL.softUrl, true);
		} else if (enable.equalsIgnoreCase("plugin")) {//插件
			PluginLauncher.openPlugins(activity, null);
		} else if (enable.equalsIgnoreCase("lbs") || enable.equalsIgnoreCase("barcode")) {
			// 不处理
		} else if (enable.equalsIgnoreCase("download")) {//我的下载
			PluginLauncher.openDownload(activity, null);
		} else if (enable.equalsIgnoreCase("cloudshelf")) {// 云书架
			CloudLauncher.openCloud(activity);
		} else if (enable.equalsIgnoreCase("cloudnote")) {// 云笔记
			CloudLauncher.openCloudNotes(activity);
		} else if (enable.equalsIgnoreCase("upfile")) {//上传文件
			ImageAlbumHelper.setUploadUrl(activity, jsonObj.optString("uploadUrl"));
		} else if (enable.equalsIgnoreCase("booklist")) {// 书单
			try {

				// Action names here match case-sensitively, unlike Enable. Any exception in this
				// branch, such as getInt on a missing bid, is swallowed by the catch at its end.
				String action = jsonObj.optString("Action", "");
				if (TextUtils.isEmpty(action)) {
					return;
				}
				if ("BookListChannel".equals(action)) {// 渠道页
					activity.startActivity(new Intent(activity, ActivityBookListChannel.class));
					Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListSearch".equals(action)) {// 搜索入口
					Intent intent = new Intent(activity, ActivityBookListChannel.class);
					intent.putExtra("entry_type", 2);
					activity.startActivity(intent);
					Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListSearchFruit".equals(action)) {// 搜索结果页
					JSONObject dataObj = jsonObj.optJSONObject("Data");
					if (dataObj != null) {
						String booklist_tag_str = dataObj.optString("bookListTag");
						if (TextUtils.isEmpty(booklist_tag_str)) {
							APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
						} else {
							Intent intent = new Intent(activity, ActivityBookListChannelMore.class);
							intent.putExtra("booklist_tag_str", booklist_tag_str);
							intent.putExtra("booklist_type", 2);
							activity.startActivity(intent);
							Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
						}
					}
				} else if ("MyBookList".equals(action)) {// 我的书单
					activity.startActivityForResult(new Intent(activity, ActivityMyBookList.class), 36864);
					Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("CreateBookList".equals(action)) {// 创建书单
					Intent intent = new Intent(activity, ActivityBookListCreater.class);
					intent.putExtra("CreateType", 0);
					activity.startActivity(intent);
					Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListDetail".equals(action)) {// 书单详情页
					JSONObject dataObj = jsonObj.optJSONObject("Data");
					if (dataObj != null) {
						String bookListId = dataObj.optString("bookListId");
						if ("".equals(bookListId)) {
							APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
						} else {
							BookListLauncher.openDetail(activity, bookListId);
						}
					}
				} else if ("Add2BookList".equals(action)) {// 添加到书单
					JSONObject dataObj = jsonObj.optJSONObject("Data");
					if (dataObj != null) {
						int bid = dataObj.getInt("bid");
						String callback = dataObj.optString("CallBack", "");
						// A bid of 0 or less is refused with a toast before the dialog is shown.
						if (bid <= 0) {
							APP.showToast(R.string.book_list__general__local_book_can_not_add_to_book_list);
							return;
						}
						String[] bookIds = {String.valueOf(bid)};
						// 打点
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("page", "3");
						BEvent.event("bklistPlus_click", map);
						APP.showAddToBookListDialog(bookIds, new BookListSelectCallback() {

							@Override
							public void onSelected(int booklistId) {
								if (!TextUtils.isEmpty(callback)) {
									JSONObject json = new JSONObject();
									try {
										json.put("id", booklistId);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// The callback receives a JSON object literal, not a quoted
									// string: choosing list 7 with callback cb loads
									// javascript:cb({"id":7}).
									String callfun = "javascript:" + callback + "(" + json + ")";
									webView.loadUrl(callfun);
								}
							}

							@Override
							public void onCancel() {

							}
						});

					}
				} else if ("BookListCommentDetail".equals(action)) { // 评论详情页
					JSONObject dataObj = jsonObj.optJSONObject("Data");
					if (dataObj != null) {
						String bookListId = dataObj.optString("bookListId");
						String commentId = dataObj.optString("commentId");
						String bookListName = dataObj.optString("bookListName");

						// 是否显示标题
						String isShowTitle = dataObj.optString("isShowTitle", "true");
						// 是否可以添加到书单中
						String canAdd = dataObj.optString("canAdd", "true");

						// 书单评论详情 跳转规则
						BookListLauncher.openCommentDetail(activity, bookListId, commentId, bookListName, isShowTitle, "true".equalsIgnoreCase(canAdd) ? "yes" : "no");
					}
				}
			} catch (Exception e) {
			}
		} else if (enable.equalsIgnoreCase("apkUpdate")) {
			// The update check runs only when ShowUpdateWindow is absent or false.
			boolean showUpdateWindow = jsonObj.optBoolean("ShowUpdateWindow", false);
			if (!showUpdateWindow) {
				SoftUpdate.checkForUpdate();
			}
		} else if (enable.equalsIgnoreCase("facebook")) {//Facebook
			JSONObject dataObj = jsonObj.optJSONObject("Data");
			if (dataObj != null) {
				String facebookClientUrl = dataObj.optString("facebookClientUrl", "");
				String facebookHttpUrl = dataObj.optString("facebookHttpUrl", "");
				try {
					//检测是否安装了Facebook客户端
					PackageManager packageManager = activity.getPackageManager();
					// If the hard-coded client package has a launch intent, the client URL is
					// opened there and the method returns. Otherwise, or if that step throws, the
					// HTTP URL goes to BrowserLauncher.
					if (packageManager.getLaunchIntentForPackage("com.facebook.katana") != null) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookClientUrl));
						activity.startActivity(intent);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				BrowserLauncher.open(activity, facebookHttpUrl);
			}
		}
	}
}
