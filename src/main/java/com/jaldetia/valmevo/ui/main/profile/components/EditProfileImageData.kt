/*
 * Bundles visibility, two button labels and three click handlers; by default it is hidden and its
 * handlers do nothing.
 */
package com.jaldetia.valmevo.ui.main.profile.components

data class EditProfileImageData(
    val show: Boolean = false,
    val positiveBtnText: String = "",
    val negativeBtnText: String = "",
    val onPositiveBtnClicked: () -> Unit = {},
    val onNegativeBtnClicked: () -> Unit = {},
    val onCancelBtnClicked: () -> Unit = {}
)
