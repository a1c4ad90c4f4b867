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

  open fun createApi(): R = createService()

  open fun createService(): R = throw IllegalStateException("override createRepository, createApi or createService")

  fun api(): R = repository

  fun repository(): R = repository

  fun service(): R = repository

  /** repository, as the fee and batch-buy models call it; its JVM name keeps clear of the property's getter. */
  @JvmName("repositoryOf")
  fun getRepository(): R = repository

  /** books and item under the names the other subclasses use. */
  fun listData(): MutableLiveData<List<T>> = books

  fun listLiveData(): MutableLiveData<List<T>> = books


  fun liveData(): MutableLiveData<T> = item

  fun getLiveData(): MutableLiveData<T> = item

  fun resultData(): MutableLiveData<T> = item

  fun resultLiveData(): MutableLiveData<T> = item

  fun data(): MutableLiveData<T> = item

  val pages: MutableLiveData<List<T>>
    get() = books

  val categoryData: MutableLiveData<T>
    get() = item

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
