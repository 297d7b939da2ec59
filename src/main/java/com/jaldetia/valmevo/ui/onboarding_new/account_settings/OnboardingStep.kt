/*
 * Stages of onboarding; declaration order fixes each constant's ordinal.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

enum class OnboardingStep {
    About,
    DeviceGroups,
    Sports,
    Services
}
