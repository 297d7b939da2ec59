/*
 * Registers resource flows and shares each one on the IO dispatcher with a replay of one. It also
 * keeps a payload-free copy of each flow for a combined loading signal. Every with call must come
 * before finishLoadingSetup, which builds the boolean loading LiveData from those copies and swaps
 * state for one derived from that signal and the refreshing flag. Triggering a refresh sets the
 * flag, and the flag clears when the loading signal emits false.
 */
package com.jaldetia.valmevo.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.jaldetia.valmevo.common.extensions.toLoadingFlow
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.repo.Resource
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class LoadingSet : ILoadingSetSetup {

  private val _refresh = RefreshTrigger()
  private val _flows = ArrayList<Flow<Resource<Unit>>>()
  /**
   * Set true on each trigger and reset to false only when the combined loading signal emits false.
   */
  private val isRefreshing = MutableLiveData(false)
  private val isFinished = AtomicBoolean(false)

  /**
   * Until finishLoadingSetup runs this is an empty holder that gets replaced, so observe it only
   * after setup.
   */
  var state: LiveData<LoadingState> = MutableLiveData()
    private set

  override fun <T> with(makeFlow: () -> Flow<Resource<T>>) =
    shareAndRemember(makeFlow())

  /**
   * flatMapLatest cancels the running inner flow on each emission, which is false at start and
   * true for each trigger.
   */
  override fun <T> withRefresh(makeFlow: (Boolean) -> Flow<Resource<T>>) =
    shareAndRemember(_refresh.asShared.flatMapLatest { makeFlow(it) })

  override fun <T> withRefreshFlow(makeFlow: (Flow<Boolean>) -> Flow<Resource<T>>) =
    shareAndRemember(makeFlow(_refresh.asShared))

  fun triggerRefresh() {
    _refresh.trigger()
    isRefreshing.value = true
  }

  fun postTriggerRefresh() {
    _refresh.postTrigger()
    isRefreshing.postValue(true)
  }

  /** @return state of loading */
  fun finishLoadingSetup(initialState: LoadingState = LoadingState.READY): LiveData<Boolean> {
    val data = toLoadingFlow(initialState == LoadingState.LOADING, _flows)
      .onEach { if (!it) isRefreshing.postValue(false) }
      .asLiveData()

    state = data.asFlow().toStateFlow(
      isRefreshing = isRefreshing.asFlow(),
      initialState = initialState
    ).asLiveData()

    isFinished.set(true)
    return data
  }

  private fun <T> shareAndRemember(flow: Flow<Resource<T>>): Flow<Resource<T>> {
    // Registering after finishLoadingSetup throws IllegalStateException, because the loading
    // signal is already built.
    check(!isFinished.get()) { "Is already finished" }

    val shared = flow
      .shareIn(CoroutineScope(Dispatchers.IO), started = SharingStarted.WhileSubscribed(), replay = 1)

    _flows.add(
      shared.map {
        // The payload is dropped, but Loading keeps whether it carried data: Loading(null) stays
        // Loading(null) and Loading(x) becomes Loading(Unit).
        try {
          when (it) {
            is Resource.Loading -> Resource.Loading(it.data?.let { Unit })
            is Resource.Success -> Resource.Success(it.data.let { Unit })
            is Resource.Failure -> Resource.Failure(it.error)
          }
        } catch (thr: Throwable) {
          Resource.Failure(thr.asError())
        }
      }
    )
    return shared
  }

  private fun Flow<Boolean>.toStateFlow(
    isRefreshing: Flow<Boolean>,
    initialState: LoadingState
  ) = combine(this, isRefreshing) { loading, refreshing ->
    when {
      // Refreshing outranks loading, so loading true with refreshing true gives REFRESHING.
      loading && !refreshing -> LoadingState.LOADING
      refreshing -> LoadingState.REFRESHING
      else -> LoadingState.READY
    }
  }.onStart { emit(initialState) }
}
