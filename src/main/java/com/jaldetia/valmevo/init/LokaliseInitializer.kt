/*
 * Runs at app startup as an androidx.startup Initializer with no dependencies, setting up the
 * Lokalise SDK with a token and project id.
 */
package com.jaldetia.valmevo.init

import android.content.Context

import androidx.startup.Initializer

import com.lokalise.sdk.Lokalise

class LokaliseInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        initLokalise(context)
    }

    private fun initLokalise(context: Context) {
        Lokalise.init(
            context,
            "YOUR_LOKALISE_SDK_TOKEN",
            "YOUR_LOKALISE_PROJECT_ID"
        )
        // Runs after init so the SDK is configured before translations are requested.
        Lokalise.updateTranslations()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
