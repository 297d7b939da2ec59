/*
 * Stateless singleton that maps every Int to itself, with no other effect.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import kotlin.jvm.functions.Function1

internal object IntIdentityC : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
