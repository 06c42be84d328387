// Stand-in for AgentWeb's AgentWebView (com.just.agentweb, not served), written from the app's calls.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The library's WebView subclass; here a plain WebView that layouts can declare. */
public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
