/*
 * Finishes the activity reached from the held context, then sets a left-to-right slide animation
 * for leaving it; each step is skipped when findActivity returns null.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

import android.content.Context
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.extensions.findActivity

class ObserveEventsContextLambda(
  private val context: Context
): Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        val activity = context.findActivity()
        activity?.finish()
        context.findActivity()?.overridePendingTransition(
            R.anim.activity_slide_in_left,
            R.anim.activity_slide_out_right
        )
    }
}
