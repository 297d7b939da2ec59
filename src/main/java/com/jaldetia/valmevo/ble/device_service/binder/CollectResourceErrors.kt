/*
 * Unwraps a flow of Resource values into plain values by sending each item through
 * HandleResourceErrorsCollector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.repo.Resource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> collectResourceErrors(
    flow: Flow<Resource<T>>,
    collector: FlowCollector<T>,
    lastGoodValue: Ref.ObjectRef<Any?>
) {
    // The caller owns lastGoodValue, so reusing one holder carries the remembered value across
    // collections.
    flow.collect(HandleResourceErrorsCollector(collector, lastGoodValue))
}
