/*
 * Lists the three connection states a scanned item can be in.
 */
package com.jaldetia.valmevo.ble.model

enum class ScanItemConnectionState {
    NOT_CONNECTED, CONNECTING, CONNECTED
}
