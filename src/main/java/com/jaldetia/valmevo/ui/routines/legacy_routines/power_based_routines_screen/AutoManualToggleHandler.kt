/*
 * Wraps a Boolean callback as a function object and forwards each checked value, unchanged, to the
 * stored lambda.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import kotlin.jvm.functions.Function1

internal class AutoManualToggleHandler(private val onAutoManualToggle: (it: Boolean) -> Unit): Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        onAutoManualToggle.invoke(checked)
    }
}
