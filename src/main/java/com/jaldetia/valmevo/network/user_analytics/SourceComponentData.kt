/*
 * Enumerates source components for exercise analytics events, each with a string key;
 * SourceData.kt maps every constant onto event enums.
 */
package com.jaldetia.valmevo.network.user_analytics

enum class SourceComponentData(val key: String) {
    QUICK_START("quick_start"),
    HYPERSMART_RECOMMENDATIONS("hypersmart_recommendations"),
    JUMP_BACK_IN("jump_back_in"),
    ROUTINE_LIST("routine_list"),
    FAVORITES("favorites"),
    PUSH_NOTIFICATION("push_notification")
}
