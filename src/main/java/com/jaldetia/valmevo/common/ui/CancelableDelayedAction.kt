/*
 * Runs actions on the main looper after a delay. Every action an instance posts shares one token,
 * so cancel() drops all of them that are still pending.
 */
package com.jaldetia.valmevo.common.ui

import android.os.Handler
import android.os.Looper

class CancelableDelayedAction {

    private val handler: Handler = Handler(Looper.getMainLooper())

    fun doAfterDelay(delayInMillis: Long, action: () -> Unit) {
        handler.postDelayed({ action.invoke() }, TOKEN, delayInMillis)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(TOKEN)
    }

    companion object {
        private val TOKEN = Any()
    }
}
