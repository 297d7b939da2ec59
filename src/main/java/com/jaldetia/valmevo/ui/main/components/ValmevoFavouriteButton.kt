package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R

/**
 * Heart toggle drawn over routine cards. A click passes the current isFavourite value, so the
 * caller knows whether to remove (true) or add (false) the favourite.
 */
@Composable
fun ValmevoFavouriteButton(
    isFavourite: Boolean,
    onFavoriteClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(
            id = if (isFavourite) R.drawable.ic_favorite_true else R.drawable.ic_favorite
        ),
        contentDescription = "favourite button",
        modifier = modifier
            .clickable { onFavoriteClick(isFavourite) }
            .padding(10.dp)
    )
}
