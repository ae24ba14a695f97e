/*
 * Measures its LinearLayout children with an unbounded height, so the card takes its content's
 * height whatever height limit the parent passes.
 */
package com.soldaza.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 高度始终按 UNSPECIFIED 测量的 LinearLayout，使卡片按内容包裹。
 */
class ContentWrappingCardLayout
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : LinearLayout(context, attrs, 0) {
        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // The size is ignored when the mode is UNSPECIFIED; only the mode matters.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
    }
