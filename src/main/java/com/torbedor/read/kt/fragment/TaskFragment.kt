/*
 * Lists reward tasks and lets the user claim them. TaskViewModel feeds two streams. The task list
 * switches the screen among an error view, an empty view and TaskAdapter's RecyclerView. Reward
 * results show a toast and update one row. Calling tasksLiveData again reloads the list, which
 * happens on retry, on resume after a pause and after a rewarded ad is reported. The event bus
 * registration lasts from onCreateView to onDestroy.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.TaskAdapter
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TaskRewardResult
import com.torbedor.read.kt.viewmodel.TaskViewModel
import events.EventHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.Subscribe
import errorview.LoadErrorView
import xl.ReportService

class TaskFragment : BookStoreFragmentBase() {

    private val viewModel : TaskViewModel by viewModels()

    private var errorView : LoadErrorView? = null

    /**
     * Set on the first pause and never cleared, so every later resume schedules a reload.
     */
    private var paused = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventHelper.register(this)
        return inflater.inflate(R.layout.fragment_task_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<ZYTitleBar>(R.id.zy_title_bar)?.also {
            it.setTitleRes(R.string.label_earn_rewards)
            it.showBackButton()
        }

        APP.showDefaultProgressDialog()
        viewModel.tasksLiveData().observe(viewLifecycleOwner, Observer<List<TaskItemBean>?> {
            APP.hideProgressDialog()
            // null means loading failed and an empty list means no tasks; in both cases
            // ensureErrorView hides the RecyclerView.
            if (it == null) {
                showLoadError()
            } else if (it.isEmpty()) {
                showEmptyTasks()
            } else {
                setTaskItems(it)
            }
        })
        viewModel.rewardStatusLiveData().observe(viewLifecycleOwner, Observer<TaskRewardResult> {
            if (it.successful) {
                R.string.claim_success.also { APP.showToast(it) }
                // Because of the safe cast, a missing or foreign adapter leaves the toast as the
                // only effect.
                val rvView = this.requireView().findViewById<RecyclerView>(R.id.rv_container)
                (rvView?.adapter as? TaskAdapter)?.updateRewardState(it.position)
            } else {
                APP.showToast(R.string.claim_failed)
            }
        })
        BEvent.firebaseScreenEvent("earn_rewards")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setTaskItems also creates an adapter if the list arrives first, so either order works.
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.adapter = TaskAdapter(requireActivity(), viewModel)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Reload the tasks when returning to this page.
        if (paused) {
            // Waits one second, then asks for the list again; the observer refreshes the screen.
            APP.postDelayed(1000) { viewModel.tasksLiveData() }
        }
    }

    @Subscribe
    fun onAdEvent(v: EventVideoAd) {
        // Other ad events and sources are ignored.
        if (v.event == "rewarded" && "task" == v.source) {
            sendTaskRequest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHelper.unregister(this)
    }

    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the whole host activity and is reported as handled.
            getHostActivity()?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // It belongs to the destroyed hierarchy; ensureErrorView builds a new one from the stub
        // later.
        errorView = null
    }

    private fun sendTaskRequest() {
        ReportService()
            .reportEvent(24, 0, "{}").enqueue(object : Callback<Result<*>> {
                override fun onResponse(call: Call<Result<*>>, result: Response<Result<*>>) {
                    if (!isFragmentDestroyed()) {
                        viewModel.tasksLiveData()
                    }
                }

                override fun onFailure(call: Call<Result<*>>, e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    private fun showEmptyTasks() {
        ensureErrorView()
        // errorView stays null when the layout lacks the stub, and the empty state is then
        // skipped.
        if (errorView != null) {
            errorView?.setEmptyContent(R.drawable.icon_no_task, R.string.label_empty_task)
            errorView?.setEmptyMode(true)
            errorView?.setViewVisibility(View.VISIBLE)
        }
    }

    private fun showLoadError() {
        ensureErrorView()
        errorView?.showError()
    }

    private fun ensureErrorView() {
        if (errorView == null) {
            val stub = requireView().findViewById<ViewStub>(R.id.loading_error_view_stub)
            if (stub != null) {
                // Retry shows the progress dialog and reloads; the list observer hides the dialog
                // again.
                errorView = LoadErrorView.create(stub, View.OnClickListener {
                    APP.showDefaultProgressDialog()
                    viewModel.tasksLiveData()
                })
            }
        }
        // The list is hidden on every call, even when the error view already exists.
        requireView().findViewById<ViewGroup>(R.id.rv_container)?.also { it.visibility = View.GONE }
    }

    private fun setTaskItems(tasks: List<TaskItemBean>) {
        errorView?.hide()
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.also { view ->
            view.visibility = View.VISIBLE
            // The adapter is created if still missing, then given a new mutable copy of the tasks,
            // so it never holds the LiveData's own list.
            if (view.adapter == null) {
                view.adapter =
                    TaskAdapter(requireActivity(), viewModel)
            }
            ((view.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.torbedor.read.kt.adapter.TaskAdapter")) as TaskAdapter).items = (
                tasks.toMutableList()
            )
        }
    }
}
