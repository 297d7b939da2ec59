/*
 * Categories an onboarding list item can belong to.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

enum class OnboardingItemType {
    DeviceGroup,
    Sport,
    Service
}
