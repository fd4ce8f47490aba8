/*
 * A bare View with only the constructor that layout inflation uses, and no drawing of its own.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.vievidew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The downloads screen's busy indicator. */
public class EasyProgrviewoView extends View {
    public EasyProgrviewoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
