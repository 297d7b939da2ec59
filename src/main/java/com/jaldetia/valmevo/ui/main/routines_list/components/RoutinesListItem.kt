/*
 * Draws the two kinds of card row in the routines list. One is a tappable card with a remote image
 * beside a title, a subtitle and a link label. The other is a non-tappable placeholder with an
 * offline icon and fixed resource text. Both cards share the same shape, colour, 106dp left panel
 * and 20dp gap, so they line up when mixed in one list. Intrinsic height measurement lets each
 * text column stretch to match its left panel.
 */
package com.jaldetia.valmevo.ui.main.routines_list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoLink

/**
 * Shows one routine as a card. The only click path is the Card's onClick, so a tap anywhere on the
 * card, including on the link text (which gets no handler here), calls onStartClicked. All strings
 * are shown exactly as passed, so callers must format the subtitle themselves, as the preview does
 * with a minutes count.
 */
@Composable
fun RoutinesListItem(
    imageUrl: String,
    title: String,
    subtitle: String,
    buttonText: String,
    onStartClicked: () -> Unit,
) {
    // IntrinsicSize.Min on both the Card and the Row makes the row as tall as its tallest child's
    // minimum height, which is at least the image's 80dp. This gives fillMaxHeight in the Column a
    // bounded height to fill instead of an unbounded one.
    Card(
        modifier = Modifier.height(IntrinsicSize.Min),
        onClick = onStartClicked,
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = valmevoGrey02,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = null,
        interactionSource = null,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is always 106dp wide and at least 80dp tall. Crop scales it to cover that
            // box and trims the overflow, so images of any aspect ratio take the same space. Only
            // the left corners are rounded, matching the card's 5dp shape, because the right edge
            // meets the text area.
            AsyncImage(
                modifier = Modifier
                    .width(106.dp)
                    .heightIn(min = 80.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 5.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 5.dp
                        )
                    ),
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(20.dp))
            // SpaceBetween pins the title to the top and the link to the bottom whenever the row
            // is taller than the text. For example, if the text needs only 60dp beside the 80dp
            // image, the extra 20dp is shared between the gaps. The fixed spacers below only set
            // the minimum gaps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 0.dp, top = 15.dp, end = 10.dp, bottom = 6.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = valmevoNeutralBlack,
                    fontWeight = FontWeight.Bold,
                    style = valmevoTypography.headlineMedium,
                )
                Spacer(
                    Modifier.height(6.dp)
                )
                Text(
                    text = subtitle,
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.bodyMedium,
                )
                Spacer(
                    Modifier.height(2.dp)
                )
                ValmevoLink(
                    text = buttonText,
                    color = valmevoNeutralBlack
                )
            }
        }
    }
}

/**
 * Placeholder card with no parameters and no onClick, so tapping it does nothing. Its title and
 * body are read from string resources through the current Context.
 */
@Composable
fun RoutinesListOfflineItem() {
    val context = LocalContext.current
    Card(
        modifier = Modifier.height(IntrinsicSize.Min),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = valmevoGrey02,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = null,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The grey box keeps the same 106dp by minimum 80dp footprint and left-corner rounding
            // as the routine image, so offline and online cards align.
            Box(
                modifier = Modifier
                    .width(106.dp)
                    .heightIn(min = 80.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 5.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 5.dp
                        )
                    )
                    .background(valmevoCoolGrey8C),
                contentAlignment = Alignment.Center,
            ) {
                // Color.Unspecified skips tinting, so the drawable keeps its own colours instead
                // of taking the default content colour.
                Icon(
                    painterResource(R.drawable.ic_offline_mode),
                    null,
                    tint = Color.Unspecified
                )
            }
            Spacer(Modifier.width(20.dp))
            // Unlike the routine card, this text is centred vertically with equal 12dp top and
            // bottom padding, since there is no link to pin to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 0.dp, top = 12.dp, end = 20.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = context.getString(R.string.Offline_Mode__offline_mode_routine_card_title),
                    color = valmevoNeutralBlack,
                    fontWeight = FontWeight.Bold,
                    style = valmevoTypography.headlineMedium,
                )
                Spacer(
                    Modifier.height(4.dp)
                )
                Text(
                    text = context.getString(R.string.Offline_Mode__offline_mode_routine_card_body),
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.bodyMedium,
                )
            }
        }
    }
}

@Suppress("UNUSED")
@Composable
@Preview
private fun RoutinesListItemPreview() {
    val context = LocalContext.current
    // The subtitle is built by filling the Routines__routine_mins format string with 17, showing
    // that RoutinesListItem expects an already formatted subtitle.
    RoutinesListItem(
        imageUrl = "https://images.example/staging/compressed/1650009620823-1615542500011-HS_05-1596101712126.jpeg?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1682330419&Signature=YOUR_SIGNATURE",
        title = "Lower Pinpoint Relief Pro",
        subtitle = String.format(context.getString(R.string.Routines__routine_mins), 17),
        buttonText = context.getString(R.string.Routines__start),
        onStartClicked = {}
    )
}

@Suppress("UNUSED")
@Composable
@Preview
private fun RoutinesListOfflineItemPreview() {
    // Needs no arguments, because the offline card takes all of its content from resources.
    RoutinesListOfflineItem()
}
