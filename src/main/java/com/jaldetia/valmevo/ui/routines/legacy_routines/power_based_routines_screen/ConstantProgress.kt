/*
 * Returns the same progress value given at construction on every invocation.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

class ConstantProgress(private val progress: Float) : () -> Float {
    override fun invoke(): Float = progress
}
