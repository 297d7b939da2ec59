/*
 * Two warning flags rendered as one localized message, in a fixed order.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context

import com.jaldetia.valmevo.R

data class Warnings(
    val heatAndVibrationDisabled: Boolean = false,
    val padDisconnected: Boolean = false,
){
    fun toString(context: Context) : String {
        return buildString {
            if(heatAndVibrationDisabled){
                append(context.getString(R.string.Venom_Go__enable_heat_or_vibration_description))
            }
            if(padDisconnected){
                // The blank line goes in only after the heat text, so a pad-only warning has no
                // leading gap.
                if(isNotEmpty()){
                    append("\n\n")
                }
                append(context.getString(R.string.Venom_Go__connect_a_pad_description))
            }
        }
    }
}
