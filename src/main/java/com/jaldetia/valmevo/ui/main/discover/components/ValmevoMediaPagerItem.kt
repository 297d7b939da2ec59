/*
 * Draws a 400dp featured media card: an asynchronously loaded image cropped to fill the card, with
 * a bottom-left column of white subtitle, title and a pill-shaped link over it, plus an optional
 * label at the top left and an optional favourite button at the top right. The three flags pick
 * what appears and where the link's tap goes, and every callback is passed straight on to the
 * child that uses it.
 */
package com.jaldetia.valmevo.ui.main.discover.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoFavouriteButton
import com.jaldetia.valmevo.ui.main.components.ValmevoLabel
import com.jaldetia.valmevo.ui.main.components.ValmevoLink

/**
 * Since title has a default but later parameters do not, callers that leave title out must name
 * the parameters that follow it.
 */
@Composable
fun FeaturedVideoItem(
    imageUrl: String,
    subtitle: String,
    buttonText: String,
    onClick: () -> Unit,
    onFavoriteClick: (Boolean) -> Unit,
    onSeeAllClick: () -> Unit,
    title: String = "",
    label: String? = null,
    isFavoriteRoutine: Boolean,
    isCardioEujoyFeatured: Boolean,
    isHha: Boolean
) {
    // The painter is remembered for the same imageUrl across recompositions, so the image is not
    // fetched again on each redraw.
    val imagePainter = rememberAsyncImagePainter(imageUrl)
    // Children of the Box draw in order, so the image sits underneath and every later child draws
    // on top of it.
    Box(
        modifier = Modifier.height(400.dp)
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            contentScale = ContentScale.Crop,
            contentDescription = "media thumbnail",
            painter = imagePainter,
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 20.dp, vertical = 20.dp),
        ) {
            Text(
                text = subtitle,
                color = Color.White,
                style = valmevoTypography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // An empty title still takes up space, so both spacers keep their gaps.
            Text(
                text = title,
                color = Color.White,
                style = valmevoTypography.displayLarge.copy(fontSize = 32.sp),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A 90dp corner radius is larger than half the pill's height, so the ends come out
            // fully round.
            Box(
                modifier = Modifier.background(Color.White, RoundedCornerShape(90.dp))
                    .padding(horizontal = 20.dp, vertical = 3.dp)
            ) {
                // With isHha set, the link calls onSeeAllClick instead of onClick. The arrow shows
                // only when neither the favourite button nor view-all is in use.
                ValmevoLink(
                    text = buttonText,
                    onClick = if (isHha) onSeeAllClick else onClick,
                    showArrow = !isCardioEujoyFeatured && !isHha,
                )
            }
        }

        // Only a null label hides it; an empty string still draws the label with its 20dp inset.
        if (label != null) {
            ValmevoLabel(
                label,
                modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            )
        }
        // The favourite button is drawn last, so it appears above the image and the label at the
        // top-right corner.
        if (isCardioEujoyFeatured) {
            ValmevoFavouriteButton(
                isFavoriteRoutine,
                onFavoriteClick,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}
