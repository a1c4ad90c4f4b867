/*
 * Shows one tab of invited users from a serialized list passed in the arguments under
 * key_parameter_datas. An empty list gives a centered text view. Otherwise, including when the
 * list is missing, a vertical RecyclerView is built. Its adapter binds name, creation time and
 * avatar into invite_friend_item rows. The adapter shows at most five rows and hides the divider
 * on the last row shown.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import hk.ImageLoader
import com.torbedor.iReader.tools.Util
import extensions.setPaddingTop
import kotlin.math.min

class ShareInviteTabUserFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val datas: ArrayList<InviteUserBean>? = arguments?.getSerializable("key_parameter_datas") as ArrayList<InviteUserBean>?
        if (datas?.isEmpty() == true){
            // Only a list that is present and empty takes this branch. A null list falls through
            // to a RecyclerView with zero rows.
            return TextView(context).also {
                it.setTextColor(APP.getResColor(R.color.purple_2B006F))
                it.textSize = 14F
                it.setText(R.string.tips_no_invited_user)
                it.gravity = Gravity.CENTER
                it.setPaddingTop(Util.dpToPx(60))
                it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            }
        }

        // When the fragment's context is null, the application context is used.
        return RecyclerView(context ?: APP.getAppContext()).also {
            it.layoutManager = ExceptionLinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = ShareInviteTabUserRvAdapter(it.context, datas)
        }
    }

    class ShareInviteTabUserRvAdapter(val context: Context, val datas : ArrayList<InviteUserBean>?) :
        RecyclerView.Adapter<BaseRVHolder>() {

        /**
         * Caps the row count at five: 8 users give 5 rows, 3 users give 3 rows, and a null list
         * gives 0.
         */
        override fun getItemCount(): Int = min(datas?.size ?: 0, 5)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.invite_friend_item, parent,  false)
            )
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Positions outside the capped count are skipped, so an index beyond the first five is
            // never read.
            if (position < 0 || position >= itemCount) {
                return
            }
            val data = datas?.get(position) ?: return
            holder.setText(R.id.tv_name, data.nick)
            holder.setText(R.id.tv_date, data.create_time)
            ImageLoader.load(holder.getView(R.id.iv_avatar) as ImageView, data.avatar, R.drawable.user_profile_default_avatar)
            // The divider is hidden only on the last row shown. With the cap, that is position 4
            // when there are five or more users, for example.
            holder.getView<View>(R.id.v_divider).visibility = if(position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
