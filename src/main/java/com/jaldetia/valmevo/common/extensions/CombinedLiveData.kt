/*
 * Merges two LiveData sources through a combiner, caching each source's latest value and
 * recomputing on every emission.
 */
package com.jaldetia.valmevo.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombinedLiveData<S1, S2, O>(
        source1: LiveData<S1>,
        source2: LiveData<S2>,
        private val combiner: (S1?, S2?) -> O?
) : MediatorLiveData<O>() {

    private var first: S1? = null
    private var second: S2? = null

    init {
        super.addSource(source1) {
            first = it
            updateValueIfNeeded()
        }
        super.addSource(source2) {
            second = it
            updateValueIfNeeded()
        }
    }

    private fun updateValueIfNeeded() {
        // Nothing is emitted until both are non-null. A null combiner result, or one equal to the
        // current value, is dropped.
        if (first == null || second == null) return

        val newValue: O = combiner(first, second) ?: return
        if (newValue != value)
            value = newValue
    }
}
