package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.routines_list.components.RoutinesListOfflineItem

// Composable lambdas shared by the routines list screen.
object `ComposableSingletons$RoutinesListScreenKt` {

    // Search icon.
    internal var lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_general_search),
            contentDescription = null,
        )
    }

    // Offline item shown in the routines list.
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        RoutinesListOfflineItem()
    }
}
