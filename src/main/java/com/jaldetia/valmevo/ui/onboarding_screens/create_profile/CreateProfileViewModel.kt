/*
 * Keeps the create-profile form in a state flow, which the three setters replace with edited
 * copies, and sends it to the user repository when the account is created. createAccount launches
 * the update in viewModelScope. On success the returned data goes to analytics and then
 * readyForOnboarding fires; a failure is only logged. The request reads the form at that moment,
 * so the setters must run before createAccount.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.create_profile

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.extensions.getTimezoneCode
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.models.UserUpdate
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import java.util.TimeZone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CreateProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val analytics: UserAnalytics,
    private val languageService: LanguageService
) : BaseViewModel() {

    private val _backPressed = MutableLiveEvent<Unit>()
    val backPressed: LiveEvent<Unit> = _backPressed

    private val _readyForOnboarding = MutableLiveEvent<Unit>()
    val readyForOnboarding: LiveEvent<Unit> = _readyForOnboarding

    private val _state = MutableStateFlow(CreateProfileScreenState())
    val state: MutableStateFlow<CreateProfileScreenState> = _state

    fun setFirstName(value: String) {
        // update retries the copy if another write lands in between, so concurrent edits to the
        // other fields are kept.
        _state.update {
            it.copy(firstName = value)
        }
    }
    fun setLastName(value: String) {
        _state.update {
            it.copy(lastName = value)
        }
    }
    fun toggleMarketing(value: Boolean) {
        _state.update {
            it.copy(isMarketingAccepted = value)
        }
    }

    fun createAccount() =
        completeOrModifyProfile {
            _readyForOnboarding.trigger()
        }

    private fun completeOrModifyProfile(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // An empty first name is sent as "User", but a name made only of spaces is not empty
            // and goes through as typed. Gender, birthday, height and weight are sent as null, and
            // the time zone comes from the device default.
            val result = userRepository.updateProfile(
                UserUpdate(
                    firstName = state.value.firstName.ifEmpty { "User" },
                    lastName = state.value.lastName,
                    promotionalNewsletters = state.value.isMarketingAccepted,
                    gender = null,
                    birthday = null,
                    timeZone = TimeZone.getDefault().getTimezoneCode(),
                    language = languageService.getCurrent(),
                    height = null,
                    weight = null
                )
            )
            // A failure fires no event, so the screen stays where it is and createAccount can be
            // called again.
            when(result) {
                is Try.Success -> {
                    analytics.accountCreated(result.data)
                    onSuccess.invoke()
                }
                is Try.Failure -> Timber.d("Failed to complete profile: ${result.error}")
            }
        }
    }
}
