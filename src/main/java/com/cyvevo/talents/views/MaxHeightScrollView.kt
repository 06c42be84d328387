package com.cyvevo.talents.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MaxHeightScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    var maxHeight: Int = 0

    @SuppressLint("WrongConstant")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced with AT_MOST maxHeight, so the content never
        // measures taller than that.
        val spec = MeasureSpec.makeMeasureSpec(
            if (maxHeight > 0) maxHeight else 0, MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, spec)
    }

}
