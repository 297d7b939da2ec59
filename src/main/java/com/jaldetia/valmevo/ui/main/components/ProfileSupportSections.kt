/*
 * Lists the profile settings screens as SupportSection entries, each with a title resource id and
 * a route string; no entry sets navUrl, so every one keeps null.
 */
package com.jaldetia.valmevo.ui.main.components

import com.jaldetia.valmevo.R

enum class ProfileSupportSections(
    override val title: Int,
    override val route: String,
    override val navUrl: String? = null
) : SupportSection {
    PAIRED_DEVICES(R.string.Profile__paired_devices_title, "paired-devices"),
    NOTIFICATION_SETTINGS(R.string.Profile__notification_settings_title, "notification-settings"),
    ABOUT(R.string.Profile__about_this_version_title, "about"),
    PRIVACY(R.string.Profile__policies, "privacy"),
    HELP(R.string.Profile__help, "help")
}
