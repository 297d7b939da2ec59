/*
 * Lists the linked third-party services, each with a title string, an icon and a one-letter code.
 * Every entry decides from a possibly null User whether that service counts as enabled.
 */
package com.jaldetia.valmevo.common.service_connections

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.User

enum class ThirdPartyService(
	@StringRes val title: Int,
	@DrawableRes val icon: Int,
	val code: String,
) {
	STRAVA(
		R.string.connect_apps_button_strava,
		R.drawable.ic_strava,
		code = "S"
	) {
		// Enabled only when stravaId is neither null nor empty, so a null user gives false.
		override fun isEnabled(user: User?) = !user?.stravaId.isNullOrEmpty()
	},
	GARMIN(
		R.string.connect_apps_button_garmin,
		R.drawable.ic_garmin_new,
		code = "G"
	) {
		override fun isEnabled(user: User?) = user?.garminConnected ?: false
	},
	WHOOP(
		R.string.connect_apps_button_whoop,
		R.drawable.ic_whoop,
		code = "W"
	) {
		// WHOOP reports false for every user, including null.
		override fun isEnabled(user: User?) = false
	};

	abstract fun isEnabled(user: User?): Boolean
}
