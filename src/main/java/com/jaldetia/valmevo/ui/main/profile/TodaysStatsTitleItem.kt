/*
 * Renders the "today's stats" heading as a lazy-list item in semibold small-headline type,
 * indented 20 dp and placed 40 dp below the item above it.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

class TodaysStatsTitleItem(private val context: Context) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The text is resolved through the Context passed in at construction, so it follows that
        // context's resources and locale. It is looked up again on every recomposition.
        val text = context.getString(R.string.Profile__todays_stats_title)

        Text(
            text = text,
            modifier = Modifier.padding(start = 20.dp, top = 40.dp),
            style = valmevoTypography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
