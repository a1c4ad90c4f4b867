/*
 * Binds a list of VipProductCashier offers to V2 unsubscribed cards in a RecyclerView.
 * onCreateViewHolder inflates each card and records its parent. onBindViewHolder then fills in the
 * name, the tip and the price, sizes the card, and sends clicks on the card or its button to
 * itemClickListener. Light-mode text colours are written on every bind, while dark mode keeps the
 * layout's own colours.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding
import com.torbedor.read.kt.subscribe.adapter.holder.MyUnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

import kotlin.Unit

import extensions.dp2px

class MyUnSubscribeItemViewHorScrollAdapter(var items: List<VipProductCashier>,val setRootBackColor:Boolean) :
    RecyclerView.Adapter<MyUnSubscribeViewHolder>() {
    /**
     * Holds the parent from the most recent onCreateViewHolder call, and stays null until the
     * first holder is created.
     */
    var parentView: ViewGroup? = null;
    var itemClickListener: ((VipProductCashier) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyUnSubscribeViewHolder {
        val binding: UnsubscribeCardViewV2Binding = UnsubscribeCardViewV2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        parentView=parent
        return MyUnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyUnSubscribeViewHolder, position: Int) {
        val cardShowCashier = items[position]
        if (cardShowCashier != null) {
            val binding = holder.binding
            if (!APP.isDarkMode()) {
                binding.topVoucherMonth.setTextColor(APP.getColor(R.color.font_black));
                binding.topVoucherTipGet.setTextColor(APP.getColor(R.color.color_80333333));
                binding.subscribeBtn.setTextColor(APP.getColor(R.color.font_black));
            }
            binding.topVoucherMonth.setText(VipProductCashier.getNumberInStrSizeSpan(cardShowCashier.nameShow,18))
            binding.topVoucherTipGet.setText(VipProductCashier.getNumberInStrColorSpan(cardShowCashier.firstGetRightShow,if(!APP.isDarkMode())APP.getColor(R.color.font_black) else APP.getColor(R.color.color_595d95)))
            if (cardShowCashier.introducePriceShow.isNullOrBlank()) {
                binding.topVoucherTip.text = cardShowCashier.normalPriceShow
            } else {
                // the normal price after the introductory price is shown struck through
                val priceNinjia =
                    "${cardShowCashier.introducePriceShow} ${cardShowCashier.normalPriceShow} "
                // The ?: 0 only satisfies the nullable type, because this branch runs only when
                // the introductory price is non-blank. For "1.99" and "3.99" the text is "1.99
                // 3.99 " with length 10, so the span gets start 4 and end 9. That range starts at
                // the separating space and leaves out the trailing space.
                binding.topVoucherTip.text =
                    VipProductCashier.getPriceStrikethroughSpan(priceNinjia,cardShowCashier.introducePriceShow?.length?:0,priceNinjia.length-1)
            }
            // Both listeners look up items[position] at click time, using the position captured
            // during this bind, and do nothing while itemClickListener is null.
            binding.root.setOnClickListener {
                itemClickListener?.invoke(items[position])
            }
            binding.subscribeBtn.setOnClickListener {
                itemClickListener?.invoke(items[position])
            }

            val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = 104.dp2px()
            // A single card spans the display width minus 30dp, and with two or more cards each
            // one is a fixed 280dp wide.
            layoutParams.width=if(itemCount==1) (DeviceInfor.DisplayWidth() - 30.dp2px()) else 280.dp2px()

            if (!APP.isDarkMode()) {
                binding.topVoucherMonth.setTextColor(APP.getColor(R.color.font_black));
            }
        }
    }

}
