/*
 * Shows the education screen: a top app bar, an intro banner, a list of education items and a
 * footer button, all in one vertically scrolling column. EducationScreen reads the list from a
 * Hilt-provided EducationViewModel and hides the bottom navigation once on entry. It then hands
 * the list and the callbacks to the stateless EducationScreenContent. Every user action goes back
 * to the caller through those callbacks, so navigation stays outside this file.
 */
package com.jaldetia.valmevo.ui.main.education

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoSimpleAppBar
import com.jaldetia.valmevo.ui.main.components.ValmevoFooter
import com.jaldetia.valmevo.ui.main.components.ValmevoScreenSection
import com.jaldetia.valmevo.ui.main.education.components.EducationList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Stateful entry point; it passes onRoutinesClick to the content as onLearnMoreBannerClick, so it
 * fires from the footer button.
 */
@Composable
fun EducationScreen(
  onBackButtonClicked: () -> Unit,
  onEducationItemClick: (Int) -> Unit,
  onRoutinesClick: () -> Unit,
  hideBottomNav: () -> Unit,
  model: EducationViewModel = hiltViewModel(),
) {
  // collectAsState without an initial value means state is a StateFlow; each new list it emits
  // recomposes the content below.
  val state = model.state.collectAsState()

  // Keyed on Unit, hideBottomNav runs once when the screen enters composition, not on each
  // recomposition.
  LaunchedEffect(Unit) { hideBottomNav() }

  EducationScreenContent(
    state = state.value,
    onBackButtonClick = onBackButtonClicked,
    onLearnMoreBannerClick = onRoutinesClick,
    onEducationItemClick = onEducationItemClick,
  )
}

/**
 * Stateless, so the preview can render it without a view model; ImmutableList lets Compose treat
 * the parameter as stable.
 */
@Composable
private fun EducationScreenContent(
  state: ImmutableList<HealthAdvisorViewState>,
  onBackButtonClick: () -> Unit,
  onEducationItemClick: (Int) -> Unit,
  onLearnMoreBannerClick: () -> Unit,
) {
  val context = LocalContext.current
  // Remembered, so the scroll position survives recompositions caused by new state.
  val scrollState = rememberScrollState()

  Scaffold(
    topBar = {
      ValmevoSimpleAppBar(context.getString(R.string.Discover__education_title), onBackButtonClick)
    },
  ) { paddingValues ->
    Column(
      modifier = Modifier
        .padding(paddingValues)
        .verticalScroll(scrollState),
    ) {
      // An empty content means this section shows only its title and body.
      ValmevoScreenSection(
        modifier = Modifier
          .background(valmevoCoolGrey8C)
          .padding(horizontal = 20.dp, vertical = 40.dp),
        primaryText = context.getString(R.string.Discover__learn_more_title),
        secondaryText = context.getString(R.string.Discover__learn_more_description),
        primaryColor = Color.White,
        secondaryColor = Color.White,
        primaryStyle = valmevoTypography.titleMedium,
        secondaryStyle = valmevoTypography.headlineSmall,
        content = {},
      )

      // The Int from a click goes unchanged to onEducationItemClick.
      EducationList(
        items = state,
        onClick = onEducationItemClick,
      )

      ValmevoFooter(
        modifier = Modifier
          .background(valmevoCoolGrey8C)
          .padding(horizontal = 20.dp, vertical = 40.dp),
        text = context.getString(R.string.Discover__footer_description),
        buttonText = context.getString(R.string.Discover__footer_button),
        onClick = onLearnMoreBannerClick,
        lightBackground = false,
      )
    }
  }
}

/**
 * Renders three sample items so the full layout can be checked without a view model.
 */
@Preview
@Composable
private fun EducationScreenContentPreview() =
  EducationScreenContent(
    state = persistentListOf(
      HealthAdvisorViewState(
        id = 1,
        title = "Title 1",
        image = "Image"
      ),
      HealthAdvisorViewState(
        id = 2,
        title = "Title 2",
        image = "Image"
      ),
      HealthAdvisorViewState(
        id = 3,
        title = "Title 3",
        image = "Image"
      ),
    ),
    onBackButtonClick = {},
    onEducationItemClick = {},
    onLearnMoreBannerClick = {},
  )
