package com.jaldetia.valmevo.data.model

/**
 * Recommendations made for this user, and those made for everyone.
 */
enum class RecommendationType {
    USER_SPECIFIC,
    GENERAL
}
