/*
 * Subclasses SmoothProgressBar with no added behaviour; each of its three constructors passes its
 * arguments straight to the matching superclass constructor, so the view can be inflated from
 * layouts.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class DSProgressBar extends SmoothProgressBar {

    public DSProgressBar(Context context) {
        super(context);
    }

    public DSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
