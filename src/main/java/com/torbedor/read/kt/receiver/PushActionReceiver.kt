/*
 * Receives push notification broadcasts, turning a tap into analytics events plus a screen launch
 * and a dismissal into a "delete" event. For ACTION_CLICK it reads the serialized PushMessage,
 * reports "click", builds a launch Intent chosen by msg.action and starts it from the application
 * context. Any failure there is reported as "error", with the exception text folded into the data
 * map. Everything else, including a null intent or a mistyped extra, is swallowed by the outer
 * runCatching. The companion repeats the keys, action strings and helpers of PushActionActivity
 * with the same values, so both components read identical extras.
 */
package com.torbedor.read.kt.receiver

import app.deeplink.AnalyticsHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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

class PushActionReceiver : BroadcastReceiver() {
    /**
     * The context argument is unused and may be null; every launch goes through
     * APP.getAppContext() instead.
     */
    override fun onReceive(context: Context?, inIntent: Intent?) {
        kotlin.runCatching {
            inIntent?.let {
                // A missing data_map extra gives null. A value of another type throws
                // ClassCastException, which the outer runCatching catches without any report.
                val dataMap = inIntent.getSerializableExtra(DATA_MAP_KEY) as MutableMap<String, String>?
                val msgId = inIntent.getStringExtra(PUSH_MSG_ID_KEY)
                when (inIntent.action) {
                    ACTION_CLICK-> kotlin.runCatching {
                        // If the message extra is absent, this non-null cast throws and sends
                        // control to onFailure before the click is reported.
                        val msg = inIntent.getSerializableExtra(MESSAGE_KEY) as PushMessage
                        AnalyticsHelper.recordPushId("push_${msg.pushMsgId}")
                        // This call puts "type" = "click" into dataMap, so a later failure
                        // overwrites that key with "error".
                        reportPushEvent("click", dataMap,msg)
                        // Action 1 hands msg.url to any ACTION_VIEW handler, 2 and 3 open
                        // WelcomeActivity with the payload bundle, and other values open
                        // WelcomeActivity without extras.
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
                                    // Stored as text, so action 2 becomes "2".
                                    mBundle.putString("action", msg.action.toString())
                                    mBundle.putString("data", data)
                                    // Read from the PUSH_ID_KEY extra. This is separate from
                                    // pushMsgId, which comes from the PUSH_MSG_ID_KEY extra rather
                                    // than from msg.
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
                        // A receiver has no Activity to launch from, so the NEW_TASK flag set
                        // above is what lets the application context start this Intent.
                        safedkStartActivity(APP.getAppContext(), intent)
                    }.onFailure { e ->
                        e.message?.let { msg ->
                            if (dataMap != null) {
                                // Example: data "x" and message "boom" give "error: boom\ndata:
                                // x"; when "data" is absent, the suffix reads "null".
                                dataMap["data"] = "error: $msg\ndata: ${dataMap["data"]}"
                            }
                        }
                        reportPushEvent("error", dataMap)
                    }
                    // Dismissal only reports; it never reads the PushMessage.
                    ACTION_REMOVE->{
                        reportPushEvent("delete", dataMap)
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
         * Returns type, url, an optional nativeUrl and a one-element "books" array as a JSON
         * string, or "" if building it throws.
         */
        fun buildPushData(message: PushMessage): String {
            return try {
                val json = JSONObject()
                json.put("type", message.subAction)
                json.put("url", message.url)
                if (!TextUtils.isEmpty(message.nativeUrl)) {
                    try {
                        // Object text is nested as JSON. Anything that does not parse lands in the
                        // catch and is kept as the raw string.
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
                e.printStackTrace()
                ""
            }
        }

        /**
         * Sends nothing for a null model; only show and click in reportPushEvent create one.
         */
        fun trackEventModel(eventModel: GetPushEventModel?, msg: PushMessage) {
            if (eventModel != null) {
                eventModel.type = msg.msgType
                eventModel.push_id = msg.pushMsgId
                eventModel.push_name = msg.msgTitle
                val contentType: String
                val contentIdStr: String
                // When StringUtil.isNullWord(bookId) is true, the content becomes a page keyed by
                // its URL instead of a book keyed by its id.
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
         * The "push_event" event is sent on every call. The model and pair tracking need a
         * PushMessage, which only the click path here supplies.
         */
        fun reportPushEvent(
            type: String,
            params: MutableMap<String, String>?,
            pushMessage: PushMessage? = null
        ){
            // A passed map is changed in place; a null one is replaced by a new map holding just
            // the type.
            val param = params?: mutableMapOf<String, String>()
            param["type"] = type
            BEvent.iEvent("push_event", "push", param)
            pushMessage?.let {
                var eventModel: GetPushEventModel? = null
                // receive gets an event name but no model, so only the pair tracking runs for it.
                // Other types, such as "delete" and "error", get neither.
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
            // Logged before the null check, so the line appears even when no Activity is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
