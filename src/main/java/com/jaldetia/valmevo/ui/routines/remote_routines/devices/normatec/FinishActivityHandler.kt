/*
 * A callback taking Unit that finishes the activity reached from the context, then applies the
 * slide-in-left and slide-out-right transition animations; if no activity is found, both steps are
 * skipped.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import android.content.Context

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.extensions.findActivity

internal class FinishActivityHandler(private val context: Context) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val activity = context.findActivity()
        activity?.finish()

        val currentActivity = context.findActivity()
        currentActivity?.apply {
            overridePendingTransition(
                R.anim.activity_slide_in_left,
                R.anim.activity_slide_out_right
            )
        }
    }
}
