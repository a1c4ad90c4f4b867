/*
 * Wraps the book-store, A/B test, welfare and config endpoints of the inherited instance service.
 * Most methods build the request's parameters as strings and pass them to signParams. They then
 * forward the returned timestamp, nonce and signature together with the same values as typed
 * arguments, so when a parameter is added the signed and sent values must stay in step. Methods
 * returning Call leave execution to the caller, while suspend methods return the Result directly.
 * The A/B experiment lookups and fetchExpGroup forward their arguments unsigned.
 */
package app.api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.WelfarePageBody
import retrofit2.Call

class BookStoreApi:BaseRepository() {
    // 获取AB实验信息 api
    suspend fun getAbTestExpInfo(functionKeys: String = ""):Result<List<ABTestBodyItem>>{
        return instance.getAbTestV2(functionKeys)
    }

    // 分享活动
    fun shareActivity(sharedBy: String, activityId:String):Call<Result<Any>>{
        // The LinkedHashMap keeps the insertion order of share_user, activity_id, aaid and
        // device_id.
        val p=LinkedHashMap<String,String>()
        p["share_user"]=sharedBy
        p["activity_id"]=activityId
        // The advertising id and IMEI are read once, so the signed map and the request carry the
        // same values.
        val aaid=DeviceInfor.getAdvertisingId()
        val id =DeviceInfor.getIMEI()
        p["aaid"]=aaid
        p["device_id"]=id
        val sign=signParams(false,p)
        return instance.reportShare(sign.timestamp,sign.nonce,sign.signature,sharedBy,activityId,aaid,id)
    }


    /**
     * 更新手机通道的消息推送开启状态
     */
    suspend fun fetchSwitchStatus(status: Int):Result<Any>{
        // Only the switch value is signed, as its decimal string: status 1 signs "1", while the
        // request gets the Int.
        val paramsType = mapOf(Pair("switch", status.toString()))
        val sign=signParams(false,paramsType)
        return instance.reportSign(sign.timestamp,sign.nonce,sign.signature, status)
    }

    /**
     * 上传推送所属的Group
     */
    suspend fun fetchExpGroup(functionKeys: String = "", expId: String?, groupId: String?): Result<String>{
        return instance.reportAbTestExp( functionKeys, expId, groupId)
    }


    suspend fun getWelfarePage():Result<WelfarePageBody>{
        val sign=signParams(false,null)
        return instance.getWelfarePage(sign.timestamp,sign.nonce,sign.signature)
    }

    //  星票 V2 api
    fun getUserV2():Call<Result<UserBodyV2>>{
        val sign=signParams(true,null)
        return instance.getUserInfoV2(sign.timestamp,sign.nonce,sign.signature)
    }

    //  小说首页AB TEST配置  api
    fun getAbTestConf():Call<Result<AbTestBody>>{
        val sign=signParams(false,null)
        return instance.getAbTestConf(sign.timestamp,sign.nonce,sign.signature)
    }

    /**
     * 获取流水线实验Exp信息(带function keys)
     */
    suspend fun getAbTestExpInfoWithoutLog(functionKeys: String = ""):Result<List<ABTestBodyItem>>{
        return instance.getAbTestExpInfoWithoutLog(functionKeys)
    }
    // 书城-小红点装修 api
    fun redDotConfig(): Call<Result<DotConfigBean>>{
        val sign=signParams(false,null)
        return instance.getRedDotConfig(sign.timestamp,sign.nonce,sign.signature)
    }

    //  频道列表 福利社 api
    fun getChannelBooks(channel_fb_id: String,current_page: Int= 1,page_size: Int= 10):Call<Result<PagedDataListItemBean<BookInfo>>>{
        // With the defaults, current_page is signed as "1" and page_size as "10", and the request
        // gets the same numbers as Ints.
        val sign=signParams(false,mapOf(
            Pair("channel_fb_id",channel_fb_id),
            Pair("current_page",current_page.toString()),
            Pair("page_size",page_size.toString())
        ))
        return instance.getFbAds(sign.timestamp,sign.nonce,sign.signature,channel_fb_id,current_page,page_size)
    }

    //  CommmonConfig 通用配置系统 配置接口
    fun getCommonConfig(conf_name: String="", source: String="", version: Int=1):Call<Result<CommonConfigBean>>{
        // DeviceInfor.getModel() is called once for signing and again for the request argument.
        // With the default arguments the signed map holds version "1" and two empty strings.
        val sign=signParams(false,mapOf(
            Pair("version",version.toString()),
            Pair("source",source),
            Pair("conf_name",conf_name),
            Pair("model_name", DeviceInfor.getModel()),))
        return instance.getCommonConfig(sign.timestamp,sign.nonce,sign.signature,
            version,
            source,
            conf_name,
            DeviceInfor.getModel())
    }

    // 福利社广告内容上报接口
    suspend fun reportAdEvent(adId:Int): Result<AdReportBody>{
        // The ad id is signed as its string, so 42 becomes "42".
        val p=mapOf(Pair("ad_id",adId.toString()))
        val sign=signParams(false,p)
        return instance.reportWelfareAd(sign.timestamp,sign.nonce,sign.signature,adId)
    }
}
