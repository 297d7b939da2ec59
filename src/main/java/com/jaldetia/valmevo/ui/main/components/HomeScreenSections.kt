/*
 * Lists the home and discover screens as SupportSection entries, told apart by their route
 * strings, since every entry reuses the same title resource.
 */
package com.jaldetia.valmevo.ui.main.components

import com.jaldetia.valmevo.R

/**
 * No entry passes navUrl, so it stays null throughout.
 */
enum class HomeScreenSections(
    override val title: Int,
    override val route: String,
    override val navUrl: String? = null
) : SupportSection {
    ROUTINES_TAB(R.string.Home__manage_devices_title, "routines-tab"),
    DISCOVER_TAB(R.string.Home__manage_devices_title, "discover-tab"),
    DISCOVER_EDUCATION(R.string.Home__manage_devices_title, "discover-education"),
    DISCOVER_EDUCATION_DETAILS(R.string.Home__manage_devices_title, "discover-education-details"),
    DISCOVER_FEATURED_VIDEO(R.string.Home__manage_devices_title, "discover-featured-video"),
    ROUTINES_FILTER(R.string.Home__manage_devices_title, "routines-filter")
}
