/*
 * Declares a single yes/no check of whether the device currently has network connectivity.
 */
package com.jaldetia.valmevo.common.utils

interface InternetConnectionWatcher {
    fun checkConnection(): Boolean
}
