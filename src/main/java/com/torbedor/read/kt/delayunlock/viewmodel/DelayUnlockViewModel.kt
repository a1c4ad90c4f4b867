/*
 * Requests the delay-unlock body from the repository on viewModelScope and publishes the outcome
 * through one shared MutableLiveData that callers observe.
 */
package com.torbedor.read.kt.delayunlock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody

import kotlinx.coroutines.launch

import repository.DelayUnlockRepository

class DelayUnlockViewModel : ViewModel() {
    val unlockBody = MutableLiveData<DelayUnlockBody?>()
    val repository = DelayUnlockRepository()


    /**
     * Each call starts a new request and returns the same unlockBody at once; the result arrives
     * later through postValue, which delivers it on the main thread.
     */
    fun loadDelayUnlock(): LiveData<DelayUnlockBody?> {
        viewModelScope.launch {
            try {
                val result = repository.requestDelayUnlock()
                // a response that is not ok leaves the current value as it is
                if (result.isOk()) {
                    unlockBody.postValue(result.body)
                }
            } catch (e: Exception) {
                // Any exception thrown by the request resets the observed value to null.
                unlockBody.postValue(null)
            }
        }
        return unlockBody
    }
}
