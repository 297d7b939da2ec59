/*
 * A text input layout that plays a scale-up then scale-down pulse on itself when startAnimation is
 * called. The running set is kept in animatorSet, so a repeated call cancels the previous pulse
 * before starting a new one and the two never overlap.
 */
package com.jaldetia.valmevo.common.ui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.jaldetia.valmevo.R

open class AnimatedTextInputLayout : TextInputLayout {
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun startAnimation() {
        animatorSet?.cancel()
        val animatorScaleUp: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.input_scale_up) as AnimatorSet
        animatorScaleUp.setTarget(this)
        val animatorScaleDown: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.input_scale_down) as AnimatorSet
        animatorScaleDown.setTarget(this)
        val animator = AnimatorSet()
        // Both sets are inflated fresh on each call and played in order, so the scale-down step
        // always starts after the scale-up step ends.
        animator.playSequentially(animatorScaleUp, animatorScaleDown)
        animator.start()
        animatorSet = animator
    }
}
