package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08

/**
 * Decorative tooltip icon. The null content description leaves it unlabelled for accessibility,
 * and it is drawn at 13dp.
 */
internal val lambda1: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_tooltip)
    val tint = valmevoGrey08
    Icon(painter, null, Modifier.size(13.dp), tint)
}
