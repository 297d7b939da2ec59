/*
 * Backs a change-password form with three text inputs, each paired with a validation error flow.
 * The three error flows are combined into the continue-button flag inside the state flow.
 * setPassword checks that the new and confirmation values match, sends the update through the
 * repository and maps the response back onto the per-field errors. On success it raises a success
 * flag and, two seconds later, a finish flag for the screen to act on.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.utils.handleAuthRequest
import com.jaldetia.valmevo.common.validation.OldPasswordValidator
import com.jaldetia.valmevo.common.validation.PasswordError
import com.jaldetia.valmevo.common.validation.PasswordValidator
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.PasswordRepository
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.models.UpdatePassword
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val passwordRepository: PasswordRepository,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    private val _state = MutableStateFlow(ChangePasswordViewState())
    val state: StateFlow<ChangePasswordViewState> = _state

    private val currentPassword: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Starts as a non-null error, like the other two error flows, so the button stays disabled
     * until every field has been set and validated to null.
     */
    private val _currentPasswordErrors: MutableStateFlow<ValidationError?> = MutableStateFlow(PasswordError.Empty(false))
    val currentPasswordErrors: StateFlow<ValidationError?>
        get() = _currentPasswordErrors

    val password: MutableStateFlow<String> = MutableStateFlow("")
    private val _passwordErrors: MutableStateFlow<ValidationError?> = MutableStateFlow(PasswordError.Empty(false))
    val passwordErrors: StateFlow<ValidationError?>
        get() = _passwordErrors

    private val confirmPassword: MutableStateFlow<String> = MutableStateFlow("")
    private val _confirmPasswordErrors: MutableStateFlow<ValidationError?> = MutableStateFlow(PasswordError.Empty(false))
    val confirmPasswordErrors: StateFlow<ValidationError?>
        get() = _confirmPasswordErrors

    /**
     * True only when all three errors are null; because each source is a StateFlow, combine emits
     * as soon as it is collected.
     */
    private val isButtonEnabled: Flow<Boolean> =
        combine(currentPasswordErrors, passwordErrors, confirmPasswordErrors) { currentPasswordError, passwordError, confirmPasswordError ->
            currentPasswordError == null && passwordError == null && confirmPasswordError == null
        }

    init {
        viewModelScope.launch {
            // Runs for as long as viewModelScope lives, copying each new enabled value into the
            // state.
            isButtonEnabled.collect { isButtonActive ->
                _state.update { currentState ->
                    currentState.copy(isContinueButtonEnabled = isButtonActive)
                }
            }
        }
    }

    fun setCurrentPassword(value: String) {
        currentPassword.update { value }
        // The stored value is validated right after it is written, with OldPasswordValidator
        // rather than the PasswordValidator used for the other two fields.
        _currentPasswordErrors.update { OldPasswordValidator.getError(currentPassword.value) }
    }

    fun setNewPassword(value: String) {
        password.update { value }
        _passwordErrors.update { PasswordValidator.getError(password.value) }
    }

    fun setConfirmNewPassword(value: String) {
        confirmPassword.update { value }
        // Validated alone; whether it equals the new password is checked only in setPassword.
        _confirmPasswordErrors.update { PasswordValidator.getError(confirmPassword.value) }
    }

    fun setPassword() {
        val currentPasswordResult = currentPassword.value
        val passwordResult = password.value
        // On a mismatch only a dialog is shown and no request is sent.
        if (passwordResult != confirmPassword.value) {
            showDialogError(resourceProvider.getString(R.string.Log_In__passwords_do_not_match))
        } else {
            viewModelScope.launch {
                val request = UpdatePassword(currentPasswordResult, passwordResult)
                val result = passwordRepository.updatePassword(request)
                // The identity lambda passes the response through unchanged, and updateErrors then
                // turns it into field errors.
                val passwordRequest = handleAuthRequest(result, HttpResponse.Success, HttpResponse.Error) { response ->
                    response
                }
                // All three error flows are overwritten by the outcome; for example,
                // InvalidCredentials leaves only the current-password field in error, which also
                // disables the button again.
                val (currentPasswordError, newPasswordError, confirmPasswordError) = updateErrors(passwordRequest)
                _currentPasswordErrors.value = currentPasswordError
                _passwordErrors.value = newPasswordError
                _confirmPasswordErrors.value = confirmPasswordError
                // Reached only when updateErrors returned three nulls, which happens only for
                // HttpResponse.Success.
                if (currentPasswordError == null && newPasswordError == null && confirmPasswordError == null) {
                    handlePasswordChangedSuccessfully()
                }
            }
        }
    }

    private fun handlePasswordChangedSuccessfully() {
        viewModelScope.launch {
            _state.update { currentState -> currentState.copy(isPasswordSuccessfullyChanged = true) }
            // Leaves the success state visible for 2000 ms before finish is set.
            delay(2000)
            _state.update { currentState -> currentState.copy(finish = true) }
        }
    }

    /**
     * The dialog's positive button calls hideInfoDialog, which resets dialogData to its default.
     */
    private fun showDialogError(error: String) {
        _state.update { state ->
            state.copy(
                dialogData = InfoDialogData(
                    show = true,
                    title = "",
                    body = error,
                    positiveBtnText = "Ok",
                    onPositiveBtnClicked = { hideInfoDialog() },
                    buttonsArrangement = Arrangement.End
                )
            )
        }
    }

    private fun hideInfoDialog() {
        _state.update { state ->
            state.copy(
                dialogData = InfoDialogData()
            )
        }
    }

    /**
     * For OktaPasswordError with message m, both new-password fields get Okta(m) and the current
     * field stays clear; any response not listed marks all three fields ServerError.
     */
    private fun updateErrors(response: HttpResponse): Triple<PasswordError?, PasswordError?, PasswordError?> =
        when (response) {
            is HttpResponse.Success -> Triple(null, null, null)
            is HttpResponse.InvalidCredentials -> Triple(PasswordError.InvalidCredentials, null, null)
            is HttpResponse.OktaPasswordError -> Triple(null, PasswordError.Okta(response.message), PasswordError.Okta(response.message))
            else -> Triple(PasswordError.ServerError, PasswordError.ServerError, PasswordError.ServerError)
        }
}
