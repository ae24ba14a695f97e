/*
 * Derives a FrameLayout's height from its exact width using ratio, which is width divided by
 * height. Setting ratio to a different value starts a new layout pass. A width that is not exact,
 * or is zero, keeps the parent's own height spec.
 */
package com.soldaza.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * 宽度确定时按 [ratio]（宽 / 高）推算高度的 FrameLayout。
 */
class AspectRatioFrameLayout
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : FrameLayout(context, attrs, 0) {
        // The default is about 2/3, so a view 300 px wide measures 450 px tall.
        var ratio: Float = 0.6666667f
            set(value) {
                if (field == value) return
                field = value
                requestLayout()
            }

        /**
         * 宽度为 EXACTLY 且大于 0 时按比例强制高度，否则沿用原测量规格。
         */
        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            if (widthMode == MeasureSpec.EXACTLY) {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                if (width > 0) {
                    val forcedHeight = width / ratio
                    // Example: width 200 with ratio 1.5 gives 133.33, which rounds to an exact
                    // height of 133.
                    val forcedHeightSpec = MeasureSpec.makeMeasureSpec(forcedHeight.roundToInt(), MeasureSpec.EXACTLY)
                    super.onMeasure(
                        widthMeasureSpec,
                        forcedHeightSpec,
                    )
                    return
                }
            }

            super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec,
            )
        }
    }
