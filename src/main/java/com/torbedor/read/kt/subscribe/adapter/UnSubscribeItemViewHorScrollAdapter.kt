/*
 * Binds VipProductCashier offers to the unsubscribed card layout in a RecyclerView. Each bind
 * writes the name and spreads rightShow over up to three tip lines. It then puts the price on the
 * subscribe button, sizes the card, and passes the cycle type and setRootBackColor to
 * SubscribeCardHelper for theming. Clicks on the card or its button go to itemClickListener with
 * the item.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.adapter.holder.UnSubscribeViewHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

import subscribe.SubscribeCardHelper

import kotlin.Unit

import extensions.dp2px

class UnSubscribeItemViewHorScrollAdapter(var items: List<VipProductCashier>,
    val setRootBackColor: Boolean) :
    RecyclerView.Adapter<UnSubscribeViewHolder>() {
    var parentView: ViewGroup? = null;
    var itemClickListener: ((VipProductCashier) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnSubscribeViewHolder {
        val binding: UnsubscribeCardViewBinding = UnsubscribeCardViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        parentView = parent
        return UnSubscribeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnSubscribeViewHolder, position: Int) {
        val cardShowCashier = items[position]
        if (cardShowCashier != null) {
            val binding = holder.binding
            binding.topVoucherTip.setText(cardShowCashier.nameShow)
            // rightShow[0] is read unconditionally, so each offer needs at least one entry.
            binding.tipText1.setText(cardShowCashier.rightShow[0])
            // All three lines are made visible first, because a recycled holder may still have
            // lines hidden by an earlier bind.
            binding.tipText1.visibility = View.VISIBLE;
            binding.tipText2.visibility = View.VISIBLE;
            binding.tipText3.visibility = View.VISIBLE;
            // With two entries the second goes to tipText3 and tipText2 is hidden, so the first
            // and last lines are the ones used. With one entry, or more than three, only the first
            // line shows.
            if (cardShowCashier.rightShow.size == 2) {
                binding.tipText3.setText(cardShowCashier.rightShow[1])
                binding.tipText2.text = "";
                binding.tipText2.visibility = View.GONE;
            } else if (cardShowCashier.rightShow.size == 3) {
                binding.tipText2.setText(cardShowCashier.rightShow[1])
                binding.tipText3.setText(cardShowCashier.rightShow[2])
            } else {
                binding.tipText2.visibility = View.GONE;
                binding.tipText3.visibility = View.GONE;
            }
            if (cardShowCashier.introducePriceShow.isNullOrBlank()) {
                binding.subscribeBtn.text = cardShowCashier.normalPriceShow
            } else {
                // the normal price after the introductory price is shown struck through
                val priceNinjia =
                    "${cardShowCashier.introducePriceShow} ${cardShowCashier.normalPriceShow} "
                // For "1.99" and "3.99" the text is "1.99 3.99 ", so the span gets start 4 and end
                // 9 and the trailing space is left out.
                binding.subscribeBtn.text =
                    VipProductCashier.getPriceStrikethroughSpan(priceNinjia,
                        cardShowCashier.introducePriceShow?.length ?: 0, priceNinjia.length-1)
            }
            binding.root.setOnClickListener {
                itemClickListener?.invoke(items[position])
            }
            binding.subscribeBtn.setOnClickListener {
                itemClickListener?.invoke(items[position])
            }

            val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = 176.dp2px()
            layoutParams.width =
                if (itemCount == 1) (DeviceInfor.DisplayWidth() - 30.dp2px()) else 300.dp2px()
            // applyTheme receives productCycleType minus one, so a cycle type of 1 is passed as 0.
            SubscribeCardHelper.applyTheme(binding,
                cardShowCashier.productCycleType - 1,
                setRootBackColor)
        }
    }

}
