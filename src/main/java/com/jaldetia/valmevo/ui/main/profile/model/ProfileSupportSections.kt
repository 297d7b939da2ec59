/*
 * Each constant pairs a title string resource with the profile route it leads to, and iterating
 * the enum yields the five entries in the order they are declared.
 */
package com.jaldetia.valmevo.ui.main.profile.model

import androidx.annotation.StringRes
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.MainNavigation

enum class ProfileSupportSections(@StringRes val title: Int, val route: MainNavigation.ProfileRoute) {
    PAIRED_DEVICES(
        R.string.Profile__paired_devices_title,
        MainNavigation.ProfileRoute.PairedDevices
    ),
    NOTIFICATION_SETTINGS(
        R.string.Profile__notification_settings_title,
        MainNavigation.ProfileRoute.NotificationSettings
    ),
    ABOUT(
        R.string.Profile__about_this_version_title,
        MainNavigation.ProfileRoute.AboutApp
    ),
    PRIVACY(
        R.string.Profile__policies,
        MainNavigation.ProfileRoute.Privacy
    ),
    HELP(
        R.string.Profile__help,
        MainNavigation.ProfileRoute.Help
    );
}
