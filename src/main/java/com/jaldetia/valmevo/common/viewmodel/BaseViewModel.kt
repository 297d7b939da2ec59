/*
 * Routes a screen's loading and refresh through a LoadingSet, and turns failed Try or Resource
 * flow values into user-facing error events or a logout. Subclasses wrap data flows with with,
 * withRefresh or withRefreshFlow. They then unwrap them with handleTryErrors or
 * handleResourceErrors, which pass data through and send failures to handleError. handleError
 * keeps two AtomicBoolean latches. An unauthorized error logs out and fires unauthorized at most
 * once per instance. Other errors post only the first message until a refresh clears hasError.
 * sessionService must be injected before any unauthorized error arrives.
 */
package com.jaldetia.valmevo.common.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.extensions.isNetworkException
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.SessionService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

open class BaseViewModel : ViewModel(), ILoadingSetSetup {

    @Inject
    lateinit var sessionService: SessionService

    /**
     * Stays false until enableErrorDetails is called; it controls whether showError keeps
     * customDescription and what toMessage is asked to include.
     */
    private var showErrorDetails = false

    private val _errorMessage = MutableLiveEvent<Message>()
    val errorMessage: LiveEvent<Message> = _errorMessage

    private val _unauthorized = MutableLiveEvent<Unit>()
    val unauthorized: LiveEvent<Unit> = _unauthorized

    /**
     * Lazy because loadingSet is declared further down, so it would not yet be initialized when
     * this property's initializer runs in declaration order.
     */
    val loadingState: LiveData<LoadingState> by lazy { loadingSet.state }

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * Set by the first non-unauthorized error so that later errors are logged but not shown again;
     * only handleRefresh resets it.
     */
    private val hasError = AtomicBoolean(false)
    private val isUnauthorized = AtomicBoolean(false)

    // region LoadingSet

    private val loadingSet = LoadingSet()

    protected fun finishLoadingSetup(initialState: LoadingState = LoadingState.READY): LiveData<Boolean> {
        return loadingSet.finishLoadingSetup(initialState)
    }

    /**
     * The refresh is triggered right away, and isRefreshing then reads true for a fixed 500 ms,
     * whether or not loading has finished.
     */
    fun pleaseRefresh() {
        handleRefresh(usePost = false)
        _isRefreshing.update { true }
        viewModelScope.launch {
            delay(500L)
            _isRefreshing.update { false }
        }
    }

    protected fun pleasePostRefresh() = handleRefresh(usePost = true)

    private fun handleRefresh(usePost: Boolean) {
        // Cleared before triggering so that an error from the refreshed load can reach the user
        // again.
        hasError.set(false)
        if (usePost) {
            loadingSet.postTriggerRefresh()
        } else {
            loadingSet.triggerRefresh()
        }
    }

    override fun <T> with(makeFlow: () -> Flow<out Resource<T>>): Flow<Resource<T>> {
        return loadingSet.with(makeFlow)
    }

    final override fun <T> withRefresh(makeFlow: (Boolean) -> Flow<out Resource<T>>): Flow<Resource<T>> {
        return loadingSet.withRefresh(makeFlow)
    }

    override fun <T> withRefreshFlow(makeFlow: (Flow<Boolean>) -> Flow<out Resource<T>>): Flow<Resource<T>> {
        return loadingSet.withRefreshFlow(makeFlow)
    }

    // endregion LoadingSet

    // region Errors

    protected fun <T> Flow<Try<T>>.handleTryErrors(): Flow<T> = flow {
        // For example, Success(a) then Failure(e) emits a, then a again, then handles e, so the
        // collector still holds a after the failure.
        var lastGoodValue: T? = null
        collect { value ->
            when (value) {
                is Try.Success -> {
                    // Cache the last known good success value
                    lastGoodValue = value.data
                    emit(value.data)
                }
                is Try.Failure -> {
                    // Re-emit the last known good success value, if we have one
                    lastGoodValue?.let { emit(it) }
                    // Called after the re-emit, so the value is delivered before the error event
                    // is posted.
                    handleError(value.error)
                }
            }
        }
    }

    protected fun <T> Flow<Resource<T>>.handleResourceErrors(): Flow<T> = flow {
        var lastGoodValue: T? = null
        collect { value ->
            when (value) {
                is Resource.Success -> {
                    // Cache the last known good success value
                    lastGoodValue = value.data
                    emit(value.data)
                }
                // Cache and emit the data carried by Loading, if any
                is Resource.Loading<T> -> { value.data?.let { data ->
                    lastGoodValue = data
                    emit(data)
                } }
                is Resource.Failure -> {
                    // Re-emit the last known good success value, if we have one
                    lastGoodValue?.let { emit(it) }
                    handleError(value.error)
                }
            }
        }
    }

    protected fun showError(
        @StringRes descriptionId: Int,
        @StringRes titleId: Int? = null,
        customDescription: String? = null,
    ) {
        val message = Message(
            descriptionId = descriptionId,
            titleId = titleId,
            // Only show the custom description (any error details) if we've enabled them.
            customDescription = if (showErrorDetails) customDescription else null
        )
        _errorMessage.postTrigger(message)
    }

    fun showError(message: Message) {
        _errorMessage.postTrigger(message)
    }

    protected fun handleError(error: Error) {
        if (error.isUnauthorized()) {
            // getAndSet lets only the first unauthorized error start the logout; every later one
            // is ignored because the flag is never cleared here.
            if (!isUnauthorized.getAndSet(true)) {
                viewModelScope.launch {
                    sessionService.logout()
                    // Fires only after logout has returned inside the same coroutine.
                    _unauthorized.trigger()
                }
            }
        } else {
            // The old value is read before logging, so every non-network error is logged, even
            // when its message is suppressed.
            val currentError = hasError.getAndSet(true)

            if (!error.isNetworkException()) {
                Timber.tag(javaClass.simpleName).e("Error occurred: $error")
            }

            if (!currentError) {
                // Convert to a friendly error message and send it to the view system
                val message = error.toMessage(showErrorDetails)
                _errorMessage.postTrigger(message)
            }
        }
    }

    protected fun enableErrorDetails() {
        showErrorDetails = true
    }

    /**
     * Only API errors answered with InvalidJwt or InvalidUserId count as unauthorized; an
     * Error.Exception never does.
     */
    private fun Error.isUnauthorized(): Boolean = when (this) {
        is Error.FromApi -> {
            response == HttpResponse.InvalidJwt ||
            response == HttpResponse.InvalidUserId
        }
        is Error.Exception -> false
    }

    // endregion Errors

}
