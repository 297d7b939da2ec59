/*
 * A text view that shows a hint by animating it down, holding it, then animating it back up, and
 * that hide() dismisses by playing only the up animation before setting it GONE. Each call cancels
 * the set stored in animatorSet and replaces it with its own, so a new call stops the previous
 * sequence before starting.
 */
package com.jaldetia.valmevo.common.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jaldetia.valmevo.R

open class AnimatedHintTextView : AppCompatTextView {
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun configure(topLayerView: View) {
        // Puts this view one step below topLayerView on the z axis so that view draws over the
        // hint where they overlap; for example, a top z of 4 gives the hint 3.
        z = topLayerView.z - 1
    }

    fun startAnimation() {
        animatorSet?.cancel()
        // Made visible after the cancel, because hide() leaves the view GONE.
        this.visibility = View.VISIBLE
        val animatorMoveDown: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.hint_move_down) as AnimatorSet
        animatorMoveDown.setTarget(this)
        val animatorDelay: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.hint_delay) as AnimatorSet
        animatorDelay.setTarget(this)
        val animatorMoveUp: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.hint_move_up) as AnimatorSet
        animatorMoveUp.setTarget(this)
        val animator = AnimatorSet()
        // The three sets play in the order down, delay, up, and they are inflated again on every
        // call. The combined set is kept so that hide() or a later start can cancel it.
        animator.playSequentially(animatorMoveDown, animatorDelay, animatorMoveUp)
        animator.start()
        animatorSet = animator
    }

    fun hide() {
        animatorSet?.cancel()
        val animatorMoveUp: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.hint_move_up) as AnimatorSet
        animatorMoveUp.setTarget(this)
        val animator = AnimatorSet()
        animator.playSequentially(animatorMoveUp)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(ignored: Animator) {}
            // Also reached when a later startAnimation or hide cancels this set, because
            // Animator.cancel() reports end as well as cancel.
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(ignored: Animator) {}
            override fun onAnimationRepeat(ignored: Animator) {}
        })
        animatorSet = animator
    }
}
