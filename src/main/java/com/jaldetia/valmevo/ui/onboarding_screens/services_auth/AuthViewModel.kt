/*
 * Base for view models that link a third-party service through a web page. Subclasses supply the
 * start and done URLs, an error title and a tag, and handle the done URL's query parameters in
 * continueWith. That handling ends in failed, which fires error with a string id, or in finished,
 * which reloads the user and asks the subclass whether the service is now linked. finished then
 * logs the result and fires done.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.Host
import com.jaldetia.valmevo.network.SessionStorage

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class AuthViewModel(
    val url: String,
    val urlDone: String,
    @StringRes val errorTitleId: Int,
    private val tag: String,
    sessionStorage: SessionStorage,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    val host: String = Host.BASE_URL_HOST

    private val _error = MutableLiveEvent<Int>()
    val error: LiveEvent<Int> = _error

    private val _done = MutableLiveEvent<Unit>()
    val done: LiveEvent<Unit> = _done

    /**
     * Built during construction, so with no stored token the constructor throws. This view model
     * can only be created while a session token exists.
     */
    val headers: Map<String, String> =
        sessionStorage.getToken()?.let { mapOf("Authorization" to "Bearer $it") }
            ?: throw Exception("Auth should happen only for authorized users.")

    abstract fun continueWith(queryParams: Map<String, String>)

    protected abstract fun isAuthorized(user: User?): Boolean

    protected fun cancelled() = _done.trigger()

    protected fun finished() {
        viewModelScope.launch {
            // Takes the first Success emission and skips other Resource states. If the flow ends
            // without one, user is null and isAuthorized gets null.
            val user = userRepository.getUser().filterIsInstance<Resource.Success<User?>>()
                .firstOrNull()?.data
            val status = isAuthorized(user)
            Timber.d("Auth for [$tag] status = $status")
            logToSentry(tag, status)
            // done fires after logging whatever the status is, so the flow ends even when the
            // service is not linked.
            _done.trigger()
        }
    }

    protected fun failed(@StringRes descriptionId: Int) {
        _error.trigger(descriptionId)
    }

    /**
     * Adds a breadcrumb only and sends no event, so it shows up with a later Sentry report.
     */
    private fun logToSentry(tag: String, status: Boolean) {
        Breadcrumb().run {
            category = "services"
            message = "Third-party service `$tag` status = $status"
            level = SentryLevel.INFO
            Sentry.addBreadcrumb(this)
        }
    }

}
