package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.BaseRepository

abstract class BaseViewModel<T, R : BaseRepository> : ViewModel() {
  lateinit var repository: R
  var books: MutableLiveData<List<T>> = MutableLiveData()
  var item: MutableLiveData<T> = MutableLiveData()

  abstract fun createRepository(): R

  fun initRepository() {
    repository = createRepository()
  }

  /**
   * Runs in the base constructor, so createRepository must not read subclass properties, which are
   * still uninitialized.
   */
  init {
    initRepository()
  }
}
