package com.cyvevo.talents.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MaxHeightScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    var maxHeight: Int = 0

    @SuppressLint("WrongConstant")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When maxHeight is set, the parent's height spec is replaced with AT_MOST maxHeight,
        // so the content never measures taller than that.
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(
            maxHeight, MeasureSpec.AT_MOST
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }

}
