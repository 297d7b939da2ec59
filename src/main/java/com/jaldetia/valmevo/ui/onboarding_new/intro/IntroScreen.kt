/*
 * Builds the onboarding intro screen, with a looping bundled video playing behind swipeable
 * feature text, a logo, and either sign-up and log-in actions or an offline notice. IntroScreen
 * collects the view state, hands the delete-user token to the view model once, builds the URI for
 * the video and passes everything to IntroScreenContent. IntroScreenContent does no work of its
 * own: it renders from the state and callbacks it is given, and the video comes in as a content
 * slot. The two previews render it with an empty slot, one online and one offline.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.HorizontalPagerIndicator
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.components.ValmevoOfflineModeBanner
import com.jaldetia.valmevo.ui.video.VideoScreen

/**
 * The view model defaults to the Hilt-provided instance, so callers only pass the token and the
 * two navigation callbacks.
 */
@Composable
fun IntroScreen(
    deleteUserToken: String?,
    navigateToLogin: () -> Unit,
    navigateToSignUp: () -> Unit,
    viewModel: IntroViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates are received only while the screen is at
    // least started.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the token is handed over once when the screen enters composition and not
    // on recomposition. A later change to deleteUserToken is not sent again, and a null token is
    // passed through as is.
    LaunchedEffect(Unit) { viewModel.handleDeleteUserToken(deleteUserToken) }

    val context = LocalContext.current
    // The android.resource scheme plus the package name and the numeric resource id points the
    // player at the video bundled in res/raw rather than a network source.
    val introVideoUrl = Uri.parse("android.resource://${context.packageName}/${R.raw.intro_video}").toString()
    // The video goes in as the content slot so IntroScreenContent stays free of playback and
    // previews can pass an empty slot.
    IntroScreenContent(
        navigateToLogin = navigateToLogin,
        navigateToSignUp = navigateToSignUp,
        state = state,
        content = {
            VideoScreen(
                shouldPause = false,
                videoUrl = introVideoUrl,
                onProgress = { _, _ -> },
                loop = true,
                volume = 1f,
            )
        },
    )
}

@Composable
private fun IntroScreenContent(
    state: IntroViewState,
    content: @Composable () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSignUp: () -> Unit,
) {
    val context = LocalContext.current
    // The strings are resolved once and kept across recompositions. Titles and descriptions are
    // read with the same pager index, so both lists must keep the same length and order.
    val titleList = remember {
        arrayListOf(
            context.getString(R.string.Intro__connect_title),
            context.getString(R.string.Intro__guided_title),
            context.getString(R.string.Intro__exclusive_title),
            context.getString(R.string.Intro__operate_title),
        )
    }
    val descriptionList = remember {
        arrayListOf(
            context.getString(R.string.Intro__connect_description),
            context.getString(R.string.Intro__guided_description),
            context.getString(R.string.Intro__exclusive_description),
            context.getString(R.string.Intro__operate_description),
        )
    }

    // The page count comes from titleList, giving four pages. A shorter descriptionList would
    // throw IndexOutOfBoundsException when the last page is shown.
    val pagerState = rememberPagerState(
        pageCount = { titleList.size },
    )

    // Children of the Box are drawn in order: the video at the back, then the text column, then
    // the logo on top.
    Box {
        content()

        // The column fills the bottom 60% of the height, from 40% down to 100%.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.6f)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the pager whatever height is left after the indicator, buttons and
            // spacers, so the text area shrinks first on short screens.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) { index ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = titleList[index],
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = valmevoTypography.headlineSmall,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = descriptionList[index],
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = valmevoTypography.bodyLarge,
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            HorizontalPagerIndicator(
                pagerState = pagerState,
                activeColor = Color.White,
                inactiveColor = valmevoCoolGrey8C,
            )

            Spacer(modifier = Modifier.height(32.dp))
            // In offline mode the join and log-in actions are not shown at all, so the user cannot
            // start either flow. A message and the offline banner take their place.
            if (!state.offlineMode) {
                ValmevoMainButton(
                    text = context.getString(R.string.Intro__join_now),
                    onClick = { navigateToSignUp.invoke() },
                    modifier = Modifier.fillMaxWidth(0.9f),
                    containerColor = valmevoCoolBlack,
                    textColor = Color.White,
                )
                Spacer(modifier = Modifier.height(32.dp))

                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = context.getString(R.string.Intro__have_account),
                        color = Color.White,
                        style = valmevoTypography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = context.getString(R.string.Intro__have_account_log_in),
                        color = Color.White,
                        modifier = Modifier.clickable { navigateToLogin.invoke() },
                        textDecoration = TextDecoration.Underline,
                        style = valmevoTypography.bodyLarge,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            } else {
                Text(
                    text = context.getString(R.string.Offline_Mode__connect_to_internet),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.White,
                    style = valmevoTypography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(30.dp))
                ValmevoOfflineModeBanner(
                    isVisible = true,
                )
            }
            // Adds space equal to the bottom system-bar inset so the last item stays above the
            // navigation bar.
            Spacer(modifier = Modifier.height(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()))
        }
        // The logo box is 40% of the height and centred, so it spans 30% to 70%. It overlaps the
        // top 30% of the text column, and it is drawn over it.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.4f)
                .align(Alignment.Center),
        ) {
            // contentDescription is null, so accessibility services treat the logo as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The empty content slot means the preview shows no video, only the overlay.
 */
@Preview
@Composable
private fun IntroScreenContentPreview() {
    IntroScreenContent(
        state = IntroViewState(),
        content = {},
        navigateToLogin = {},
        navigateToSignUp = {},
    )
}

@Preview
@Composable
private fun IntroScreenContentOfflinePreview() {
    // offlineMode = true selects the branch with the connect-to-internet message and the banner.
    IntroScreenContent(
        state = IntroViewState(offlineMode = true),
        content = {},
        navigateToLogin = {},
        navigateToSignUp = {},
    )
}
