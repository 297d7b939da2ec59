/*
 * Models the closed set of connectable third-party apps; each subclass fixes its title, drawable
 * and Auth url, so instances differ only by connection state.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.annotation.DrawableRes
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.network.Auth

sealed class ThirdPartyConnectableApp(
    val title: String,
    @DrawableRes val icon: Int,
    val url: String
) {
    /**
     * Overridden in each data subclass constructor, so it alone drives equals and copy.
     */
    abstract val isConnected: Boolean

    data class Strava(
        override val isConnected: Boolean
    ): ThirdPartyConnectableApp(
        title = "Strava",
        icon = R.drawable.ic_strava,
        url = Auth.STRAVA
    )

    data class Garmin(
        override val isConnected: Boolean
    ): ThirdPartyConnectableApp(
        title = "Garmin",
        icon = R.drawable.ic_garmin_new,
        url = Auth.GARMIN
    )
}
