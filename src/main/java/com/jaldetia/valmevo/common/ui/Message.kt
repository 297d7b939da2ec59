/*
 * Bundles optional string resource ids and a literal description, with a preset that sets only the
 * no-internet title.
 */
package com.jaldetia.valmevo.common.ui

import com.jaldetia.valmevo.R

data class Message(
    val descriptionId: Int? = null,
    val titleId: Int? = null,
    val customDescription: String? = null,
) {

    companion object {
        val DEFAULT_NO_NETWORK_MESSAGE = Message(
            titleId = R.string.Errors_and_OS_Notifications__no_internet_error_title
        )
    }
}
