/*
 * Enumerates the kinds of routine screen as plain constants, with no title, route or other data
 * attached.
 */
package com.jaldetia.valmevo.ui.main.components

enum class RoutineSections {
    ROUTINE_DETAILS,
    LEGACY_TO_REMOTE_NORMATEC_ROUTINE,
    REMOTE_NORMATEC_ROUTINE,
    REMOTE_NORMATEC_GO_ROUTINE,
    REMOTE_NORMATEC_ELITE_ROUTINE,
    REMOTE_VENOM_2_ROUTINE,
    REMOTE_VENOM_GO_ROUTINE,
    LEGACY_TO_REMOTE_VALMEVO_X_ROUTINE,
    REMOTE_VALMEVO_X_ROUTINE
}
