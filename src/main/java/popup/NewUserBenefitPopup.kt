package popup

import android.view.LayoutInflater
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.databinding.NewUserBenefitPopupWindowBinding
import com.torbedor.read.databinding.ReadExitStayPopupWindowItemBinding
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import router.UrlRouter

/**
 * New-user benefit popup (template 1): the popup the view model last loaded, one row per gift.
 * A row redeems its gift when not yet received, then opens the gift's link.
 */
class NewUserBenefitPopup(popup: PopupWindowHelper, private val viewModel: PopupSystemViewModel, arriveKey: String) : PopupBase(popup) {
    private val bean: PopupBean? = viewModel.popup?.popInfo

    init {
        pageArriveKey = arriveKey
        val inflater = LayoutInflater.from(popup.hostActivity())
        val binding = NewUserBenefitPopupWindowBinding.inflate(inflater, null, false)
        contentView = binding.root
        binding.tvTitle.text = bean?.title
        binding.tvSubTitle.text = bean?.sub_title
        binding.tvTips.text = bean?.tip
        binding.llList.removeAllViews()
        bean?.gift_info?.forEach { gift ->
            val item = ReadExitStayPopupWindowItemBinding.inflate(inflater, binding.llList, false).root
            item.text = (if (gift.receive) gift.btn_receive else gift.btn_unreceive) ?: gift.btn_content
            item.setOnClickListener { onGiftClick(gift) }
            binding.llList.addView(item)
        }
        binding.ivClose.setOnClickListener { dismissByClose() }
    }

    private fun onGiftClick(gift: GiftInfo) {
        val popup = bean ?: return
        tip = gift.btn_content.orEmpty()
        if (!gift.receive) {
            viewModel.redeemGift(popup.id.toString(), gift.id.toString())
        }
        host.dismiss()
        UrlRouter.openUrl(gift.native_url, "popup")
        trackCompleteClick()
    }

    override fun bindData() {
        windowType = bean?.pop_template?.toString()
        frameId = bean?.id
        windowName = bean?.title
        position = HomeActivity.currentTabTitle()
        tip = ""
    }

    override fun show() {
        super.show()
        bean?.let { viewModel.requestPopup(it.id) }
    }

    override fun onDismiss() {
        viewModel.popup = null
    }
}
