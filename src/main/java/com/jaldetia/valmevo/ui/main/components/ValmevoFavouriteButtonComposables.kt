/*
 * Two fixed ValmevoFavouriteButton composables, one per isFavourite value, so both states render.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$ValmevoFavouriteButtonKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ValmevoFavouriteButton(
            isFavourite = true,
            onFavoriteClick = { }
        )
    }

    /**
     * Its empty onFavoriteClick means a tap never flips this state.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ValmevoFavouriteButton(
            isFavourite = false,
            onFavoriteClick = { }
        )
    }
}
