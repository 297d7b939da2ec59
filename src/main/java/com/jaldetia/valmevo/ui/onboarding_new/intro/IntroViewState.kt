/*
 * Intro screen state; offlineMode is true while the network is disconnected.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro

data class IntroViewState(
    val offlineMode: Boolean = false
)
