/*
 * Enumerates source views for exercise analytics events, each with a lowercase string key.
 */
package com.jaldetia.valmevo.network.user_analytics

enum class SourceViewData(val key: String) {
    HOME("home"),
    ROUTINES("routines"),
    BODY("body")
}
