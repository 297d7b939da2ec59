/*
 * Stateless singleton that returns its Int argument unchanged, an identity mapping.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import kotlin.jvm.functions.Function1

internal object IntIdentityA : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
