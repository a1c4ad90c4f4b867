/*
 * Loads the task list and claims task rewards through enqueued Retrofit callbacks, which post
 * outcomes to LiveData instead of returning them. loadTasks posts into the base class's list
 * LiveData. claimTask posts a TaskRewardResult to rewardResult that echoes the task id, count and
 * tag with a success flag, and passes the same outcome to an optional welfare fragment's trace.
 * Both methods return at once.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.TaskApi
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TaskRewardResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskViewModel : BaseViewModel<TaskItemBean, TaskApi>() {

    val rewardResult = MutableLiveData<TaskRewardResult>()

    override fun createRepository(): TaskApi = TaskApi()

    fun loadTasks(position: Int = 0): MutableLiveData<List<TaskItemBean>> {
        repository().getTaskList(position).enqueue(object : Callback<Result<List<TaskItemBean>>> {
            override fun onFailure(call: Call<Result<List<TaskItemBean>>>, t: Throwable) {
                listData().postValue(null)
            }

            override fun onResponse(call: Call<Result<List<TaskItemBean>>>, response: Response<Result<List<TaskItemBean>>>) {
                val body = response.body()
                // A missing body or a non-OK result posts null, as a failure does, so observers
                // read null as an error and an empty list as an OK result with no tasks.
                if (body == null || !body.isOk) {
                    listData().postValue(null)
                    return
                }
                // An OK result with a null payload becomes an empty list.
                listData().postValue(body.body ?: emptyList())
            }
        })
        return listData()
    }

    /**
     * Each call starts a new request for position 0.
     */
    fun tasksLiveData(): MutableLiveData<List<TaskItemBean>> = loadTasks()

    fun rewardStatusLiveData(): MutableLiveData<TaskRewardResult> = rewardResult

    /** A claim from the task list: the position comes back in the result, with no trace. */
    fun claimReward(taskId: String, position: Int) = claimTask(null, taskId, position, false)

    /**
     * rewardCount is not read here and is only echoed back in the result; claimReward puts a list
     * position in it.
     */
    fun claimTask(fragmentSign: HomeNewWelfareFragment?, taskId: String, rewardCount: Int, taskTag: Boolean) {
        repository().drawAllTask(taskId).enqueue(object : Callback<Result<SuccessfulInt>> {
            override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                rewardResult.postValue(TaskRewardResult(taskId, rewardCount, taskTag, false))
                fragmentSign?.traceMissionClick("领取", false)
            }

            override fun onResponse(call: Call<Result<SuccessfulInt>>, response: Response<Result<SuccessfulInt>>) {
                val body = response.body()
                if (body == null || !body.isOk) {
                    rewardResult.postValue(TaskRewardResult(taskId, rewardCount, taskTag, false))
                    fragmentSign?.traceMissionClick("领取", false)
                    return
                }
                val successfulInt = body.body
                // Only successful == 1 counts as a claim; a null payload or any other value falls
                // through to a failure result.
                if (successfulInt?.successful == 1) {
                    rewardResult.postValue(TaskRewardResult(taskId, rewardCount, taskTag, true))
                    fragmentSign?.traceMissionClick("领取", true)
                    return
                }
                rewardResult.postValue(TaskRewardResult(taskId, rewardCount, taskTag, false))
                fragmentSign?.traceMissionClick("领取", false)
            }
        })
    }
}
