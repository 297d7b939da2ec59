/*
 * Hosts a platform WebView in Compose, filling the space inside the system bars, and loads helpUrl
 * when the view is created.
 */
package com.jaldetia.valmevo.ui.main.components

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the page at [helpUrl] inside the app; links open in the same view.
 */
@Composable
fun ValmevoWebView(helpUrl: String?, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        factory = { context ->
            WebView(context).apply {
                // MATCH_PARENT lets the WebView take the full area the modifier allows.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = WebViewClient()
                // A null helpUrl leaves a blank page, and because this runs only in factory, a
                // later helpUrl change does not reload the view.
                helpUrl?.let { loadUrl(it) }
            }
        }
    )
}
