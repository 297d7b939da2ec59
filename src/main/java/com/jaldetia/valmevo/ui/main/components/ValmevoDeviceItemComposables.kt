package com.jaldetia.valmevo.ui.main.components

import androidx.compose.runtime.Composable

/**
 * Two fixed ValmevoDeviceItem composables with the same image, name and status. They differ only
 * in isFavourite, so both favourite states render. onFavouriteClick does nothing, so clicks never
 * toggle.
 */
object `ComposableSingletons$ValmevoDeviceItemKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ValmevoDeviceItem(
            imageUrl = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=ACCESS_KEY_ID&Expires=1684937807&Signature=SIGNATURE",
            deviceName = "Hypervolt Plus",
            status = "Start",
            isPresent = true,
            isFavourite = true,
            onFavouriteClick = {}
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        ValmevoDeviceItem(
            imageUrl = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=ACCESS_KEY_ID&Expires=1684937807&Signature=SIGNATURE",
            deviceName = "Hypervolt Plus",
            status = "Start",
            isPresent = true,
            isFavourite = false,
            onFavouriteClick = {}
        )
    }
}
