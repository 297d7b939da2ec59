/*
 * Draws one recommendation card: a fixed-height column whose upper part is a cropped remote image
 * with a label and favourite toggle laid over it, and whose lower part holds a title, a
 * description and a start link. ValmevoRecommendationItem builds the card and hands its arguments
 * down to the private Header and Content composables. Starting the routine is wired twice, to a
 * tap anywhere on the card and to the link, and both call the same onStartRoutineClick. The
 * favourite state is not stored here: the caller passes isFavourite in and receives the toggle
 * through onFavoriteClick.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.nonScaledSp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.ui.main.components.ValmevoFavouriteButton
import com.jaldetia.valmevo.ui.main.components.ValmevoLabel
import com.jaldetia.valmevo.ui.main.components.ValmevoLink

/**
 * Stateless card, so the caller must recompose it with a new isFavourite after onFavoriteClick
 * fires for the toggle to change on screen.
 */
@Composable
fun ValmevoRecommendationItem(
    imageUrl: String,
    primaryText: String,
    secondaryText: String,
    providerName: String?,
    isFavourite: Boolean,
    onStartRoutineClick: () -> Unit,
    onFavoriteClick: (Boolean) -> Unit
) {
    // The fixed 410dp height is split among the weighted children in proportion to their weights,
    // 0.65 and 0.30 out of 0.95. That gives the header about 280.5dp and the content about
    // 129.5dp.
    Column(
        modifier = Modifier
            .background(valmevoGrey02, RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .height(410.dp)
            .clickable(onClick = onStartRoutineClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            imageUrl = imageUrl,
            isFavourite = isFavourite,
            label = {
                // Without a provider name an empty spacer keeps the favourite button on the right
                if (!providerName.isNullOrEmpty()) ValmevoLabel(providerName)
                else Spacer(modifier = Modifier)
            },
            onFavoriteClick = onFavoriteClick,
            modifier = Modifier
                .fillMaxWidth()
                .weight(.65f)
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
        )
        Content(
            primaryText = primaryText,
            secondaryText = secondaryText,
            onStartRoutineClick = onStartRoutineClick,
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .weight(.30f)
        )
    }
}

/**
 * Stacks the image and the overlay row in a Box; the row is declared after the image, so it is
 * drawn on top of it.
 */
@Composable
private fun Header(
    imageUrl: String,
    isFavourite: Boolean,
    label: @Composable () -> Unit,
    onFavoriteClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Coil loads the image asynchronously through this painter, and the painter is remembered
        // across recompositions for the same imageUrl.
        val painter = rememberAsyncImagePainter(model = imageUrl)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // SpaceBetween pushes the label to the start and the favourite button to the end. Only
        // start padding is set, so the button sits flush against the card's right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            label()
            ValmevoFavouriteButton(
                isFavourite = isFavourite,
                onFavoriteClick = onFavoriteClick
            )
        }
    }
}

@Composable
private fun Content(
    primaryText: String,
    secondaryText: String,
    onStartRoutineClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is only used to resolve the link's string resource.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = primaryText,
            color = valmevoNeutralBlack,
            style = valmevoTypography.titleLarge.copy(fontSize = 20.nonScaledSp, fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The description is cut at three lines with an ellipsis so long text cannot push the link
        // out of the fixed-height content area.
        Text(
            text = secondaryText,
            color = valmevoGrey10,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = valmevoTypography.bodySmall.copy(fontSize = 11.nonScaledSp)
        )
        // This weighted spacer takes up all the leftover height, so the link always sits near the
        // bottom of the content area whatever the length of the texts above it.
        Spacer(modifier = Modifier.weight(1f))
        // The link calls the same callback as the card's own clickable, so both start the routine
        // in the same way.
        ValmevoLink(
            text = context.getString(R.string.Home__hypersmart_start_routine),
            onClick = onStartRoutineClick,
            color = valmevoNeutralBlack
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Renders one card in the theme with sample values, for the design-time preview only.
 */
@Composable
@Preview
private fun ValmevoRecommendationItemPreview() {
    ValmevoTheme {
        ValmevoRecommendationItem(
            imageUrl = "",
            primaryText = "Morning Cryo Recovery",
            secondaryText = "This enhanced, upgraded Dynamic Cryotherapy is designed-and works to stress the body - in order to strengthen it. By experiencing the intense cold of the ice, followed by a period of warmth, you are creating an intense stress-response, considered to be beneficial to for your body.  It will help to increase your respiration-both directly an",
            providerName = "RECHARGE WITH JORDAN",
            isFavourite = true,
            onStartRoutineClick = {},
            onFavoriteClick = {}
        )
    }
}
