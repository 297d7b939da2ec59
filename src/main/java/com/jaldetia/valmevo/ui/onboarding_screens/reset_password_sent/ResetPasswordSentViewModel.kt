/*
 * Backs the screen shown once a password reset has been sent: next fires a single navigateToLogIn
 * event for the observing screen to act on.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent

import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.Unit

@HiltViewModel
class ResetPasswordSentViewModel @Inject constructor() : BaseViewModel() {

    private val _navigateToLogIn = MutableLiveEvent<Unit>()
    val navigateToLogIn: LiveEvent<Unit> = _navigateToLogIn

    fun next() = _navigateToLogIn.trigger()

}
