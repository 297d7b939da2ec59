/*
 * Enumerates four launch modes as plain constants, with no properties or behavior.
 */
package com.jaldetia.valmevo.ui.main.routines_list

enum class LaunchMode {
    FROM_ROUTINES,
    FROM_ROUTINES_MOST_USED_TAB_SELECTED_FIRST,
    FROM_HOME_QUICK_SECTION,
    FROM_BODY
}
