package com.jaldetia.valmevo.network

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * [CookieJar] backed by Webkit's [CookieManager], so cookies are shared between HTTP requests
 * and WebViews.
 */
class WebkitCookieJar : CookieJar {
    private val _webkitCookies: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // getCookie returns only "name=value" pairs joined by "; ", or null if there are none.
        // Pieces that fail to parse are dropped.
        return _webkitCookies.getCookie(url.toString())?.split("; ")
            ?.mapNotNull { Cookie.parse(url, it) } ?: emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString() // So we don't call 'toString' inside each loop iteration
        // toString keeps attributes such as expiry, domain and path, so CookieManager stores them.
        cookies.forEach { _webkitCookies.setCookie(urlString, it.toString()) }
    }
}
