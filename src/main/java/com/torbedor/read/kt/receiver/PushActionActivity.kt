/*
 * Turns a tapped or dismissed push notification into analytics events and, for a tap, a launch of
 * the target screen. It is an Activity that shows nothing and finishes right after each intent.
 * ACTION_REMOVE only reports a "delete" event. ACTION_CLICK reads the serialized PushMessage,
 * reports "click", builds a launch Intent from msg.action and starts it from the application
 * context. Any failure in the click path is reported as "error", with the exception text folded
 * into the shared data map. The outer runCatching silently drops everything else, including a null
 * intent. The companion holds the extra keys, the action strings and the reporting helpers.
 */
package com.torbedor.read.kt.receiver

import app.deeplink.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import pm.StringUtil
import com.safedk.android.utils.Logger
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.ClickPushEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.GetPushEventModel
import com.torbedor.read.ui.activity.WelcomeActivity
import push.PushMessage
import org.json.JSONArray
import org.json.JSONObject
import bq.EventTracker

/**
* 进行推送的点击事件分发
*/
class PushActionActivity : FragmentActivity() {
    /**
     * Each launch is handled once and the Activity finishes in the same call, so no window is
     * meant to stay on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(this,intent)
        finish()
    }

    /**
     * Works on the delivered intent parameter directly, because getIntent() is not updated here
     * and would still return the first intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(this,intent)
        finish()
    }

    /**
     * The context parameter is not read in the body; every launch goes through
     * APP.getAppContext().
     */
    fun handleIntent(context: Context,inIntent:Intent?){
        kotlin.runCatching {
            inIntent?.let {
                // This is an unchecked cast. A missing extra gives null, but an extra of another
                // type throws ClassCastException, which the outer runCatching swallows, so no
                // event is reported at all.
                val dataMap = inIntent.getSerializableExtra(DATA_MAP_KEY) as MutableMap<String, String>?
                val msgId = inIntent.getStringExtra(PUSH_MSG_ID_KEY)
                when (inIntent.action) {
                    ACTION_REMOVE-> {
                        reportPushEvent("delete", dataMap)
                    }
                    ACTION_CLICK-> kotlin.runCatching {
                        // This is a non-null cast. If the message extra is absent it throws, and
                        // control jumps to onFailure before any click event is sent.
                        val msg = inIntent.getSerializableExtra(MESSAGE_KEY) as PushMessage
                        AnalyticsHelper.recordPushId("push_${msg.pushMsgId}")
                        // reportPushEvent writes "type" into dataMap itself. A failure after this
                        // point therefore finds the map tagged "click" and overwrites the tag with
                        // "error".
                        reportPushEvent("click", dataMap,msg)
                        // msg.action picks the target: 1 opens msg.url in whatever handles
                        // ACTION_VIEW, 2 or 3 opens WelcomeActivity with the payload extras, and
                        // any other value opens WelcomeActivity bare.
                        val intent = when (msg.action) {
                            1 -> Intent(Intent.ACTION_VIEW, Uri.parse(msg.url))
                            2, 3 -> {
                                val data = buildPushData(msg)
                                Intent(APP.getAppContext(), WelcomeActivity::class.java).also {
                                    //关于flag FLAG_ACTIVITY_CLEAR_TOP
                                    //如果添加FLAG_ACTIVITY_CLEAR_TOP 此flag后，如果intent的目标组件的 是standard模式，则会将intent目标activity以上所有的实例移除（包括目标自身），
                                    //随后新建一个目标实例加进task中
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    val mBundle = Bundle()
                                    // The action is sent as text, for example "2" or "3".
                                    mBundle.putString("action", msg.action.toString())
                                    mBundle.putString("data", data)
                                    // pushId comes from the PUSH_ID_KEY extra. pushMsgId below
                                    // uses the PUSH_MSG_ID_KEY extra read earlier, not
                                    // msg.pushMsgId, and either may be null.
                                    mBundle.putString("pushId", inIntent.getStringExtra(PUSH_ID_KEY))
                                    mBundle.putString("pushType", "anis")
                                    mBundle.putString("pushMsgId", msgId)
                                    mBundle.putString("title", msg.msgTitle)
                                    mBundle.putBoolean("fromPush", true)
                                    it.putExtras(mBundle)
                                    it.data = Uri.parse("three://push/getui")
                                }
                            }
                            else -> {
                                Intent(APP.getAppContext(), WelcomeActivity::class.java)
                            }
                        }.apply {
                            //以 FLAG_ACTIVITY_NEW_TASK 启动，这里直接覆盖之前添加的 flag
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // The application context is not an Activity, so this start relies on the
                        // FLAG_ACTIVITY_NEW_TASK set just above; without it Android can reject the
                        // start.
                        safedkStartActivity(APP.getAppContext(), intent)
                    }.onFailure { e ->
                        e.message?.let { msg ->
                            if (dataMap != null) {
                                // Prefixes the exception text to the existing payload: data "x"
                                // and message "boom" give "error: boom\ndata: x", and a missing
                                // "data" entry renders as "null". A failure with no message leaves
                                // the map unchanged.
                                dataMap["data"] = "error: $msg\ndata: ${dataMap["data"]}"
                            }
                        }
                        // When dataMap is null, reportPushEvent sends a fresh map holding only
                        // type "error".
                        reportPushEvent("error", dataMap)
                    }
                    else->
                        Unit
                }
            }
        }
    }

    companion object {
        const val PUSH_ID_KEY = "push_id"
        const val PUSH_MSG_ID_KEY = "push_msg_id"
        const val DATA_MAP_KEY = "data_map"
        const val MESSAGE_KEY = "message"

        const val EVENT_RECEIVE = "receive"
        const val EVENT_SHOW = "show"
        const val EVENT_CLICK = "click"

        const val ACTION_CLICK = "com.torbedor.read.push.click"
        const val ACTION_REMOVE = "com.torbedor.read.push.remove"

        /**
         * Packs the message into a JSON string with type, url, an optional nativeUrl, and a
         * "books" array holding exactly one entry at index 0.
         */
        fun buildPushData(message: PushMessage): String {
            return try {
                val json = JSONObject()
                json.put("type", message.subAction)
                json.put("url", message.url)
                if (!TextUtils.isEmpty(message.nativeUrl)) {
                    try {
                        // Text that parses as a JSON object is nested as an object. Any other
                        // text, such as a plain link, fails to parse and is stored as the raw
                        // string by the catch below.
                        val nativeUrlObj = JSONObject(message.nativeUrl)
                        json.put("nativeUrl", nativeUrlObj)
                    } catch (e: java.lang.Exception) {
                        json.put("nativeUrl", message.nativeUrl)
                    }
                }
                val booksObj = JSONArray()
                val book = JSONObject()
                book.put("id", message.bookId)
                book.put("name", message.name)
                book.put("fileName", message.fileName)
                book.put("url", message.url)
                booksObj.put(0, book)
                json.put("books", booksObj)
                json.toString()
            } catch (e: java.lang.Exception) {
                // An outer JSON failure returns an empty string, which the click path still passes
                // on as the "data" extra.
                e.printStackTrace()
                ""
            }
        }

        /**
         * Does nothing for a null model, which is what reportPushEvent passes for every type
         * except show and click.
         */
        fun trackEventModel(eventModel: GetPushEventModel?, msg: PushMessage) {
            if (eventModel != null) {
                eventModel.type = msg.msgType
                eventModel.push_id = msg.pushMsgId
                eventModel.push_name = msg.msgTitle
                val contentType: String
                val contentIdStr: String
                // When StringUtil.isNullWord(bookId) is true, the content is described as a page
                // keyed by its URL; otherwise it is a book keyed by its id.
                if (StringUtil.isNullWord(msg.bookId)) {
                    contentType = "page"
                    contentIdStr = msg.url
                } else {
                    contentType = "book"
                    contentIdStr = msg.bookId
                }
                eventModel.content = ContentParam.toJsonStr(ContentParam("none", 0, contentIdStr, contentType))
                EventTracker.trackEvent(eventModel)
            }
        }

        /**
         * Always sends "push_event" with the map. The message-based tracking below runs only when
         * a PushMessage is given, and in this file only the click path passes one.
         */
        fun reportPushEvent(
            type: String,
            params: MutableMap<String, String>?,
            pushMessage: PushMessage? = null
        ){
            // A passed map is mutated in place, so the caller sees the added "type" key.
            val param = params?: mutableMapOf<String, String>()
            param["type"] = type
            BEvent.iEvent("push_event", "push", param)
            pushMessage?.let {
                var eventModel: GetPushEventModel? = null
                // show creates a GetPushEventModel with "push_expose", and click creates a
                // ClickPushEventModel with "push_click". receive gets only a name and no model,
                // and any other type, such as "delete" or "error", gets neither.
                val eventName = when(type){
                    EVENT_SHOW ->{
                        eventModel = GetPushEventModel()
                        "push_expose"
                    }
                    EVENT_CLICK ->{
                        eventModel = ClickPushEventModel()
                        AnalyticsHelper.recordPushId("push_${it.pushMsgId}")
                        "push_click"
                    }
                    EVENT_RECEIVE ->{
                        "push_receive"
                    }
                    else->""
                }
                trackEventModel(eventModel,it)
                // The empty name from the else branch skips this pair-based tracking.
                if(eventName.isNotBlank()){
                    AnalyticsHelper.trackPairs(
                        eventName,
                        "type",it.msgType,
                        "push_id",it.pushMsgId,
                        "name",it.msgTitle,
                        "url",it.url,
                        "book_id",it.bookId
                    )
                }
            }
        }

        // 记录日志后再启动页面，intent 为空时不启动
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
