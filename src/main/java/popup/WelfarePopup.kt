package popup

import android.view.LayoutInflater
import com.torbedor.read.databinding.PopWelfareBinding
import com.torbedor.read.kt.model.PopupWelfareConfig

/**
 * Reader welfare popup (templates 6 and 7): title, description and tip from the stored config.
 */
class WelfarePopup(popup: PopupWindowHelper, val config: PopupWelfareConfig) : PopupBase(popup) {
    init {
        val binding = PopWelfareBinding.inflate(LayoutInflater.from(popup.hostActivity()), null, false)
        contentView = binding.root
        binding.tvTitle.text = config.title
        binding.tvDesc.text = config.desc
        binding.tvTips.text = config.tips
        binding.mbtnAction.setOnClickListener {
            trackCompleteClick()
            host.dismiss()
        }
        binding.mbtnExit.setOnClickListener { dismissByClose() }
        binding.ivClose.setOnClickListener { dismissByClose() }
    }

    override fun bindData() {
        windowType = config.popType?.toString()
        frameId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = config.tips
    }
}
