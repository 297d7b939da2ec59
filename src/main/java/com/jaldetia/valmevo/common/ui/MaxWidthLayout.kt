/*
 * Caps a FrameLayout's width at a maximum read from the MaxWidthLayout_maxWidth XML attribute. The
 * init block reads the attribute once, and only when the view is inflated with an AttributeSet.
 * After that, each onMeasure measures the children normally. When the result is wider than the
 * cap, it overrides the measured width, writes the cap into layoutParams and requests another
 * layout pass if none is running.
 */
package com.jaldetia.valmevo.common.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jaldetia.valmevo.R
import kotlin.math.roundToInt

class MaxWidthLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attributeSet, defStyle) {

    /**
     * Float.MAX_VALUE means no cap: roundToInt clamps it to Int.MAX_VALUE, which no measured width
     * exceeds.
     */
    private var customMaxWidth = Float.MAX_VALUE
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val customMaxWidthInt = customMaxWidth.roundToInt()
        if (measuredWidth > customMaxWidthInt) {
            setMeasuredDimension(customMaxWidthInt, measuredHeight)
            layoutParams.width = customMaxWidthInt
            if (!isInLayout) {
                requestLayout()
            }
        }
    }

    init {
        if (attributeSet != null) {
            getAttributeSet(attributeSet, defStyle)
        }
    }

    private fun getAttributeSet(attributeSet: AttributeSet, defStyle: Int) {
        val typedArray =
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.MaxWidthLayout,
                defStyle,
                0
            )

        try {
            setTypedArray(typedArray)
        } finally {
            // The array is recycled in finally, so it is released even if reading the attribute
            // throws.
            typedArray.recycle()
        }
    }

    private fun setTypedArray(typedArray: TypedArray) {
        customMaxWidth =
            typedArray.getDimension(R.styleable.MaxWidthLayout_MaxWidthLayout_maxWidth, customMaxWidth)
    }
}
