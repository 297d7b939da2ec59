/*
 * Shows a web sign-in page for a third-party service during onboarding and ends the flow through
 * one onDone callback. The public entry picks a Hilt-provided view model for each supported
 * service, and both feed one shared private screen typed on AuthViewModel. That screen loads the
 * model's url in a JavaScript-enabled WebView and reacts to the model's done and error events.
 * Back press, a done event and the error popup's OK all call onDone.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.common.ui.BasePopupBuilder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.network.webview.WebViewUserAgentProvider
import timber.log.Timber

@Composable
fun ThirdPartyServiceAuthScreen(
    service: ThirdPartyService,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only GARMIN and STRAVA have screens. Any other value just logs an error and draws nothing,
    // so onDone is never called for it.
    when (service) {
        ThirdPartyService.GARMIN -> GarminAuthScreen(onDone = onDone, modifier = modifier)
        ThirdPartyService.STRAVA -> StravaAuthScreen(onDone = onDone, modifier = modifier)
        else -> Timber.e("ThirdPartyServiceAuthScreen: service $service not supported")
    }
}

@Composable
private fun GarminAuthScreen(
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    model: GarminAuthViewModel = hiltViewModel()
) {
    // The model's continueWith becomes the page-finished callback given to AuthWebViewClient, so
    // the web client's results go back into the same model that supplied the URL and headers.
    ThirdPartyServiceAuthScreen(model, model::continueWith, onDone, modifier)
}

@Composable
private fun StravaAuthScreen(
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    model: StravaAuthViewModel = hiltViewModel()
) {
    ThirdPartyServiceAuthScreen(model, model::continueWith, onDone, modifier)
}

@Composable
private fun ThirdPartyServiceAuthScreen(
    model: AuthViewModel,
    onPageFinished: (Map<String, String>) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    BackHandler { onDone() }
    ObserveLiveEvent(model.done) { onDone() }

    val context = LocalContext.current
    val parentView = LocalView.current

    // The event carries a string resource id for the description, while the title comes from the
    // model. Pressing OK ends the flow.
    ObserveLiveEvent(model.error) { errorTextId ->
        showPopup(parentView, context) {
            it.setTitleResource(model.errorTitleId)
            it.setDescriptionResource(errorTextId)
            it.doOnOk { onDone() }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // The WebView is set up only in factory, with no update block, so its URL and client are
        // set once, when the view is created.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        userAgentString = WebViewUserAgentProvider.chromeUserAgent
                    }
                    webViewClient = AuthWebViewClient(
                        host = model.host,
                        urlDone = model.urlDone,
                        headers = model.headers,
                        continueWith = onPageFinished
                    )
                    // The same headers map is sent with this first request and also handed to the
                    // client above.
                    loadUrl(model.url, model.headers)
                }
            }
        )
    }
}

/**
 * Runs the caller's setup on a new BasePopupBuilder before calling show(), so the title, text and
 * OK action are in place before the popup appears.
 */
private fun showPopup(
    parentView: View,
    context: Context,
    builder: (BasePopupBuilder) -> Unit
) {
    BasePopupBuilder(parentView, context).apply {
        builder.invoke(this)
        show()
    }
}
