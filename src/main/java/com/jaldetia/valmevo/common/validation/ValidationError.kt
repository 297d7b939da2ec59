/*
 * Lets validation errors render user-facing text from an Android Context.
 */
package com.jaldetia.valmevo.common.validation

import android.content.Context

interface ValidationError {
    fun toString(context: Context): String
}
