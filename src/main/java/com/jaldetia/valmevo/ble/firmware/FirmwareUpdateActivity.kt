/*
 * Trampoline activity opened from the update notification: when it is the task root, it starts
 * MainActivity in a new task with the same extras, then always finishes itself.
 */
package com.jaldetia.valmevo.ble.firmware

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldetia.valmevo.ui.main.MainActivity

class FirmwareUpdateActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(intent.extras!!)
            })
        }
        finish()
    }
}
