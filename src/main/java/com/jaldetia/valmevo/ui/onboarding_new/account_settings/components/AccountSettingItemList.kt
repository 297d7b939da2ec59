/*
 * Draws the onboarding account-settings list, turning each OnboardingItem into either a plain
 * section header or a tappable card, depending on its viewType. AccountSettingsList feeds items by
 * index into a LazyColumn keyed on each id and passes taps back to the caller's callback with the
 * tapped item. OnboardingListItem lays out one entry. Selection is not held here: the card's
 * Done/Add icon and its green or grey circle come only from isSelected, so the caller must supply
 * a new list for a tap to show visually. Two previews render one header and one card.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkerCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGreen
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.OnboardingItem
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.OnboardingItemType
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.ViewType

import kotlinx.collections.immutable.ImmutableList

@Composable
fun AccountSettingsList(
    items: ImmutableList<OnboardingItem>,
    onOnboardingItemClick: (OnboardingItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 48dp bottom padding lets the last card scroll clear of the screen edge, and the 10dp
    // spacing applies between every pair of entries, headers included, so a header's own 10dp top
    // padding puts 20dp above its text.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        contentPadding = PaddingValues(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Keying on id keeps Compose's per-item state tied to the item rather than its position
        // when the list changes; LazyColumn rejects duplicate keys at runtime, so ids must be
        // unique within the list.
        items(
            count = items.size,
            key = { index -> items[index].id },
        ) { index ->
            val item = items[index]
            // The lambda ignores the argument it receives and reports the captured item, so the
            // outer callback gets this same item whatever OnboardingListItem passes.
            OnboardingListItem(onboardingItem = item, onItemClick = { onOnboardingItemClick(item) })
        }
    }
}

@Composable
private fun OnboardingListItem(
    onboardingItem: OnboardingItem,
    onItemClick: (OnboardingItem) -> Unit,
) {
    // Header entries get no click modifier, so only Item cards respond to taps.
    when (onboardingItem.viewType) {
        ViewType.Header -> {
            // The white background and top-only padding separate a header from the grey cards
            // above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
                    .padding(top = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = onboardingItem.name,
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Start,
                    style = valmevoTypography.displayMedium,
                )
            }
        }

        ViewType.Item -> {
            // The click is attached through the modifier rather than the Card's onClick. Zero
            // corner radius, zero elevation and no border make each card a flat cool-grey strip.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = { onItemClick(onboardingItem) }),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = null,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // size(100.dp) after wrapContentWidth fixes the slot at 100 by 100dp, and the
                    // image sits at its bottom centre.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .size(100.dp),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // thumbnailUrl is passed straight to Coil as the model. With a null
                        // contentDescription, accessibility services skip the image and the name
                        // text carries the meaning.
                        AsyncImage(
                            model = onboardingItem.thumbnailUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(100.dp)
                                .then(
                                    if (onboardingItem.itemType == OnboardingItemType.Service) {
                                        // Only Service items get 16dp rounded corners; every other
                                        // item type adds an empty Modifier, so its thumbnail is
                                        // not clipped.
                                        Modifier.clip(RoundedCornerShape(16.dp))
                                    } else {
                                        Modifier
                                    }
                                ),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the text the width left after the fixed parts: 100dp image,
                    // two 8dp spacers, a 28dp icon and 20dp of row padding, 164dp in total. For
                    // example, a 360dp screen minus 40dp of list padding gives a 320dp card and a
                    // 156dp text column, so long names wrap instead of pushing the icon off the
                    // card.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(
                            5.dp,
                            Alignment.CenterVertically
                        ),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = onboardingItem.name,
                            color = valmevoNeutralBlack,
                            textAlign = TextAlign.Start,
                            style = valmevoTypography.titleLarge.copy(
                                fontWeight = FontWeight.W500,
                                lineHeight = 22.sp
                            )
                        )
                        // A null or empty alternateName both skip this line, so the 5dp gaps
                        // appear only between lines that are actually shown.
                        onboardingItem.alternateName?.let { aN ->
                            if (aN.isNotEmpty()) {
                                Text(
                                    text = aN,
                                    color = valmevoNeutralBlack,
                                    style = valmevoTypography.bodySmall.copy(
                                        fontSize = 12.sp,
                                    ),
                                )
                            }
                        }
                        // scopeText follows the same null-or-empty rule but is drawn in a lighter
                        // grey.
                        onboardingItem.scopeText?.let { aN ->
                            if (aN.isNotEmpty()) {
                                Text(
                                    text = aN,
                                    color = valmevoGrey10,
                                    style = valmevoTypography.bodySmall.copy(
                                        fontSize = 12.sp,
                                    ),
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The background is applied before the padding, so the coloured circle fills
                    // the full 28dp and the glyph is drawn inside the remaining 20dp.
                    Icon(
                        if (onboardingItem.isSelected) {
                            Icons.Default.Done
                        } else {
                            Icons.Default.Add
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .background(
                                if (onboardingItem.isSelected) {
                                    valmevoGreen
                                } else {
                                    valmevoDarkerCoolGrey
                                },
                                CircleShape,
                            )
                            .padding(4.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun OnboardingListItemHeaderPreview() {
    // The header branch reads only name, so isSelected, thumbnailUrl and itemType have no visible
    // effect in this preview.
    OnboardingListItem(
        onboardingItem = OnboardingItem(
            id = "1",
            name = "Contrast",
            isSelected = true,
            thumbnailUrl = "https://images.example/onboarding/1.png",
            itemType = OnboardingItemType.DeviceGroup,
            viewType = ViewType.Header
        ),
        onItemClick = { _: OnboardingItem -> }
    )
}

@Composable
@Preview
private fun OnboardingListItemPreview() {
    // This preview fills both optional lines and leaves the item unselected, so it shows the Add
    // icon on the darker grey circle and the unclipped thumbnail used for non-Service items.
    OnboardingListItem(
        onboardingItem = OnboardingItem(
            id = "1",
            name = "Valmevo X",
            alternateName = "Valmevo Contrast",
            scopeText = "All Models",
            isSelected = false,
            thumbnailUrl = "https://images.example/onboarding/1.png",
            itemType = OnboardingItemType.DeviceGroup,
            viewType = ViewType.Item
        ),
        onItemClick = { _: OnboardingItem -> }
    )
}
