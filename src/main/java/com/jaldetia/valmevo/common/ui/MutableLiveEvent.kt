/*
 * Backs LiveEvent with a MutableLiveData of EventPayload wrappers, where each trigger creates a
 * new payload.
 */
package com.jaldetia.valmevo.common.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

class MutableLiveEvent<T> : LiveEvent<T>() {

    private val liveData = MutableLiveData<EventPayload<T>>()

    fun trigger(value: T) {
        liveData.value = EventPayload(value)
    }

    /**
     * Several posts made before the main thread runs may deliver only the last one.
     */
    fun postTrigger(datum: T) {
        liveData.postValue(EventPayload(datum))
    }

    fun asFlow(): Flow<EventPayload<T>> {
        return liveData.asFlow()
    }

    override fun observe(viewLifecycleOwner: LifecycleOwner, eventObserver: EventObserver<T>) {
        liveData.observe(viewLifecycleOwner, eventObserver)
    }
}
