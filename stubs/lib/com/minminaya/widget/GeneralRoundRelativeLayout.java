// Stand-in for com.minminaya.widget.GeneralRoundRelativeLayout (GeneralRoundViewGroup library, not served), written from the app's calls.
package com.minminaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout; the library's rounded-corner clipping attributes are accepted and ignored. */
public class GeneralRoundRelativeLayout extends RelativeLayout {
    public GeneralRoundRelativeLayout(Context context) {
        super(context);
    }

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
