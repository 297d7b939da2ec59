/*
 * Pairs each manufacturer with a numeric id written in hexadecimal.
 */
package com.valmevo.ble.util

enum class Manufacturer(val id: Int) {
    VALMEVO(0x08BA),
    NORDIC(0x0059),
}
