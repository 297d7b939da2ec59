/*
 * Builds the signedIn analytics event, whose single required property method_used holds the value
 * string of the chosen MethodUsed, so GOOGLE is sent as "google".
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

class SignedIn(methodUsed: MethodUsed): BaseEvent() {
    init {
        eventType = "signedIn"
        eventProperties = mutableMapOf(
            "method_used" to methodUsed.value
        )
    }

    enum class MethodUsed(val value: String) {
        EMAIL("email"),
        FACEBOOK("facebook"),
        APPLE("apple"),
        GOOGLE("google");
    }
}
