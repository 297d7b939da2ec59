/*
 * Maps route key strings to the main screen's four tabs.
 */
package com.jaldetia.valmevo.ui.main

enum class MainActivityScreenNavigationKeys(val key: String) {
    HOME("home"),
    ROUTINES("routines"),
    DISCOVERY("discovery"),
    PROFILE("profile");

    companion object {
        fun getByName(name: String): MainActivityScreenNavigationKeys {
            // Matches the key field, not the enum name; any unmatched input yields HOME.
            return entries.find { it.key == name } ?: HOME
        }
    }
}
