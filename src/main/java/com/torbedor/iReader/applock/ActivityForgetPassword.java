/*
 * Runs a "forgot password" challenge for the app lock: a 3-column, 3-row-sized grid of nine book
 * titles where the user must tap the one chosen as the correct answer. onCreate fixes the call
 * order: initTextsAndSizes picks the title list and scales the sizes, loadBookNames fills the
 * answer pool from a database query, refreshGridItems builds the nine labels in shelfBooks, and
 * initViews wires the grid to GridAdapter, which reads shelfBooks by position. A correct tap turns
 * off or exits the app lock through ActivityAppLock. Wrong taps show a rotating reminder and
 * reshuffle the grid. Every third wrong tap starts a five-second lockout with an overlay, during
 * which gestures and the back key are blocked.
 */
package com.torbedor.iReader.applock;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookshelf.NotOnShelfBookQuery;

import language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityForgetPassword extends AppLockActivityBase implements View.OnClickListener {

	/**
	 * Pool of decoy titles used while the UI language is not "zh-tw"; refreshGridItems draws
	 * random entries from whichever array currentBooks points to.
	 */
	public String[] simplifiedBooks = new String[]{"\u7231\u6211\uff0c\u8bf7\u8f6c\u8eab\u79bb\u5f00",
			"\u5fc3\u4e2d\u7684\u5929\u4f7f", "\u8559\u8d28\u5170\u5fc3", "\u91cd\u751f\u5927\u660e\u661f",
			"\u8d2b\u5973\u4e5f\u75af\u72c2", "\u91cd\u751f\u4e4b\u518d\u7231\u4e00\u6b21",
			"\u51b7\u8840\u603b\u88c1", "\u91cd\u751f\u4e4b\u60a0\u54c9\u4eba\u751f",
			"\u91cd\u751f\u4e4b\u6d1b\u83f2", "\u91cd\u751f\u7a7a\u95f4\u79cd\u7530",
			"\u95f2\u59bb\u4e0d\u5728\u5bb6", "\u4fcf\u50b2\u7fa4\u82f1", "\u91cd\u751f\u72d7\u8840\u5267",
			"\u91cd\u751f\u4e4b\u8d4c\u795e\u5723\u5973", "\u7c89\u7ea2\u732a\u548c\u8179\u9ed1\u72fc",
			"\u9003\u79bb\u82b1\u5fc3\u603b\u88c1", "\u9ad8\u8c03\u8bbe\u8ba1",
			"\u91cd\u751f\u4e4b\u5c0f\u9ea6\u52a0\u6cb9", "\u804c\u573a\u65b0\u5175\u8bad\u7ec3\u73ed",
			"\u95f2\u65f6\u770b\u4e91\u5377\u4e91\u8212", "\u67ab\u53f6\u6e38\u620f\u5192\u9669\u5c9b",
			"\u4e5d\u547d\u732b\u5996\u64cd\u7eb5\u5e08", "\u4e66\u5a9a", "\u9b42\u5f52\u5927\u6f20",
			"\u7a7f\u8d8a\u5168\u65b0\u751f\u6d3b", "\u5f02\u754c\u884c\u8def\u96be", "\u4e14\u7ee3\u6c5f\u5c71",
			"\u5c0f\u83f1\u5947\u9047\u8bb0", "\u738b\u5e9c\u591c\u5bb4", "\u51e4\u503e\u5927\u5510",
			"\u56fd\u8272\u503e\u57ce", "\u91cd\u751f\u5230\u5f02\u4e16\u53bb\u900d\u9065",
			"\u9a86\u6a31\u7f24\u7eb7", "\u5f02\u754c\u4e4b\u7edd\u5bf9\u5973\u738b", "\u4e50\u88f3",
			"\u9a6d\u51e4", "\u957f\u5b89\u957f\u5b89", "\u98ce\u6708\u4fcf\u51b0\u4eba", "\u4e91\u521d",
			"\u7a7f\u8d8a\u4e4b\u82b1\u6708\u5f04\u5f71", "\u90e1\u4e3b\u6709\u6bd2",
			"\u7b11\u50b2\u5e7c\u513f\u56ed", "\u968f\u9047\u800c\u5b89\u4e4b\u5b85\u95e8\u65e7\u68a6",
			"\u9730\u96ea\u7eb7\u5176\u65e0\u57a0\u516e", "\u7a7f\u7a7f\u4e0d\u606f", "\u534a\u52ab\u7f18",
			"\u91d1\u724c\u7ea2\u5a18", "\u4ed9\u4fa0\u5947\u7f18\u4e4b\u82b1\u5343\u9aa8",
			"\u5bb6\u6709\u4ed9\u56ed", "\u51e1\u5973\u4ed9\u846b", "\u5316\u8eab\u86c7\u989c",
			"\u672b\u4e16\u4e4b\u4e27\u5c38\u4f1a\u79cd\u7530",
			"\u5438\u8840\u9b3c\u738b\uff1a\u6c38\u6052\u604b\u4eba", "\u672b\u65e5\u4e4b\u65e0\u9650\u57ce",
			"\u672b\u4e16\u4e4b\u884c\u5927\u8fd0", "\u672b\u4e16\u4e4b\u5e26\u7403\u8dd1",
			"\u91cd\u751f\u7a7a\u95f4\u5b9d\u7269", "\u871c\u7cd6\u72d0\u59bb", "\u5168\u804c\u4e1a\u7c73\u866b",
			"\u9c9c\u69a8\u7231\u60c5\u539f\u5473", "\u518d\u89c1\u6821\u8349",
			"\u960e\u6bbf\u604b\u4e0a\u62fd\u62fd\u5973", "\u6ca6\u9677\u51b7\u9177\u9ed1\u9053",
			"\u9752\u6625\u548c\u6211\u4e00\u6837\u5b64\u72ec\u90d1\u975e\u51e1\u8457", "\u6cea\u6c34\u9752\u6625",
			"\u90bb\u5bb6\u5973\u5b69\u8981\u6bd5\u4e1a", "\u4f60\u77e5\u9053\u6211\u7231\u4f60\u4e48",
			"\u649e\u4e0a\u8179\u9ed1\u516c\u5b50", "\u8bb8\u6717\uff0c\u4f60\u522b\u8dd1",
			"\u8349\u6837\u5e74\u534e\u00b7\u8086\u2014\u76db\u5f00\u7684\u9752\u6625",
			"\u4e0a\u5e1d\u662f\u5973\u5b69", "\u975e\u51e1\u6821\u5973", "\u7ec8\u6781\u5b66\u9662",
			"\u4eb2\u4eb2\u4eb2\u543b\u9c7c2", "\u6625\u6696\u82b1\u5f00\u4e4b\u65f6\u8bf4\u6211\u7231\u4f60",
			"\u5450\u558a\u5427\uff01\u5c11\u59731", "\u5a03\u5a03\u5492", "\u5929\u9ed1\u8bf7\u95ed\u773c2",
			"\u4e5d\u74e3\u83b2", "\u60ac\u7591\u4e16\u754c\u7f57\u751f\u95e8",
			"\u5929\u673a\u7b2c\u56db\u5b63\uff08\u672b\u65e5\u5ba1\u5224\uff09",
			"\u5929\u673a\u7b2c\u4e09\u5b63\uff08\u7a7a\u57ce\u4e4b\u591c\uff09", "\u7075\u5f02\u5947\u95fb",
			"\u6613\u7ecf\u5bc6\u7801\uff0c1.\u53e4\u7389\u5c38\u8863", "\u72d9\u9b54\u624b\u8bb0.2",
			"\u6012\u6c5f\u4e4b\u6218\u5927\u7ed3\u5c40", "\u4e0e\u9b3c\u540c\u884c\u8bfb\u4e66\u5802\u8457",
			"\u60ac\u7591\u4e16\u754c\u00b7\u6076\u5c11\u5973[\u7cbe\u54c1]",
			"\u60ca\u4eba\u5de7\u5408\u5168\u6863\u6848", "\u60ac\u7591\u63a8\u7406\u5168\u6863\u6848",
			"\u97e9\u7199\u8f7d\u591c\u5bb4", "\u80cc\u53db\u7684\u9752\u6625",
			"\u60ac\u7591\u4e16\u754c\u00b7\u602a\u53d4\u53d4[\u7cbe\u54c1]",
			"\u4e00\u7f51\u6253\u5c3d\u8bfb\u4e66\u5802\u8457", "\u60ac\u7591\u4e16\u754c\u00b7\u6bcd\u4eb2\u52ab",
			"\u5b8c\u7f8e\u6539\u53d8", "\u7f8e\u4e3d\u5fc3\u4e16\u754cGean\u8457",
			"\u6563\u843d\u5728\u65e7\u65f6\u5149\u91cc\u7684\u7231\u4eba", "\u590f\u672b\u3001\u590f\u521d",
			"\u673a\u52a8\u98ce\u66b4", "\u673a\u7532\u6b65\u5175", "\u673a\u68b0\u4e4b\u7ffc",
			"\u6781\u54c1\u98ce\u6c34\u6536\u85cf\u5bb6", "\u6781\u54c1\u9ad8\u624b", "\u6781\u54c1\u7a7a\u95f4",
			"\u6781\u54c1\u84dd\u989c", "\u6781\u54c1\u8001\u54e5", "\u6781\u54c1\u795e\u76f8",
			"\u6781\u54c1\u53f8\u673a", "\u6781\u54c1\u90aa\u5c11",
			"\u6781\u54c1\u5b66\u751f\u5f20\u541b\u5b9d\u8457", "\u6781\u54c1\u9634\u9633\u5e08",
			"\u6781\u9650\u6050\u60e7", "\u8d3e\u4f3c\u9053\u7684\u53e4\u73a9\u4eba\u751f", "\u95f4\u5ba2",
			"\u4e5d\u9879\u5168\u80fd", "\u84dd\u9b54", "\u4e50\u6d3b\u519c\u5e84", "\u70c8\u7a7a",
			"\u7075\u6728\u77b3", "\u9f99\u795e\u82b1\u90fd", "\u5192\u724c\u5927\u82f1\u96c4",
			"\u68a6\u5e7b\u7cfb\u7edf", "\u5999\u533b\u5723\u624b", "\u547d\u8fd0\u76d1\u62a4\u8005",
			"\u9b54\u8bed\u4e16\u754c", "\u672b\u65e5\u8d85\u7ea7\u53d8\u79cd\u7cfb\u7edf",
			"\u672b\u65e5\u730e\u6740\u8005", "\u672b\u65e5\u5450\u558a", "\u672b\u65e5\u87d1\u8782",
			"\u6781\u54c1\u683c\u8c03", "\u53f0\u6e7e\u5355\u8f66\u73af\u5c9b\u7b14\u8bb0[\u7cbe\u54c1]",
			"\u75c5\u7406\u5b66\u57fa\u7840",
			"\u5b81\u590f\u65c5\u6e38\u4e2d\u6587\u516c\u793a\u8bed\u82f1\u8bd1\u6307\u5357",
			"\u679c\u852c\u6c41\u5065\u5eb7\u6cd5", "\u6211\u6700\u60f3\u8981\u7684\u7f8e\u5bb9\u4e66",
			"\u987a\u4ea7\u662f\u4ef6\u7f8e\u4e3d\u7684\u4e8b\uff1a\u987a\u4ea7\u7ecf",
			"\u6000\u5b55\u662f\u4ef6\u7f8e\u597d\u7684\u4e8b[\u7cbe\u54c1]", "\u548cMISS J\u4e00\u8d77\u75af",
			"\u5f00\u5b66\u4e09\u5341\u65e5", "\u6700\u521d\u7684\u5fc3 \u6c38\u8fdc\u7684\u4e8b",
			"\u518d\u89c1\uff0c\u5c0f\u9a6c\u864e", "\u5c0f\u80d6\u58a9\u51cf\u80a5\u8bb0",
			"\u540c\u684c\u53cd\u6050\u51a4\u5bb6", "\u62fc\u547d\u4e0d\u4e0a\u8865\u4e60\u73ed",
			"\u8003\u7b2c\u4e00\u540d\u7684\u4e2d\u7b49\u751f",
			"\u597d\u4eba\u7f18\u662f\u8fd9\u6837\u7ec3\u51fa\u6765\u7684",
			"\u8ba9\u5973\u513f\u5e78\u798f\u4e00\u751f\u7684\u604b\u7231\u8bfe",
			"\u5df4\u897f\u4e16\u754c\u676f\u6700\u8d35\u7684\u5de8\u661f\uff08\u4e8c\uff09",
			"\u4e8c\u6218\u53f2\u00b7\u94c1\u80c6\u52c7\u58eb", "\u5df4\u897f\u4e16\u754c\u676f\u9762\u9762\u89c2",
			"\u5e26\u4f60\u8d70\u8fdb\u5df4\u897f\u8db3\u7403",
			"\u672c\u5c4a\u4e16\u754c\u676f\u89c2\u8d5b\u653b\u7565",
			"\u4e8c\u5341\u56db\u8282\u6c14\u6765\u5386\u548c\u76f8\u5173\u77e5\u8bc6", "\u66ae\u971e\u8d70\u7b14",
			"\u8bd7\u8bcd\u4e1b\u8c08", "\u7231\u728a\u5c45\u541f\u8349", "\u9e3f\u98de\u96c6",
			"\u56fd\u5b66\u65b0\u58f0\uff08\u7b2c\u4e09\u8f91\uff09", "\u65f6\u4ee3\u5148\u950b",
			"\u72c2\u98d9\u201c\u602a\u6770\u201d\u9ad8\u957f\u8679",
			"\u804c\u4e1a\u751f\u6daf\u89c4\u5212\u6307\u5357", "\u73b0\u4ee3\u5ac9\u5992\u5fc3\u7406\u5b66",
			"\u5f71\u54cd\u4ed6\u4eba\u768445\u79cd\u65b9\u6cd5", "\u4e00\u4e2a\u5973\u4eba\u7684\u4e16\u754c",
			"\u501f\u68af\u767b\u5929\u8881\u5efa\u8d22\u8457", "\u4e0b\u4e00\u4e2a\u8001\u677f\u5c31\u662f\u4f60",
			"\u5b87\u5b99\u7206\u70b8\u524d\u662f\u4e00\u9897\u8c4c\u8c46\u5417\uff1f",
			"\u5706\u5495\u9686\u51ac\u7684\u5bb6\u4f19\u53eb\u5730\u7403",
			"UFO\u2014\u2014\u5916\u661f\u4eba\u7684\u661f\u9645\u5217\u8f66",
			"\u5929\u6587\u5b66\u53d1\u73b0\u4e4b\u65c5", "\u7b11\u8bdd\u4e00\u7ba9\u7b50",
			"\u4f60\u9e2d\u68a8\u5927\u5417", "\u966a\u6211\u957f\u5927\u7684\u7ecf\u5178\u7b11\u8bdd\u4e66",
			"\u8fd9\u4e2a\u65f6\u4ee3\u7684\u7231\u4e0e\u75db", "\u6211\u53ea\u662f\u4e00\u53ea\u5c0f\u767d\u5154",
			"2012\u6625\u8282\u795d\u798f\u77ed\u4fe1", "\u8fd1\u601d\u5f55", "\u9ad8\u9002\u96c6",
			"\u5c91\u53c2\u96c6", "\u5c0f\u4f24\u53e3", "\u60c5\u6b22", "\u60ca\u9a87",
			"\u6211\u53ae\u5b88\u7684\u7ec8\u7ed3", "\u4e2d\u56fd\u540c\u5b66",
			"\u4e3a\u5979\u51c6\u5907\u7684\u597d\u8eaf\u58f3", "\u8bc1\u636e\u6e38\u620f",
			"\u81f4\u547d\u88c1\u51b3", "\u7c89\u7ea2\u6218\u4e89", "\u897f\u65bd", "\u7f09\u62ff\u6b7b\u795e",
			"\u6781\u901f\u72d9\u51fb", "\u5047\u9762\u9e33\u9e2f", "\u5026",
			"\u6606\u4ed1\u79d8\u53f21\uff1a\u65f6\u95f4\u5730\u8f74",
			"\u4e71\u4e16\u5b64\u661f\uff1a\u864e\u53f0\u592a\u5b50\u4f20\u5947",
			"\u4e8c\u6218\u53f2\u00b7\u5927\u6f20\u53ae\u6740", "\u8c1c\u8bed\u7684\u5de6\u8fb9",
			"\u85cf\u5730\u60c5\u4eba[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u90c1\u4e39\u8457",
			"\u739b\u683c\u4e3d\u7279 \u4e14\u884c\u4e14\u73cd\u60dc[\u7cbe\u54c1]", "2013\u8bed\u5f55",
			"\u5e7d\u9ed8\u7b11\u8bdd\u77ed\u4fe1", "\u7537\u5973\u60c5\u8bdd\u77ed\u4fe1",
			"\u6211\u548c\u8fd9\u4e2a\u4e16\u754c\u4e0d\u719f", "\u65b0\u7b11\u6b7b\u4f60\u4e0d\u507f\u547d1",
			"\u8001\u8336\u5ba2\u7ecf\u5178\u95f2\u8bdd[\u7cbe\u54c1]",
			"\u7801\u519c\uff08\u7b2c\u5341\u4e00\u671f\uff09[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u5f55",
			"\u66b4\u7259\u5c0f\u9b3c\u8bb2\u51b7\u7b11\u8bdd", "2005\u5e74\u4e2d\u56fd\u6b4c\u8bcd\u7cbe\u9009",
			"\u8c1a\u8bed\u89e3\u6790\u5927\u5168", "\u77ed\u4fe1\u4f53\u5fae\u578b\u5c0f\u8bf478\u5219",
			"\u77ed\u4fe1\u5c0f\u8bf430\u7bc7", "\u667a\u8da3\u77ed\u4fe11300\u6761",
			"\u91d1\u878d\u4ea7\u54c1\u9500\u552e\u5b9e\u52a1",
			"\u4f18\u79c0\u4e2d\u5c42\u8981\u61c2\u5f97\u7684\u5fc3\u7406\u5b66", "\u804c\u573a\u5973\u4eba\u82b1",
			"\u8001\u5e74\u4fdd\u5065\u4ea7\u4e1a\u5e02\u573a\u8425\u9500\u91d1\u5178",
			"\u5e7b\u89c9[\u7cbe\u54c1]", "\u4e2d\u56fd\u5f0f\u9886\u5bfc\u667a\u6167",
			"\u4e2d\u56fd\u5f0f\u9886\u5bfc\u827a\u672f",
			"\u4e16\u754c\u5f3a\u4f01\u4e1a\u9876\u5c16\u7559\u4eba\u4e4b\u9053", "\u7a81\u7834\u5b66\u4e60",
			"\u53ec\u5524\u5185\u5fc3\u7684\u5de8\u4eba\u00b7\u706b\u534e\u8457", "\u843d\u5b9e",
			"\u5408\u540c\u82f1\u8bed", "\u5317\u5927\u8d22\u5546\u8bfe", "\u94b1\u9014",
			"\u522b\u8ddf\u6211\u8bf4\u4f60\u61c2\u529e\u516c\u5ba4\u653f\u6cbb"};
	/**
	 * Decoy pool swapped in by initTextsAndSizes when LanguageUtil reports "zh-tw".
	 */
	public String[] traditionalBooks = new String[]{"\u611b\u6211\uff0c\u8acb\u8f49\u8eab\u96e2\u958b", "\u5fc3\u4e2d\u7684\u5929\u4f7f",
			"\u8559\u8cea\u862d\u5fc3", "\u91cd\u751f\u5927\u660e\u661f", "\u8ca7\u5973\u4e5f\u760b\u72c2",
			"\u91cd\u751f\u4e4b\u518d\u611b\u4e00\u6b21", "\u51b7\u8840\u7e3d\u88c1",
			"\u91cd\u751f\u4e4b\u60a0\u54c9\u4eba\u751f", "\u91cd\u751f\u4e4b\u6d1b\u83f2",
			"\u91cd\u751f\u7a7a\u9593\u7a2e\u7530", "\u9592\u59bb\u4e0d\u5728\u5bb6", "\u4fcf\u50b2\u7fa4\u82f1",
			"\u91cd\u751f\u72d7\u8840\u5287", "\u91cd\u751f\u4e4b\u8ced\u795e\u8056\u5973",
			"\u7c89\u7d05\u8c6c\u548c\u8179\u9ed1\u72fc", "\u9003\u96e2\u82b1\u5fc3\u7e3d\u88c1",
			"\u9ad8\u8abf\u8a2d\u8a08", "\u91cd\u751f\u4e4b\u5c0f\u9ea5\u52a0\u6cb9",
			"\u8077\u5834\u65b0\u5175\u8a13\u7df4\u73ed", "\u9592\u6642\u770b\u96f2\u5377\u96f2\u8212",
			"\u6953\u8449\u904a\u6232\u5192\u96aa\u5cf6", "\u4e5d\u547d\u8c93\u5996\u64cd\u7e31\u5e2b",
			"\u66f8\u5a9a", "\u9b42\u6b78\u5927\u6f20", "\u7a7f\u8d8a\u5168\u65b0\u751f\u6d3b",
			"\u7570\u754c\u884c\u8def\u96e3", "\u4e14\u7e61\u6c5f\u5c71", "\u5c0f\u83f1\u5947\u9047\u8a18",
			"\u738b\u5e9c\u591c\u5bb4", "\u9cf3\u50be\u5927\u5510", "\u570b\u8272\u50be\u57ce",
			"\u91cd\u751f\u5230\u7570\u4e16\u53bb\u900d\u9059", "\u99f1\u6afb\u7e7d\u7d1b",
			"\u7570\u754c\u4e4b\u7d55\u5c0d\u5973\u738b", "\u6a02\u88f3", "\u99ad\u9cf3",
			"\u9577\u5b89\u9577\u5b89", "\u98a8\u6708\u4fcf\u51b0\u4eba", "\u4e91\u521d",
			"\u7a7f\u8d8a\u4e4b\u82b1\u6708\u5f04\u5f71", "\u90e1\u4e3b\u6709\u6bd2",
			"\u7b11\u50b2\u5e7c\u5152\u5712", "\u96a8\u9047\u800c\u5b89\u4e4b\u5b85\u9580\u820a\u5922",
			"\u9730\u96ea\u7d1b\u5176\u7121\u57a0\u516e", "\u7a7f\u7a7f\u4e0d\u606f", "\u534a\u52ab\u7de3",
			"\u91d1\u724c\u7d05\u5a18", "\u4ed9\u4fe0\u5947\u7de3\u4e4b\u82b1\u5343\u9aa8",
			"\u5bb6\u6709\u4ed9\u5712", "\u51e1\u5973\u4ed9\u846b", "\u5316\u8eab\u86c7\u984f",
			"\u672b\u4e16\u4e4b\u55aa\u5c4d\u6703\u7a2e\u7530",
			"\u5438\u8840\u9b3c\u738b\uff1a\u6c38\u6046\u6200\u4eba", "\u672b\u65e5\u4e4b\u7121\u9650\u57ce",
			"\u672b\u4e16\u4e4b\u884c\u5927\u904b", "\u672b\u4e16\u4e4b\u5e36\u7403\u8dd1",
			"\u91cd\u751f\u7a7a\u9593\u5bf6\u7269", "\u871c\u7cd6\u72d0\u59bb", "\u5168\u8077\u696d\u7c73\u87f2",
			"\u9bae\u69a8\u611b\u60c5\u539f\u5473", "\u518d\u898b\u6821\u8349",
			"\u95bb\u6bbf\u6200\u4e0a\u62fd\u62fd\u5973", "\u6dea\u9677\u51b7\u9177\u9ed1\u9053",
			"\u9752\u6625\u548c\u6211\u4e00\u6a23\u5b64\u7368\u912d\u975e\u51e1\u8457", "\u6dda\u6c34\u9752\u6625",
			"\u9130\u5bb6\u5973\u5b69\u8981\u7562\u696d", "\u4f60\u77e5\u9053\u6211\u611b\u4f60\u9ebc",
			"\u649e\u4e0a\u8179\u9ed1\u516c\u5b50", "\u8a31\u6717\uff0c\u4f60\u5225\u8dd1",
			"\u8349\u6a23\u5e74\u83ef\u00b7\u8086\u2014\u76db\u958b\u7684\u9752\u6625",
			"\u4e0a\u5e1d\u662f\u5973\u5b69", "\u975e\u51e1\u6821\u5973", "\u7d42\u6975\u5b78\u9662",
			"\u89aa\u89aa\u89aa\u543b\u9b5a2", "\u6625\u6696\u82b1\u958b\u4e4b\u6642\u8aaa\u6211\u611b\u4f60",
			"\u5436\u558a\u5427\uff01\u5c11\u59731", "\u5a03\u5a03\u5492", "\u5929\u9ed1\u8acb\u9589\u773c2",
			"\u4e5d\u74e3\u84ee", "\u61f8\u7591\u4e16\u754c\u7f85\u751f\u9580",
			"\u5929\u6a5f\u7b2c\u56db\u5b63\uff08\u672b\u65e5\u5be9\u5224\uff09",
			"\u5929\u6a5f\u7b2c\u4e09\u5b63\uff08\u7a7a\u57ce\u4e4b\u591c\uff09", "\u9748\u7570\u5947\u805e",
			"\u6613\u7d93\u5bc6\u78bc\uff0c1.\u53e4\u7389\u5c4d\u8863", "\u72d9\u9b54\u624b\u8a18.2",
			"\u6012\u6c5f\u4e4b\u6230\u5927\u7d50\u5c40", "\u8207\u9b3c\u540c\u884c\u8b80\u66f8\u5802\u8457",
			"\u61f8\u7591\u4e16\u754c\u00b7\u60e1\u5c11\u5973[\u7cbe\u54c1]",
			"\u9a5a\u4eba\u5de7\u5408\u5168\u6a94\u6848", "\u61f8\u7591\u63a8\u7406\u5168\u6a94\u6848",
			"\u97d3\u7199\u8f09\u591c\u5bb4", "\u80cc\u53db\u7684\u9752\u6625",
			"\u61f8\u7591\u4e16\u754c\u00b7\u602a\u53d4\u53d4[\u7cbe\u54c1]",
			"\u4e00\u7db2\u6253\u76e1\u8b80\u66f8\u5802\u8457", "\u61f8\u7591\u4e16\u754c\u00b7\u6bcd\u89aa\u52ab",
			"\u5b8c\u7f8e\u6539\u8b8a", "\u7f8e\u9e97\u5fc3\u4e16\u754cGean\u8457",
			"\u6563\u843d\u5728\u820a\u6642\u5149\u88e1\u7684\u611b\u4eba", "\u590f\u672b\u3001\u590f\u521d",
			"\u6a5f\u52d5\u98a8\u66b4", "\u6a5f\u7532\u6b65\u5175", "\u6a5f\u68b0\u4e4b\u7ffc",
			"\u6975\u54c1\u98a8\u6c34\u6536\u85cf\u5bb6", "\u6975\u54c1\u9ad8\u624b", "\u6975\u54c1\u7a7a\u9593",
			"\u6975\u54c1\u85cd\u984f", "\u6975\u54c1\u8001\u54e5", "\u6975\u54c1\u795e\u76f8",
			"\u6975\u54c1\u53f8\u6a5f", "\u6975\u54c1\u90aa\u5c11",
			"\u6975\u54c1\u5b78\u751f\u5f35\u541b\u5bf6\u8457", "\u6975\u54c1\u9670\u967d\u5e2b",
			"\u6975\u9650\u6050\u61fc", "\u8cc8\u4f3c\u9053\u7684\u53e4\u73a9\u4eba\u751f", "\u9593\u5ba2",
			"\u4e5d\u9805\u5168\u80fd", "\u85cd\u9b54", "\u6a02\u6d3b\u8fb2\u838a", "\u70c8\u7a7a",
			"\u9748\u6728\u77b3", "\u9f8d\u795e\u82b1\u90fd", "\u5192\u724c\u5927\u82f1\u96c4",
			"\u5922\u5e7b\u7cfb\u7d71", "\u5999\u91ab\u8056\u624b", "\u547d\u904b\u76e3\u8b77\u8005",
			"\u9b54\u8a9e\u4e16\u754c", "\u672b\u65e5\u8d85\u7d1a\u8b8a\u7a2e\u7cfb\u7d71",
			"\u672b\u65e5\u7375\u6bba\u8005", "\u672b\u65e5\u5436\u558a", "\u672b\u65e5\u87d1\u8782",
			"\u6975\u54c1\u683c\u8abf", "\u53f0\u7063\u55ae\u8eca\u74b0\u5cf6\u7b46\u8a18[\u7cbe\u54c1]",
			"\u75c5\u7406\u5b78\u57fa\u790e",
			"\u5be7\u590f\u65c5\u904a\u4e2d\u6587\u516c\u793a\u8a9e\u82f1\u8b6f\u6307\u5357",
			"\u679c\u852c\u6c41\u5065\u5eb7\u6cd5", "\u6211\u6700\u60f3\u8981\u7684\u7f8e\u5bb9\u66f8",
			"\u9806\u7522\u662f\u4ef6\u7f8e\u9e97\u7684\u4e8b\uff1a\u9806\u7522\u7d93",
			"\u61f7\u5b55\u662f\u4ef6\u7f8e\u597d\u7684\u4e8b[\u7cbe\u54c1]", "\u548cMISS J\u4e00\u8d77\u760b",
			"\u958b\u5b78\u4e09\u5341\u65e5", "\u6700\u521d\u7684\u5fc3 \u6c38\u9060\u7684\u4e8b",
			"\u518d\u898b\uff0c\u5c0f\u99ac\u864e", "\u5c0f\u80d6\u58a9\u6e1b\u80a5\u8a18",
			"\u540c\u684c\u53cd\u6050\u51a4\u5bb6", "\u62fc\u547d\u4e0d\u4e0a\u88dc\u7fd2\u73ed",
			"\u8003\u7b2c\u4e00\u540d\u7684\u4e2d\u7b49\u751f",
			"\u597d\u4eba\u7de3\u662f\u9019\u6a23\u7df4\u51fa\u4f86\u7684",
			"\u8b93\u5973\u5152\u5e78\u798f\u4e00\u751f\u7684\u6200\u611b\u8ab2",
			"\u5df4\u897f\u4e16\u754c\u676f\u6700\u8cb4\u7684\u5de8\u661f\uff08\u4e8c\uff09",
			"\u4e8c\u6230\u53f2\u00b7\u9435\u81bd\u52c7\u58eb", "\u5df4\u897f\u4e16\u754c\u676f\u9eb5\u9762\u89c0",
			"\u5e36\u4f60\u8d70\u9032\u5df4\u897f\u8db3\u7403",
			"\u672c\u5c46\u4e16\u754c\u676f\u89c0\u8cfd\u653b\u7565",
			"\u4e8c\u5341\u56db\u7bc0\u6c23\u4f86\u6b77\u548c\u76f8\u95dc\u77e5\u8b58", "\u66ae\u971e\u8d70\u7b46",
			"\u8a69\u8a5e\u53e2\u8ac7", "\u611b\u72a2\u5c45\u541f\u8349", "\u9d3b\u98db\u96c6",
			"\u570b\u5b78\u65b0\u8072\uff08\u7b2c\u4e09\u8f2f\uff09", "\u6642\u4ee3\u5148\u92d2",
			"\u72c2\u98c6\u201c\u602a\u5091\u201d\u9ad8\u9577\u8679",
			"\u8077\u696d\u751f\u6daf\u898f\u5283\u6307\u5357", "\u73fe\u4ee3\u5ac9\u5992\u5fc3\u7406\u5b78",
			"\u5f71\u97ff\u4ed6\u4eba\u768445\u7a2e\u65b9\u6cd5", "\u4e00\u500b\u5973\u4eba\u7684\u4e16\u754c",
			"\u501f\u68af\u767b\u5929\u8881\u5efa\u8ca1\u8457", "\u4e0b\u4e00\u500b\u8001\u95c6\u5c31\u662f\u4f60",
			"\u5b87\u5b99\u7206\u70b8\u524d\u662f\u4e00\u9846\u8c4c\u8c46\u55ce\uff1f",
			"\u5713\u5495\u9686\u51ac\u7684\u50a2\u4f19\u53eb\u5730\u7403",
			"UFO\u2014\u2014\u5916\u661f\u4eba\u7684\u661f\u969b\u5217\u8eca",
			"\u5929\u6587\u5b78\u767c\u73fe\u4e4b\u65c5", "\u7b11\u8a71\u4e00\u7c6e\u7b50",
			"\u4f60\u9d28\u68a8\u5927\u55ce", "\u966a\u6211\u9577\u5927\u7684\u7d93\u5178\u7b11\u8a71\u66f8",
			"\u9019\u500b\u6642\u4ee3\u7684\u611b\u8207\u75db", "\u6211\u53ea\u662f\u4e00\u96bb\u5c0f\u767d\u5154",
			"2012\u6625\u7bc0\u795d\u798f\u77ed\u4fe1", "\u8fd1\u601d\u9304", "\u9ad8\u9069\u96c6",
			"\u5c91\u53c3\u96c6", "\u5c0f\u50b7\u53e3", "\u60c5\u6b61", "\u9a5a\u99ed",
			"\u6211\u5edd\u5b88\u7684\u7d42\u7d50", "\u4e2d\u570b\u540c\u5b78",
			"\u70ba\u5979\u6e96\u5099\u7684\u597d\u8ec0\u6bbc", "\u8b49\u64da\u904a\u6232",
			"\u81f4\u547d\u88c1\u6c7a", "\u7c89\u7d05\u6230\u722d", "\u897f\u65bd", "\u7ddd\u62ff\u6b7b\u795e",
			"\u6975\u901f\u72d9\u64ca", "\u5047\u9762\u9d1b\u9d26", "\u5026",
			"\u5d11\u5d19\u79d8\u53f21\uff1a\u6642\u9593\u5730\u8ef8",
			"\u4e82\u4e16\u5b64\u661f\uff1a\u864e\u53f0\u592a\u5b50\u50b3\u5947",
			"\u4e8c\u6230\u53f2\u00b7\u5927\u6f20\u5edd\u6bba", "\u8b0e\u8a9e\u7684\u5de6\u908a",
			"\u85cf\u5730\u60c5\u4eba[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u9b31\u4e39\u8457",
			"\u746a\u683c\u9e97\u7279 \u4e14\u884c\u4e14\u73cd\u60dc[\u7cbe\u54c1]", "2013\u8a9e\u9304",
			"\u5e7d\u9ed8\u200b\u200b\u7b11\u8a71\u77ed\u4fe1", "\u7537\u5973\u60c5\u8a71\u77ed\u4fe1",
			"\u6211\u548c\u9019\u500b\u4e16\u754c\u4e0d\u719f", "\u65b0\u7b11\u6b7b\u4f60\u4e0d\u511f\u547d1",
			"\u8001\u8336\u5ba2\u7d93\u5178\u9592\u8a71[\u7cbe\u54c1]",
			"\u78bc\u8fb2\uff08\u7b2c\u5341\u4e00\u671f\uff09[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u9304",
			"\u66b4\u7259\u5c0f\u9b3c\u8b1b\u51b7\u7b11\u8a71", "2005\u5e74\u4e2d\u570b\u6b4c\u8a5e\u7cbe\u9078",
			"\u8afa\u8a9e\u89e3\u6790\u5927\u5168", "\u77ed\u4fe1\u9ad4\u5fae\u578b\u5c0f\u8aaa78\u5247",
			"\u77ed\u4fe1\u5c0f\u8aaa30\u7bc7", "\u667a\u8da3\u77ed\u4fe11300\u689d",
			"\u91d1\u878d\u7522\u54c1\u92b7\u552e\u5be6\u52d9",
			"\u512a\u79c0\u4e2d\u5c64\u8981\u61c2\u5f97\u7684\u5fc3\u7406\u5b78", "\u8077\u5834\u5973\u4eba\u82b1",
			"\u8001\u5e74\u4fdd\u5065\u7522\u696d\u5e02\u5834\u71df\u92b7\u91d1\u5178",
			"\u5e7b\u89ba[\u7cbe\u54c1]", "\u4e2d\u570b\u5f0f\u9818\u5c0e\u667a\u6167",
			"\u4e2d\u570b\u5f0f\u9818\u5c0e\u85dd\u8853",
			"\u4e16\u754c\u5f37\u4f01\u696d\u9802\u5c16\u7559\u4eba\u4e4b\u9053", "\u7a81\u7834\u5b78\u7fd2",
			"\u53ec\u559a\u5167\u5fc3\u7684\u5de8\u4eba\u00b7\u706b\u83ef\u8457", "\u843d\u5be6",
			"\u5408\u540c\u82f1\u8a9e", "\u5317\u5927\u8ca1\u5546\u8ab2", "\u9322\u9014",
			"\u5225\u8ddf\u6211\u8aaa\u4f60\u61c2\u8fa6\u516c\u5ba4\u653f\u6cbb"};
	/**
	 * Starts as the simplified list so it is never null, and initTextsAndSizes replaces it before
	 * the first grid build.
	 */
	public String[] currentBooks = simplifiedBooks;
	public TextView remindView;
	public GridView gridView;
	/**
	 * Wrong-answer reminders, shown in turn by indexing with hintIndex modulo this list's size.
	 */
	public ArrayList<String> remindTexts = new ArrayList<String>();
	/**
	 * Pixel sizes derived from screen width in initTextsAndSizes; they are truncated to int where
	 * they are applied to views.
	 */
	public float itemWidth;
	public float itemHeight;
	public float horizontalSpacing;
	public float verticalSpacing;
	public float gridMargin;
	/**
	 * Counts wrong taps for picking the reminder; unlike failCount it only feeds the modulo
	 * lookup.
	 */
	public int hintIndex = 0;
	/**
	 * Labels currently shown, in grid order; after refreshGridItems it always holds exactly nine
	 * entries: eight titles followed by the empty-shelf label.
	 */
	public ArrayList<String> shelfBooks = new ArrayList<String>();
	public GridAdapter adapter;
	public View forgetPasswordLayout;
	public TextView forgetPasswordText;
	/**
	 * Taken from the "close_app_lock" intent extra; decides whether a correct answer also disables
	 * the lock and clears its password.
	 */
	public boolean closeAppLock;
	/**
	 * Seconds left in the lockout overlay; reset to 5 each time startCountdown runs.
	 */
	public int countdown = 5;
	/**
	 * Total wrong taps; a lockout starts whenever it reaches a multiple of 3.
	 */
	public int failCount = 0;
	/**
	 * Placeholder until chooseCorrectAnswer runs inside the first refreshGridItems call; the
	 * removal at the top of that method finds nothing on the first call because shelfBooks is
	 * still empty.
	 */
	public String correctAnswer = "书架book";
	public List<String> bookNames = new ArrayList<String>();
	/**
	 * Advances on every answer choice so that successive rounds cycle through bookNames rather
	 * than repeating one title.
	 */
	public int answerIndex = 0;
	public NotOnShelfBookQuery bookDatabase;

	/**
	 * Builds the next round of nine labels, keeping at most two titles from the previous round,
	 * inserting the answer at a random slot and filling the rest with unique random decoys.
	 * Example: with 9 old labels, removing the empty label and the old answer leaves 7; random
	 * removals trim that to 2; i = 2 + nextInt(6) picks a slot from 2 to 7, say 5; slots 2 to 4
	 * and 6 to 7 get decoys, slot 5 the answer, and slot 8 the empty label.
	 */
	public void refreshGridItems() {

		Random ran = new Random();
		// Strips the empty-shelf label and the previous answer so that neither survives as a
		// leftover decoy and the new answer is placed only once.
		shelfBooks.remove(APP.getString(R.string.bookshelf_is_empty));
		shelfBooks.remove(correctAnswer);
		// Must run after the old answer is removed, because it overwrites correctAnswer.
		chooseCorrectAnswer();
		while (shelfBooks.size() > 2) {
			int randomPosition = ran.nextInt(shelfBooks.size());
			shelfBooks.remove(randomPosition);
		}
		// Random target slot in the range from the current size to 7. The loop below adds the
		// answer when the list reaches exactly this size, so the answer lands at index i.
		int i = shelfBooks.size() + ran.nextInt(8 - shelfBooks.size());
		while (shelfBooks.size() < 8) {
			// When no book names were loaded, the answer is the empty-shelf label itself. It is
			// then skipped here, and the final add after the loop places it as the ninth cell
			// instead.
			if (shelfBooks.size() == i && !APP.getString(R.string.bookshelf_is_empty).equals(correctAnswer)) {
				shelfBooks.add(correctAnswer);
			} else {
				// A rejected pick adds nothing, so the loop simply draws again until a new unique
				// title fits; the check below compares against every label already chosen and
				// against the answer.
				int index = ran.nextInt(currentBooks.length);
				// 同行显示的三本书和同列显示的两本书不能有相同的
				boolean canAdd = true;
				for (String value : shelfBooks) {
					if (currentBooks[index].equals(value) || currentBooks[index].equals(correctAnswer)) {
						canAdd = false;
					}
				}
				if (canAdd) {
					shelfBooks.add(currentBooks[index]);
				}
			}
		}

		// Always appended last, so position 8 is always the empty-shelf cell and GridAdapter's
		// fixed count of 9 matches the list size.
		shelfBooks.add(APP.getString(R.string.bookshelf_is_empty));

		// The adapter is null during the first call from onCreate, because initViews creates it
		// afterwards.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Reads the language and screen width; onCreate must call it before initViews, which applies
	 * gridMargin. Sizes scale from a 718-pixel-wide reference: on a 1080-pixel-wide display scale
	 * is about 1.504, giving an item of about 240 by 320, spacings of about 82 and 90, and a
	 * margin of about 96 after truncation.
	 */
	public final void initTextsAndSizes() {

		if ("zh-tw".equals(LanguageUtil.getLanguage())) {
			currentBooks = traditionalBooks;
		} else {
			currentBooks = simplifiedBooks;
		}
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind1));
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind2));
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind3));
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind4));
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind5));
		remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind6));

		float scale = (float) getWindowManager().getDefaultDisplay().getWidth() / 718f;
		itemWidth = 160 * scale;
		itemHeight = 213 * scale;
		horizontalSpacing = 55 * scale;
		verticalSpacing = 60 * scale;
		gridMargin = 64 * scale;
	}

	/**
	 * Shows the lockout overlay and counts down on a java.util.Timer that fires at once and then
	 * every second. Each tick posts to mHandler so that the views are touched on the thread that
	 * owns that handler. The text reads 5, 4, 3, 2, 1, 0. On the tick that shows 0, about five
	 * seconds in, the overlay is hidden, the timer is cancelled and gestures come back.
	 */
	public void startCountdown() {
		// Gestures stay off until the tick at 0; onKeyDown likewise swallows back presses while
		// the overlay is visible.
		setGuestureEnable(false);
		forgetPasswordLayout.setVisibility(View.VISIBLE);
		countdown = 5;
		// A new Timer is made on each call and cancelled only by its own zero tick, so each
		// lockout runs its own schedule.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						if (countdown == 0) {
							forgetPasswordLayout.setVisibility(View.GONE);
							timer.cancel();
							setGuestureEnable(true);
						}
						// Runs even on the zero tick, after the overlay is hidden; countdown then
						// falls to -1, which no later code reads because the timer is cancelled.
						forgetPasswordText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.app_lock_choose_books_error_remind2), countdown));
						countdown--;

					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * Binds views, sizes the grid margins, and installs the tap handler that checks the answer.
	 * Needs gridMargin set beforehand and shelfBooks already filled, because the adapter reads
	 * shelfBooks once it is attached.
	 */
	public final void initViews() {
		forgetPasswordLayout = findViewById(R.id.ll_forget_password);
		forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
		// Giving the overlay a click listener makes it clickable, so taps landing on it are
		// consumed by it and do not reach views behind it.
		forgetPasswordLayout.setOnClickListener(this);
		// 默认屏幕不显示锁，只有出错的时候予以显示
		forgetPasswordLayout.setVisibility(View.GONE);
		findViewById(R.id.iv_back_forget_password).setOnClickListener(finishClickListener);
		gridView = (GridView) findViewById(R.id.forget_password_gridview);
		// Assumes the grid's parent is a LinearLayout; the cast fails otherwise.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();

		layoutParams.leftMargin = (int) gridMargin;
		layoutParams.rightMargin = (int) gridMargin;
		gridView.setLayoutParams(layoutParams);
		remindView = (TextView) findViewById(R.id.tv_forget_remind);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.forget_password_textview);
				// Compares the tapped cell's displayed text with correctAnswer; when no names were
				// loaded, the empty-shelf cell is the match.
				if (correctAnswer.equals(tv.getText())) {
					BEvent.event("unlock_bk", 1);
					// Detaches the listener so that further taps cannot start ActivityAppLock a
					// second time while it opens.
					gridView.setOnItemClickListener(null);
					// The two branches differ only in the config changes and the extra flag that
					// tells ActivityAppLock which outcome occurred.
					if (closeAppLock) {
						ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(false);
						ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(null);
						Intent intent = new Intent(ActivityForgetPassword.this, ActivityAppLock.class);
						intent.putExtra("is_exit2", true);
						startActivitySafely(ActivityForgetPassword.this,intent);
					} else {
						Intent intent = new Intent(ActivityForgetPassword.this, ActivityAppLock.class);
						intent.putExtra("is_exit", true);
						startActivitySafely(ActivityForgetPassword.this,intent);
					}
				} else {
					BEvent.event("unlock_bk", 0);
					failCount++;

					// Fires on the 3rd, 6th, 9th and later multiples of three wrong taps; the grid
					// is still reshuffled below in every case.
					if (failCount % 3 == 0) {
						startCountdown();
					}

					remindView.setTextColor(getResources().getColor(R.color.app_lock_orange));
					// With six reminders, wrong taps 1 to 6 show reminders 1 to 6, and the seventh
					// wraps back to the first.
					remindView.setText(remindTexts.get(hintIndex % remindTexts.size()));
					hintIndex++;
					// Rebuilds shelfBooks and notifies the adapter, then replays the grid's layout
					// animation over the new labels.
					refreshGridItems();
					gridView.startLayoutAnimation();
				}
			}

		});

		adapter = new GridAdapter();
		// The adapter and spacing are attached after a 300 ms delay instead of at once, so the
		// grid shows no cells until that delay has passed.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				gridView.setAdapter(adapter);
				gridView.setHorizontalSpacing((int) horizontalSpacing);
				gridView.setVerticalSpacing((int) verticalSpacing);
			}
		}, 300);

	}

	// 记录日志后启动，intent 为空时不启动
	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	/**
	 * Serves shelfBooks to the grid. The fixed count of 9 relies on refreshGridItems always
	 * leaving nine labels, and getItem is never used because the click handler reads the text
	 * straight from the cell view.
	 */
	public class GridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 9;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(ActivityForgetPassword.this, R.layout.forget_password_item, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams((int) itemWidth, (int) itemHeight));
				viewHolder.textView = (TextView) convertView.findViewById(R.id.forget_password_textview);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.forget_password_imageview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.textView.setText(shelfBooks.get(position));
			if (APP.getString(R.string.bookshelf_is_empty).equals(shelfBooks.get(position))) {
				viewHolder.imageView.setImageResource(R.drawable.forget_password_book_icon_null);
			} else {
				viewHolder.imageView.setImageResource(R.drawable.forget_password_book_icon);
			}

			return convertView;
		}
	}

	public static class ViewHolder {
		public TextView textView;
		public ImageView imageView;
	}

	/**
	 * Wired to the back arrow so that it leaves through the overridden finish and gets the same
	 * slide animation.
	 */
	public View.OnClickListener finishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Every exit path, including the back arrow and an unblocked back key, passes through here and
	 * plays the right-slide transition.
	 */
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Fills the answer pool from the "name" column of each row returned by queryNotOnShelfBooks,
	 * skipping nulls and passing each value through PATH.getBookNameNoQuotation. Must run before
	 * the first refreshGridItems; an empty result makes the empty-shelf label the answer.
	 */
	public final void loadBookNames() {
		bookDatabase = new NotOnShelfBookQuery();
		Cursor cursor = bookDatabase.queryNotOnShelfBooks();
		while (cursor.moveToNext()) {
			String str = cursor.getString(cursor.getColumnIndex("name"));
			if (str != null) {
				str = PATH.getBookNameNoQuotation(str);
				bookNames.add(str);
			}
		}
		cursor.close();
	}

	/**
	 * Picks the answer in round-robin order. With three names, answerIndex values 0, 1, 2, 3
	 * select names 0, 1, 2, 0. answerIndex advances even when the list is empty.
	 */
	public final void chooseCorrectAnswer() {
		if (bookNames.size() == 0) {
			correctAnswer = APP.getString(R.string.bookshelf_is_empty);
		} else {
			correctAnswer = bookNames.get(answerIndex % bookNames.size());
		}
		answerIndex++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEvent.event("forget_code");
		Intent intent = getIntent();
		closeAppLock = intent.getBooleanExtra("close_app_lock", false);
		// Clears the force-not-fullscreen flag before setting fullscreen, because the two flags
		// conflict.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.forget_password);
		initTextsAndSizes();
		loadBookNames();
		refreshGridItems();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && forgetPasswordLayout.getVisibility() == View.VISIBLE) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		// Reports a screen view on every resume, not just on first creation.
		super.onResume();
		BEvent.gaSendScreen("ActivityForgetPassword");
	}

	@Override
	public void onClick(View v) {
		
		
	}

}
