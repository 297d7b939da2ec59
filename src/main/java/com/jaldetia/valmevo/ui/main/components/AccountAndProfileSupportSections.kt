/*
 * Lists account and profile screens as SupportSection entries, each pairing a title resource id
 * with a navigation route.
 */
package com.jaldetia.valmevo.ui.main.components

import com.jaldetia.valmevo.R

enum class AccountAndProfileSupportSections(
    override val title: Int,
    override val route: String,
    val routeWithArgs: String = "",
    override val navUrl: String? = null
) : SupportSection {
    YOUR_PROFILE(R.string.Profile__edit_profile_title, "your-profile"),
    CHANGE_PASSWORD(R.string.Profile__change_password_title, "change-password"),
    /**
     * Unlike the other entries, this one uses 0 as its title, and routeWithArgs adds a {url}
     * placeholder after the base route, while the other entries keep the empty default.
     */
    WEB_VIEW_SCREEN(0, "web-view/", routeWithArgs = "web-view/{url}"),
}
