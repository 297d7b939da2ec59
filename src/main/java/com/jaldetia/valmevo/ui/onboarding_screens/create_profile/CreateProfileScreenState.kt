/*
 * Holds the create-profile form's values; every field starts empty or unchecked.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.create_profile

data class CreateProfileScreenState(
    val isMarketingAccepted: Boolean = false,
    val firstName: String = "",
    val lastName: String = ""
)
