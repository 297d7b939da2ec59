/*
 * Stateless singleton identity function that hands back the same Int it receives.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import kotlin.jvm.functions.Function1

internal object IntIdentityB : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
