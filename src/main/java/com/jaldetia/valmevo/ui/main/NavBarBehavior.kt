/*
 * Says whether the top and bottom navigation bars are visible; each data class presets both flags,
 * but either default can be overridden.
 */
package com.jaldetia.valmevo.ui.main

interface NavBarBehavior {
    val showTopNavBar: Boolean
    val showBottomNavBar: Boolean

    data class HideNavBars(
        override val showTopNavBar: Boolean = false,
        override val showBottomNavBar: Boolean = false
    ) : NavBarBehavior

    data class ShowNavBars(
        override val showTopNavBar: Boolean = true,
        override val showBottomNavBar: Boolean = true
    ) : NavBarBehavior
}
