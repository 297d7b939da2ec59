/*
 * Wraps one nullable onboarding flag, sent and read under the onboarding_passed JSON key.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOnboardingPassedUpdate(
        @Json(name = "onboarding_passed") val onboardingPassed: Boolean?
)
