/*
 * Lists message types; getByName needs an exact, case-sensitive name match and returns null for
 * unknown names.
 */
package com.jaldetia.valmevo.network

enum class FirebaseMessageType {
    SCHEDULED_STEPS, AD_HOC_ACTIVITY, AD_HOC_NEWS, AD_HOC_ROUTINE, EMPTY_NOTIFICATION;

    companion object {
        fun getByName(name: String): FirebaseMessageType? {
            return entries.firstOrNull { it.name == name }
        }
    }
}
