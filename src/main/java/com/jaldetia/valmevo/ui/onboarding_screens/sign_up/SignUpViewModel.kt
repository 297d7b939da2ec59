/*
 * Runs a sign-up screen: each email or password edit is validated at once into an error flow. That
 * error drives the field's hint text and, together with the terms checkbox, the canContinue gate.
 * signUp and continueWithGoogle clear the cache and authenticate. Then either server-side errors
 * are pushed back through the same error and hint flows, or a one-shot navigation event fires. A
 * coroutine started in init separately turns connectivity status into offline dialog state. Each
 * call that builds hint text is passed a Context rather than the view model holding one.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.sign_up

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.handleAuthRequest
import com.jaldetia.valmevo.common.validation.EmailError
import com.jaldetia.valmevo.common.validation.EmailValidator
import com.jaldetia.valmevo.common.validation.PasswordError
import com.jaldetia.valmevo.common.validation.PasswordValidator
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val cacheService: CacheService,
    private val userRepository: UserRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    val email = MutableStateFlow("")
    private val _emailHint = MutableStateFlow("")
    /**
     * Starts as EmailError.Empty rather than null, so an untouched form counts as invalid; null is
     * the only value meaning the field has no error.
     */
    private val emailErrors = MutableStateFlow<ValidationError?>(EmailError.Empty)
    val password = MutableStateFlow("")
    private val _passwordHint = MutableStateFlow("")
    /**
     * Same rule as the email errors: a non-null initial error keeps canContinue false until the
     * password is edited into a valid value.
     */
    private val passwordErrors = MutableStateFlow<ValidationError?>(PasswordError.Empty(false))
    private val _acceptedTerms = MutableStateFlow(false)

    /**
     * True only when both error flows are null and the terms box is checked; for example, a valid
     * email and password with the box unchecked gives false. Upstream stops 5 seconds after the
     * last collector leaves.
     */
    val canContinue = combine(emailErrors, passwordErrors, acceptedTerms) { emailError, passwordError, terms ->
        emailError == null && passwordError == null && terms
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000), false)

    private val _goToLogin = MutableLiveEvent<Unit>()
    private val _goToCreateProfile = MutableLiveEvent<Unit>()
    private val _goToOnboardingOutro = MutableLiveEvent<Unit>()
    /**
     * The no-argument InfoDialogData() is the state the dialog's OK button resets to.
     */
    private val _offlineModeError = MutableStateFlow(InfoDialogData())

    val emailHint: StateFlow<String> get() = _emailHint

    val passwordHint: StateFlow<String> get() = _passwordHint

    val acceptedTerms: StateFlow<Boolean> get() = _acceptedTerms

    val goToLogin: LiveEvent<Unit> get() = _goToLogin

    val goToCreateProfile: LiveEvent<Unit> get() = _goToCreateProfile

    val goToOnboardingOutro: LiveEvent<Unit> get() = _goToOnboardingOutro

    val offlineModeError: StateFlow<InfoDialogData> get() = _offlineModeError

    init {
        viewModelScope.launch {
            // Debounced by 500 ms, so if the status flips to disconnected and back within that
            // window, only the last status reaches the dialog.
            networkConnectivityWatcher.networkConnectionStatus
                .debounce(NETWORK_STATE_DEBOUNCE_MILLIS)
                .mapLatest { networkStatus ->
                    InfoDialogData(
                        show = networkStatus == NetworkConnectionStatus.Disconnected,
                        body = resourceProvider.getString(R.string.Offline_Mode__connect_to_internet),
                        positiveButton = InfoDialogData.Button(
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__error_okay)
                        ) { _offlineModeError.update { InfoDialogData() } }
                    )
                }
                .distinctUntilChanged()
                .collectLatest { dialogData ->
                    _offlineModeError.update { dialogData }
                }
        }
    }

    fun signUp(context: Context) {
        // Before anything has collected canContinue, its value is still the initial false, so this
        // returns without doing anything.
        if (!canContinue.value) return

        val email = email.value.lowercase()
        val password = password.value

        viewModelScope.launch {
            // Cached data is cleared before the request, whatever the request's outcome.
            cacheService.forgetAll()

            val authResult = sessionService.signUp(email, password)
            val result = handleAuthRequest(authResult, HttpResponse.Success, HttpResponse.Error) { it }

            // display validation errors
            val (emailErrors, passwordError) = updateErrors(result)
            // Qualified with this@SignUpViewModel because the destructured locals shadow the
            // property names.
            this@SignUpViewModel.emailErrors.value = emailErrors
            this@SignUpViewModel.passwordErrors.value = passwordError
            updateEmailHint(context, emailErrors)
            updatePasswordHint(context, passwordError)

            // Only a Success response yields two nulls and navigates; EmailConflict, for example,
            // sets only the email hint, clears the password hint, and stays on the screen.
            val hasErrors = emailErrors != null || passwordError != null
            if (!hasErrors) {
                _goToLogin.trigger()
            }
        }
    }

    fun continueWithGoogle(authCode: String) {
        viewModelScope.launch {
            cacheService.forgetAll()

            val authResult = sessionService.authWithGoogle(authCode = authCode)
            if (authResult is Try.Failure) {
                handleError(authResult.error)
            }

            // The result is mapped the same way as in signUp, but here it only decides whether to
            // continue.
            val result = handleAuthRequest(authResult, HttpResponse.Success, HttpResponse.Error) { it }

            // Every non-Success result ends here with no navigation event.
            if (result != HttpResponse.Success) return@launch

            // fetch the user to decide where to continue
            val userResult = userRepository.getUser().handleResourceErrors()
            // Only the first emission is used; if the flow ends without emitting, user is null and
            // the create-profile route is taken.
            val user = userResult.firstOrNull()

            // users who already passed onboarding go to the onboarding outro
            if (user?.onboardingPassed == true) {
                _goToOnboardingOutro.trigger()
            } else {
                _goToCreateProfile.trigger()
            }
        }
    }

    fun googleSignInFailed() {
        // Wraps the failure as Error.Exception so it goes through the same handleError path as a
        // failed auth result.
        handleError(Error.Exception(Exception("Google sign-in failed")))
    }

    /**
     * The default argument reads the current error flow; a null error produces an empty hint
     * through orEmpty.
     */
    private fun updateEmailHint(context: Context, emailErrors: ValidationError? = this.emailErrors.value) {
        _emailHint.value = emailErrors?.toString(context).orEmpty()
    }

    private fun updatePasswordHint(context: Context, passwordErrors: ValidationError? = this.passwordErrors.value) {
        _passwordHint.value = passwordErrors?.toString(context).orEmpty()
    }

    /**
     * The value, its error and its hint are updated together on each change, so canContinue
     * recomputes from the new error.
     */
    fun setEmailValue(context: Context, email: String) {
        this.email.value = email
        val emailError = EmailValidator.getError(email)
        emailErrors.value = emailError
        updateEmailHint(context, emailError)
    }

    fun setPasswordValue(context: Context, password: String) {
        this.password.value = password
        val passwordError = PasswordValidator.getError(password)
        passwordErrors.value = passwordError
        updatePasswordHint(context, passwordError)
    }

    fun setTermsAccepted(checked: Boolean) {
        _acceptedTerms.value = checked
    }

    /**
     * Maps a response to per-field errors, where null leaves that field clean. A network exception
     * marks both fields as offline, and any response type not listed counts as a server error for
     * both.
     */
    private fun updateErrors(input: HttpResponse): Pair<EmailError?, PasswordError?> {
        return when (input) {
            is HttpResponse.Success -> null to null
            is HttpResponse.Error -> EmailError.ServerError to PasswordError.ServerError
            is HttpResponse.EmailConflict -> EmailError.EmailConflict to null
            is HttpResponse.EmailNotValid, is HttpResponse.InvalidEmail -> EmailError.Invalid to null
            is HttpResponse.OktaPasswordError -> null to PasswordError.Okta(input.message)
            is HttpResponse.NetworkException -> EmailError.OfflineError to PasswordError.OfflineError
            else -> EmailError.ServerError to PasswordError.ServerError
        }
    }

    companion object {

        /**
         * Window used by debounce on the connectivity flow in init.
         */
        private const val NETWORK_STATE_DEBOUNCE_MILLIS = 500L
    }
}
