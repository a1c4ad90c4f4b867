/*
 * Hosts full-screen popups over an activity and decides which one to show from results loaded by
 * PopupSystemViewModel. loadPopupInfo handles the app-level popup: it either posts an event, shows
 * a popup at once, or parks an ImagePopup with a tab position that dismissForMenu later shows.
 * loadBookPopups turns a per-book popup list into JSON configs kept in an MMKV store under the
 * companion keys. The show* methods read one key, show the matching popup, report it through
 * requestPopup and clear the key, so most stored configs are shown at most once.
 */
package popup

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventCashInviteeWindowShow
import com.torbedor.read.kt.model.EventPopupRequestFinish
import com.torbedor.read.kt.model.EventShowCommonPopup
import com.torbedor.read.kt.model.EventShowRecommendBook
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.model.EventVipSubscriceFailed
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PopupListConfig
import com.torbedor.read.kt.model.PopupRecommondBookListConfig
import com.torbedor.read.kt.model.PopupWelfareConfig
import com.torbedor.read.kt.read.recommond.RecommondPopup
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import events.EventHelper
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger

class PopupWindowHelper(
  var activity: Activity
) : PopupWindow(){
  /**
   * The *_KEY values name entries in the "popup" MMKV store. The TEMPLATE_* values are compared
   * against pop_template.
   */
  companion object {
    const val READ_CONFIG_KEY = "KEY_READ_CONFIG"
    const val TEMPLATE_1 = 1
    const val READ_RECHARGE_CANCEL_KEY = "KEY_READ_RECHARGE_CANCEL_CONFIG"
    const val TEMPLATE_13 = 13
    const val TEMPLATE_14 = 14
    const val TEMPLATE_15 = 15
    const val READ_EXIT_STAY_CONFIG_KEY = "KEY_READ_EXIT_STAY_CONFIG"
    const val RECHARGE_CONFIG_KEY = "KEY_RECHARGE_CONFIG"
    const val TEMPLATE_11 = 11
    const val TEMPLATE_12 = 12
    // 推荐书单
    const val RECOMMOND_BOOK_CONFIG_KEY = "KEY_RECOMMOND_BOOK_CONFIG"
    const val READ_EXIT_STAYSTYLE_2_KEY = "KEY_READ_EXIT_STAYSTYLE_2_CONFIG"
    const val TEMPLATE_6 = 6
    const val TEMPLATE_10 = 10
    const val TEMPLATE_7 = 7
  }

  /**
   * -1 means no parked ImagePopup. 1 to 4 are tab positions as given by menuToPosition. 0 matches
   * any tab in isCurrentMenu and dismissForMenu.
   */
  @Volatile
  var popupPosition = AtomicInteger(-1)

  /**
   * Every access goes through ?., so without a store all reads return null and all writes do
   * nothing.
   */
  private val storage: MMKV? = MMKV.mmkvWithID("popup")

  private var imagePopup: ImagePopup? = null

  var viewModel: PopupSystemViewModel?=null

  /**
   * Stays true from construction until the first loadPopupInfo result arrives. While it is true,
   * isCurrentMenu answers true for every menu.
   */
  private var loading: Boolean = false

  /**
   * viewModel is set only when the activity is a ViewModelStoreOwner. Without it, loadPopupInfo
   * returns at once and requestPopup calls are skipped.
   */
  init {
    if(activity is ViewModelStoreOwner){
      viewModel = ViewModelProvider((activity as ViewModelStoreOwner)).get(PopupSystemViewModel::class.java)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      isAttachedInDecor = false
    }
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
    setBackgroundDrawable(null)
    animationStyle = R.style.dialog_style
    loading = true
  }

  /** The activity the popups are shown over, as PopupBase and its popups ask for it. */
  fun hostActivity(): Activity = activity

  /**
   * Any throwable from the platform dismiss is swallowed, so a dismiss after the window's host is
   * gone does not crash.
   */
  override fun dismiss() {
    try {
      super.dismiss()
    }catch (error:Throwable){}
  }

  fun show(container: ViewGroup? = null){
    val vcontainer: ViewGroup?
    val currActivity = APP.getCurrActivity()

    // Skips only when the owning activity is in front and either finishing or already showing this
    // window. If another activity is in front, the popup is placed over that activity's content
    // view instead.
    if(activity == currActivity && (activity.isFinishing || this.isShowing)){
      return
    }
    isClippingEnabled = false
    vcontainer = if (container != null){
      container
    }else{
      if(currActivity != null && activity != currActivity){
        currActivity.window.decorView.findViewById(android.R.id.content)
      }else{
        activity.window.decorView.findViewById(android.R.id.content)
      }
    }

    vcontainer?.apply {
      try {
        // Failures to attach the window are ignored, so the call may show nothing.
        showAtLocation(this, Gravity.CENTER,0,0)
      } catch (error: Exception) {}
    }
  }

  /**
   * isLaunch == 1 is the only value that lets launch_book_list win. callBack is passed to
   * whichever popup gets created.
   */
  fun loadPopupInfo(isLaunch: Int,callBack: OnDismissListener?){
    val model = viewModel ?: return
    loading = true
    if(activity is LifecycleOwner){
      // Clears this activity's observers on model.data() before observing a new load, so repeated
      // calls do not stack handlers.
      model.data().removeObservers(activity as LifecycleOwner)
      model.loadPopup(isLaunch).observe(
          (activity as LifecycleOwner),
          Observer<PopupInfoBeanV2?> {
            if (it != null) {
              // Only the first matching branch runs, in this priority: vipStatus 2, then a
              // showable cash invitation (unless disabled), then a launch book list on launch,
              // then popInfo.
              if(it.vip_status?.vipStatus == 2){
                EventHelper.post(EventVipSubscriceFailed() )
              } else if(!APP.isCashInviteDisabled && it.invitationEntry?.isCashType() == true && it.invitationEntry?.canShow() == true){
                EventHelper.post(EventCashInviteeWindowShow(it.invitationEntry))
              } else if (it.launch_book_list != null && isLaunch == 1) {
                EventHelper.post(EventShowRecommendBook(it.launch_book_list))
              } else {
                val popupInfo = it.popInfo
                if(popupInfo != null){
                  if(popupInfo.pop_template == TEMPLATE_1  ){
                    // Template 1 shows only when HomeActivity is current and the mine tab is not
                    // selected. Otherwise nothing is shown, but loading is still cleared below.
                    if(APP.getCurrActivity() is HomeActivity &&
                        HomeActivity.currentTabId != R.id.home_mine ){
                      EventHelper.post(EventCancelRewardGuideCountDown())
                      NewUserBenefitPopup(this@PopupWindowHelper, model, getPageArriveKey(HomeActivity.currentTabId)).withDismissListener(callBack).show()
                    }
                  }else if((popupInfo.pop_template ?: 0) < 10){
                    imagePopup = ImagePopup(this@PopupWindowHelper, popupInfo, model).apply { withDismissListener(callBack) }
                    popupPosition.set(popupInfo.position)
                    if (!CancelAccountViewModel.isCancelPending()) {
                      EventHelper.post(EventShowCommonPopup(popupInfo.position ))
                    }
                  }
                }else{
                  // With no popInfo, the reward-guide countdown starts instead.
                  EventHelper.post(EventStartRewardGuideCountDown())
                }
              }
            }
            // Runs for every emission, including null, so the request always ends with loading
            // false and a finish event.
            loading = false
            EventHelper.post(EventPopupRequestFinish())
          }
      )
    }
  }

  /**
   * For example, with popupPosition 2, home_store maps to 2 and gives true, while home_mine maps
   * to 4 and gives false. A stored 0 gives true for any menu.
   */
  fun isCurrentMenu(menuId: Int): Boolean {
    if (loading) {
      return true
    }
    val position = menuToPosition(menuId)
    return popupPosition.get() == position || popupPosition.get() == 0
  }

  fun loadBookPopups(bookid: String?){
    if(activity is LifecycleOwner){
      viewModel?.run {
        popupList.removeObservers(activity as LifecycleOwner)
        loadPopupList(bookid).observe(activity as LifecycleOwner,
            Observer<List<PopupBean>?> {
              // A null list writes default read (template 6) and recharge (template 7) configs
              // built from string resources, with popId -1.
              if (it == null) {
                putConfig(RECHARGE_CONFIG_KEY, Gson().toJson(
                    PopupWelfareConfig(
                        APP.getString(R.string.popup_title_recharge),
                        APP.getString(R.string.popup_desc_recharge), APP.getString(
                        R.string.popup_tips_common), -1, 7)))
                putConfig(READ_CONFIG_KEY, Gson().toJson(
                    PopupWelfareConfig(APP.getString(R.string.popup_title_read),
                        APP.getString(R.string.popup_desc_read), APP.getString(
                        R.string.popup_tips_common), -1, 6)))
                return@Observer
              }
              // An empty list clears only the read and recharge keys. The recommend and exit-stay
              // keys keep any earlier values.
              if (it.isEmpty()) {
                putConfig(RECHARGE_CONFIG_KEY, null)
                putConfig(READ_CONFIG_KEY, null)
                return@Observer
              }
              // Exit-stay keys are not cleared here. They persist until overwritten or consumed by
              // showReadExitPopup or showBookPopup.
              putConfig(READ_CONFIG_KEY, null)
              putConfig(RECHARGE_CONFIG_KEY, null)
              putConfig(RECOMMOND_BOOK_CONFIG_KEY, null)

              // Entries with the same template overwrite each other under one key, so the last one
              // wins. Unlisted templates are skipped.
              it.forEach {
                when(it.pop_template){
                  TEMPLATE_6 -> {
                    val popWelfare = PopupWelfareConfig(it.title,it.sub_title,it.tip,it.id,it.pop_template)
                    putConfig(
                        READ_CONFIG_KEY, Gson().toJson(
                        popWelfare))
                  }
                  TEMPLATE_7 -> {
                    val popWelfare = PopupWelfareConfig(it.title,it.sub_title,it.tip,it.id,it.pop_template)
                    putConfig(
                        RECHARGE_CONFIG_KEY, Gson().toJson(
                        popWelfare))
                  }
                  TEMPLATE_11,TEMPLATE_10->{
                    val config = PopupRecommondBookListConfig(
                        it.gift_info,it.pop_template!!,it.id,it.title
                    )
                    putConfig(RECOMMOND_BOOK_CONFIG_KEY, Gson().toJson(config))
                  }
                  // Template 12 stores no config; it only marks FeedbackPopup and hands it the
                  // entry id.
                  TEMPLATE_12->{
                    FeedbackPopup.markRead(true)
                    FeedbackPopup.setBookId(it.id)
                  }
                  TEMPLATE_13->{
                    val config = PopupListConfig(
                        it.gift_info,it.pop_template!!,it.id,it.title
                    )
                    putConfig(READ_EXIT_STAY_CONFIG_KEY, Gson().toJson(config))
                  }
                  TEMPLATE_14->{
                    val config = PopupListConfig(
                        it.gift_info,it.pop_template!!,it.id,it.title
                    )
                    putConfig(READ_EXIT_STAYSTYLE_2_KEY, Gson().toJson(config))
                    // Starts the recommendation load whose result showBookPopup checks before it
                    // can show.
                    if(!bookid.isNullOrBlank()){
                      viewModel?.loadRecommend(bookid , 1)
                    }
                  }
                }
              }
            }
        )
      }
    }
  }

  /**
   * Returns true only when an exit-stay config was stored. That config, and the recommend config,
   * are then cleared, so the popup shows once.
   */
  fun showReadExitPopup(listener: OnDismissListener?):Boolean{
    var configValue = false
    loadConfig(READ_EXIT_STAY_CONFIG_KEY,
        PopupListConfig::class.java)?.apply {
      configValue = true
      this@PopupWindowHelper.setOnDismissListener(listener)
      ListPopup( this@PopupWindowHelper ,this).show()
      viewModel?.requestPopup(popId)
      putConfig(READ_EXIT_STAY_CONFIG_KEY, null)
      clearRecommendConfig()
    }
    return configValue
  }

  /**
   * Does not clear READ_CONFIG_KEY or RECHARGE_CONFIG_KEY; clearReadConfig and clearRechargeConfig
   * do that.
   */
  fun showWelfarePopup(config: PopupWelfareConfig){
    WelfarePopup(this@PopupWindowHelper, config).let {popup->
      popup.show()
      viewModel?.requestPopup(config.popId)
      clearRecommendConfig()
    }
  }

  fun getCurrentPosition(): Int{
    return popupPosition.get()
  }

  fun getRechargeConfig(): PopupWelfareConfig?{
    return loadConfig(RECHARGE_CONFIG_KEY, PopupWelfareConfig::class.java)
  }

  fun getReadConfig():PopupWelfareConfig?{
    return loadConfig(READ_CONFIG_KEY, PopupWelfareConfig::class.java)
  }

  fun getRecommendBookConfig():PopupRecommondBookListConfig?{
    return loadConfig(RECOMMOND_BOOK_CONFIG_KEY, PopupRecommondBookListConfig::class.java)
  }
  /**
   * Shows the parked ImagePopup when the stored position is shelf (1), mine (4), 0, or equal to
   * menuId's position. For example, a stored 2 with menuId home_welfare (3) returns early and
   * keeps the popup parked.
   */
  fun dismissForMenu(menuId: Int) {
    if (getCurrentPosition() < 0) {
      return
    }
    if (getCurrentPosition() != menuToPosition(R.id.home_shelf) &&
        getCurrentPosition() != menuToPosition(R.id.home_mine) &&
        menuToPosition(menuId) != getCurrentPosition() &&
        getCurrentPosition() != 0) {
      return
    }
    imagePopup?.apply {
      pageArriveKey = getPageArriveKey(menuId)
      show()
    }
    // Cleared after showing, so a parked popup appears at most once. The cancel event is posted
    // even when imagePopup was already null.
    imagePopup = null
    popupPosition.set( -1)
    EventHelper.post(EventCancelRewardGuideCountDown())
  }

  /**
   * Picks the statistics page key for the tab, or "none" for any other id.
   */
  private fun getPageArriveKey(menuId:Int):String{
    return when(menuId){
      R.id.home_mine->{
        EnterMineEventModel.s_page_arrive_key
      }
      R.id.home_rank->{
        EnterRankingModel.s_page_arrive_key
      }
      R.id.home_shelf->{
        EnterBookShelfEventModel.s_page_arrive_key
      }
      R.id.home_store->{
        EnterBookMallEventModel.s_page_arrive_key
      }
      R.id.home_vip->{
        EnterVipEventModel.s_page_arrive_key
      }
      R.id.home_welfare->{
        WelfareHomeEventModel.s_page_arrive_key
      }else -> {"none"}
    }
  }

  fun clearReadConfig() {
    putConfig(READ_CONFIG_KEY, null)
  }

  fun clearRecommendConfig(){
    putConfig(RECOMMOND_BOOK_CONFIG_KEY, null)
  }

  /**
   * With no gift_info, nothing is shown and the recommend config is kept.
   */
  fun showRecommendPopup(config: PopupRecommondBookListConfig,bookid: String){
    if (config.gift_info.isNullOrEmpty()) {
      return
    }
    RecommondPopup(this@PopupWindowHelper, config).also {popupWindow->
      popupWindow.show()
      viewModel?.requestPopup(config.popId, bookid)
      clearRecommendConfig()
    }
  }

  /**
   * Shows only if an exit-stay style-2 config exists and at least RecommendPopup.minCount()
   * recommendations have loaded. The key is cleared whether or not the popup shows, even on
   * exception, so each stored config gets one chance.
   */
  fun showBookPopup(bookid:String,p_arrive_page: String , listener:OnDismissListener?):Boolean{
    var configValue = false
    loadConfig(READ_EXIT_STAYSTYLE_2_KEY,
        PopupListConfig::class.java)?.apply {
      try {
        // shown only when enough recommended books have been loaded
        configValue = viewModel?.recommend?.value?.let { (it.data?.size ?: 0) >= RecommendPopup.minCount() } ?: false
        if(configValue){
          this@PopupWindowHelper.setOnDismissListener(listener)
          RecommendPopup( this@PopupWindowHelper ,bookid,this,p_arrive_page).show()
          viewModel?.requestPopup(popId)
          putConfig(READ_EXIT_STAYSTYLE_2_KEY, null)
        }
        putConfig(READ_EXIT_STAYSTYLE_2_KEY, null)
      }catch(error:Exception){
        putConfig(READ_EXIT_STAYSTYLE_2_KEY, null)
        configValue = false
      }
    }
    return configValue
  }

  fun clearRechargeConfig(){
    putConfig(RECHARGE_CONFIG_KEY, null)
  }

  /**
   * A missing or empty entry yields null. Otherwise the JSON is parsed into clazz with Gson.
   */
  private fun<T> loadConfig(config: String,clazz : Class<T>):T?{
    val json = storage?.decodeString(config,"")
    return if(json.isNullOrEmpty()) null else Gson().fromJson(json, clazz)
  }

  /**
   * Callers pass null to retire a config.
   */
  private fun putConfig(config: String,value : String?){
    storage?.encode(config,value)
  }

  fun removeConfig(config: String){
    storage?.remove(config)
  }

  /**
   * Converts menu codes 1 to 4 into home tab ids, in the reverse order of menuToPosition. Any
   * other code gives 0.
   */
  fun mapMenuId(menuId: Int):Int{
    return when(menuId){
      1->R.id.home_shelf
      2->R.id.home_store
      3->R.id.home_welfare
      4->R.id.home_mine
      else->0
    }
  }

  /**
   * Any id other than the four tabs gives 0, which in dismissForMenu matches only a stored
   * position of 0.
   */
  private fun menuToPosition(menuId: Int):Int{
    return when(menuId){
      R.id.home_shelf->1
      R.id.home_store->2
      R.id.home_welfare->3
      R.id.home_mine->4
      else->0
    }
  }
}
