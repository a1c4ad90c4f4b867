/*
 * Shows a full-screen guide overlay once. showIfNeeded returns early if a view with the mask's id
 * is already attached or the MMKV "reader" flag is set, and otherwise defers show through
 * APP.post; show attaches the overlay, removes it on tap and sets the flag.
 */
package reader

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadFeeGuideMaskBinding

class FeeGuideMask {

    fun show(activity: Activity) {

        val binding = ReadFeeGuideMaskBinding.inflate(LayoutInflater.from(activity))
        // Tapping anywhere on the overlay detaches it from whatever parent holds it.
        binding.root.setOnClickListener {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }

        activity.window.addContentView(
            binding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // 永不再现
        val mmkv = MMKV.mmkvWithID("reader")
        // The flag is set as soon as the overlay is attached, not when it is dismissed.
        mmkv?.encode(
            "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK", true
        )
    }

    companion object {

        fun showIfNeeded(
            activity: Activity
        ) {
            if (activity.findViewById<View>(R.id.cl_read_fee_guide_mask) != null) return

            val mmkv = MMKV.mmkvWithID("reader")
            val hasShownFeeGuideMask = mmkv?.decodeBool(
                "KEY_READER_HAS_SHOWN_FEE_GUIDE_MASK"
            ) ?: false
            if (hasShownFeeGuideMask) return

            APP.post {
                FeeGuideMask().show(activity)
            }
        }
    }
}
