/*
 * Adds an entry animation step to the base fragment. Custom views and underlined texts are set up
 * first. Event subscriptions then wait until the subclass's animation calls back, or run at once
 * when animationNeeded returns false. A subclass that stores its AnimatorSet and end listener in
 * the protected fields has them detached and cancelled in onDestroyView.
 */
package com.jaldetia.valmevo.common.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import java.lang.ref.WeakReference

abstract class BaseIntroFragment<TVM : BaseViewModel>(contentLayoutId: Int) :
  BaseFragment<TVM>(contentLayoutId) {

  protected var onViewCreatedAnimatorSet: AnimatorSet? = null
  protected var onViewCreatedAnimationEndListener: Animator.AnimatorListener? = null

  protected open fun animationNeeded(): Boolean = true

  protected abstract fun setupCustomViews(view: View)
  protected abstract fun subscribeToEvents(view: View)
  protected abstract fun animateScreenOnViewCreated(view: View, onAnimationEnd: () -> Unit)
  protected abstract fun underlineTexts(view: View)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupCustomViews(view)
    underlineTexts(view)
    if (animationNeeded()) {
      // weak reference so the pending animation callback does not keep the view alive
      val viewReference = WeakReference(view)
      animateScreenOnViewCreated(view) {
        // If the view has already been collected when the animation ends, subscriptions are
        // skipped.
        viewReference.get()?.let { currentView -> subscribeToEvents(currentView) }
      }
    } else {
      subscribeToEvents(view)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The listener is removed before cancel, because cancel notifies listeners of cancel and end.
    // That would run the end handling after the view is destroyed.
    onViewCreatedAnimatorSet?.removeListener(onViewCreatedAnimationEndListener)
    onViewCreatedAnimationEndListener = null
    onViewCreatedAnimatorSet?.cancel()
    onViewCreatedAnimatorSet = null
  }
}
