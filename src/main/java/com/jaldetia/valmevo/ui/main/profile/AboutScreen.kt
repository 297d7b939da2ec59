/*
 * Shows the app's "about" screen: a scaffold whose simple app bar carries a localized title and
 * hands its back action to upPress, above a centered column with the logo, the version and build
 * lines, and a terms line stamped with the current year. It holds no state, and every string is
 * read from the context's resources on each composition.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoSimpleAppBar
import java.time.Year

@Composable
fun AboutScreen(upPress: () -> Unit) {
    val context = LocalContext.current
    Scaffold(
        topBar = { ValmevoSimpleAppBar(context.getString(R.string.Profile__about_this_version_title), upPress) },
        containerColor = Color.White,
        contentColor = Color.Black
    ) { paddingValuses ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValuses),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The two weight(1f) spacers share the leftover height equally, so the logo sits
            // midway between the app bar and the text block, while the text keeps its fixed 10 dp
            // and 40 dp gaps.
            Spacer(modifier = Modifier.weight(1f))
            Icon(painter = painterResource(id = R.drawable.ic_logo), contentDescription = null, tint = Color.Black)
            Spacer(modifier = Modifier.weight(1f))
            // format fills the resource's placeholder with a fixed literal, so the version and
            // build shown are exactly these strings and change only when they are edited.
            Text(String.format(context.getString(R.string.Profile__version), "2.6.1"))
            Spacer(modifier = Modifier.height(10.dp))
            Text(String.format(context.getString(R.string.Profile__build), "280020601"))
            Spacer(modifier = Modifier.height(40.dp))
            // Year.now() reads the system clock in the default time zone, so the year shown
            // follows the device's date at the time of composition.
            Text(String.format(context.getString(R.string.Profile__valmevo_terms_and_rights), Year.now().value.toString()), color = valmevoGrey10, textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Preview
@Composable
private fun AboutScreenPreview() {
    // The preview passes an empty lambda, so pressing back in the preview does nothing.
    AboutScreen {

    }
}
