/*
 * Compose helpers that collect flows only while a lifecycle is at least in a chosen state, STARTED
 * by default. One runs a side effect for each value; the other turns a nullable StateFlow into
 * Compose State with a fallback.
 */
package com.jaldetia.valmevo.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    // Because the key is Unit, the effect starts once when the call enters composition. It is not
    // restarted when the flow, owner or action change, and it is cancelled when the call leaves
    // composition.
    LaunchedEffect(Unit) {
        launch {
            // Collection stops while the lifecycle is below minActiveState and resumes when it
            // climbs back.
            flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { action(it) }
        }
    }
}

@Composable
fun <T> StateFlow<T>?.collectAsStateWithLifecycleOr(
    initialValue: T,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> {
    // With a null receiver, a remembered state holding initialValue is returned and never updated.
    // Otherwise the StateFlow's own current value seeds the state and initialValue is ignored.
    return this?.collectAsStateWithLifecycle(
        lifecycleOwner = lifecycleOwner,
        minActiveState = minActiveState,
        context = context
    ) ?: remember { mutableStateOf(initialValue) }
}
