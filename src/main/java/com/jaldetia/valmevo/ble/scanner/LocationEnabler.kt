/*
 * Opens the system location source settings screen as an activity result contract. It reports true
 * only when the result code is RESULT_OK and takes no input.
 */
package com.jaldetia.valmevo.ble.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContract

internal class LocationEnabler : ActivityResultContract<Void?, Boolean>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
