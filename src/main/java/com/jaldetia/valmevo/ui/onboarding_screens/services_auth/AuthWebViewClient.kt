/*
 * A WebViewClient for the auth page. It keeps the session headers on requests to the app's own
 * host and turns the done URL into a map of query parameters for the continueWith callback.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

internal class AuthWebViewClient(
    private val host: String,
    private val urlDone: String,
    private val headers: Map<String, String>,
    private val continueWith: (Map<String, String>) -> Unit,
) : WebViewClient() {

    // Requests to our own host are handled here: the done URL completes the flow,
    // anything else is reloaded with the auth headers attached.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if (request?.url?.host == host) {
            // This is a prefix match, so the done URL with any query string passes, e.g. urlDone
            // followed by ?oauth_token=a&oauth_verifier=b.
            if (request.url.toString().startsWith(urlDone)) {
                Timber.d(request.url.toString())
                continueWith(request.url.getQueryParameters())
            } else {
                Timber.d("Redirecting `${request.url}` with headers...")
                view?.loadUrl(request.url.toString(), headers)
            }
            true
        } else {
            // Returning false lets the WebView load other hosts itself, without the headers.
            return false
        }
    }

    private fun Uri.getQueryParameters(): Map<String, String> {
        return queryParameterNames.associateWithNotNull { getQueryParameter(it) }
    }

    private fun <K, V> Iterable<K>.associateWithNotNull(valueSelector: (K) -> V?): Map<K, V> {
        return buildMap {
            for (key in this@associateWithNotNull) {
                // Names whose getQueryParameter value is null are left out rather than mapped to
                // null. A repeated name keeps only the first value getQueryParameter returns.
                val value = valueSelector(key) ?: continue
                put(key, value)
            }
        }
    }

}
