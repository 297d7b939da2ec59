/*
 * Turns refresh calls into a shared boolean flow that starts with false, emits true on each
 * trigger and replays the latest value to new collectors.
 */
package com.jaldetia.valmevo.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class RefreshTrigger {

  private val _refresh = MutableLiveData<Boolean>()
  /**
   * The leading false gives collectors a value before any trigger.
   */
  private val asSingle by lazy { _refresh.asFlow().onStart { emit(false) } }

  val asShared by lazy {
    asSingle.shareIn(
      CoroutineScope(Dispatchers.IO),
      started = SharingStarted.WhileSubscribed(),
      replay = 1
    )
  }

  fun trigger() {
    _refresh.value = true
  }

  fun postTrigger() {
    _refresh.postValue(true)
  }
}
