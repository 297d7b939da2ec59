/*
 * Sealed, so its implementers stay in this module and package.
 */
package com.jaldetia.valmevo.ui.main.components

sealed interface SupportSection {
    val title: Int
    val route: String
    val navUrl: String?
}
