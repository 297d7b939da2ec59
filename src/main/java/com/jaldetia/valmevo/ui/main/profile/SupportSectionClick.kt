/*
 * Wraps one support section as a no-argument click handler that navigates to that section's route.
 */
package com.jaldetia.valmevo.ui.main.profile

import com.jaldetia.valmevo.ui.main.profile.model.ProfileSupportSections

internal class SupportSectionClick(
    private val navigateToRoute: (String) -> Unit,
    private val section: ProfileSupportSections
) : Function0<Unit> {
    override fun invoke() {
        navigateToRoute(section.route.route)
    }
}
