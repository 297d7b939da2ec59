/*
 * Extends the intro fragment so setupCustomViews configures a keyboard-aware scroll view, then the
 * subclass's edit texts. The root view's bottom window inset is passed to the scroll view. The
 * scroll view's keyboard show and hide callbacks route into overridable animation hooks, whose
 * base versions only cancel the running keyboard animation. onKeyboardAwareAnimatorSet is that
 * shared running animation; it is also cancelled in onDestroyView.
 */
package com.jaldetia.valmevo.common.ui

import android.animation.AnimatorSet
import android.view.View
import androidx.core.view.ViewCompat
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel

abstract class BaseKeyboardAwareIntroFragment<TVM : BaseViewModel>(contentLayoutId: Int) :
  BaseIntroFragment<TVM>(contentLayoutId) {

  protected abstract fun getScrollView(view: View): KeyboardAwareNestedScrollView
  protected abstract fun configureEditTexts(view: View)

  /**
   * Subclasses store their keyboard animation here so that later hooks and onDestroyView can
   * cancel it.
   */
  protected var onKeyboardAwareAnimatorSet: AnimatorSet? = null

  override fun setupCustomViews(view: View) {
    configureScrollView(view)
    configureEditTexts(view)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    cancelKeyboardAwareAnimations()
  }

  protected open fun configureScrollView(view: View) {
    getScrollView(view).apply {
      // The listener sits on the root view and returns the insets unchanged rather than consuming
      // them.
      ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        setSystemWindowInsetBottom(insets.systemWindowInsetBottom)
        insets
      }
      setKeyboardAwareCallbacks(
        { keyboardHeight, keyboardLocationY ->
          animateScreenOnKeyboardAppear(view, keyboardHeight, keyboardLocationY)
        },
        { windowFrameBottom ->
          animateScreenOnKeyboardDisappear(view, windowFrameBottom)
        }
      )
    }
  }

  private fun cancelKeyboardAwareAnimations() {
    onKeyboardAwareAnimatorSet?.cancel()
    onKeyboardAwareAnimatorSet = null
  }

  protected open fun animateScreenOnKeyboardAppear(
    view: View,
    keyboardHeight: Int,
    keyboardLocationY: Int
  ) {
    // Overrides should call super first, so the previous animation stops before a new one is
    // stored.
    cancelKeyboardAwareAnimations()
  }

  protected open fun animateScreenOnKeyboardDisappear(view: View, windowFrameBottom: Int) {
    // Also cancels any appear animation still running when the keyboard hides.
    cancelKeyboardAwareAnimations()
  }
}
