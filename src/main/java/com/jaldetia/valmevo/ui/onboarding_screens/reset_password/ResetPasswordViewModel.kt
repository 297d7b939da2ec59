/*
 * Holds the state behind the reset-password screen: the token and password text, a hint string,
 * whether sending is allowed, a one-shot success event and an offline dialog. Each setEmailValue
 * call validates the password with PasswordValidator, stores the result in passwordErrors and
 * refreshes the hint, and sendPasswordEnabled is derived from that error being null. sendPassword
 * posts the token and password through PasswordRepository, maps the HttpResponse to a
 * PasswordError and feeds it back through the same error and hint path. Separately, the init block
 * watches connectivity and keeps offlineModeError showing while the device is disconnected.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.handleAuthRequest
import com.jaldetia.valmevo.common.validation.PasswordError
import com.jaldetia.valmevo.common.validation.PasswordValidator
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.PasswordRepository
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.models.ResetPassword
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val passwordRepository: PasswordRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    val token = MutableStateFlow("")
    val password = MutableStateFlow("")

    private val _passwordHint = MutableStateFlow("")
    val passwordHint: StateFlow<String> = _passwordHint

    /**
     * Starts as an error so sending stays disabled until a password passes validation.
     */
    private val passwordErrors = MutableStateFlow<ValidationError?>(PasswordError.Empty(false))

    /**
     * True only while passwordErrors is null, so a failed send disables it again until the
     * password is edited into a valid value.
     */
    val sendPasswordEnabled =
        passwordErrors.map { it == null }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val _passwordSent = MutableLiveEvent<Unit>()
    val passwordSent: LiveEvent<Unit> = _passwordSent

    private val _offlineModeError = MutableStateFlow(InfoDialogData())
    val offlineModeError: StateFlow<InfoDialogData> = _offlineModeError

    init {
        viewModelScope.launch {
            // A status must hold for 500 ms before the dialog reacts, so brief drops do not flash
            // it, and distinctUntilChanged skips dialog data equal to the last emitted value.
            networkConnectivityWatcher.networkConnectionStatus
                .debounce(NETWORK_STATE_DEBOUNCE_MILLIS)
                .mapLatest { networkConnectionStatus ->
                    val show = networkConnectionStatus == NetworkConnectionStatus.Disconnected
                    val message = resourceProvider.getString(R.string.Offline_Mode__connect_to_internet)
                    val positive = resourceProvider.getString(R.string.Errors_and_OS_Notifications__error_okay)
                    // Dismissing resets the dialog to its hidden default state
                    val onDismiss = {
                        _offlineModeError.update { InfoDialogData() }
                    }
                    InfoDialogData(
                        show = show,
                        body = message,
                        positiveButton = InfoDialogData.Button(positive, onDismiss)
                    )
                }
                .distinctUntilChanged()
                .collectLatest { newData ->
                    _offlineModeError.update { newData }
                }
        }
    }

    /**
     * Stores the typed password, validates it, and refreshes both the error that gates sending and
     * the visible hint.
     */
    fun setEmailValue(context: Context, password: String) {
        this.password.value = password
        val emailError = PasswordValidator.getError(password)
        passwordErrors.value = emailError
        updatePasswordHint(context, emailError)
    }

    fun sendPassword(context: Context) {
        // Ignores the call unless the current password has no validation error.
        if (!sendPasswordEnabled.value) return

        // The values are read before launching, so the request uses what was on screen when
        // sending was requested.
        val token = token.value
        val email = password.value

        viewModelScope.launch {
            val response = passwordRepository.resetPassword(ResetPassword(email, token)).handleAuthRequest(
                HttpResponse.Success,
                HttpResponse.Error
            ) { it }
            // The mapped error replaces any validation error, so a failure shows as the hint and
            // blocks another send.
            val resetErrors = updateErrors(response)
            passwordErrors.value = resetErrors
            updatePasswordHint(context, resetErrors)
            // Only a successful reset fires passwordSent; a failure only updates the hint.
            if (resetErrors == null) {
                _passwordSent.trigger()
            }
        }
    }

    /**
     * Defaults to the current error, and a null error clears the hint to an empty string.
     */
    private fun updatePasswordHint(context: Context, passwordErrors: ValidationError? = this.passwordErrors.value) {
        _passwordHint.value = passwordErrors?.toString(context).orEmpty()
    }

    /**
     * For example, a NetworkException becomes OfflineError, while any response type not listed
     * here becomes ServerError.
     */
    private fun updateErrors(response: HttpResponse): PasswordError? {
        return when (response) {
            is HttpResponse.Success -> null
            is HttpResponse.OktaPasswordError -> PasswordError.Okta(response.message)
            is HttpResponse.NetworkException -> PasswordError.OfflineError
            else -> PasswordError.ServerError
        }
    }

    companion object {
        private const val NETWORK_STATE_DEBOUNCE_MILLIS = 500L
    }
}
