/*
 * Builds the analytics event sent when an account is created. The required sign-up method is
 * stored under method_used as its lowercase string, not as the enum name.
 */
package com.amplitude.ampli

import com.amplitude.android.events.BaseEvent

/**
 * Account Created
 *
 * Accepted values:
 *
 *  - email
 *  - facebook
 *  - apple
 *  - google
 */
class AccountCreated(
    methodUsed: MethodUsed,
) : BaseEvent() {

    init {
        eventType = "accountCreated"
        eventProperties = mutableMapOf("method_used" to methodUsed.value)
    }

    /**
     * Method Used
     */
    enum class MethodUsed(val value: String) {
        EMAIL("email"),
        FACEBOOK("facebook"),
        APPLE("apple"),
        GOOGLE("google"),
    }
}
