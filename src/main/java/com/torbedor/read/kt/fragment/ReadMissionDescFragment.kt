/*
 * Shows a reading mission's description and sends the user on to start it. The mission id comes
 * from the fragment arguments and goes to ReadMissionViewModel. A single observer fills the layout
 * from the returned data. When the data is null, it shows a dialog that closes the host activity
 * instead. The start button opens the next fragment with the same id and then finishes the current
 * host activity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import util.ImageLoader
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.tools.SimpleMsgDialogUtil
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange
import com.torbedor.read.R
import com.torbedor.read.kt.viewmodel.ReadMissionViewModel

class ReadMissionDescFragment : BookStoreFragmentBase() {

    override fun getFragmentTag(): String = "ReadActivityDescFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and stored in the base class rootView before wrapContentView
        // receives it.
        val rootView = inflater.inflate(R.layout.fragment_read_mission_desc, null)
            .also { this.rootView = it }
        return wrapContentView(rootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress dialog stays up until the observer's first emission, whichever branch that
        // emission takes.
        APP.showDefaultProgressDialog()
        // A missing id argument becomes an empty string, which is still passed to getMissionDesc.
        val id = arguments?.getString("id") ?: ""
        ViewModelProvider(this)
            .get(ReadMissionViewModel::class.java)
            .getMissionDesc(id).observe(this, Observer {
                APP.hideProgressDialog()
                it?.let { data ->
                    val rootView = this.requireView()
                    val containerView = rootView.findViewById<NestedScrollView>(R.id.sv_container)
                    // The scroll container becomes visible only once data is present.
                    containerView.visibility = View.VISIBLE
                    rootView.findViewById<ImageView>(R.id.iv_title).also { v  ->
                        ImageLoader.loadImage(v, data.title_url)
                    }
                    rootView.findViewById<TextView>(R.id.tv_date).also { v  ->
                        v.text = data.interval
                    }
                    rootView.findViewById<TextView>(R.id.tv_title).also { v  ->
                        v.text = data.desc
                    }
                    rootView.findViewById<TextView>(R.id.tv_desc).also { v  ->
                        v.text = data.desc_info
                    }
                    rootView.findViewById<TextView>(R.id.tv_sub_title).also { v  ->
                        v.text = data.rule
                    }
                    rootView.findViewById<TextView>(R.id.tv_sub_desc).also { v  ->
                        v.text = data.rule_info
                    }
                    rootView.findViewById<TextView>(R.id.tv_action).also { v  ->
                        v.text = data.botton
                    }
                    rootView.findViewById<TextView>(R.id.tv_tips).also { v  ->
                        v.text = data.notice
                    }
                    // A click logs the start event, opens fragment 16 with the same id and then
                    // closes this host activity.
                    rootView.findViewById<TextView>(R.id.tv_action).setOnClickListener {
                        BEvent.iEvent("click", "read_mission_activity", mapOf("type" to "start"))
                        val bundle = Bundle().also { b -> b.putString("id", id) }
                        BookStoreFragmentManager.getInstance().startFragment(16, bundle)
                        // Finishing is queued through APP.post instead of running inline, after
                        // startFragment has been called.
                        APP.post(Runnable {this.getHostActivity()?.finish()})
                    }
                }
                // A null result shows a dialog with the activity_is_finish message, whose confirm
                // callback closes the host activity.
                if (null == it) {
                    SimpleMsgDialogUtil.showMsgOkDialog(
                        context, APP.getString(R.string.tanks_tip),
                        APP.getString(R.string.activity_is_finish),
                        object : Listener_CompoundChange {
                            override fun onCompoundChangeListener(
                                item: View?,
                                textValue: CharSequence?,
                                checked: Int,
                                tag: Any?
                            ) {
                                getHostActivity()?.finish()
                            }
                        })

                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
