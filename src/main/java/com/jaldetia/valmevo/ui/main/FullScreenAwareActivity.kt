/*
 * Exposes a read-write full-screen flag for implementing activities to hold.
 */
package com.jaldetia.valmevo.ui.main

interface FullScreenAwareActivity {
    var isFullScreenEnabled: Boolean
}
