/*
 * Stateless singleton identity mapping that returns its Int input as is.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import kotlin.jvm.functions.Function1

internal object IntIdentityD : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
