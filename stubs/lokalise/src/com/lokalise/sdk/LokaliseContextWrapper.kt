// A stand-in for the Lokalise Android SDK, which can't be had here (see Lokalise.kt).
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper

/**
 * Gives a context whose resources follow the locale set through Lokalise.setLocale.
 */
class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context): ContextWrapper = LokaliseContextWrapper(Lokalise.wrap(context))
    }
}
