/*
 * Writes one debug log line marking that analytics device loading has finished.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun devicesLoadingFinished(collector: FlowCollector<Resource<List<Device>>>,e: Throwable?) {
    Timber.d("Amplitude devices loading finished")
}
