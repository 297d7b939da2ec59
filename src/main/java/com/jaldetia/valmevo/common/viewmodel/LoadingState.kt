/*
 * isRefreshing is true for LOADING as well as REFRESHING.
 */
package com.jaldetia.valmevo.common.viewmodel

enum class LoadingState {
  LOADING, REFRESHING, READY;

  fun isLoading() = this == LOADING
  fun isRefreshing() = this == REFRESHING || this == LOADING
  fun isReady() = this == READY
}
