/*
 * Shows an empty full-screen box while the view model runs a login flow: it asks the model for a
 * login once, keeps the model registered for activity results while on screen, and turns the
 * model's one-shot events into navigation callbacks. An error event opens a popup whose OK action
 * goes back.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.BasePopupBuilder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.ui.activitycallback.CustomActivityResultCallback
import com.jaldetia.valmevo.ui.activitycallback.LocalActivityResultCallbackManager

@Composable
fun FacebookLoginScreen(
    model: FacebookViewModel = hiltViewModel(),
    onDone: () -> Unit,
    onBackPressed: () -> Unit,
    onShowOnboarding: () -> Unit,
) {
    val context = LocalContext.current
    val view = LocalView.current

    ObserveLiveEvent(model.onboarding) {
        onShowOnboarding()
    }
    ObserveLiveEvent(model.back) {
        onBackPressed()
    }
    ObserveLiveEvent(model.done) {
        onDone()
    }
    // The event value is passed as the popup's description resource, so the error event carries a
    // string resource rather than text.
    ObserveLiveEvent(model.error) {
        showPopup(view, context) {
            this.setTitleResource(R.string.error_generic_title)
            this.setDescriptionResource(it)
            this.doOnOk(onBackPressed)
        }
    }

    // Without this registration the results of the activity started by requestLogin would not
    // reach the model.
    RegisterCallbackDisposableEffect(callback = model)

    // Keyed on Unit, so the login request runs once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        model.requestLogin(context)
    }

    Box(modifier = Modifier.fillMaxSize()) {

    }
}

// Keeps the callback registered for activity results while this composable is in composition.
@Composable
private fun RegisterCallbackDisposableEffect(callback: CustomActivityResultCallback) {
    val callbackManager = LocalActivityResultCallbackManager.current
    DisposableEffect(Unit) {
        callbackManager.addListener(callback)
        // Removing the listener here keeps the manager from holding the model after the screen
        // leaves composition.
        onDispose {
            callbackManager.removeListener(callback)
        }
    }
}

private fun showPopup(
    parent: View,
    context: Context,
    block: BasePopupBuilder.() -> Unit
) {
    // The caller's block configures the builder through apply before show is called.
    BasePopupBuilder(parent, context).apply(block).show()
}
