/*
 * Builds a fixed Chrome-on-Android user-agent string and inserts the device's Android release into
 * the template on every read.
 */
package com.jaldetia.valmevo.network.webview

import android.os.Build

/**
 * 提供WebView的用户代理信息。
 */
object WebViewUserAgentProvider {

    private const val PLACEHOLDER_ANDROID_VERSION = "{android_version}"

    /**
     * 获取Chrome浏览器的WebView用户代理信息。
     * @return 包含当前Android版本号的Chrome用户代理信息。
     */
    val chromeUserAgent: String
        get() {
            val androidVersion = Build.VERSION.RELEASE
            // The template holds the placeholder once, so a release of "14" gives "Linux; Android
            // 14)".
            return USER_AGENT_CHROME_ANDROID.replace(PLACEHOLDER_ANDROID_VERSION, androidVersion)
        }

    /**
     * Chrome Android版本的WebView用户代理信息模板。
     */
    private const val USER_AGENT_CHROME_ANDROID =
        "Mozilla/5.0 (Linux; Android $PLACEHOLDER_ANDROID_VERSION) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/118.0.5993.111 Mobile Safari/537.36"
}
