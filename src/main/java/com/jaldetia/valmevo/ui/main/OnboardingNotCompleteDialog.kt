/*
 * Shows a two-button dialog about unfinished onboarding and passes the user's choice to callbacks
 * set by the caller. The layout's buttons go through onClick, which runs the positive or negative
 * callback and then dismisses; a framework cancel runs the cancel callback. The callbacks live
 * only in fields, so they must be set after construction and are not kept when the dialog is
 * recreated.
 */
package com.jaldetia.valmevo.ui.main

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.databinding.DialogOnboardingNotCompleteBinding

class OnboardingNotCompleteDialog : DialogFragment(), DialogInterface.OnClickListener, DialogInterface {

  private var onPositiveButtonClickListener: (() -> Unit)? = null
  private var onNegativeButtonClickListener: (() -> Unit)? = null
  private var onDialogCanceledListener: (() -> Unit)? = null

  /**
   * This DialogInterface cancel does nothing; cancel events arrive only through the framework's
   * onCancel.
   */
  override fun cancel() = Unit

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    onDialogCanceledListener?.invoke()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored instance has lost its callbacks, so it dismisses itself instead of showing
    // buttons that would do nothing.
    if (savedInstanceState != null) {
      dismiss()
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DialogOnboardingNotCompleteBinding.inflate(layoutInflater, null, false)
    binding.buttonPositive.setOnClickListener {
      onClick(this, DialogInterface.BUTTON_POSITIVE)
    }
    binding.buttonNegative.setOnClickListener {
      onClick(this, DialogInterface.BUTTON_NEGATIVE)
    }
    return AlertDialog.Builder(requireContext(), R.style.DialogAlertThemeNormatec)
      .setView(binding.root)
      .create()
  }

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (which) {
      DialogInterface.BUTTON_NEGATIVE -> onNegativeButtonClickListener?.invoke()
      DialogInterface.BUTTON_POSITIVE -> onPositiveButtonClickListener?.invoke()
    }
    // Dismisses after every click, including values of which that match neither button.
    dismiss()
  }

  fun setOnPositiveButtonClickListener(onPositiveButtonClickListener: () -> Unit) {
    this.onPositiveButtonClickListener = onPositiveButtonClickListener
  }

  fun setOnNegativeButtonClickListener(onNegativeButtonClickListener: () -> Unit) {
    this.onNegativeButtonClickListener = onNegativeButtonClickListener
  }

  fun setOnDialogCanceledListener(onDialogCanceledListener: () -> Unit) {
    this.onDialogCanceledListener = onDialogCanceledListener
  }

  companion object {
    val TAG: String = OnboardingNotCompleteDialog::class.java.simpleName
  }
}
