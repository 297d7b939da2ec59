/*
 * Immutable data for one onboarding list row: identity, display labels, selection state,
 * thumbnail, item category and row layout.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

data class OnboardingItem(
    val id: String,
    val name: String,
    val alternateName: String? = null,
    val scopeText: String? = null,
    val isSelected: Boolean = false,
    val thumbnailUrl: String? = null,
    val itemType: OnboardingItemType,
    val viewType: ViewType
)
