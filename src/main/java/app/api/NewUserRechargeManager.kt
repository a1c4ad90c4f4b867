/*
 * Keeps the new-user recharge activity in the activity_info MMKV store and reads it back.
 * fetchActivityInfo requests the activity on an IO coroutine, stores the first item through
 * saveActivity and then writes the activity name. A non-ok result or an empty list clears all four
 * keys instead. Both saving and clearing post EventNewUserRechargeActivity so that listeners
 * reread the store. RechargeState, Config and the member readers all go through the companion's
 * getters, which fall back to false, 0 or an empty string when the store or key is missing.
 */
package app.api

import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeGift
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeItem
import events.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.NewUserRechargeManager.RechargeState as RechargeEntryState

class NewUserRechargeManager:BaseRepository(){

    /**
     * A null item, or one whose giftList is empty, resets every stored field.
     */
    fun saveActivity(list:NewUserRechargeItem?){
        // Only the first gift counts, and its rewardValue becomes the stored amount.
        val gift = list?.giftList?.firstOrNull() as NewUserRechargeGift?
        if (list==null || gift==null) {
            kotlin.runCatching { clearActivity() }
            return
        }
        val mmkv = MMKV.mmkvWithID("activity_info")
        // If the store cannot be opened, the clear below changes nothing stored but still posts
        // the event.
        if (mmkv!=null){
            kotlin.runCatching {
                mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS, true)
                mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT, gift.rewardValue)
                mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_URL, list.url)
                // The event is posted before fetchActivityInfo writes the name, so a listener
                // reacting at once may read the earlier name.
                EventHelper.post(EventNewUserRechargeActivity())
            }
        }else{
            kotlin.runCatching { clearActivity() }
        }
    }

    fun clearActivity(){
        val mmkv= MMKV.mmkvWithID("activity_info")
        if (mmkv!=null) {
            mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS, false)
            mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT, 0)
            mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_URL, "")
            mmkv.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_NAME, "")
        }
        EventHelper.post(EventNewUserRechargeActivity())
    }

    fun fetchActivityInfo(){
        LOG.E("newUser","getActivityInfo")
        // The work runs off the caller's thread, so this function returns before any value is
        // stored.
        CoroutineScope(Dispatchers.IO).launch {
            // An exception skips both saving and clearing, which leaves the stored values as they
            // were.
            try {
                val result =
                    instance.getNewUserRechargeActivity()
                if (result.isOk){
                    val data=(result.body as NewUserRechargeActivityBody?)?.itemList
                    if (!data.isNullOrEmpty()){
                        saveActivity((result.body as NewUserRechargeActivityBody?)?.itemList?.get(0))
                        val mmkv=MMKV.mmkvWithID("activity_info")
                        mmkv?.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_NAME,(result.body as NewUserRechargeActivityBody?)?.name?:"")
                        return@launch
                    }
                }
                // Reached on a non-ok result or on a null or empty item list.
                clearActivity()
            }catch (e:Exception){
                // 请求失败时忽略
            }
        }
    }

    /** WelcomeActivity's start: fetches the activity info. */
    fun start() = fetchActivityInfo()

    fun isNewUser(): Boolean = isActive()

    fun getVoucherCount(): Int = getAmount()

    /** The recharge entry's state as the store page reads it: active, tag (URL) and name. */
    object RechargeState {
        fun isNewUserRecharge(): Boolean = isActive()

        fun getRechargeTag(): String = getUrl()

        fun getRechargeName(): String = getName()

        fun setEnabled(enabled: Boolean) {
            // Only the status flag changes; the amount, URL and name keep their stored values.
            MMKV.mmkvWithID("activity_info")?.encode(KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS, enabled)
        }

        fun notifyChanged() {
            EventHelper.post(EventNewUserRechargeActivity())
        }
    }

    /** The new-user bonus added to a top-up while the activity is on. */
    object Config {
        fun isEnabled(): Boolean = isActive()

        fun getBonus(): Int = getAmount()
    }

    companion object{
        @JvmField
        val state = RechargeState

        @JvmField
        val config = Config

        @JvmField
        val instance = NewUserRechargeManager()

        fun refresh(){
            NewUserRechargeManager().fetchActivityInfo()
            // fetchActivityInfo has only launched its coroutine at this point, so this reads the
            // status stored before the fetch.
            if (NewUserRechargeManager.isActive()){
                RechargeEntryState.setEnabled(true)
                RechargeEntryState.notifyChanged()
            }
        }

        fun getAmount():Int{
            // Returns 0 when the store cannot be opened or no amount was stored.
            return MMKV.mmkvWithID("activity_info")?.decodeInt(KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT,0)?:0
        }

        fun scheduleRefresh(){
            APP.runDelayed(1000){
                refresh()
            }
        }

        fun getUrl():String{
            return MMKV.mmkvWithID("activity_info")?.decodeString(KEY_NEW_USER_RECHARGE_ACTIVITY_URL,"")?:""
        }

        fun getName():String{
            return MMKV.mmkvWithID("activity_info")?.decodeString(KEY_NEW_USER_RECHARGE_ACTIVITY_NAME,"")?:""
        }

        fun isActive():Boolean{
            // Every enabled check in this file ends here, on the stored status flag.
            return MMKV.mmkvWithID("activity_info")?.decodeBool(KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS,false)?:false
        }

    }
}


const val KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT="KEY_NEW_USER_RECHARGE_ACTIVITY_AMOUNT"
const val KEY_NEW_USER_RECHARGE_ACTIVITY_URL="KEY_NEW_USER_RECHARGE_ACTIVITY_URL"
const val KEY_NEW_USER_RECHARGE_ACTIVITY_NAME="KEY_NEW_USER_RECHARGE_ACTIVITY_NAME"
const val KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS="KEY_NEW_USER_RECHARGE_ACTIVITY_STATUS"
