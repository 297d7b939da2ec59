/*
 * Declares an abstract event source with Compose helpers for consuming events. ObserveLiveEvent
 * registers an observer against the composition's lifecycle owner. The Unit extensions fire an
 * event and return the receiver for chaining. SingleEventEffect collects a Flow only while the
 * lifecycle is at least a given state.
 */
package com.jaldetia.valmevo.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * A one-shot event: each value reaches one observer once (see EventObserver).
 */
abstract class LiveEvent<T> {
    abstract fun observe(viewLifecycleOwner: LifecycleOwner, eventObserver: EventObserver<T>)
}

@Composable
fun <T> ObserveLiveEvent(event: LiveEvent<T>, observer: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the latest observer lambda, so a recomposition with a new lambda is reached without
    // re-running the effect.
    val currentObserver = rememberUpdatedState(observer)
    // Keyed on event and owner: a change to either restarts the effect and calls observe again.
    LaunchedEffect(event, lifecycleOwner) {
        event.observe(lifecycleOwner, EventObserver { value: T -> currentObserver.value(value) })
    }
}

/**
 * Resolves to the member trigger(value), which sets the value synchronously and so must run on the
 * main thread.
 */
fun MutableLiveEvent<Unit>.trigger(): MutableLiveEvent<Unit> {
    this.trigger(Unit)
    return this
}

/**
 * The member postTrigger goes through postValue, so it can be called from any thread.
 */
fun MutableLiveEvent<Unit>.postTrigger(): MutableLiveEvent<Unit> {
    this.postTrigger(Unit)
    return this
}

// Collects the flow only while the lifecycle is at least in the given state.
@Composable
fun <T> SingleEventEffect(
    sideEffectFlow: Flow<T>,
    lifeCycleState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(sideEffectFlow) {
        // Cancels collection when the lifecycle falls below the state and starts a fresh collect
        // when it returns.
        lifecycleOwner.repeatOnLifecycle(lifeCycleState) {
            sideEffectFlow.collect(collector)
        }
    }
}
