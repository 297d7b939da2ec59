/*
 * Finishes the hosting activity, if the context leads to one, with slide animations.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import android.content.Context
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.extensions.findActivity
import kotlin.Unit

class NormatecEliteRemoteScreenFinishHandler(
    private val context: Context,
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        context.findActivity()?.finish()
        // Called right after finish so these animations replace the default close transition.
        context.findActivity()
            ?.overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right)
    }
}
