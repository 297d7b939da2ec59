/*
 * Wraps a coroutine job as a Compose disposable result, so disposing the effect cancels the job.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class NormatecEliteRemoteScreenAnimationJobDisposable(
    private val animationJob: Job,
) : DisposableEffectResult {

    override fun dispose() {
        animationJob.cancel()
    }
}
