/*
 * Stand-in for the AVLoadingIndicatorView library, which no registry here serves: a plain
 * spinning progress bar that smoothToShow() makes visible.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void smoothToShow() {
        // Shows at once, where the library's smoothToShow fades in.
        setVisibility(VISIBLE);
    }
}
