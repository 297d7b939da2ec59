/*
 * Holds one immutable snapshot of an onboarding account-settings screen: the current step, the
 * user's birth date, gender, weight and height, progress, button and indicator visibility, and
 * string resource ids for the texts.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.UserGender
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.Date

/**
 * Being a data class, updates come from copy(). The defaults show the About step, with Next
 * enabled but hidden and Skip shown. Weight and height stay as raw strings.
 */
data class AccountSettingsScreenState(
    val step: OnboardingStep = OnboardingStep.About,
    val birthDate: Date? = null,
    val birthDateString: String? = null,
    val gender: UserGender? = null,
    val weight: String? = null,
    val height: String? = null,
    val progress: Float = 0f,
    val isNextEnabled: Boolean = true,
    val isNextButtonVisible: Boolean = false,
    val skipTitle: Int = R.string.Onboarding__skip,
    val nextTitle: Int = R.string.Onboarding__next,
    val title: Int = R.string.Onboarding__about_you_title,
    val subtitle: Int = R.string.Onboarding__about_you_description,
    val isSavingInProgress: Boolean = false,
    val listOnboardingItems: ImmutableList<OnboardingItem> = persistentListOf(),
    val isProgressIndicatorVisible: Boolean = true,
    val isSkipButtonVisible: Boolean = true,
    val offlineMode: Boolean = false
)
