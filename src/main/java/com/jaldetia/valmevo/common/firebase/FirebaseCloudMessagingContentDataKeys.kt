/*
 * Maps each push message content category to its key in the message data.
 */
package com.jaldetia.valmevo.common.firebase

enum class FirebaseCloudMessagingContentDataKeys(val key: String) {
    ROUTINE("hm_routine"),
    FEATURED("hm_featured"),
    EDUCATION("hm_education"),
    BODY("hm_body"),
    RECOMMENDATION("hm_recommendation"),
    NEWS("hm_news"),
    INBOX("hm_inbox")
}
