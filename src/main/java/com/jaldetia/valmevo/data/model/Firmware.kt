/*
 * Pairs a nullable url with a nullable hash as a value type.
 */
package com.jaldetia.valmevo.data.model

data class Firmware(val url: String?, val hash: String?)
