package com.jaldetia.valmevo.ui.main.featuredvideo

import android.text.method.LinkMovementMethod
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.BackButton
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeaturedVideoTopAppBar(onBackPress: () -> Unit) {
	TopAppBar(
		title = {},
		modifier = Modifier.fillMaxWidth(),
		navigationIcon = {
			BackButton(onBackPress, Modifier, Color.White)
		},
		// transparent so the video shows through behind the bar
		colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
	)
}

@Composable
private fun FeaturedVideoBottomSheetContent(
	isLoading: Boolean,
	description: String,
	videoState: FeaturedVideoScreenState.VideoState,
	onClick: () -> Unit,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(top = 10.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// While loading, only the spinner is shown, with no description and no button.
		if (isLoading) {
			// fillMaxSize(0.2f) takes 20% of the available width and height. In a 400dp-wide
			// sheet, that is 80dp wide.
			CircularProgressIndicator(
				modifier = Modifier
					.fillMaxSize(0.2f)
					.padding(top = 20.dp),
				color = valmevoNeutralBlack
			)
		} else {
			Column(
				modifier = modifier,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Text(
					modifier = Modifier
						.padding(horizontal = 20.dp)
						.fillMaxWidth(),
					text = LocalContext.current.getString(R.string.Discover__content_details_title),
					style = valmevoTypography.titleLarge.copy(
						fontWeight = FontWeight.SemiBold
					),
					color = valmevoNeutralBlack,
					textAlign = TextAlign.Start
				)
				// A View-based text view is used because the description is HTML and is shown as
				// spans from HtmlCompat. The update lambda is keyed on description, so it is only
				// rebuilt when the text changes.
				AndroidView(
					modifier = Modifier
						.padding(start = 20.dp, end = 20.dp, top = 10.dp)
						.fillMaxWidth()
						// weight that allows the text to shrink
						.weight(1f, fill = false)
						// textview must be scrollable
						.verticalScroll(rememberScrollState()),
					factory = remember {
						{ context ->
							MaterialTextView(context).apply {
								// Without LinkMovementMethod the anchor spans from the HTML render
								// as styled text but don't respond to taps, so isLinksClickable
								// alone isn't enough.
								movementMethod = LinkMovementMethod.getInstance()
								isLinksClickable = true
							}
						}
					},
					update = remember(description) {
						{ textView -> textView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY) }
					}
				)

				// Only PLAYING shows the pause label. Any other state offers start, and the icon
				// below follows the same rule.
				val buttonText = if (videoState == FeaturedVideoScreenState.VideoState.PLAYING) {
					LocalContext.current.getString(R.string.video_player_pause)
				} else {
					LocalContext.current.getString(R.string.Legacy_Routines__start)
				}
				ValmevoMainButton(
					text = buttonText,
					onClick = onClick,
					modifier = Modifier
						.padding(top = 32.dp, bottom = 24.dp)
						.fillMaxWidth(0.9f)
				) {
					// The button text already names the action, so the icon has no content
					// description.
					Icon(
						imageVector = if (videoState == FeaturedVideoScreenState.VideoState.PLAYING) {
							Icons.Filled.Pause
						} else {
							Icons.Filled.PlayArrow
						},
						contentDescription = null,
						tint = Color.White
					)
				}
			}
		}
	}
}
