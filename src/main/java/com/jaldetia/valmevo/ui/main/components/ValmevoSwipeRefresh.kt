/*
 * Thin wrapper that passes all four settings straight to Material 3's PullToRefreshBox, which
 * shows the indicator while isRefreshing is true and calls onRefresh on a pull.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Pull-to-refresh around [content]; with [enabled] false a pull does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValmevoSwipeRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The caller must set isRefreshing back to false; this composable holds no state of its own.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        enabled = enabled
    ) {
        content()
    }
}
