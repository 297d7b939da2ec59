/*
 * Names profile screens with literal title strings and routes, outside the SupportSection
 * hierarchy.
 */
package com.jaldetia.valmevo.ui.main.components

enum class ProfileSections(val title: String, val route: String) {

    PROFILE("Profile", "profile/dashboard"),
    THIRD_PARTY_STRAVA("Strava", "profile-strava"),
    THIRD_PARTY_GARMIN("Garmin", "profile-garmin")
}
