/*
 * Backs the profile edit screen: it loads the user, holds the edits, saves them, and handles
 * account deletion. On creation it fetches the user with a forced refresh and stores it with
 * weight and height turned into strings for the default locale. It then keeps that state as
 * initialState, and each user the flow emits replaces both. The update methods change either the
 * user inside the state or the raw weight and height text. updateProfile sends a request only when
 * the state differs from initialState. Deleting the account goes through a confirmation dialog;
 * success logs the user out, and failure shows an error dialog.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.getTimezoneCode
import com.jaldetia.valmevo.common.extensions.stringHeightToValue
import com.jaldetia.valmevo.common.extensions.stringWeightToValue
import com.jaldetia.valmevo.common.extensions.valueHeightToStringNumber
import com.jaldetia.valmevo.common.extensions.valueWeightToStringNumber
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.utils.LanguageService
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.models.UserUpdate
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel
@Inject
constructor(
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val languageService: LanguageService
) : BaseViewModel() {
    private val _state = MutableStateFlow(EditProfileViewState())
    val state: StateFlow<EditProfileViewState> = _state

    // Snapshot used by updateProfile to tell whether anything was edited; it is assigned only
    // after a user has been loaded, so it is checked with isInitialized before use.
    lateinit var initialState: EditProfileViewState

    // One-shot events for the screen. A MutableSharedFlow built with no arguments has no replay,
    // so an event emitted while nothing collects is dropped.
    private val _onLogout = MutableSharedFlow<Unit>()
    val onLogout: SharedFlow<Unit> = _onLogout

    private val _back = MutableSharedFlow<Unit>()
    val back: SharedFlow<Unit> = _back

    init {
        viewModelScope.launch {
            withRefresh { userRepository.getUser(forceFetch = true) }
                .handleResourceErrors()
                .collect {
                    val locale = Locale.getDefault()

                    _state.update { state ->
                        state.copy(
                            user = it,
                            weight = valueWeightToStringNumber(it.weight, locale),
                            height = valueHeightToStringNumber(it.height, locale)
                        )
                    }
                    // Taken after the update so the snapshot already holds the formatted weight
                    // and height strings, which are what later edits are compared against.
                    initialState = _state.value
                }
        }
    }

    private fun sendAccountDeletionRequest() {
        viewModelScope.launch {
            val result = userRepository.requestUserDelete()
            // Success signs the user out; failure keeps them on the screen and shows the generic
            // error dialog.
            if (result is Try.Success) {
                signUserOut()
            }

            if (result is Try.Failure) {
                showDeleteFailedDialog()
            }
        }
    }

    private fun signUserOut() {
        viewModelScope.launch {
            sessionService.logout()
            _onLogout.emit(Unit)
        }
    }

    private fun hideInfoDialog() {
        _state.update {
            // A default InfoDialogData stands for "no dialog".
            it.copy(dialogData = InfoDialogData())
        }
    }

    private fun showDeleteFailedDialog() {
        _state.update {
            it.copy(
                dialogData = InfoDialogData(
                    show = true,
                    title = resourceProvider.getString(R.string.Errors_and_OS_Notifications__generic_error_description),
                    body = resourceProvider.getString(R.string.Errors_and_OS_Notifications__try_later_error_description),
                    positiveBtnText = resourceProvider.getString(R.string.Errors_and_OS_Notifications__error_okay),
                    onPositiveBtnClicked = { hideInfoDialog() },
                    buttonsArrangement = Arrangement.End
                )
            )
        }
    }

    fun showDeleteInfoDialog() {
        _state.update {
            it.copy(
                dialogData = InfoDialogData(
                    show = true,
                    title = resourceProvider.getString(R.string.Profile__delete_account_title),
                    body = resourceProvider.getString(R.string.Profile__delete_account_description),
                    positiveBtnText = resourceProvider.getString(R.string.Profile__delete_account_cancel),
                    negativeBtnText = resourceProvider.getString(R.string.Profile__delete_account_confirm),
                    onPositiveBtnClicked = { hideInfoDialog() },
                    onNegativeBtnClicked = {
                        hideInfoDialog()
                        sendAccountDeletionRequest()
                    },
                    buttonsArrangement = Arrangement.Center
                )
            )
        }
    }

    fun updateProfile() {
        viewModelScope.launch {

            // With no snapshot yet, or a state equal to the snapshot, nothing is sent and the
            // screen simply goes back.
            if (!::initialState.isInitialized || _state.value == initialState) {
                _back.emit(Unit)
                return@launch
            }

            _state.update { it.copy(isLoading = true) }
            val result = userRepository.updateProfile(_state.value.toUserUpdateRequest())
            if (result is Try.Success) {
                _back.emit(Unit)
            }

            if (result is Try.Failure) {
                // A failed save reuses the same generic error dialog as a failed deletion.
                showDeleteFailedDialog()
            }
        }.invokeOnCompletion {
            _state.update { it.copy(isLoading = false) }
        }
    }

    fun updatePickedDate(year: Int, month: Int, day: Int) {
        // month follows Calendar's zero-based numbering, and the time is set to midnight in the
        // default time zone. For example, (1990, 0, 15) gives 15 January 1990 00:00:00.000 local
        // time.
        val calendar = Calendar.getInstance().apply {
            set(year, month, day, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        _state.updateUser { it.copy(birthday = calendar.time) }
    }

    fun updateGender(gender: UserGender) {
        _state.updateUser { it.copy(gender = gender) }
    }

    // Weight and height stay as the typed text and are parsed with the default locale only when
    // the profile is saved.
    fun updateWeightValue(weight: String) {
        _state.update { it.copy(weight = weight) }
    }

    fun updateHeightValue(height: String) {
        _state.update { it.copy(height = height) }
    }

    fun updateLastNameValue(lastName: String) {
        _state.updateUser { it.copy(lastName = lastName) }
    }

    fun updateFirstNameValue(firstName: String) {
        _state.updateUser { it.copy(firstName = firstName) }
    }

    private fun MutableStateFlow<EditProfileViewState>.updateUser(f: (User) -> User) {
        // If no user is loaded, let yields null and the edit has no effect.
        update { it.copy(user = it.user?.let(f)) }
    }

    // Names default to empty strings when there is no user, and a NONE gender is sent as null.
    // Language and time zone come from the current service and device settings, not from the
    // loaded user. Height and weight are read from _state.value rather than from the receiver.
    private fun EditProfileViewState.toUserUpdateRequest(): UserUpdate {
        val locale = Locale.getDefault()
        return UserUpdate(
            firstName = user?.firstName.orEmpty(),
            lastName = user?.lastName.orEmpty(),
            promotionalNewsletters = user?.promotionalNewsletters,
            gender = user?.gender.takeIf { it != UserGender.NONE },
            birthday = user?.birthday,
            language = languageService.getCurrent(),
            timeZone = TimeZone.getDefault().getTimezoneCode(),
            height = _state.value.height.stringHeightToValue(locale),
            weight = _state.value.weight.stringWeightToValue(locale)
        )
    }
}
