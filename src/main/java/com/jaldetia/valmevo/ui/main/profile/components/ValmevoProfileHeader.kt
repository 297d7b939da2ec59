/*
 * Draws a profile header with a round 60dp avatar on the left and, on the right, the user's name
 * above an "edit profile" link. The avatar shows the bundled logo when imageUrl is null and
 * otherwise loads the URL with Coil. A remembered flag records whether that load has succeeded,
 * and it switches the avatar between an inset logo on a black circle and a full-bleed photo. When
 * isEditable is false, the edit badge is not drawn and both callbacks stay unreachable. The edit
 * link is also made invisible in that case, but it still keeps its space.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * Both callbacks can fire only when isEditable is true. The image tap and the corner badge both
 * call onEditProfileImageClick.
 */
@Composable
fun ValmevoProfileHeader(
    onEditProfileImageClick: () -> Unit,
    onEditProfileClick: () -> Unit,
    name: String,
    isEditable: Boolean,
    imageUrl: String? = null
) {

    // 이미지 로드 상태를 관리하기 위한 변수
    var isImageLoaded by remember(imageUrl) { mutableStateOf(false) }
    // Used below to read the edit-profile label from string resources.
    val context = LocalContext.current

    /* Profile Header */
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // The image is centred in this box and the badge is aligned to TopEnd, so the badge
        // overlaps the avatar's top-right corner.
        Box(
            modifier = Modifier
                .size(60.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Load the image using Coil if a URL is given
            val painter =
                if (imageUrl == null) {
                    // With no URL, nothing ever sets isImageLoaded, so the logo keeps the black
                    // background and the 8dp inset.
                    painterResource(R.drawable.ic_valmevo_logo)
                } else {
                    // Because the flag is remembered with imageUrl as its key, a new URL resets it
                    // to false. The placeholder styling then shows until onSuccess fires. After an
                    // error the flag stays false, so the error logo is also drawn inset on black.
                    rememberAsyncImagePainter(
                        model = imageUrl,
                        placeholder = painterResource(
                            id = R.drawable.ic_valmevo_logo
                        ), // Placeholder image from drawable
                        error = painterResource(R.drawable.ic_valmevo_logo), // Error image from drawable
                        onSuccess = {
                            isImageLoaded = true
                        }
                    )
                }

            // Clip runs before background, so the black fill is circular. Clickable comes before
            // padding, so the whole 60dp circle responds to taps while only the drawn image is
            // inset.
            Image(
                painter = painter,
                contentDescription = "User profile image",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = CircleShape)
                    .background(color = if (isImageLoaded) Color.Unspecified else valmevoNeutralBlack)
                    .then(
                        if (isEditable) {
                            Modifier.clickable(
                                onClick = { onEditProfileImageClick() },
                            )
                        }
                        else { Modifier}
                    )
                    .padding(if (isImageLoaded) 0.dp else 8.dp)
                    .align(Alignment.Center)

            )

            // The badge is drawn only in editable mode and opens the same image-edit action as
            // tapping the avatar.
            if (isEditable) {
                // The 5dp padding inside a 19dp circle leaves 9dp for the white glyph.
                Icon(
                    painterResource(id = R.drawable.ic_profile_edit),
                    contentDescription = "Profile edit icon",
                    modifier = Modifier
                        .size(19.dp)
                        .background(color = Color.Black, shape = CircleShape)
                        .clip(shape = CircleShape)
                        .clickable(onClick = { onEditProfileImageClick() })
                        .padding(5.dp)
                        .align(alignment = Alignment.TopEnd),
                    tint = Color.White
                )
            }
        }

        // This fixed 20dp gap separates the avatar from the text column.
        Spacer(modifier = Modifier.width(20.dp))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                name,
                style = valmevoTypography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )

            Spacer(Modifier.height(3.dp))

            // In read-only mode this row is drawn with alpha 0 and has no click handler. It still
            // takes up its height, so the name sits at the same position in both modes.
            Row(
                modifier = if (isEditable) {
                    Modifier.clickable { onEditProfileClick() }
                } else {
                    Modifier.graphicsLayer { alpha = 0f }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is read through the Context from LocalContext rather than through
                // stringResource.
                Text(
                    text= context.getString(R.string.Profile__edit_profile),
                    style = valmevoTypography.bodyMedium,
                    color = valmevoGrey10
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "",
                    tint = valmevoGrey10
                )
            }

        }
    }
}
