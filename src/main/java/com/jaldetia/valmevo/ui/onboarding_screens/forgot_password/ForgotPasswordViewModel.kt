/*
 * Drives the forgot-password screen: the email field, its hint, a send-code action and an offline
 * dialog. setEmailValue checks each edit with EmailValidator, and the resulting error both sets
 * the hint and, through sendCodeEnabled, gates sendVerificationCode. sendVerificationCode requests
 * a reset for the lowercased email, maps the HttpResponse to an EmailError and writes it back into
 * the same error state, so a failed request also blocks sending until the next edit. Separately,
 * an init coroutine turns connectivity changes into the offlineModeError dialog state.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.handleAuthRequest
import com.jaldetia.valmevo.common.validation.EmailError
import com.jaldetia.valmevo.common.validation.EmailValidator
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.PasswordRepository
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.models.Email
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val passwordRepository: PasswordRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    internal val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * Holds the text as typed; only the copy sent in the request is lowercased.
     */
    val email = MutableStateFlow("")
    val emailHint: StateFlow<String> get() = _emailHint
    private val _emailHint = MutableStateFlow("")
    // null means the email is currently valid
    private val emailErrors: MutableStateFlow<ValidationError?> = MutableStateFlow(EmailError.Empty)

    val emailNotVerified: LiveData<Boolean> get() = _emailNotVerified
    private val _emailNotVerified = MutableLiveData<Boolean>()

    /**
     * True only while emailErrors is null; starts false because emailErrors starts at
     * EmailError.Empty, so an untouched field cannot send.
     */
    val sendCodeEnabled = emailErrors
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val codeSent: LiveEvent<Unit> get() = _codeSent
    private val _codeSent = MutableLiveEvent<Unit>()

    val offlineModeError: StateFlow<InfoDialogData> get() = _offlineModeError
    private val _offlineModeError = MutableStateFlow(InfoDialogData())

    init {
        viewModelScope.launch {
            // Waits 500 ms after the last status change before reacting, so brief connectivity
            // flaps do not show the dialog; collectLatest drops stale work when a newer state
            // arrives.
            networkConnectivityWatcher
                .networkConnectionStatus.debounce(NETWORK_STATE_DEBOUNCE_MILLIS)
                .mapLatest {
                    InfoDialogData(
                        show = it == NetworkConnectionStatus.Disconnected,
                        body = resourceProvider.getString(R.string.Offline_Mode__connect_to_internet),
                        positiveButton = InfoDialogData.Button(
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__error_okay)
                        ) {
                            // Dismissing replaces the dialog state with a default InfoDialogData
                            // instead of editing its show flag.
                            _offlineModeError.value = InfoDialogData()
                        }
                    )
                }.distinctUntilChanged()
                .collectLatest {
                    _offlineModeError.value = it
                }
        }
    }

    fun sendVerificationCode(context: Context) {
        // Reads the cached state value, so a send is ignored while the current email has any
        // error, including a server error left by an earlier attempt.
        if (!sendCodeEnabled.value) return

        val validEmail = email.value.lowercase()

        viewModelScope.launch {
            val result = handleAuthRequest(
                passwordRepository.requestPasswordReset(Email(validEmail)),
                HttpResponse.Success,
                HttpResponse.Error
            ) {
                it
            }
            // For example, HttpResponse.EmailNotFound gives EmailError.EmailNotFound, which stays
            // in emailErrors, becomes the hint and keeps sendCodeEnabled false.
            val error = updateErrors(result)
            val emailNotVerifiedTriggered = error is EmailError.EmailNotVerified

            // an unverified email is reported through emailNotVerified, not as a field error
            emailErrors.value = if (emailNotVerifiedTriggered) null else error

            // On EmailNotVerified the field error and hint are cleared but this flag turns true,
            // and codeSent is not triggered because error is still non-null.
            _emailNotVerified.value = emailNotVerifiedTriggered

            // Runs after emailErrors is set so the default argument reads the new value.
            updateEmailHint(context)

            // Only a Success response maps to null and reaches the trigger.
            if (error == null) {
                _codeSent.trigger()
            }
        }
    }

    /**
     * Lets the screen clear the flag after handling it; each send result also overwrites it.
     */
    fun resetEmailNotVerified() {
        _emailNotVerified.value = false
    }

    fun setEmailValue(context: Context, email: String) {
        this.email.value = email

        // The error is passed straight to updateEmailHint as well, rather than being read back
        // from the state.
        val err = EmailValidator.getError(email)
        emailErrors.value = err

        updateEmailHint(context, err)
    }

    private fun updateErrors(
        result: HttpResponse
    ): EmailError? {
        // Both invalid-email responses collapse to EmailError.Invalid; any response not listed
        // becomes ServerError.
        return when (result) {
            is HttpResponse.Success -> null
            is HttpResponse.InvalidEmail, is HttpResponse.EmailNotValid -> EmailError.Invalid
            is HttpResponse.EmailNotFound -> EmailError.EmailNotFound
            is HttpResponse.UserSocialPasswordError -> EmailError.UserSocialPasswordError
            is HttpResponse.EmailNotVerified -> EmailError.EmailNotVerified
            is HttpResponse.NetworkException -> EmailError.OfflineError
            else -> EmailError.ServerError
        }
    }

    private fun updateEmailHint(
        context: Context,
        emailErrors: ValidationError? = this.emailErrors.value
    ) {
        // A null error yields an empty hint.
        _emailHint.value = emailErrors?.toString(context).orEmpty()
    }

    companion object {
        private const val NETWORK_STATE_DEBOUNCE_MILLIS = 500L
    }
}
