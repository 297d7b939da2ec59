/*
 * Starts the system prompt that asks the user to turn Bluetooth on. It reports true only when that
 * activity returns RESULT_OK, and its input is ignored.
 */
package com.jaldetia.valmevo.ble.scanner

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

internal class BluetoothPermission : ActivityResultContract<Void?, Boolean>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
