package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.BaseRepository

abstract class BaseViewModel<T, R : BaseRepository> : ViewModel() {
  lateinit var repository: R
  var books: MutableLiveData<List<T>> = MutableLiveData()
  var item: MutableLiveData<T> = MutableLiveData()

  /**
   * The subclass's repository. Subclasses give it here or, under its other name, in createApi;
   * api() and pages are repository and books under the names those subclasses use.
   */
  open fun createRepository(): R = createApi()

  open fun createApi(): R = throw IllegalStateException("override createRepository or createApi")

  fun api(): R = repository

  val pages: MutableLiveData<List<T>>
    get() = books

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
