/*
 * Renders text on one or a few lines and shrinks its font until the last line is no longer
 * ellipsized, with one overload for plain strings and one for annotated strings. Each overload
 * keeps its current font size in remembered Compose state. That state starts at the given font
 * size and is fed into Text. The layout callback then lowers the size, which causes another
 * layout, until the text fits.
 */
package com.jaldetia.valmevo.common.ui.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Each shrink step multiplies the size by this factor, so 20sp becomes 18sp and then 16.2sp.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

@Composable
fun ResponsiveText(
    text: String,
    color: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = textStyle.fontSize,
    maxLines: Int = 1
) {
    // The state is remembered without keys, so after a shrink, later changes to text or fontSize
    // do not reset it and the size never grows back.
    val calculatedFontSize = remember { mutableStateOf(fontSize) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = textStyle,
        textAlign = textAlign,
        fontSize = calculatedFontSize.value,
        onTextLayout = { textLayoutResult ->
            // Shrink the font step by step until the last line is no longer ellipsized
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // Writing the state triggers a new layout, which calls this callback again, so the
                // shrinking repeats only while the last line is still cut off.
                calculatedFontSize.value *= TEXT_SCALE_REDUCTION_INTERVAL
            }
        }
    )
}

/**
 * Same behaviour as the String overload, for styled text.
 */
@Composable
fun ResponsiveText(
    text: AnnotatedString,
    color: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    fontSize: TextUnit = textStyle.fontSize,
    maxLines: Int = 1
) {
    // Like the String overload, this is remembered without keys, so the shrunk size outlives
    // changes to text or fontSize.
    val calculatedFontSize = remember { mutableStateOf(fontSize) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = textStyle,
        textAlign = textAlign,
        fontSize = calculatedFontSize.value,
        onTextLayout = { textLayoutResult ->
            // Shrink the font step by step until the last line is no longer ellipsized
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                calculatedFontSize.value *= TEXT_SCALE_REDUCTION_INTERVAL
            }
        }
    )
}
