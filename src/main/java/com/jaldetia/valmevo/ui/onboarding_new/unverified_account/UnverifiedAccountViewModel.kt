package com.jaldetia.valmevo.ui.onboarding_new.unverified_account

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class UnverifiedAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Asks the backend to send the verification link to [email] again. A failure is only logged,
     * the dialog closes either way.
     */
    fun resendVerificationEmail(email: String) {
        viewModelScope.launch {
            val result = userRepository.resendVerificationEmail(email)
            if (result is Try.Failure) {
                Timber.w("Failed to resend the verification email: ${result.error}")
            }
        }
    }
}
