/*
 * Runs the log-in screen. It holds the email and password the user types, checks each one on every
 * change, and merges both results into a flag that enables sign-in. Credential or Google sign-in
 * goes through sessionService. The resulting HttpResponse is turned into per-field errors, hints
 * and an email-not-verified flag. On success, the device language is copied to the user profile,
 * and a navigation event is fired based on whether onboarding was passed. A network watcher feeds
 * a debounced offline dialog state in parallel. Hints read the current error values, so errors
 * must be set before hints are refreshed.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.logIn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.handleAuthRequest
import com.jaldetia.valmevo.common.validation.EmailError
import com.jaldetia.valmevo.common.validation.EmailValidator
import com.jaldetia.valmevo.common.validation.PasswordError
import com.jaldetia.valmevo.common.validation.PasswordValidator
import com.jaldetia.valmevo.common.validation.ValidationError
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.models.UserUpdateLanguage
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LogInViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val languageService: LanguageService,
    private val analytics: UserAnalytics,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    val email = MutableLiveData<String>()

    private val _emailHint = MutableLiveData<String>()
    val emailHint: LiveData<String> get() = _emailHint
    /**
     * Starts as EmailError.Empty, so sign-in stays disabled until a valid email is entered.
     */
    private val emailErrors = MutableLiveData<ValidationError>().apply { value = EmailError.Empty }

    val password = MutableLiveData<String>()

    private val _passwordHint = MutableLiveData<String>()
    val passwordHint: LiveData<String> get() = _passwordHint
    /**
     * Starts as PasswordError.Empty(false), so an untouched password field also keeps sign-in
     * disabled.
     */
    private val passwordErrors = MutableLiveData<ValidationError>().apply { value = PasswordError.Empty(false) }

    private val _emailNotVerified = MutableLiveData<Boolean>()
    val emailNotVerified: LiveData<Boolean> get() = _emailNotVerified

    /**
     * Each source replaces only its own half of the pair and keeps the other half from the
     * previous value. For example, a password update after (Empty, Empty(false)) gives (Empty,
     * newPasswordError).
     */
    private val errors = MediatorLiveData<Pair<ValidationError?, ValidationError?>>().apply {
        addSource(emailErrors) { value = it to value?.second }
        addSource(passwordErrors) { value = value?.first to it }
    }

    /**
     * True only when both halves are null. The mapped value is only computed while something
     * observes it, and signIn treats a null value as disabled.
     */
    val signInEnabled: LiveData<Boolean> = errors.map { (emailError, passwordError) ->
        emailError == null && passwordError == null
    }

    private val _goToCreateProfile = MutableLiveEvent<Unit>()
    val goToCreateProfile: LiveEvent<Unit> get() = _goToCreateProfile

    private val _goToOnboardingOutro = MutableLiveEvent<Unit>()
    val goToOnboardingOutro: LiveEvent<Unit> get() = _goToOnboardingOutro

    /**
     * The default InfoDialogData is the hidden state that the OK button resets to.
     */
    private val _offlineModeError = MutableStateFlow(InfoDialogData())
    val offlineModeError: StateFlow<InfoDialogData> get() = _offlineModeError

    init {
        // The 500 ms debounce drops short connectivity flickers. collectLatest lets a newer status
        // replace the dialog before an older one is applied.
        viewModelScope.launch {
            networkConnectivityWatcher.networkConnectionStatus
                .debounce(NETWORK_STATE_DEBOUNCE_MILLIS)
                .mapLatest { status ->
                    InfoDialogData(
                        show = status == NetworkConnectionStatus.Disconnected,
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

    fun signIn(context: Context) {
        // Repeated or early taps do nothing unless the observed flag is exactly true.
        if (signInEnabled.value != true) return

        // The email is lowercased before sending. A null field ends the call without any error
        // shown.
        val email = email.value?.lowercase() ?: return
        val password = password.value ?: return

        viewModelScope.launch {
            // The login result is reduced to a single HttpResponse, which updateErrors turns into
            // three optional errors.
            val response: HttpResponse = sessionService.login(email, password)
                .handleAuthRequest(HttpResponse.Success, HttpResponse.Error) { it }

            // For example, InvalidCredentials gives (null, null, InvalidCredentials). Only the
            // password field shows an error, and sign-in stays disabled until the password is
            // edited and passes validation again.
            val (generalLoginError, emailError, passwordError) = updateErrors(response)

            val isEmailNotVerified = emailError is EmailError.EmailNotVerified

            // An unverified email is reported through emailNotVerified rather than the field hint.
            // Clearing the field error here means the flag has to carry it. A general error is
            // shown under the email field.
            this@LogInViewModel.emailErrors.value = if (isEmailNotVerified) {
                // shown through emailNotVerified instead
                null
            } else {
                // Only UserDatabaseMismatch produces a general error, and it appears here when
                // there is no email error.
                emailError ?: generalLoginError
            }
            this@LogInViewModel.passwordErrors.value = passwordError
            _emailNotVerified.value = isEmailNotVerified

            // These run after the errors are assigned, because the default parameters read the
            // error values just set.
            updateEmailHint(context)
            updatePasswordHint(context)

            // All three are null only for HttpResponse.Success, so every other response stops
            // here.
            if (generalLoginError == null && emailError == null && passwordError == null) {
                updateUsersLanguage()
                onSuccessfulLogin("LogIn")
            }
        }
    }

    fun resetEmailNotVerified() {
        // Clears only the flag. The email error set to null by signIn is not restored.
        _emailNotVerified.value = false
    }

    fun continueWithGoogle(authCode: String) {
        viewModelScope.launch {
            val result = sessionService.authWithGoogle(authCode)
            // A failure is reported through handleError but is still passed on. It then stops at
            // the Success check, and no field errors or hints are changed.
            if (result is Try.Failure) {
                handleError(result.error)
            }
            val response: HttpResponse = result.handleAuthRequest(HttpResponse.Success, HttpResponse.Error) { it }
            if (response != HttpResponse.Success) return@launch

            Timber.d("Logged in with Google")

            updateUsersLanguage()
            onSuccessfulLogin("Google")
        }
    }

    fun googleSignInFailed() {
        // Reports a generic exception through handleError. Field state is left untouched.
        handleError(Error.Exception(Exception("Google sign-in failed")))
    }

    fun setEmailValue(context: Context, email: String) {
        this.email.value = email

        // Every edit revalidates at once. That updates signInEnabled and replaces any server error
        // left by an earlier sign-in.
        val emailErrors = EmailValidator.getError(email)
        this.emailErrors.value = emailErrors
        updateEmailHint(context, emailErrors)
    }

    fun setPasswordValue(context: Context, password: String) {
        this.password.value = password

        val passwordErrors = PasswordValidator.getError(password)
        this.passwordErrors.value = passwordErrors
        updatePasswordHint(context, passwordErrors)
    }

    private fun updateEmailHint(context: Context, emailError: ValidationError? = this.emailErrors.value) {
        // With no error the hint becomes an empty string, not null.
        _emailHint.value = emailError?.toString(context) ?: ""
    }

    private fun updatePasswordHint(context: Context, passwordErrors: ValidationError? = this.passwordErrors.value) {
        _passwordHint.value = passwordErrors?.toString(context) ?: ""
    }

    fun verifyEmailWithToken(token: String) {
        // An empty token or no connection skips verification silently. The emailVerification
        // result is not read.
        if (token.isEmpty()) return
        if (!networkConnectivityWatcher.isConnected()) return

        viewModelScope.launch {
            userRepository.emailVerification(token)
        }
    }

    private suspend fun onSuccessfulLogin(provider: String) {
        // Takes the first value emitted by the user flow, or null if there is none.
        val user = userRepository.getUser().handleResourceErrors().firstOrNull()

        analytics.signedIn(provider)

        // Only onboardingPassed == true goes to the outro. False, null, or a missing user goes to
        // profile creation.
        if (user?.onboardingPassed == true) {
            _goToOnboardingOutro.trigger()
        } else {
            _goToCreateProfile.trigger()
        }
    }

    /**
     * Error, NetworkException and any unlisted response set both fields, so both hints change
     * together. The other cases touch a single field.
     */
    private fun updateErrors(response: HttpResponse): Triple<GeneralLoginError?, EmailError?, PasswordError?> {
        return when (response) {
            is HttpResponse.Success -> Triple(null, null, null)
            is HttpResponse.Error -> Triple(null, EmailError.ServerError, PasswordError.ServerError)
            is HttpResponse.EmailNotValid, is HttpResponse.InvalidEmail -> Triple(
                null,
                EmailError.Invalid,
                null
            )

            is HttpResponse.EmailConflict -> Triple(null, EmailError.EmailConflict, null)
            is HttpResponse.EmailNotVerified -> Triple(null, EmailError.EmailNotVerified, null)
            is HttpResponse.UserDatabaseMismatch -> Triple(
                GeneralLoginError.UserDatabaseMismatch,
                null,
                null
            )

            is HttpResponse.InvalidCredentials -> Triple(null, null, PasswordError.InvalidCredentials)
            is HttpResponse.OktaPasswordError -> Triple(
                null,
                null,
                PasswordError.Okta(response.message)
            )

            is HttpResponse.NetworkException -> Triple(
                null,
                EmailError.OfflineError,
                PasswordError.OfflineError
            )

            else -> Triple(null, EmailError.ServerError, PasswordError.ServerError)
        }
    }

    private fun updateUsersLanguage() {
        // This runs in its own coroutine, so onSuccessfulLogin does not wait for the language
        // update.
        viewModelScope.launch {
            val deviceLanguage = languageService.getCurrent().name.lowercase()
            val currentUser = userRepository.getUser().handleResourceErrors().firstOrNull()
            val existingUserLanguage = currentUser?.language?.name?.lowercase()

            // Names are compared in lowercase. A missing user or language gives null, which never
            // matches, so the update is always attempted in that case.
            if (deviceLanguage == existingUserLanguage) return@launch

            val userUpdateLanguage =
                userRepository.updateLanguage(UserUpdateLanguage(deviceLanguage))

            if (userUpdateLanguage is Try.Success) {
                Timber.d("Locale has been changed after login: $deviceLanguage")
            }
            // A failed update is only logged. Login and navigation go ahead regardless.
            if (userUpdateLanguage is Try.Failure) {
                Timber.w("Failed to change locale after login: $deviceLanguage")
            }
        }
    }

    companion object {
        /**
         * In milliseconds: a connectivity status must stay unchanged this long before the offline
         * dialog reacts.
         */
        private const val NETWORK_STATE_DEBOUNCE_MILLIS = 500L
    }
}
