/*
 * Holds the two push message data keys that carry URLs.
 */
package com.jaldetia.valmevo.common.firebase

enum class FirebaseCloudMessagingUrlDataKeys(val key: String) {
    URL("hm_url"),
    URL_BROWSER("hm_url_browser")
}
