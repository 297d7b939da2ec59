/*
 * Renders a card for choosing how many Normatec zones are active and, outside the initial screen
 * state, which zone to boost. The attachment picks the list of zone labels. In the initial state a
 * slider sets the active count and the zone buttons mirror it. In later states the buttons past
 * that count are disabled, and tapping one reports its one-based zone number through
 * onZoneBoosted. Current-boost-zone mode replaces the button grid with a single button for
 * currentZone.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.compose.normatecSliderBrushColor
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider

@Composable
fun RoutineActiveZones(
    attachment: BleNormatecAttachment,
    activeZones: (Int) -> Unit,
    activeZonesSelected: (Int) -> Unit,
    screenState: ScreenState,
    onZoneBoosted: (Int) -> Unit,
    onScreenClick: (() -> Unit)? = null,
    currentZone: Int,
    selectedZoneBoostIndex: Int,
    isCurrentBoostZoneMode: Boolean = false,
    zonesSliderPosition: Int,
    numberOfActiveZones: String,
    activateZoneBoostTitle: String,
    activeZonesTitle: String,
    legAttachments: Array<String>
) {
    val context = LocalContext.current

    // Leg labels come from the caller's array, while arm and hip labels are read through the
    // context. Because this when is used as an expression without else, a new attachment value
    // needs its own branch here.
    val normatecAttachments = when (attachment) {
        BleNormatecAttachment.LEGS -> ResourceProvider.getNormatecLegAttachments(legAttachments)
        BleNormatecAttachment.ARMS -> ResourceProvider.getNormatecArmAttachments(context)
        BleNormatecAttachment.HIPS -> ResourceProvider.getNormatecHipAttachments(context)
    }
    RoutineRoundedCard(
        title = if (screenState !is ScreenState.Initial) activateZoneBoostTitle else activeZonesTitle,
        onMoreClick = onScreenClick
    ) {
        // The slider only appears before the session starts. Its range runs from 1 to the label
        // count, so five labels give positions 1 through 5, and each position is a zone count.
        if (screenState is ScreenState.Initial) {
            RoutineSlider(
                range = 1f..normatecAttachments.size.toFloat(),
                value = zonesSliderPosition,
                labelFormat = numberOfActiveZones,
                onValueChangeFinished = activeZonesSelected,
                onValueChange = activeZones,
                trackColor = normatecSliderBrushColor
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        if (isCurrentBoostZoneMode) {
            // A selectedZoneBoostIndex of 0 means no boost is chosen, so the generic string is
            // shown. Otherwise currentZone is treated as one-based, so currentZone 2 reads the
            // label at index 1.
            RoutineRoundedButton(
                text = if (selectedZoneBoostIndex == 0) context.getString(R.string.Normatec__boost_current_zone) else normatecAttachments[currentZone - 1] + " - Boosted",
                selected = selectedZoneBoostIndex != 0,
                onClick = { onZoneBoosted(currentZone) }
            )
        } else {
            // Last zone index shown in the first row
            val zonesToIterate = if (attachment == BleNormatecAttachment.HIPS) 1 else 2

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Indices are zero-based and zones one-based. Legs and arms draw indices 0..2
                    // here and 3..4 in the second row, which needs at least five labels. Hips
                    // draws only indices 0 and 1, which needs two.
                    for (i in 0..zonesToIterate) {
                        if (i != 0) Spacer(modifier = Modifier.width(10.dp))

                        val zone = normatecAttachments[i]

                        // In the initial state a button is selected when the slider reaches its
                        // zone, so position 3 selects zones 1 to 3, and clicks do nothing. Later,
                        // only the button matching selectedZoneBoostIndex is selected. Buttons are
                        // enabled only while i is below the slider position, so position 3
                        // disables zones 4 and 5.
                        RoutineRoundedButton(
                            text = zone,
                            onClick = {
                                if (screenState !is ScreenState.Initial) {
                                    onZoneBoosted(i + 1)
                                }
                            },
                            selected = if (screenState is ScreenState.Initial) zonesSliderPosition >= i + 1 else i + 1 == selectedZoneBoostIndex,
                            enabled = screenState is ScreenState.Initial || i <= zonesSliderPosition - 1
                        )
                    }
                }

                // Hips have no second row, so the card ends after the first row.
                if (attachment != BleNormatecAttachment.HIPS) {
                    Spacer(modifier = Modifier.height(10.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Covers zones 4 and 5, using the same selection, enabling and click rules
                        // as the first row.
                        for (i in 3 until 5) {
                            if (i != 3) Spacer(modifier = Modifier.width(10.dp))

                            val zone = normatecAttachments[i]

                            RoutineRoundedButton(
                                text = zone,
                                onClick = {
                                    if (screenState !is ScreenState.Initial) {
                                        onZoneBoosted(i + 1)
                                    }
                                },
                                selected = if (screenState is ScreenState.Initial) zonesSliderPosition >= i + 1 else i + 1 == selectedZoneBoostIndex,
                                enabled = screenState is ScreenState.Initial || i <= zonesSliderPosition - 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview uses the hips attachment, so the leg labels passed below are not read and only two
 * zone buttons are drawn.
 */
@Preview
@Composable
private fun RoutineActiveZonesPreview() {
    RoutineActiveZones(
        attachment = BleNormatecAttachment.HIPS,
        activeZones = {},
        activeZonesSelected = {},
        screenState = ScreenState.Initial,
        onZoneBoosted = {},
        currentZone = 2,
        selectedZoneBoostIndex = 0,
        zonesSliderPosition = 5,
        numberOfActiveZones = "Number of active zones:",
        activateZoneBoostTitle = "",
        activeZonesTitle = "",
        legAttachments = arrayOf("Zone 1: Foot", "Zone 2: Calf", "Zone 3: Knee", "Zone 4: Lower thigh", "Zone 5: Upper thigh")
    )
}
