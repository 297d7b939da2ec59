/*
 * Holds the analytics project key as a compile-time constant inside one object.
 */
package com.jaldetia.valmevo.network.user_analytics

object ProjectDefinitions {
    const val VALMEVO_PRODUCTION = "YOUR_ANALYTICS_API_KEY"
}
