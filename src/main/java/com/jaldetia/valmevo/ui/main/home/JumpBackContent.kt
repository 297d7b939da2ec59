/*
 * Renders the jump-back-in home section as a composable lambda object: a "view all" link framed by
 * spacers, then a pager of the most-used routines. The held Context supplies the link text, the
 * state supplies the routines, and the three callbacks handle view-all taps, routine selection and
 * favourite toggles.
 */
package com.jaldetia.valmevo.ui.main.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.components.ValmevoLink
import com.jaldetia.valmevo.ui.main.home.components.ValmevoRecommendationPager

private class JumpBackContent(
    private val context: Context,
    private val onJumpBackViewAllClick: () -> Unit,
    private val state: HomeViewState,
    private val onMostUsedRoutineSelect: (Workout) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Equal 15dp spacers above and below the link separate it from the content before it and
        // from the pager.
        Spacer(modifier = Modifier.height(15.dp))
        // The label is resolved through the stored Context on each composition rather than through
        // a composable resource lookup.
        ValmevoLink(
            text = context.getString(R.string.Home__jump_back_in_view_all),
            onClick = onJumpBackViewAllClick,
            color = Color.White
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Arguments are positional: items, select, favourite, then two colours (White,
        // valmevoCoolGrey8C). Reordering them silently swaps callbacks or colours.
        ValmevoRecommendationPager(
            state.mostUsedRoutines,
            onMostUsedRoutineSelect,
            onFavoriteClick,
            Color.White,
            valmevoCoolGrey8C
        )
    }
}
