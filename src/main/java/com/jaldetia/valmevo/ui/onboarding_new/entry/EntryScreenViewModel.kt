/*
 * Decides after the splash whether to go home or to the intro, from the inherited session
 * service's authorization check, and exposes the result as two one-shot events the entry screen
 * observes.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry

import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EntryScreenViewModel @Inject constructor(): BaseViewModel() {
    private val _navigateToIntro = MutableLiveEvent<Unit>()
    val navigateToIntro: LiveEvent<Unit> = _navigateToIntro

    private val _navigateToHome = MutableLiveEvent<Unit>()
    val navigateToHome: LiveEvent<Unit> = _navigateToHome

    /**
     * Triggers exactly one of the two events per call.
     */
    fun navigate() {
        if (sessionService.isAuthorized()) {
            _navigateToHome.trigger()
        } else {
            _navigateToIntro.trigger()
        }
    }
}
